// Stand-in for NetEase IM UIKit conversationkit-ui (com.netease.yunxin.kit.conversation:conversationkit-ui 9.4, not served): holds the app-wide conversation list configuration.
package com.netease.yunxin.kit.conversationkit.ui;

public class ConversationKitClient {
    private static ConversationUIConfig conversationUIConfig;

    public static void setConversationUIConfig(ConversationUIConfig config) {
        conversationUIConfig = config;
    }

    public static ConversationUIConfig getConversationUIConfig() {
        return conversationUIConfig;
    }
}
