/*
 * Wraps a red packet as custom chat attachment type 102 whose whole payload is one packageId.
 * parseData reads it from the attachment JSON, and packData writes it back under the same key.
 */
package com.netease.yunxin.kit.chatkit.ui.custom;

import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A red packet sent in a one-to-one chat; its state comes from the backend by packageId.
 */
public class RedPacketAttachment extends CustomAttachment {
    public static final int TYPE = 102;

    private String packageId;

    public RedPacketAttachment() {
        super(TYPE);
    }

    @Override
    protected void parseData(JSONObject data) {
        // optString gives an empty string, not null, when the key is absent, so a parsed
        // attachment never holds null here.
        packageId = data.optString("packageId");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so an unset packageId is packed as
            // an object without it.
            data.put("packageId", packageId);
        } catch (JSONException e) {
            // Rethrown unchecked because packData declares no checked exception.
            throw new IllegalStateException(e);
        }
        return data;
    }

    public String getPackageId() {
        return packageId;
    }
}
