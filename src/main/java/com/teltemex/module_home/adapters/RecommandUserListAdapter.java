/*
 * Lists recommended users from HomeUserBannerBean items, with load-more support declared through
 * LoadMoreModule. Each UserViewHolder looks up its views in field initializers and starts a
 * sound-wave animation once when created. convert fills avatar and name, shows the game name as a
 * tag only when one is present, and makes a tap open that user's profile.
 */
package com.teltemex.module_home.adapters;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.HomeUserBannerBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.widget.waveview.SoundWaveView;
import com.teltemex.module_home.R;

public class RecommandUserListAdapter extends BaseQuickAdapter<HomeUserBannerBean, RecommandUserListAdapter.UserViewHolder> implements LoadMoreModule {

    public RecommandUserListAdapter(){
        super(R.layout.home_rv_item_home_user);
    }

    @Override
    protected void convert(RecommandUserListAdapter.UserViewHolder holder, HomeUserBannerBean item) {
        ImageLoader.getInstance().loadAvatar(holder.avatarView, item.getAvatar());
        holder.nameView.setText(item.getNickname());
        // TextUtils.isEmpty treats null and "" alike, so either hides the tag. The explicit GONE
        // keeps a recycled row from showing an earlier user's tag.
        if(!TextUtils.isEmpty(item.getGameName())){
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(item.getGameName());
        }else {
            holder.tagView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener((view) -> openProfile(item, view));
    }

    /**
     * Navigation depends only on the item's user id, turned into text with String.valueOf.
     */
    private static void openProfile(HomeUserBannerBean item, View view) {
        RouteNavigator.goUserInfo(String.valueOf(item.getUserId()));
    }

    static class UserViewHolder extends BaseViewHolder {
        /**
         * Field initializers run right after super(view) sets itemView, so getView can find these
         * views before the constructor body configures the wave.
         */
        ImageView avatarView = getView(R.id.ivAvatar);
        TextView nameView = getView(R.id.tvName);
        SoundWaveView soundWaveView = getView(R.id.soundWater);
        TextView tagView = getView(R.id.tvTag);
        public UserViewHolder(View view) {
            super(view);
            // The wave is configured and started once per holder, not per bind, so it keeps
            // running while the row is recycled for other users.
            soundWaveView.setDuration(1000L);
            soundWaveView.setSpeed(1000);
            soundWaveView.setColor(Color.parseColor("#C397FF"));
            LinearOutSlowInInterpolator interpolator = new LinearOutSlowInInterpolator();
            soundWaveView.setInterpolator(interpolator);
            soundWaveView.setInitialRadius(5.0F);
            soundWaveView.prepare();
            soundWaveView.start();
        }
    }
}
