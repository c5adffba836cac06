// Stand-in for NetEase IM UIKit chatkit-ui (com.netease.yunxin.kit.chat:chatkit-ui 9.4, not served): base of every chat row: sender avatar on its side, the row's own views in getContainer().
package com.netease.yunxin.kit.chatkit.ui.view.message.viewholder;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.interfaces.IMessageItemClickListener;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

public class ChatBaseMessageViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup parent;
    protected final ChatBaseMessageViewHolderBinding baseViewBinding;
    private IMessageItemClickListener itemClickListener;

    /** Calls addContainer(), where a subclass inflates its views into getContainer(). */
    public ChatBaseMessageViewHolder(ChatBaseMessageViewHolderBinding binding, int viewType) {
        super(binding.getRoot());
        baseViewBinding = binding;
        parent = binding.getRoot();
        addContainer();
    }

    public void addContainer() {
    }

    public ViewGroup getContainer() {
        return baseViewBinding.messageContainer;
    }

    public void setItemClickListener(IMessageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * previousData is never read here, and only the avatar's letter, the avatar's side and the
     * row's gravity are set, while the library's holder also compares with previousData to decide
     * whether to show the message time.
     */
    public void bindData(ChatMessageBean data, ChatMessageBean previousData) {
        boolean out = data.getMessageData().getMessage().getDirect() == MsgDirectionEnum.Out;
        UserInfo from = data.getMessageData().getFromUser();
        baseViewBinding.avatar.setData(from.getAvatar(), from.getName());
        baseViewBinding.getRoot().removeView(baseViewBinding.avatar);
        baseViewBinding.getRoot().addView(baseViewBinding.avatar, out ? 1 : 0);
        baseViewBinding.getRoot().setGravity(out ? Gravity.END : Gravity.START);
        baseViewBinding.avatar.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onUserIconClick(v, getBindingAdapterPosition(), data);
            }
        });
    }
}
