// Stand-in for NetEase IM UIKit conversationkit-ui (com.netease.yunxin.kit.conversation:conversationkit-ui 9.4, not served): clicks on conversation rows.
package com.netease.yunxin.kit.conversationkit.ui;

import android.content.Context;

import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;

public interface ItemClickListener {

    default boolean onClick(Context context, ConversationBean data, int position) {
        return false;
    }

    default boolean onLongClick(Context context, ConversationBean data, int position) {
        return false;
    }
}
