/*
 * Binds the chat_message_custom_tips layout, whose root is itself a single TextView, so the
 * binding holds just that view. Both inflate overloads inflate the layout and pass it to bind,
 * which is also the entry point for a view that already exists.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class ChatMessageCustomTipsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMsg;

  private ChatMessageCustomTipsBinding(@NonNull TextView rootView, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageCustomTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageCustomTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the parent
    // without adding it; the add is done separately below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.chat_message_custom_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageCustomTipsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so tvMsg and rootView are the same object; a root that is not a
    // TextView throws ClassCastException here.
    TextView tvMsg = (TextView) rootView;

    return new ChatMessageCustomTipsBinding((TextView) rootView, tvMsg);
  }
}
