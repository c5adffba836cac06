// Stand-in for NetEase IM UIKit chatkit-ui (com.netease.yunxin.kit.chat:chatkit-ui 9.4, not served): the one-to-one chat page, built in code, listing and sending through imcloud.ImCloud.
package com.netease.yunxin.kit.chatkit.ui.page.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.ChatKitClient;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatMessageTextViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.interfaces.IMessageItemClickListener;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder;
import com.netease.yunxin.kit.corekit.im.IMKitClient;
import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import imcloud.ImCloud;

/** Argument "chat_account_id": the other IM account. Shown messages of that session count as read. */
public class ChatP2PFragment extends Fragment {
    private static final int TEXT_VIEW_TYPE = -1;

    private final MessageAdapter adapter = new MessageAdapter();
    private final Observer<String> observer = session -> refresh();
    private String sessionId;
    private RecyclerView messageList;

    public void setIMessageItemClickListener(IMessageItemClickListener listener) {
        adapter.itemClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sessionId = getArguments() == null ? null : getArguments().getString("chat_account_id");
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        messageList = new RecyclerView(requireContext());
        messageList.setLayoutManager(new LinearLayoutManager(requireContext()));
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(requireContext());
        EditText input = new EditText(requireContext());
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(requireContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text) && IMKitClient.account() != null && sessionId != null) {
                // The bar sends plain text only, while the library's input panel also offers
                // emoji, pictures and voice messages.
                ImCloud.sendP2PText(IMKitClient.account(), sessionId, text);
                input.setText("");
            }
        });
        inputBar.addView(send);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        ImCloud.observe(ImCloud.P2P, observer, true);
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        ImCloud.observe(ImCloud.P2P, observer, false);
    }

    private void refresh() {
        String account = IMKitClient.account();
        if (account == null || sessionId == null) {
            return;
        }
        ImCloud.clearUnread(account, sessionId);
        List<ChatMessageBean> beans = new ArrayList<>();
        for (IMMessage message : ImCloud.messages(account, sessionId)) {
            NimUserInfo sender = ImCloud.userInfo(message.getFromAccount());
            UserInfo fromUser = new UserInfo(message.getFromAccount(), sender == null ? null : sender.getName(),
                    sender == null ? null : sender.getAvatar());
            beans.add(new ChatMessageBean(new IMMessageInfo(message, fromUser)));
        }
        adapter.beans = beans;
        adapter.notifyDataSetChanged();
        if (!beans.isEmpty()) {
            messageList.scrollToPosition(beans.size() - 1);
        }
    }

    private static class MessageAdapter extends RecyclerView.Adapter<ChatBaseMessageViewHolder> {
        private List<ChatMessageBean> beans = new ArrayList<>();
        private IMessageItemClickListener itemClickListener;

        @Override
        public int getItemViewType(int position) {
            MsgAttachment attachment = beans.get(position).getMessageData().getMessage().getAttachment();
            if (attachment instanceof CustomAttachment
                    && ChatKitClient.getCustomViewHolder(((CustomAttachment) attachment).getType()) != null) {
                return ((CustomAttachment) attachment).getType();
            }
            // Every message that is not a registered custom type is drawn as text here, pictures
            // and audio included, while the library gives its own view types to images, audio,
            // video, files and more.
            return TEXT_VIEW_TYPE;
        }

        @Override
        public ChatBaseMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ChatBaseMessageViewHolderBinding binding =
                    ChatBaseMessageViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            if (viewType == TEXT_VIEW_TYPE) {
                return new TextViewHolder(binding, viewType);
            }
            try {
                return ChatKitClient.getCustomViewHolder(viewType)
                        .getConstructor(ChatBaseMessageViewHolderBinding.class, int.class).newInstance(binding, viewType);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onBindViewHolder(ChatBaseMessageViewHolder holder, int position) {
            holder.setItemClickListener(itemClickListener);
            holder.bindData(beans.get(position), position > 0 ? beans.get(position - 1) : null);
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }
    }

    /** A text message, or a custom one that has no registered view holder. */
    private static class TextViewHolder extends ChatBaseMessageViewHolder {
        private ChatMessageTextViewHolderBinding textBinding;

        TextViewHolder(ChatBaseMessageViewHolderBinding binding, int viewType) {
            super(binding, viewType);
        }

        @Override
        public void addContainer() {
            textBinding = ChatMessageTextViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()),
                    getContainer(), true);
        }

        @Override
        public void bindData(ChatMessageBean data, ChatMessageBean previousData) {
            super.bindData(data, previousData);
            String content = data.getMessageData().getMessage().getContent();
            textBinding.messageText.setText(TextUtils.isEmpty(content) ? "[自定义消息]" : content);
        }
    }
}
