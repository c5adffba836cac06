/*
 * Binds the p2p_view_holder_layout layout by looking up six child views by ID under a
 * ConstraintLayout root and keeping them as final fields, so callers reach them without further
 * lookups. Both inflate overloads pass through bind. It either returns a binding with all six
 * views present or throws naming the first view it could not find. The root is held twice:
 * privately for getRoot and publicly as rootView.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.conversationkit.ui.R;

public final class P2pViewHolderLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public rootView field, because bind passes
   * the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final TextView conversationMessageTv;

  @NonNull
  public final ImageView conversationMuteIv;

  @NonNull
  public final TextView conversationNameTv;

  @NonNull
  public final TextView conversationTime;

  @NonNull
  public final TextView conversationUnreadTv;

  @NonNull
  public final ConstraintLayout rootView;

  private P2pViewHolderLayoutBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ContactAvatarView avatarView, @NonNull TextView conversationMessageTv,
      @NonNull ImageView conversationMuteIv, @NonNull TextView conversationNameTv,
      @NonNull TextView conversationTime, @NonNull TextView conversationUnreadTv,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.avatarView = avatarView;
    this.conversationMessageTv = conversationMessageTv;
    this.conversationMuteIv = conversationMuteIv;
    this.conversationNameTv = conversationNameTv;
    this.conversationTime = conversationTime;
    this.conversationUnreadTv = conversationUnreadTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static P2pViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2pViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so passing attachToParent true with a null parent
    // is not supported.
    View root = inflater.inflate(R.layout.p2p_view_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2pViewHolderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if avatar_view is
    // found but conversation_message_tv is not, id still holds conversation_message_tv's ID. The
    // exception then names that view and the last four are never checked.
    missingId: {
      id = R.id.avatar_view;
      ContactAvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.conversation_message_tv;
      TextView conversationMessageTv = rootView.findViewById(id);
      if (conversationMessageTv == null) {
        break missingId;
      }

      id = R.id.conversation_mute_iv;
      ImageView conversationMuteIv = rootView.findViewById(id);
      if (conversationMuteIv == null) {
        break missingId;
      }

      id = R.id.conversation_name_tv;
      TextView conversationNameTv = rootView.findViewById(id);
      if (conversationNameTv == null) {
        break missingId;
      }

      id = R.id.conversation_time;
      TextView conversationTime = rootView.findViewById(id);
      if (conversationTime == null) {
        break missingId;
      }

      id = R.id.conversation_unread_tv;
      TextView conversationUnreadTv = rootView.findViewById(id);
      if (conversationUnreadTv == null) {
        break missingId;
      }

      // This cast and the one below act on the same view. A root that is not a ConstraintLayout
      // throws ClassCastException only after all six child lookups have succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new P2pViewHolderLayoutBinding((ConstraintLayout) rootView, avatarView,
          conversationMessageTv, conversationMuteIv, conversationNameTv, conversationTime,
          conversationUnreadTv, rootLayout);
    }
    // getResourceName gives the full package:id/name form, which becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
