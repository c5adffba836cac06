/*
 * Wires three views of MainActivity's layout into its fields and clears them again: the
 * constructor looks each view up by id under a root view and assigns it, and unbind nulls the same
 * fields so the activity no longer holds them.
 */
package com.teltemex.voice.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_base.base_gift.widget.MainGiftAnimView;
import com.teltemex.voice.live.R;
import com.teltemex.widget.viewpager.NoScrollViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Uses the window's decor view as the lookup root, so the activity's layout must already be
     * set when this runs.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.pageNavigationView = Utils.findRequiredViewAsType(source, R.id.main_bottom, "field 'pageNavigationView'", PageNavigationView.class);
        target.chatRoomGiftAnimView =  Utils.findRequiredViewAsType(source, R.id.giftView, "field 'chatRoomGiftAnimView'", MainGiftAnimView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Clearing target first makes a second unbind call fail here instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.pageNavigationView = null;
        target.chatRoomGiftAnimView = null;
    }
}
