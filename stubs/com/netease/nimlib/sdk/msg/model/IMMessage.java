// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk 9.x, not served): a message as one account's device holds it.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.Map;

import imcloud.ImCloud;

/**
 * A class with a public constructor in this stub, whereas in the NetEase SDK IMMessage is an
 * interface and its instances come from the SDK, for example from its message builders.
 */
public class IMMessage {
    private final String uuid;
    private final String sessionId;
    private final String fromAccount;
    private final MsgDirectionEnum direct;
    private final MsgTypeEnum msgType;
    private final String attachStr;
    private final long time;
    private String content;
    private MsgAttachment attachment;
    private Map<String, Object> localExtension;
    private Map<String, Object> remoteExtension;

    public IMMessage(String uuid, String sessionId, String fromAccount, MsgDirectionEnum direct, MsgTypeEnum msgType,
                     String content, String attachStr, long time) {
        this.uuid = uuid;
        this.sessionId = sessionId;
        this.fromAccount = fromAccount;
        this.direct = direct;
        this.msgType = msgType;
        this.content = content;
        this.attachStr = attachStr;
        this.time = time;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public MsgDirectionEnum getDirect() {
        return direct;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAttachStr() {
        return attachStr;
    }

    /** The custom attachment, parsed from the attach JSON by the registered parser. */
    public MsgAttachment getAttachment() {
        if (attachment == null) {
            attachment = ImCloud.parseAttachment(attachStr);
        }
        return attachment;
    }

    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = localExtension;
    }

    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }
}
