/*
 * Holds a system notice card as custom attachment type 101 with three string fields. parseData
 * fills them from the attachment JSON, and packData writes them back under the same keys, so a
 * pack/parse round trip keeps every value.
 */
package com.netease.yunxin.kit.chatkit.ui.custom;

import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A system notice card: title, content and the page it opens (an http URL or an app route).
 */
public class SystemMsgAttachment extends CustomAttachment {
    public static final int TYPE = 101;

    private String title;
    private String content;
    private String androidRouter;

    public SystemMsgAttachment() {
        super(TYPE);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each optString yields an empty string for a missing key, so a card parsed from partial
        // JSON has no null fields.
        title = data.optString("title");
        content = data.optString("content");
        androidRouter = data.optString("androidRouter");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            // A null field is left out of the packed JSON, because put with a null value removes
            // that key.
            data.put("title", title);
            data.put("content", content);
            data.put("androidRouter", androidRouter);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAndroidRouter() {
        return androidRouter;
    }
}
