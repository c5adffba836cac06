/*
 * Assigns NewHomeFg's indicator, pager and search-icon fields from the inflated view by id and
 * type, and sets them to null on unbind. The target reference is cleared before the fields, so
 * unbinding twice throws IllegalStateException.
 */
package com.teltemex.module_home.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_base.widget.TyHomeIndicator;
import com.teltemex.module_home.R;

public class NewHomeFg_ViewBinding implements Unbinder {
    private NewHomeFg target;

    public NewHomeFg_ViewBinding(NewHomeFg target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TyHomeIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewHomeFg target = this.target;
        // A null target means unbind has already run for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.ivSearch = null;
    }
}
