/*
 * Holds a chat tip as custom attachment type 100: the full message, the part to highlight and the
 * highlight color. parseData and packData map the three fields to and from JSON keys of the same
 * names, so the two stay symmetric.
 */
package com.netease.yunxin.kit.chatkit.ui.custom;

import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tip line in the chat: msg, with its part highlight shown in color ("#RRGGBB").
 */
public class TipCustomAttachment extends CustomAttachment {
    public static final int TYPE = 100;

    private String msg;
    private String highlight;
    private String color;

    public TipCustomAttachment() {
        super(TYPE);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Absent keys become empty strings, so readers of these getters get "" rather than null
        // after parsing.
        msg = data.optString("msg");
        highlight = data.optString("highlight");
        color = data.optString("color");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            // Null fields are dropped from the JSON rather than written as null, since put with a
            // null value removes the key.
            data.put("msg", msg);
            data.put("highlight", highlight);
            data.put("color", color);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getHighlight() {
        return highlight;
    }

    public String getColor() {
        return color;
    }
}
