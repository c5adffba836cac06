// Stand-in for NetEase corekit-im CustomAttachment (com.netease.yunxin.kit.core:corekit-im 9.x, not served): base of the app's custom message attachments.
package com.netease.yunxin.kit.corekit.im.custom;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Attach JSON: {"type": type, "data": packData()}. Registered subclasses (ChatKitClient.addCustomAttach)
 * need a public no-argument constructor; received attachments are filled through parseData(data).
 */
public abstract class CustomAttachment implements MsgAttachment {
    private final int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();

    public void fromJson(JSONObject json) {
        parseData(json.optJSONObject("data"));
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("data", packData());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
