/*
 * Renders chat text as spannables. Emoji codes matched by EmojiManager's pattern become scaled
 * ImageSpans. Tags matched by mATagPattern are reduced to their inner text and can be wrapped in
 * underlined clickable spans. The public entry points pick a scale and alignment, build a
 * SpannableString through replaceEmoticons or makeSpannableStringTags, and pass it to viewSetText.
 * A separate overload adds emoji spans in place to an Editable, and every path sizes its drawables
 * through getEmotDrawable. It also decides whether a revoked message may be edited again and
 * formats call durations as clock text.
 */
package com.netease.yunxin.kit.chatkit.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.emoji.EmojiManager;
import com.netease.yunxin.kit.chatkit.ui.view.emoji.ImageSpanAlignCenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageUtil {

    /**
     * DEF_SCALE is used only by the Editable path; SMALL_SCALE is used by the display paths. Both
     * are 0.6.
     */
    private static final float DEF_SCALE = 0.6f;
    /**
     * Two minutes in milliseconds (2 × 60 × 1000 = 120000); revokeMsgIsEdit compares a message's
     * age against it.
     */
    public static final int REVOKE_TIME_INTERVAL = 2 * 60 * 1000;
    private static final float SMALL_SCALE = 0.6f;

    /**
     * Shared by every call of makeSpannableStringTags; each match is passed whole to getTagSpan as
     * one tag.
     */
    private static Pattern mATagPattern = Pattern.compile("");

    public static void identifyFaceExpression(Context context, View view, String content,
                                              int align) {
        identifyFaceExpression(context, view, content, align, SMALL_SCALE);
    }

    public static void identifyFaceExpressionAndATags(Context context, View view, String content,
                                                      int align) {
        // Goes through the four-argument overload, which passes true, so link spans are attached
        // at the small scale.
        viewSetText(view, makeSpannableStringTags(context, content, SMALL_SCALE, align));
    }

    /**
     * Sets the span on a TextView or an EditText; any other kind of view is left unchanged.
     */
    private static void viewSetText(View view, SpannableString span) {
        if (view instanceof TextView) {
            ((TextView) view).setText(span);
        } else if (view instanceof EditText) {
            ((EditText) view).setText(span);
        }
    }

    //是否可编辑
    public static boolean revokeMsgIsEdit(ChatMessageBean chatMessageData) {
        // All four conditions must hold: the message is not incoming, it is plain text, it is
        // under 120000 ms old by the device clock, and the bean's revokeMsgEdit flag is set. For
        // example, a text sent 90 s ago with the flag set gives true, and at 121 s it gives false.
        if(!isReceivedMessage(chatMessageData)
                &&chatMessageData.getMessageData().getMessage().getMsgType()== MsgTypeEnum.text
                &&System.currentTimeMillis()-chatMessageData.getMessageData().getMessage().getTime()<REVOKE_TIME_INTERVAL
                &&chatMessageData.revokeMsgEdit){
            return true;
        }else {
            return false;
        }
    }

    public static boolean isReceivedMessage(ChatMessageBean message) {
        // Only direction In counts as received; any other direction counts as sent by this side.
        return message.getMessageData().getMessage().getDirect() == MsgDirectionEnum.In;
    }

    public static void identifyFaceExpression(Context context, View view, String content,
                                              int align, float scale) {
        viewSetText(view, replaceEmoticons(context, content, scale, align));
    }


    /**
     * Passes isX false, so tags are reduced to plain text with no clickable span, and the caller's
     * scale is used as given.
     */
    public static void identifyFaceExpressionAndTags(Context context, View view, String content,
                                                     int align, float scale) {
        viewSetText(view, makeSpannableStringTags(context, content, scale, align, false));
    }


    /**
     * 替换表情
     */
    private static SpannableString replaceEmoticons(Context context, String content, float scale, int align) {
        // Null or empty content becomes an empty string, so the SpannableString and the matcher
        // get non-null input.
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        final SpannableString spannableString = new SpannableString(content);
        Matcher localMatcher = EmojiManager.getPattern().matcher(content);
        // Each emoji code keeps its characters in the text, and the ImageSpan covers exactly
        // start..end so the picture draws in their place. Codes with no drawable stay as plain
        // text.
        while (localMatcher.find()) {
            int i = localMatcher.start();
            int j = localMatcher.end();
            Drawable localDrawable = getEmotDrawable(context, content.substring(i, j), scale);
            if (localDrawable != null) {
                ImageSpan span = new ImageSpan(localDrawable, align);
                spannableString.setSpan(span, i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    // 始终使用默认缩放比例，scale 参数不生效
    public static SpannableString makeSpannableStringTags(Context context, String content, float scale, int align) {
        return makeSpannableStringTags(context, content, SMALL_SCALE, align, true);
    }

    //格式化语音和视频通话时间
    public static String formatCallTime(int time) {
        // Turns seconds into zero-padded clock text. For 45 the result is "00:45". For 3725,
        // minute is 62 and second is 5, giving "05", then "02:05" (62 % 60), then "01:02:05"
        // because hour is 1. Minutes are always written; hours appear only when there is at least
        // one.
        DecimalFormat df = new DecimalFormat("00");

        int minute = 0, hour = 0;
        if (time >= 60) {
            minute = time / 60;
        }
        int second = time % 60;

        StringBuilder sb = new StringBuilder();
        sb.append(df.format(second));
        if (minute >= 0) {
            sb.insert(0, ":");
            sb.insert(0, df.format(minute % 60));
            if (minute >= 60) {
                hour = minute / 60;
            }
        }
        if (hour > 0) {
            sb.insert(0, ":");
            sb.insert(0, df.format(hour));
        }
        return sb.toString();
    }

    public static SpannableString makeSpannableStringTags(Context context, String content, float scale, int align, boolean isX) {
        ArrayList<ATagSpan> list = new ArrayList<>();

        if (TextUtils.isEmpty(content)) {
            content = "";
        }

        // Each match is cut out and replaced by its inner text, and the matcher is then rebuilt on
        // the shortened content because the old one still reads the previous string. The range is
        // recorded in the rewritten string's coordinates. For example, a match <a
        // href="x.com">Go</a> at index 3 leaves "Go" at 3..5.
        Matcher aMatcher = mATagPattern.matcher(content);
        while (aMatcher.find()) {
            int i = aMatcher.start();
            int j = aMatcher.end();
            ATagSpan tagSpan = getTagSpan(content.substring(i, j));
            content = content.substring(0, i) + tagSpan.getTag() + content.substring(j);
            tagSpan.setRange(i, i + tagSpan.getTag().length());
            aMatcher = mATagPattern.matcher(content);
            list.add(tagSpan);
        }

        SpannableString spannableString = new SpannableString(content);

        // Emoji are matched only after the tags are reduced, so their offsets refer to the same
        // final string as the tag ranges.
        Matcher localMatcher = EmojiManager.getPattern().matcher(content);
        while (localMatcher.find()) {
            int i = localMatcher.start();
            int j = localMatcher.end();
            Drawable localDrawable = getEmotDrawable(context, content.substring(i, j), scale);
            if (localDrawable != null) {
                ImageSpan span;
                // An align of -1 selects the centering span; any other value goes straight to
                // ImageSpan as its vertical alignment.
                if (align == -1) {
                    span = new ImageSpanAlignCenter(localDrawable);
                } else {
                    span = new ImageSpan(localDrawable, align);
                }
                spannableString.setSpan(span, i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // With isX false the recorded spans are dropped, and the tags remain only as plain text.
        if (isX) {
            for (ATagSpan span : list) {
                spannableString.setSpan(span, span.start, span.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }


    /**
     * 替换表情
     */
    public static void replaceEmoticons(Context context, Editable text, int start, int lengthBefore) {
        // Only the region start..start+lengthBefore is scanned. Nothing happens for a zero length
        // or when the region would run past the end of the text.
        if (lengthBefore > 0) {
            int textLength = text.length();
            if (textLength >= start + lengthBefore) {
                CharSequence localCharSequence = text.subSequence(start, start + lengthBefore);
                Matcher localMatcher = EmojiManager.getPattern().matcher(localCharSequence);
                while (localMatcher.find()) {
                    int i = localMatcher.start();
                    int j = localMatcher.end();
                    // Match positions are relative to the sub-sequence, so start is added to place
                    // the span in the whole Editable. With start 10 and a match at 2..6, the span
                    // goes on 10..14.
                    i += start;
                    j += start;
                    Drawable localDrawable = getEmotDrawable(context, text.subSequence(i, j).toString(), DEF_SCALE);
                    if (localDrawable != null) {
                        // Alignment 0 is ImageSpan's bottom alignment.
                        ImageSpan span = new ImageSpan(localDrawable, 0);
                        text.setSpan(span, i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    /**
     * 获取表情资源
     *
     * @param filename 表情文件名
     * @return 表情资源
     */
    private static Drawable getEmotDrawable(Context context, String filename, float scale) {
        // Returns null when EmojiManager has no drawable. Otherwise the bounds are set to the
        // intrinsic size times scale, truncated, because ImageSpan draws at those bounds; a 64×64
        // drawable at 0.6 becomes 38×38.
        Drawable localDrawable = EmojiManager.getDrawable(context, filename);
        if (localDrawable != null) {
            int w = (int) (localDrawable.getIntrinsicWidth() * scale);
            int h = (int) (localDrawable.getIntrinsicHeight() * scale);
            localDrawable.setBounds(0, 0, w, h);
        }
        return localDrawable;
    }


    /**
     * 获取标签
     */

    private static ATagSpan getTagSpan(String tag) {

        String tagText = null;
        String aText;
        String url = null;

        // The URL is read only when the tag mentions href in any letter case, and it is whatever
        // lies between the first two double quotes, e.g. x.com in <a href="x.com">Go</a>. Without
        // a closing quote, url stays null.
        if (!TextUtils.isEmpty(tag) && tag.toLowerCase(Locale.getDefault()).contains("href")) {
            int i = tag.indexOf("\"");
            int j = tag.indexOf("\"", i + 1);
            if (j > i) {
                url = tag.substring(i + 1, j);
            }
        }

        // The text is what lies between the first '>' and the next '<' ("Go" in the example); if j
        // is not past i, tagText stays null.
        int i = tag.indexOf(">");
        int j = tag.indexOf("<", i);

        if (j > i) {
            tagText = tag.substring(i + 1, j);
        }

        return new ATagSpan(tagText, url);
    }


    /**
     * 标签类
     */
    private static class ATagSpan extends ClickableSpan {

        /**
         * start and end are set through setRange before the span is attached, and they give its
         * range in the reduced content.
         */
        private int start;

        private int end;

        private String mUrl;

        private String tag;

        ATagSpan(String tag, String url) {
            this.tag = tag;
            this.mUrl = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Link coloring comes from ClickableSpan; the underline is then set explicitly.
            super.updateDrawState(ds);
            ds.setUnderlineText(true); // 设置下划线
        }

        public String getTag() {
            return tag;
        }

        public void setRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public void onClick(View widget) {
            try {
                if (!TextUtils.isEmpty(mUrl)) {
                    Uri uri = Uri.parse(mUrl);
                    if (TextUtils.isEmpty(uri.getScheme())) {
                        mUrl = "http://" + mUrl;
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }


}
