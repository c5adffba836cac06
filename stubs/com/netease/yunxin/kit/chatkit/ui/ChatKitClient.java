// Stand-in for NetEase IM UIKit chatkit-ui (com.netease.yunxin.kit.chat:chatkit-ui 9.4, not served): registers the app's custom message attachments and view holders and parses received attachments.
package com.netease.yunxin.kit.chatkit.ui;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder;
import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ChatKitClient {
    private static final Map<Integer, Class<? extends CustomAttachment>> attachments = new HashMap<>();
    private static final Map<Integer, Class<? extends ChatBaseMessageViewHolder>> viewHolders = new HashMap<>();

    public static void init(Context context) {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(ChatKitClient::parse);
    }

    public static void addCustomAttach(int type, Class<? extends CustomAttachment> attachmentClass) {
        attachments.put(type, attachmentClass);
    }

    /** The holder class needs a public (ChatBaseMessageViewHolderBinding, int) constructor. */
    public static void addCustomViewHolder(int type, Class<? extends ChatBaseMessageViewHolder> viewHolderClass) {
        viewHolders.put(type, viewHolderClass);
    }

    public static Class<? extends ChatBaseMessageViewHolder> getCustomViewHolder(int type) {
        return viewHolders.get(type);
    }

    /** {"type": N, "data": {...}} to the attachment registered for N; null for an unknown type. */
    private static MsgAttachment parse(String attach) {
        JSONObject json;
        try {
            json = new JSONObject(attach);
        } catch (JSONException e) {
            return null;
        }
        Class<? extends CustomAttachment> attachmentClass = attachments.get(json.optInt("type"));
        if (attachmentClass == null) {
            return null;
        }
        try {
            CustomAttachment attachment = attachmentClass.getDeclaredConstructor().newInstance();
            attachment.fromJson(json);
            return attachment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(attachmentClass.getName(), e);
        }
    }
}
