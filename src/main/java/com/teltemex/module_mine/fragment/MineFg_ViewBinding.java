/*
 * Binds the views of an inflated layout to fields of a MineFg and sends clicks on many of those
 * views to its one onViewClicked handler; unbind later reverses all of it. The constructor looks
 * each view up by id under the given root, then either stores it in a target field, wires a click
 * listener, or both. Views that get a listener are also kept in this object's own View fields so
 * that unbind can detach those listeners. The constructor must run once the layout exists and
 * before the fragment reads its view fields, and unbind may run only once afterwards, because a
 * second call throws.
 */
package com.teltemex.module_mine.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltemex.module_base.widget.LevelView;
import com.teltemex.module_mine.R;

public class MineFg_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings were already cleared, which lets
   * unbind reject a second call.
   */
  private MineFg target;

  /**
   * This field and the ones below keep each view that was given a click listener, so unbind can
   * remove it; views that are only stored on the target, such as tvId, need no entry here.
   */
  private View avatarView;

  private View nickNameView;

  private View copyView;

  private View feedView;

  private View fansNumView;

  private View followNumView;

  private View friendNumView;

  private View myRoomView;

  private View setView;

  private View sfzView;

  private View paymentLayoutView;

  private View rechargeLayoutView;

  private View editView;

  private View myLevelView;

  private View giftHistoryView;

  private View familyView;

  private View shopView;

  private View nobleView;

  private View rePackHistoryView;

  private View qqView;

  private View visitorView;

  private View testView;

  /**
   * The source argument is the root of the inflated layout, and every lookup below searches under
   * it, so each id must exist there or construction fails.
   */
  public MineFg_ViewBinding(final MineFg target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id, and the description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView and fails with the given
    // description if it is some other type, so a layout change surfaces here rather than later in
    // the fragment.
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    avatarView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier click is
    // still pending; the state it uses for this is shared between its listeners, so rapid taps on
    // two different bound views also count as a repeat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards the clicked view to the same method, so onViewClicked has
        // to tell the sources apart itself, for example by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNickName, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tvNickName, "field 'tvName'", TextView.class);
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that need a
    // field but no listener; no View field is kept for them.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvId'", TextView.class);
    target.flLiang = Utils.findRequiredViewAsType(source, R.id.flLiang, "field 'flLiang'", FrameLayout.class);
    target.tvLiang = Utils.findRequiredViewAsType(source, R.id.tvLiang, "field 'tvLiang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvfeed, "field 'tvfeed' and method 'onViewClicked'");
    target.tvfeed = Utils.castView(view, R.id.tvfeed, "field 'tvfeed'", TextView.class);
    feedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvPayment and tvRecharge are bound only as fields, while clicks are taken by their llPayment
    // and llRecharge layouts further down.
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tvPayment, "field 'tvPayment'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tvRecharge, "field 'tvRecharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFansNum, "field 'tvFansNum' and method 'onViewClicked'");
    target.tvFansNum = Utils.castView(view, R.id.tvFansNum, "field 'tvFansNum'", TextView.class);
    fansNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFollowNum, "field 'tvFollowNum' and method 'onViewClicked'");
    target.tvFollowNum = Utils.castView(view, R.id.tvFollowNum, "field 'tvFollowNum'", TextView.class);
    followNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFriendNum, "field 'tvFriendNum' and method 'onViewClicked'");
    target.tvFriendNum = Utils.castView(view, R.id.tvFriendNum, "field 'tvFriendNum'", TextView.class);
    friendNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyRoom, "field 'tvMyRoom' and method 'onViewClicked'");
    target.tvMyRoom = Utils.castView(view, R.id.tvMyRoom, "field 'tvMyRoom'", TextView.class);
    myRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivChecker = Utils.findRequiredViewAsType(source, R.id.ivChecker, "field 'ivChecker'", ImageView.class);
    target.lvCf = Utils.findRequiredViewAsType(source, R.id.lvCf, "field 'lvCf'", LevelView.class);
    target.lvMl = Utils.findRequiredViewAsType(source, R.id.lvMl, "field 'lvMl'", LevelView.class);
    target.tvNewVisitor = Utils.findRequiredViewAsType(source, R.id.tvNewVisitor, "field 'tvNewVisitor'", TextView.class);
    target.rvVisiteRoom = Utils.findRequiredViewAsType(source, R.id.rv_visite_room, "field 'rvVisiteRoom'", RecyclerView.class);
    target.llContent4 = Utils.findRequiredViewAsType(source, R.id.llContent4, "field 'llContent4'", LinearLayout.class);
    // From here on the views are bound only for clicks, so no target field is set, and the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.tvSet, "method 'onViewClicked'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSfz, "method 'onViewClicked'");
    sfzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPayment, "method 'onViewClicked'");
    paymentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRecharge, "method 'onViewClicked'");
    rechargeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEdit, "method 'onViewClicked'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyLevel, "method 'onViewClicked'");
    myLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGiftHistory, "method 'onViewClicked'");
    giftHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFamily, "method 'onViewClicked'");
    familyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShop, "method 'onViewClicked'");
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNoble, "method 'onViewClicked'");
    nobleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRePackHistory, "method 'onViewClicked'");
    rePackHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQQ, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flVisitor, "method 'onViewClicked'");
    visitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTest, "method 'onViewClicked'");
    testView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every reference that the constructor created, on the fragment and on this object.
   */
  @Override
  public void unbind() {
    MineFg target = this.target;
    // A second unbind fails here instead of silently doing nothing, because target was set to null
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the other work means that even if a later step throws, a retry
    // is still rejected as already cleared.
    this.target = null;

    // Setting the view fields to null keeps the fragment from holding on to views of a layout that
    // is no longer in use.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvId = null;
    target.flLiang = null;
    target.tvLiang = null;
    target.tvCopy = null;
    target.tvfeed = null;
    target.tvPayment = null;
    target.tvRecharge = null;
    target.tvFansNum = null;
    target.tvFollowNum = null;
    target.tvFriendNum = null;
    target.tvMyRoom = null;
    target.ivChecker = null;
    target.lvCf = null;
    target.lvMl = null;
    target.tvNewVisitor = null;
    target.rvVisiteRoom = null;
    target.llContent4 = null;

    // Each anonymous listener captures the final target parameter, so removing it from the view is
    // what stops the view from still referring to the fragment; the field is then nulled as well.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    feedView.setOnClickListener(null);
    feedView = null;
    fansNumView.setOnClickListener(null);
    fansNumView = null;
    followNumView.setOnClickListener(null);
    followNumView = null;
    friendNumView.setOnClickListener(null);
    friendNumView = null;
    myRoomView.setOnClickListener(null);
    myRoomView = null;
    setView.setOnClickListener(null);
    setView = null;
    sfzView.setOnClickListener(null);
    sfzView = null;
    paymentLayoutView.setOnClickListener(null);
    paymentLayoutView = null;
    rechargeLayoutView.setOnClickListener(null);
    rechargeLayoutView = null;
    editView.setOnClickListener(null);
    editView = null;
    myLevelView.setOnClickListener(null);
    myLevelView = null;
    giftHistoryView.setOnClickListener(null);
    giftHistoryView = null;
    familyView.setOnClickListener(null);
    familyView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    nobleView.setOnClickListener(null);
    nobleView = null;
    rePackHistoryView.setOnClickListener(null);
    rePackHistoryView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    visitorView.setOnClickListener(null);
    visitorView = null;
    testView.setOnClickListener(null);
    testView = null;
  }
}
