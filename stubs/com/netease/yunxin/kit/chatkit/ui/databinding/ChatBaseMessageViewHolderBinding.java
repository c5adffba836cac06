// Stand-in for NetEase IM UIKit chatkit-ui (com.netease.yunxin.kit.chat:chatkit-ui 9.4, not served): the frame of a chat row (avatar + container), built in code.
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;

public final class ChatBaseMessageViewHolderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ContactAvatarView avatar;
    public final FrameLayout messageContainer;

    private ChatBaseMessageViewHolderBinding(LinearLayout rootView, ContactAvatarView avatar, FrameLayout messageContainer) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.messageContainer = messageContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds only an avatar and a message container in code, while the library's generated binding
     * inflates its layout resource, which holds many more views.
     */
    public static ChatBaseMessageViewHolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        Context context = inflater.getContext();
        int dp = (int) context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setPadding(12 * dp, 6 * dp, 12 * dp, 6 * dp);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ContactAvatarView avatar = new ContactAvatarView(context);
        root.addView(avatar, new LinearLayout.LayoutParams(40 * dp, 40 * dp));
        FrameLayout container = new FrameLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(8 * dp, 0, 8 * dp, 0);
        root.addView(container, params);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChatBaseMessageViewHolderBinding(root, avatar, container);
    }
}
