/*
 * Binds the chat_message_redpacket_view_holder layout, exposing a RelativeLayout content area and
 * three text views under a ConstraintLayout root. Inflation goes through the inflate overloads,
 * and both end in bind, which checks that all four children exist before building the binding. The
 * first child it cannot find ends the lookup with a NullPointerException that names its id.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class ChatMessageRedpacketViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvBriNameSend;

  @NonNull
  public final TextView tvBriTargetSend;

  @NonNull
  public final TextView tvMessSend;

  private ChatMessageRedpacketViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvBriNameSend,
      @NonNull TextView tvBriTargetSend, @NonNull TextView tvMessSend) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.tvBriNameSend = tvBriNameSend;
    this.tvBriTargetSend = tvBriTargetSend;
    this.tvMessSend = tvMessSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageRedpacketViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageRedpacketViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_message_redpacket_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageRedpacketViewHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order (rl_content, tv_bri_name_send, tv_bri_target_send,
    // tv_mess_send), and id is updated before each one so a break leaves it on the id that failed.
    missingId: {
      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_bri_name_send;
      TextView tvBriNameSend = rootView.findViewById(id);
      if (tvBriNameSend == null) {
        break missingId;
      }

      id = R.id.tv_bri_target_send;
      TextView tvBriTargetSend = rootView.findViewById(id);
      if (tvBriTargetSend == null) {
        break missingId;
      }

      id = R.id.tv_mess_send;
      TextView tvMessSend = rootView.findViewById(id);
      if (tvMessSend == null) {
        break missingId;
      }

      // This cast runs only once all four children are found, and it throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ChatMessageRedpacketViewHolderBinding((ConstraintLayout) rootView, rlContent,
          tvBriNameSend, tvBriTargetSend, tvMessSend);
    }
    // Example: with rl_content and tv_bri_name_send found but tv_bri_target_send absent, the
    // message names tv_bri_target_send and tv_mess_send is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
