/*
 * Shows a room red packet and lets the user open it. setPackageId stores the id and asks the
 * backend for the packet's detail at once; the detail decides the state text and whether the open
 * button and password box show. A tap on open sends the id with the trimmed password. Success
 * publishes the new coin balance on the USER_COIN bus, tells the listener true and reloads the
 * detail. Failure tells the listener false. The detail button closes this dialog and routes to the
 * receivers list of the same packet.
 */
package com.teltemex.module_base.base_dialog;

import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.AccountInfoBean;
import com.teltemex.module_base.base_api.res_data.RedPackDetailBean;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.room.LiveDataBus;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.Map;

/**
 * Opens a room red packet: its state first (opened, expired, or open with its password), then
 * the coins it gives go to the balance; the receivers list is one tap away.
 */
public class OpenRedPackDialog extends BaseCenterDialog {
    private String packageId;
    /**
     * Optional: each callback checks it for null, so with none set the results are dropped.
     */
    private OpenResultListener listener;
    private TextView stateView;
    private EditText passwordView;
    private View openView;

    public interface OpenResultListener {
        void onOpenResult(boolean success);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_dialog_room_red_pack;
    }

    @Override
    public void initView(View view) {
        stateView = view.findViewById(R.id.tvState);
        passwordView = view.findViewById(R.id.etPwd);
        openView = view.findViewById(R.id.tvOpen);
        openView.setOnClickListener(v -> openPackage());
        view.findViewById(R.id.tvDetail).setOnClickListener(v -> {
            dismiss();
            RouteNavigator.goRoomRedPackDetail(packageId);
        });
    }

    public void show(FragmentManager manager) {
        showDialog(manager);
    }

    public void setOnOpenResultListener(OpenResultListener listener) {
        this.listener = listener;
    }

    /**
     * The detail request's success handler writes to the views found in initView, so those fields
     * must be set by the time it answers.
     */
    public void setPackageId(String packageId) {
        this.packageId = packageId;
        loadDetail();
    }

    /**
     * Returns a fresh map on each call, so openPackage can add the password without touching any
     * earlier request's map.
     */
    private Map<String, Object> packageParams() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("packageId", packageId);
        return map;
    }

    private void loadDetail() {
        ApiProvider.roomApi().getRoomRedPackDetail(RequestBuilder.build(packageParams())).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<RedPackDetailBean>>() {
            @Override
            public void onSuccess(ApiResponse<RedPackDetailBean> response) {
                RedPackDetailBean detail = response.getData();
                // Opened wins over expired when both hold, and either one hides the open button
                // and password box. For example, opened=false, expired=false and needPassword=true
                // shows the total and both controls.
                boolean canOpen = !detail.isHasOpened() && !detail.isHasExpired();
                if (detail.isHasOpened()) {
                    stateView.setText("你已领取过这个红包");
                } else if (detail.isHasExpired()) {
                    stateView.setText("红包已过期");
                } else {
                    stateView.setText("共" + detail.getTotalCoin() + "钻石");
                }
                openView.setVisibility(canOpen ? View.VISIBLE : View.GONE);
                passwordView.setVisibility(canOpen && detail.isNeedPassword() ? View.VISIBLE : View.GONE);
            }
        }));
    }

    private void openPackage() {
        Map<String, Object> map = packageParams();
        // Sent even when the password box is hidden, as the trimmed text of that box.
        map.put("password", passwordView.getText().toString().trim());
        ApiProvider.roomApi().openRoomPackage(RequestBuilder.build(map)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<AccountInfoBean>>() {
            @Override
            public void onSuccess(ApiResponse<AccountInfoBean> response) {
                LiveDataBus.getInstance().with("USER_COIN").setValue(response.getData().getCoin());
                ToastUtil.show(requireContext(), "领取成功");
                if (listener != null) {
                    listener.onOpenResult(true);
                }
                // Reloading the detail turns the view to the opened state, hiding the open button
                // and the password box.
                loadDetail();
            }

            @Override
            public void onFail(String msg) {
                if (listener != null) {
                    listener.onOpenResult(false);
                }
            }
        }));
    }
}
