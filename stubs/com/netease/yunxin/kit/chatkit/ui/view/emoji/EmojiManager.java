// Stand-in for NetEase IM UIKit chatkit-ui (com.netease.yunxin.kit.chat:chatkit-ui 9.4, not served): emoji codes in text; no emoji images are bundled, so no code has a drawable.
package com.netease.yunxin.kit.chatkit.ui.view.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.regex.Pattern;

public class EmojiManager {
    private static final Pattern PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    public static Pattern getPattern() {
        return PATTERN;
    }

    public static Drawable getDrawable(Context context, String code) {
        return null;
    }
}
