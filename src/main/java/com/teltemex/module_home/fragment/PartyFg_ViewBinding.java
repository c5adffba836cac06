/*
 * Looks up PartyFg's tab indicator, pager and banner in the inflated view by id, checks each
 * view's type, and stores them in the fragment's fields. unbind sets those fields and the target
 * reference to null, and a second unbind throws IllegalStateException because the target is
 * already gone.
 */
package com.teltemex.module_home.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_base.widget.TyPartyIndicator;
import com.teltemex.module_home.R;
import com.youth.banner.Banner;

public class PartyFg_ViewBinding implements Unbinder {
    private PartyFg target;

    public PartyFg_ViewBinding(PartyFg target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the layout lacks the id or the view
        // has another class.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TyPartyIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    }

    @Override
    public void unbind() {
        PartyFg target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.banner = null;
    }
}
