// Stand-in for NetEase IM UIKit conversationkit-ui (com.netease.yunxin.kit.conversation:conversationkit-ui 9.4, not served): lists this device's conversations (rows: layout p2p_view_holder_layout) and hands clicks to the configured ItemClickListener.
package com.netease.yunxin.kit.conversationkit.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.yunxin.kit.chatkit.ui.common.MessageHelper;
import com.netease.yunxin.kit.conversationkit.ui.ConversationKitClient;
import com.netease.yunxin.kit.conversationkit.ui.ItemClickListener;
import com.netease.yunxin.kit.conversationkit.ui.databinding.P2pViewHolderLayoutBinding;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.corekit.im.IMKitClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import imcloud.ImCloud;

public class ConversationLayout extends FrameLayout {
    private final List<ConversationBean> beans = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            P2pViewHolderLayoutBinding binding =
                    P2pViewHolderLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(binding.getRoot()) {
            };
            binding.getRoot().setTag(binding);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bind((P2pViewHolderLayoutBinding) holder.itemView.getTag(), beans.get(position), position);
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }
    };

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Reloads this device's conversations, newest first. */
    public void refresh() {
        beans.clear();
        String account = IMKitClient.account();
        if (account != null) {
            // Only one-to-one contacts are listed, in the order ImCloud gives them, while the
            // library's layout also lists team conversations and puts pinned ones on top.
            for (RecentContact contact : ImCloud.conversations(account)) {
                beans.add(new ConversationBean(contact, "chat/p2p", "chat_account_id", contact.getContactId()));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void bind(P2pViewHolderLayoutBinding binding, ConversationBean bean, int position) {
        RecentContact contact = bean.infoData;
        String name = MessageHelper.getUserNickByAccId(contact.getContactId(), null, false);
        NimUserInfo profile = ImCloud.userInfo(contact.getContactId());
        binding.avatarView.setData(profile == null ? null : profile.getAvatar(), name);
        binding.conversationNameTv.setText(name);
        binding.conversationMessageTv.setText(TextUtils.isEmpty(contact.getContent()) ? "[自定义消息]" : contact.getContent());
        // Always hour and minute, while the library shows a date for older messages.
        binding.conversationTime.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(contact.getTime())));
        // The count is shown in full, while the library caps large counts as 99+.
        binding.conversationUnreadTv.setText(String.valueOf(contact.getUnreadCount()));
        binding.conversationUnreadTv.setVisibility(contact.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        // Always hidden, while the library shows it for contacts whose notifications are muted.
        binding.conversationMuteIv.setVisibility(View.GONE);
        binding.getRoot().setOnClickListener(v -> {
            ItemClickListener listener = listener();
            if (listener != null) {
                listener.onClick(getContext(), bean, position);
            }
        });
        binding.getRoot().setOnLongClickListener(v -> {
            ItemClickListener listener = listener();
            return listener != null && listener.onLongClick(getContext(), bean, position);
        });
    }

    private static ItemClickListener listener() {
        return ConversationKitClient.getConversationUIConfig() == null
                ? null : ConversationKitClient.getConversationUIConfig().itemClickListener;
    }
}
