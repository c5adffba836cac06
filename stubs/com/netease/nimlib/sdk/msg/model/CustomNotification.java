// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk 9.x, not served): a custom (not stored) notification, content is the app's JSON.
package com.netease.nimlib.sdk.msg.model;

public class CustomNotification {
    private String sessionId;
    private String content;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
