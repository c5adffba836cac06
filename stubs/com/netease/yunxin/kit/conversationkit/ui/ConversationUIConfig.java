// Stand-in for NetEase IM UIKit conversationkit-ui (com.netease.yunxin.kit.conversation:conversationkit-ui 9.4, not served): conversation list configuration.
package com.netease.yunxin.kit.conversationkit.ui;

public class ConversationUIConfig {
    public ItemClickListener itemClickListener;
}
