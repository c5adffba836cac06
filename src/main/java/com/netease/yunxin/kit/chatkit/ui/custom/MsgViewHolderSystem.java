/*
 * Shows a system notice with an optional title, a content line and a tap action. addContainer
 * inflates the layout and stores its binding, which bindData needs. bindData reads the attachment,
 * sets the title and content, and installs a click listener whose target comes from the
 * attachment's android router string.
 */
package com.netease.yunxin.kit.chatkit.ui.custom;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatMessageCustomSystemBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder;

public class MsgViewHolderSystem extends ChatBaseMessageViewHolder {

    ChatMessageCustomSystemBinding binding;

    public MsgViewHolderSystem(ChatBaseMessageViewHolderBinding binding, int viewType) {
        super(binding, viewType);
    }

    @Override
    public void addContainer() {
        super.addContainer();
        binding = ChatMessageCustomSystemBinding.inflate(LayoutInflater.from(parent.getContext()), getContainer(), true);
    }

    @Override
    public void bindData(ChatMessageBean data, ChatMessageBean previousData) {
        super.bindData(data, previousData);
        SystemMsgAttachment attachment = (SystemMsgAttachment) data.getMessageData().getMessage().getAttachment();
        // Without an attachment, nothing in the layout is updated.
        if (attachment == null) return;
        // Both branches set visibility, so the title always follows the current attachment rather
        // than whatever was shown before.
        if(!TextUtils.isEmpty(attachment.getTitle())){
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(attachment.getTitle());
        }else {
            binding.tvTitle.setVisibility(View.GONE);
        }
        binding.tvContent.setText(attachment.getContent());

        // Each bind installs a new listener that captures this attachment and replaces the
        // previous one.
        binding.llSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (attachment != null && !TextUtils.isEmpty(attachment.getAndroidRouter())) {
                    // A router starting with "http" opens as a web page, and any other non-empty
                    // value is used as an in-app path; an empty router does nothing.
                    if (attachment.getAndroidRouter().startsWith("http")) {
                        RouteNavigator.goWeb(attachment.getAndroidRouter());
                    } else {
                        RouteNavigator.goPath(attachment.getAndroidRouter());
                    }
                }
            }
        });
    }



}
