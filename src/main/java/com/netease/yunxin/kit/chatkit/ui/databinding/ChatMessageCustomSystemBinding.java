/*
 * Binds the system-message layout to typed fields. inflate creates the view tree and passes it to
 * bind. bind looks up each required child by id and fails with the missing id's resource name if
 * one is absent.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.chatkit.ui.R;

/**
 * Binding for chat_message_custom_system: the root LinearLayout is llSystem, holding tvTitle and
 * tvContent.
 */
public final class ChatMessageCustomSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSystem;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ChatMessageCustomSystemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSystem, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llSystem = llSystem;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageCustomSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the call returns the layout's own root, not the parent,
    // which bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.chat_message_custom_system, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageCustomSystemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the error path, with id still holding the
    // id that was not found.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      // The root view is itself llSystem, so getRoot() and llSystem are the same object. A layout
      // whose root is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout llSystem = (LinearLayout) rootView;
      return new ChatMessageCustomSystemBinding((LinearLayout) rootView, llSystem, tvContent,
          tvTitle);
    }
    // Turns the numeric id into its resource name for the message, e.g. a missing tvTitle is
    // reported by its name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
