/*
 * Binds the views of the user-profile screen into fields of a UserInfoAc and clears them again.
 * The constructors look up each view by id under a root view and cast it to the field's type; by
 * default the root is the window's decor view. unbind nulls every field and drops the target, so
 * it can run only once. Both lists cover the same fields, so adding a field means editing both.
 */
package com.teltemex.module_mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.teltemex.module_base.widget.LevelView;
import com.teltemex.module_base.widget.LiangView;
import com.teltemex.module_base.widget.SexAndAgeView;
import com.teltemex.module_mine.R;
import com.teltemex.module_mine.widget.TyUserInfoToolBar;
import com.youth.banner.Banner;

/**
 * Implements butterknife's Unbinder; the owner calls its single unbind method to release the bound
 * views.
 */
public class UserInfoAc_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second unbind is detected.
   */
  private UserInfoAc target;

  /**
   * Uses the activity's decor view as the root, so binding before the layout is set makes the
   * required lookups throw.
   */
  public UserInfoAc_ViewBinding(UserInfoAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: Utils.findRequiredViewAsType throws when the id is missing under
   * source or the view has another type, and the quoted string names the field in the error
   * message.
   */
  public UserInfoAc_ViewBinding(UserInfoAc target, View source) {
    this.target = target;
    // The assignments write straight into the activity's fields, so those fields cannot be
    // private.
    target.tvToolBar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolBar'", TyUserInfoToolBar.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", LiangView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    target.rvGiftWall = Utils.findRequiredViewAsType(source, R.id.rv_gift_wall, "field 'rvGiftWall'", RecyclerView.class);
    target.bannerCover = Utils.findRequiredViewAsType(source, R.id.banner_cover, "field 'bannerCover'", Banner.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.levelMl = Utils.findRequiredViewAsType(source, R.id.level_mine_ml, "field 'levelMl'", LevelView.class);
    target.levelCf = Utils.findRequiredViewAsType(source, R.id.level_mine_cf, "field 'levelCf'", LevelView.class);
    target.sexAndAge = Utils.findRequiredViewAsType(source, R.id.sex_and_age, "field 'sexAndAge'", SexAndAgeView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.ivTalk = Utils.findRequiredViewAsType(source, R.id.iv_talk, "field 'ivTalk'", ImageView.class);
    target.ivGifInRoom = Utils.findRequiredViewAsType(source, R.id.iv_gif_in_room, "field 'ivGifInRoom'", ImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.llInRoom = Utils.findRequiredViewAsType(source, R.id.ll_in_room, "field 'llInRoom'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.rvFeed = Utils.findRequiredViewAsType(source, R.id.rv_feed, "field 'rvFeed'", RecyclerView.class);
    target.tvFeedCount = Utils.findRequiredViewAsType(source, R.id.tv_feed_count, "field 'tvFeedCount'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.ivNoble = Utils.findRequiredViewAsType(source, R.id.iv_nobe, "field 'ivNoble'", ImageView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.ivChecker = Utils.findRequiredViewAsType(source, R.id.iv_checker, "field 'ivChecker'", ImageView.class);
    target.ivAvatarLeft = Utils.findRequiredViewAsType(source, R.id.iv_avatar_left, "field 'ivAvatarLeft'", ImageView.class);
    target.ivAvatarSvga = Utils.findRequiredViewAsType(source, R.id.iv_avatar_svga, "field 'ivAvatarSvga'", SVGAImageView.class);
  }

  @Override
  public void unbind() {
    // Copying into a local and clearing this.target first means a second call hits the null check
    // and throws "Bindings already cleared."
    UserInfoAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected even while the activity object is still
    // referenced.
    target.tvToolBar = null;
    target.tvNickName = null;
    target.tvId = null;
    target.ivCopy = null;
    target.rvGiftWall = null;
    target.bannerCover = null;
    target.tvAll = null;
    target.levelMl = null;
    target.levelCf = null;
    target.sexAndAge = null;
    target.ivAvatar = null;
    target.ivFollow = null;
    target.llBottomLayout = null;
    target.tvCity = null;
    target.tvJob = null;
    target.tvSign = null;
    target.ivTalk = null;
    target.ivGifInRoom = null;
    target.tvRoomName = null;
    target.llInRoom = null;
    target.appBarLayout = null;
    target.rvFeed = null;
    target.tvFeedCount = null;
    target.flContent = null;
    target.ivNoble = null;
    target.tvHeight = null;
    target.ivChecker = null;
    target.ivAvatarLeft = null;
    target.ivAvatarSvga = null;
  }
}
