/*
 * Binds and releases the view fields of RecommandContentFg. The constructor looks up each of the
 * nineteen views by id in the given root view and assigns it to the matching package-private field
 * of the fragment. unbind drops the stored fragment reference and sets every one of those fields
 * back to null. The stored target doubles as a flag, so unbind works once per binding.
 */
package com.teltemex.module_home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xiaweizi.marquee.MarqueeTextView;
import com.youth.banner.Banner;

public class RecommandContentFg_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind; null means the bindings have
     * already been cleared.
     */
    private RecommandContentFg target;

    /**
     * findRequiredViewAsType throws if an id is missing from the layout or the view has a
     * different type, naming the field in the message. A layout change therefore fails at bind
     * time rather than as a later null.
     */
    public RecommandContentFg_ViewBinding(RecommandContentFg target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ivExpress = Utils.findRequiredViewAsType(source, R.id.ivExpress, "field 'ivExpress'", ImageView.class);
        target.ivFamous = Utils.findRequiredViewAsType(source, R.id.ivFamous, "field 'ivFamous'", ImageView.class);
        target.rvWord = Utils.findRequiredViewAsType(source, R.id.rvWord, "field 'rvWord'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.llMakeFriend = Utils.findRequiredViewAsType(source, R.id.llMakeFriend, "field 'llMakeFriend'", LinearLayout.class);
        target.tvMakeFdTopNickName = Utils.findRequiredViewAsType(source, R.id.tvMakeFdTopNickName, "field 'tvMakeFdTopNickName'", TextView.class);
        // tvMakeFdTopContent is looked up as a MarqueeTextView, so the layout has to use that
        // class for the fragment's startScroll call to exist.
        target.tvMakeFdTopContent = Utils.findRequiredViewAsType(source, R.id.tvMakeFdTopContent, "field 'tvMakeFdTopContent'", MarqueeTextView.class);
        target.ivMakeFdTopAvatar = Utils.findRequiredViewAsType(source, R.id.ivMakeFdTopAvatar, "field 'ivMakeFdTopAvatar'", ImageView.class);
        target.ivRank = Utils.findRequiredViewAsType(source, R.id.ivRank, "field 'ivRank'", ImageView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        target.ivContentJy = Utils.findRequiredViewAsType(source, R.id.ivContentJy, "field 'ivContentJy'", ImageView.class);
        target.ivContentFxq = Utils.findRequiredViewAsType(source, R.id.ivContentFxq, "field 'ivContentFxq'", ImageView.class);
        target.ivContentNhwc = Utils.findRequiredViewAsType(source, R.id.ivContentNhwc, "field 'ivContentNhwc'", ImageView.class);
        target.ivContentXq = Utils.findRequiredViewAsType(source, R.id.ivContentXq, "field 'ivContentXq'", ImageView.class);
        target.ivContentdt = Utils.findRequiredViewAsType(source, R.id.ivContentdt, "field 'ivContentdt'", ImageView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rvRecommandUser = Utils.findRequiredViewAsType(source, R.id.rvRecommandUser, "field 'rvRecommandUser'", RecyclerView.class);
        target.llRecommandUser = Utils.findRequiredViewAsType(source, R.id.llRecommandUser, "field 'llRecommandUser'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the stored reference be cleared before the fields are. The null
        // check makes a second unbind throw instead of doing nothing.
        RecommandContentFg target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field means the fragment keeps no reference to the old views after unbind.
        target.recyclerView = null;
        target.ivExpress = null;
        target.ivFamous = null;
        target.rvWord = null;
        target.smartRefreshLayout = null;
        target.llMakeFriend = null;
        target.tvMakeFdTopNickName = null;
        target.tvMakeFdTopContent = null;
        target.ivMakeFdTopAvatar = null;
        target.ivRank = null;
        target.ivSearch = null;
        target.ivContentJy = null;
        target.ivContentFxq = null;
        target.ivContentNhwc = null;
        target.ivContentXq = null;
        target.ivContentdt = null;
        target.banner = null;
        target.rvRecommandUser = null;
        target.llRecommandUser = null;
    }
}
