/*
 * A centered dialog that lets the user pick one ring gift and send it to a dating partner in the
 * current room. initView wires up the views and a horizontal ring list, and the list's adapter
 * reports each tapped ring into selectedGift. bindData then supplies the ring list and the pairing
 * info. The send button reads selectedGift and passes it to sendGift, which builds a one-gift
 * request aimed at the partner's user id and closes the dialog once the server accepts it.
 */
package com.teltemex.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.DatingSucItemBean;
import com.teltemex.module_base.base_api.res_data.gift.GiftItemBean;
import com.teltemex.module_base.base_api.res_data.gift.SendGiftBean;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_dialog.BaseCenterDialog;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.room.R;
import com.teltemex.room.ui.adapter.SelectedRingAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectedRingDialog extends BaseCenterDialog {
    private SelectedRingAdapter adapter;
    /**
     * Pairing info from bindData. sendGift does nothing while this is null, and the target user id
     * it holds becomes the gift recipient.
     */
    private DatingSucItemBean datingInfo;
    private ImageView leftAvatar;
    private TextView leftNickname;
    private TextView tvAx;
    private RecyclerView recyclerView;
    private ImageView rightAvatar;
    private TextView rightNickname;
    /**
     * The last ring the adapter reported. It stays null until the user taps one, and the send
     * button will not send while it is null.
     */
    private GiftItemBean selectedGift;
    private TextView sendButton;
    List<String> userIdList = new ArrayList();

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ring_selected;
    }

    @Override
    public void initView(View view) {
        this.leftAvatar = (ImageView) view.findViewById(R.id.ivLeft);
        this.rightAvatar = (ImageView) view.findViewById(R.id.ivRight);
        this.leftNickname = (TextView) view.findViewById(R.id.tvLeftNickname);
        this.rightNickname = (TextView) view.findViewById(R.id.tvRightNickname);
        this.tvAx = (TextView) view.findViewById(R.id.tvAx);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rvRing);
        this.sendButton = (TextView) view.findViewById(R.id.tvSend);
        // A horizontal, non-reversed layout, so the rings scroll side by side.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        SelectedRingAdapter selectedRingAdapter = new SelectedRingAdapter();
        this.adapter = selectedRingAdapter;
        // The listener only records the choice; nothing is sent until the send button is pressed.
        selectedRingAdapter.setListener(new SelectedRingAdapter.OnRingSelectListener() {
            @Override
            public void onRingSelected(GiftItemBean giftItemBean) {
                SelectedRingDialog.this.selectedGift = giftItemBean;
            }
        });
        this.recyclerView.setAdapter(this.adapter);
        this.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the analytics SDK.
                Tracker.onClick(v);
                // With no ring chosen, only a toast is shown and no request is made.
                if (SelectedRingDialog.this.selectedGift == null) {
                    ToastUtil.show(SelectedRingDialog.this.getContext(), "");
                } else {
                    SelectedRingDialog selectedRingDialog = SelectedRingDialog.this;
                    selectedRingDialog.sendGift(selectedRingDialog.selectedGift);
                }
            }
        });
    }

    /**
     * Must run after initView, because it uses the adapter and tvAx created there.
     * datingSucItemBean must be non-null, since its intimate value is read at once.
     */
    public void bindData(List<GiftItemBean> list, DatingSucItemBean datingSucItemBean) {
        this.datingInfo = datingSucItemBean;
        this.adapter.setList(list);
        this.tvAx.setText("" + datingSucItemBean.getIntimateValue());
    }

    // Reuses one list to hold the single target user id.
    private List<String> singleUserList(String userId) {
        this.userIdList.clear();
        this.userIdList.add(userId);
        return this.userIdList;
    }

    private void sendGift(GiftItemBean giftItemBean) {
        // Returns silently when bindData has not supplied pairing info or there is no current room
        // id, so no request is built.
        if (this.datingInfo == null || RoomManager.getInstance().getCurrentRoomId() == null) {
            return;
        }
        Map<String, Object> arrayMap = new ArrayMap<>();
        // Each request sends exactly one ring, not taken from the package, in scene "0". It goes
        // to the single partner id and is tied to the room's dating show id.
        arrayMap.put("fromPackage", false);
        arrayMap.put("count", 1);
        arrayMap.put("scene", "0");
        arrayMap.put("giftId", giftItemBean.getId());
        arrayMap.put("roomId", RoomManager.getInstance().getCurrentRoomId());
        arrayMap.put("toUserIdList", singleUserList(this.datingInfo.getToUserId()));
        arrayMap.put("showId", RoomManager.getInstance().getRoomInfo().getDatingShowId());
        // Observing with the view lifecycle owner delivers the result only while the dialog's view
        // exists.
        ApiProvider.giftApi().sendGift(RequestBuilder.build(arrayMap)).observe(getViewLifecycleOwner(), new CommonBaseObserver(new ApiCallback<ApiResponse<SendGiftBean>>() {
            // Failures reported through onFail show nothing to the user.
            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onSuccess(ApiResponse<SendGiftBean> apiResponse) {
                // On success a toast is shown and the dialog closes.
                ToastUtil.show(SelectedRingDialog.this.getContext(), "");
                SelectedRingDialog.this.dismiss();
            }

            // After the base handling, the server's error message is shown in a toast.
            @Override
            public void onErrorCode(int code, String msg) {
                super.onErrorCode(code, msg);
                ToastUtil.show(SelectedRingDialog.this.getContext(), msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }
}
