/*
 * Binds the room fragment's views to its fields and sends clicks from fifteen views to the
 * fragment's single onViewClicked method. That method receives the clicked view and must tell the
 * sources apart by its id. Each clickable view is also kept in a private field here, so unbind can
 * detach every listener after the fragment's fields are nulled. This includes the two views that
 * have no field on the fragment. There is no constructor that picks a root, so the caller must
 * pass the fragment's inflated view. GameRoomFragment_ViewBinding extends this class and relies on
 * its constructor and unbind.
 */
package com.teltemex.room.roomtype;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltemex.module_base.widget.LiangView;
import com.teltemex.module_base.widget.WordListSelectedView;
import com.teltemex.room.R;
import com.teltemex.room.widget.ChatLineRecyclerView;
import com.youth.banner.Banner;

public class BaseRoomFragment_ViewBinding implements Unbinder {
  /**
   * Private to this class; the subclass keeps its own copy, so each class checks its own unbind
   * state.
   */
  private BaseRoomFragment target;

  /**
   * Held apart from target.sendGiftIv because unbind nulls the fragment's fields before it removes
   * listeners. Without these fields, the views could no longer be reached to clear them.
   */
  private View sendGiftView;

  private View sendWordView;

  private View onlineNumView;

  private View micStatusView;

  private View moreView;

  private View roomFollowView;

  private View micUpView;

  private View emojiView;

  private View newMsgView;

  private View roomHotView;

  private View noticeView;

  private View backRoomView;

  private View closeAlwaysWordView;

  private View conversationView;

  private View finishView;

  /**
   * target is final because every anonymous listener below captures it. Binding runs top to
   * bottom. If a required id is missing, the constructor throws with the earlier fields already
   * set and their listeners already attached.
   */
  public BaseRoomFragment_ViewBinding(final BaseRoomFragment target, View source) {
    this.target = target;

    target.rvAlwaysWord = Utils.findRequiredViewAsType(source, R.id.rvAlwaysWord, "field 'rvAlwaysWord'", RecyclerView.class);
    View view;
    // Looked up as a plain View first, then cast, so the same instance can fill the field, take
    // the listener and be remembered for unbind. The description string names both uses, so a
    // lookup failure reports both.
    view = Utils.findRequiredView(source, R.id.send_gift_btn, "field 'sendGiftIv' and method 'onViewClicked'");
    target.sendGiftIv = Utils.castView(view, R.id.send_gift_btn, "field 'sendGiftIv'", ImageView.class);
    sendGiftView = view;
    // Debouncing drops a click that arrives while an earlier debounced click is still being
    // handled, so a double tap does not send twice. The clicked view is passed through: a tap here
    // reaches onViewClicked with v.getId() equal to R.id.send_gift_btn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gameIv = Utils.findRequiredViewAsType(source, R.id.game_btn, "field 'gameIv'", ImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    // The field is typed as LiangView, so castView throws if the layout puts a different class at
    // tvRoomId.
    target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tvRoomId, "field 'tvRoomId'", LiangView.class);
    view = Utils.findRequiredView(source, R.id.word_chat_btn, "field 'sendWordTv' and method 'onViewClicked'");
    target.sendWordTv = Utils.castView(view, R.id.word_chat_btn, "field 'sendWordTv'", TextView.class);
    sendWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wordList = Utils.findRequiredViewAsType(source, R.id.wordList, "field 'wordList'", ChatLineRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvOnlineNum, "field 'tvOnlineNum' and method 'onViewClicked'");
    target.tvOnlineNum = Utils.castView(view, R.id.tvOnlineNum, "field 'tvOnlineNum'", TextView.class);
    onlineNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRoomIcon = Utils.findRequiredViewAsType(source, R.id.ivRoomIcon, "field 'ivRoomIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivMicStatus, "field 'ivMicStatus' and method 'onViewClicked'");
    target.ivMicStatus = Utils.castView(view, R.id.ivMicStatus, "field 'ivMicStatus'", ImageView.class);
    micStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreBtn, "field 'moreBtn' and method 'onViewClicked'");
    target.moreBtn = Utils.castView(view, R.id.moreBtn, "field 'moreBtn'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRoomFollow, "field 'ivRoomFollow' and method 'onViewClicked'");
    target.ivRoomFollow = Utils.castView(view, R.id.ivRoomFollow, "field 'ivRoomFollow'", ImageView.class);
    roomFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.micUp, "field 'micUp' and method 'onViewClicked'");
    target.micUp = Utils.castView(view, R.id.micUp, "field 'micUp'", ImageView.class);
    micUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRepPoint = Utils.findRequiredViewAsType(source, R.id.tvRepPoint, "field 'tvRepPoint'", TextView.class);
    // banner and bannerOther are two separate Banner views with different ids and are bound
    // independently.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.emojiIv, "field 'emojiIv' and method 'onViewClicked'");
    target.emojiIv = Utils.castView(view, R.id.emojiIv, "field 'emojiIv'", ImageView.class);
    emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNewMsgCount, "field 'newMsgTv' and method 'onViewClicked'");
    target.newMsgTv = Utils.castView(view, R.id.tvNewMsgCount, "field 'newMsgTv'", TextView.class);
    newMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bannerOther = Utils.findRequiredViewAsType(source, R.id.bannerOther, "field 'bannerOther'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tvRoomHot, "field 'tvRoomHot' and method 'onViewClicked'");
    target.tvRoomHot = Utils.castView(view, R.id.tvRoomHot, "field 'tvRoomHot'", TextView.class);
    roomHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.noticeIv, "field 'noticeIv' and method 'onViewClicked'");
    target.noticeIv = Utils.castView(view, R.id.noticeIv, "field 'noticeIv'", ImageView.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wordSelectedView = Utils.findRequiredViewAsType(source, R.id.wordSelectedView, "field 'wordSelectedView'", WordListSelectedView.class);
    target.tvDelay = Utils.findRequiredViewAsType(source, R.id.tvDelay, "field 'tvDelay'", TextView.class);
    target.ivLocked = Utils.findRequiredViewAsType(source, R.id.ivLocked, "field 'ivLocked'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBackRoom, "field 'ivBackRoom' and method 'onViewClicked'");
    target.ivBackRoom = Utils.castView(view, R.id.ivBackRoom, "field 'ivBackRoom'", ImageView.class);
    backRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCloseAlwaysWord, "field 'ivCloseAlwaysWord' and method 'onViewClicked'");
    target.ivCloseAlwaysWord = Utils.castView(view, R.id.ivCloseAlwaysWord, "field 'ivCloseAlwaysWord'", ImageView.class);
    closeAlwaysWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tvNoticeContent, "field 'tvNoticeContent'", TextView.class);
    // This view has no field on the fragment; conversationView is the only reference kept, which
    // is what lets unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.conversationIv, "method 'onViewClicked'");
    conversationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like conversationIv, iv_finish is bound only for its click, and finishView is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared before any other work, so a repeated call throws at the check instead
    // of nulling fields twice.
    BaseRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 26 fields, so the fragment no longer refers to these views once they are unbound.
    target.rvAlwaysWord = null;
    target.sendGiftIv = null;
    target.gameIv = null;
    target.tvRoomName = null;
    target.tvRoomId = null;
    target.sendWordTv = null;
    target.wordList = null;
    target.tvOnlineNum = null;
    target.ivRoomIcon = null;
    target.ivMicStatus = null;
    target.moreBtn = null;
    target.ivRoomFollow = null;
    target.micUp = null;
    target.tvRepPoint = null;
    target.banner = null;
    target.emojiIv = null;
    target.newMsgTv = null;
    target.bannerOther = null;
    target.tvRoomHot = null;
    target.noticeIv = null;
    target.wordSelectedView = null;
    target.tvDelay = null;
    target.ivLocked = null;
    target.ivBackRoom = null;
    target.ivCloseAlwaysWord = null;
    target.tvNoticeContent = null;

    // Each listener captured the fragment, so a view kept alive elsewhere would keep the fragment
    // reachable. Removing the listener breaks that chain, and nulling the field releases the view
    // itself.
    sendGiftView.setOnClickListener(null);
    sendGiftView = null;
    sendWordView.setOnClickListener(null);
    sendWordView = null;
    onlineNumView.setOnClickListener(null);
    onlineNumView = null;
    micStatusView.setOnClickListener(null);
    micStatusView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    roomFollowView.setOnClickListener(null);
    roomFollowView = null;
    micUpView.setOnClickListener(null);
    micUpView = null;
    emojiView.setOnClickListener(null);
    emojiView = null;
    newMsgView.setOnClickListener(null);
    newMsgView = null;
    roomHotView.setOnClickListener(null);
    roomHotView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    backRoomView.setOnClickListener(null);
    backRoomView = null;
    closeAlwaysWordView.setOnClickListener(null);
    closeAlwaysWordView = null;
    conversationView.setOnClickListener(null);
    conversationView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
