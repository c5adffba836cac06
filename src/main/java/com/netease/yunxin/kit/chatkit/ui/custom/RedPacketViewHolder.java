/*
 * Shows a red packet message and, on tap, asks the server for its state before acting. bindData
 * paints the bubble as opened or not from a cached hasOpened flag in the message's local
 * extension, so no request is made just to render it. A tap calls getRedPackState, which posts the
 * packet id and the other user's id. It writes the returned opened state back into the local
 * extension and saves the message through the IM message service, then shows a toast or opens the
 * open-packet dialog.
 */
package com.netease.yunxin.kit.chatkit.ui.custom;

import android.app.Activity;
import android.util.ArrayMap;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.RedPackDetailBean;
import com.teltemex.module_base.base_dialog.OpenPersonRedPackDialog;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.IdUtils;
import com.teltemex.module_base.room.AppContextHolder;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatMessageRedpacketViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder;

import java.util.HashMap;
import java.util.Map;

public class RedPacketViewHolder extends ChatBaseMessageViewHolder {
    /**
     * Set in addContainer and used by both bindData and the request callback.
     */
    private ChatMessageRedpacketViewHolderBinding binding;

    public RedPacketViewHolder(ChatBaseMessageViewHolderBinding binding, int viewType) {
        super(binding, viewType);
    }

    @Override
    public void addContainer() {
        super.addContainer();
        binding = ChatMessageRedpacketViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), getContainer(), true);
    }

    @Override
    public void bindData(ChatMessageBean data, ChatMessageBean previousData) {
        super.bindData(data, previousData);
        Map<String, Object> localExtension = data.getMessageData().getMessage().getLocalExtension();
        // Selected marks an opened packet; a missing extension or key counts as not opened.
        binding.rlContent.setSelected(localExtension != null && Boolean.TRUE.equals(localExtension.get("hasOpened")));
        // The parent's context is cast to Activity, so the list has to be hosted in one.
        binding.rlContent.setOnClickListener(v -> getRedPackState((Activity) parent.getContext(), data));
    }

    /**
     * 获取红包领取状态
     */
    private void getRedPackState(Activity activity, ChatMessageBean message) {
        RedPacketAttachment attachment = (RedPacketAttachment) message.getMessageData().getMessage().getAttachment();
        String otherUserId = IdUtils.toOtherId(message.getMessageData().getMessage().getSessionId());
        // The request is sent only from a FragmentActivity, which the dialog later needs for its
        // fragment manager. The response is observed with the current top activity as lifecycle
        // owner, cast to FragmentActivity.
        if (activity instanceof FragmentActivity) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("packageId", attachment.getPackageId());
            map.put("otherUserId", otherUserId);
            ApiProvider.roomApi().getImRedPackDetail(RequestBuilder.build(map)).observe((FragmentActivity) AppContextHolder.getTopActivity(), new CommonBaseObserver<>(new ApiCallback<ApiResponse<RedPackDetailBean>>() {
                @Override
                public void onSuccess(ApiResponse<RedPackDetailBean> data) {
                    binding.rlContent.setSelected(data.getData().isHasOpened());
                    // 记录红包领取状态
                    Map<String, Object> localExtension = message.getMessageData().getMessage().getLocalExtension();
                    // A message without a local extension gets a new map, so the flag can be
                    // stored on the first fetch.
                    if (localExtension == null) {
                        localExtension = new HashMap<>();
                    }
                    localExtension.put("hasOpened", data.getData().isHasOpened());
                    message.getMessageData().getMessage().setLocalExtension(localExtension);
                    // Saving the message keeps the flag after this bean is gone, so bindData shows
                    // the right state next time without a request.
                    NIMClient.getService(MsgService.class).updateIMMessage(message.getMessageData().getMessage());
                    // The checks run in order. An opened packet shows its total coin, and an
                    // expired one shows a toast. A packet from this user shows its total and
                    // stops. Only an unopened, unexpired packet from the other side opens the
                    // dialog.
                    if (data.getData().isHasOpened()) {
                        ToastUtil.show(activity, "" + data.getData().getTotalCoin() + "");
                    } else if (data.getData().isHasExpired()) {
                        ToastUtil.show(activity, "");
                    } else {
                        if (data.getData().isSelf()) {
                            ToastUtil.show(activity, "" + data.getData().getTotalCoin() + "");
                            return;
                        }
                        OpenPersonRedPackDialog openRedPackDialog = new OpenPersonRedPackDialog();
                        openRedPackDialog.show(((FragmentActivity) activity).getSupportFragmentManager());
                        // After it is shown, the dialog gets the packet id, the other user's id
                        // and the IM message.
                        openRedPackDialog.init(attachment.getPackageId(), otherUserId, message.getMessageData().getMessage());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            }));
        }
    }

}
