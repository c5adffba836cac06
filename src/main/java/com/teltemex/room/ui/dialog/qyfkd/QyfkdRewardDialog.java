/*
 * Shows the prizes of a lottery draw in a centered dialog and lets the user draw again. The caller
 * fixes the draw count through the constructor, may change the type with setType, and passes the
 * first result with setRewards. tvAgain calls drawLottery, which posts the room id, times and
 * type. On success it replaces the shown prizes and notifies the OnAgainListener. initView must
 * run before setRewards or a successful draw, because it creates the adapter both of them use.
 */
package com.teltemex.room.ui.dialog.qyfkd;

import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.LotteryDrawBean;
import com.teltemex.module_base.base_dialog.BaseCenterDialog;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.room.R;

import java.util.List;
import java.util.Map;

public class QyfkdRewardDialog extends BaseCenterDialog {


    /**
     * Raised after each successful drawLottery response, once the new prizes are already in the
     * adapter.
     */
    public interface OnAgainListener {
        void again();
    }

    private OnAgainListener listener;

    public void setListener(OnAgainListener listener) {
        this.listener = listener;
    }


    /**
     * Number of draws per request, fixed at construction; the 1 here is always overwritten by the
     * constructor.
     */
    private int times = 1;
    /**
     * Sent as the type parameter. It stays "island01" unless setType is called before a draw.
     */
    private String type = "island01";

    public QyfkdRewardDialog(int times) {
        this.times = times;
    }

    public void drawLottery() {
        // Without room info there is no roomId to send, so the call returns silently and nothing
        // changes.
        if (RoomManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        params.put("times", times);
        params.put("type", type);
        // The dialog itself is the lifecycle owner, so the result is delivered only while the
        // dialog's lifecycle is active.
        ApiProvider.roomApi().drawLottery(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }

            public void handleResponse(ApiResponse<List<LotteryDrawBean>> response) {
                // Replaces rather than appends, so the dialog shows only the latest draw.
                adapter.setList(response.getData());

                if (listener != null) {
                    listener.again();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onErrorCode(int code, String msg) {
                super.onErrorCode(code, msg);
                // Server error codes reach the user as a toast carrying the server's message.
                ToastUtil.show(getContext(), msg);
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }

    private QyfkdRewardAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.room_dialog_qyfkd_award;
    }

    @Override
    public void initView(View view) {
        adapter = new QyfkdRewardAdapter();
        // Prize cards appear with a scale-in animation.
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
        recyclerView = view.findViewById(R.id.gv_gift);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        // Wrapping rows, centered on both axes, lay the prize cards out as a centered grid whose
        // column count follows card width.
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                dismiss();
            }
        });
        view.findViewById(R.id.tvAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // Draws again with the same times and type as the current result.
                drawLottery();
            }
        });
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Needs initView to have run first, since the adapter is created there.
     */
    public void setRewards(List<LotteryDrawBean> list) {
        adapter.setList(list);
    }
}
