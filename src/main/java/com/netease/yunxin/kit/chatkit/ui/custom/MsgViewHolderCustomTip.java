/*
 * Shows a custom tip message whose text has one phrase drawn in a given color. addContainer
 * inflates the tip layout into the base holder's container and stores its binding. bindData then
 * fills that binding, so addContainer has to run first.
 */
package com.netease.yunxin.kit.chatkit.ui.custom;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;

import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatMessageCustomTipsBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder;

public class MsgViewHolderCustomTip extends ChatBaseMessageViewHolder {

    ChatMessageCustomTipsBinding binding;

    public MsgViewHolderCustomTip(ChatBaseMessageViewHolderBinding binding, int viewType) {
        super(binding, viewType);
    }

    @Override
    public void addContainer() {
        super.addContainer();
        binding = ChatMessageCustomTipsBinding.inflate(LayoutInflater.from(parent.getContext()), getContainer(), true);
    }

    @Override
    public void bindData(ChatMessageBean data, ChatMessageBean previousData) {
        super.bindData(data, previousData);

        //高亮显示提示中的指定文字
        TipCustomAttachment attachment = (TipCustomAttachment) data.getMessageData().getMessage().getAttachment();
        String msg = attachment.getMsg();

        String highlight = attachment.getHighlight();
        SpannableString spannable = new SpannableString(attachment.getMsg());
        // Only the first occurrence of the highlight is colored. For example, msg "You got 5
        // coins" with highlight "5 coins" colors 8..15. A color string that Color.parseColor
        // cannot read throws IllegalArgumentException.
        if (msg.contains(highlight)) {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(attachment.getColor())), msg.indexOf(highlight), msg.indexOf(highlight) + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        binding.tvMsg.setText(spannable);

    }
}
