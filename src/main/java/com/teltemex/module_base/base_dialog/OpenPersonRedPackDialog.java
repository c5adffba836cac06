/*
 * Opens a one-to-one chat red packet. The caller passes the packet id, the other user's id and the
 * chat message to init, and a tap on the open button posts both ids to the open call. On success,
 * the message's local extension gets hasOpened set to true, and the changed message is saved
 * through the IM message service. A toast then shows and the dialog closes. init must run before
 * the tap, because openPackage reads all three fields.
 */
package com.teltemex.module_base.base_dialog;

import android.util.ArrayMap;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.AccountInfoBean;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a red packet of a one-to-one chat: its coins go to the user's balance and the chat message
 * remembers that it was opened (local extension "hasOpened").
 */
public class OpenPersonRedPackDialog extends BaseCenterDialog {
    private String packageId;
    private String otherUserId;
    private IMMessage message;

    @Override
    public int getLayoutId() {
        return R.layout.base_dialog_open_red_pack;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.tvOpen).setOnClickListener(v -> openPackage());
    }

    public void show(FragmentManager manager) {
        showDialog(manager);
    }

    public void init(String packageId, String otherUserId, IMMessage message) {
        this.packageId = packageId;
        this.otherUserId = otherUserId;
        this.message = message;
    }

    /**
     * Sends packageId and otherUserId as the request body. The result is observed with this dialog
     * as the lifecycle owner, and only success has a handler here.
     */
    private void openPackage() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("packageId", packageId);
        map.put("otherUserId", otherUserId);
        ApiProvider.roomApi().openImPackage(RequestBuilder.build(map)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<AccountInfoBean>>() {
            @Override
            public void onSuccess(ApiResponse<AccountInfoBean> data) {
                // The existing extension map is reused so that other local keys survive. A new map
                // is made only when the message has none.
                Map<String, Object> localExtension = message.getLocalExtension();
                if (localExtension == null) {
                    localExtension = new HashMap<>();
                }
                localExtension.put("hasOpened", true);
                message.setLocalExtension(localExtension);
                // Writes the changed extension back to the stored message, so the hasOpened flag
                // lasts beyond this dialog.
                NIMClient.getService(MsgService.class).updateIMMessage(message);
                ToastUtil.show(requireContext(), "领取成功");
                dismiss();
            }
        }));
    }
}
