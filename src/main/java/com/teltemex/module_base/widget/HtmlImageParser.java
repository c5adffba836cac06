package com.teltemex.module_base.widget;

import android.text.Html;
import android.text.Spanned;

/**
 * HTML text with images that the getter supplies (e.g. emoji in chat messages).
 */
public class HtmlImageParser {

    public static Spanned fromHtml(String source, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler);
    }
}
