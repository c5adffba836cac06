/*
 * Bottom sheet showing a five-column grid of games for the current room, built on the emoji
 * dialog's layout. The game list is fetched once at view creation using the current room id, and
 * both refresh gestures are disabled. Tapping a game sends a room-game operation with opType 1 and
 * that game's id. Only on a successful response does the sheet dismiss and notify the optional
 * GameSelectListener with the tapped game. On failure the sheet stays open and the failure message
 * is shown as a toast.
 */
package com.teltemex.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.GameItemBean;
import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.widget.GridSpacingItemDecoration;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.room.R;
import com.teltemex.room.ui.adapter.GameSelectedAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

/**
 * 游戏选择列表
 */
public class GameSelectedDialog extends BaseBottomDialog {
    private RecyclerView recyclerView;
    private GameSelectedAdapter gameAdapter;
    private GameSelectListener gameSelectListener;

    public void setGameSelectListener(GameSelectListener gameSelectListener) {
        this.gameSelectListener = gameSelectListener;
    }

    private SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        // Reuses the emoji dialog's layout, which is why the views below are looked up as rvUsers
        // and smartRefreshLayout.
        return R.layout.dialog_room_emoji;
    }

    @Override
    public void initView(View view) {
        gameAdapter = new GameSelectedAdapter();
        gameAdapter.setListener(bean -> {
            onGameClicked(bean);
        });
        recyclerView = view.findViewById(R.id.rvUsers);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dp2px(10.0F), false));
        recyclerView.setAdapter(gameAdapter);
        refreshLayout.setEnableLoadMore(false);
        // With both pull gestures off, the loadGames call below is the only time the list is
        // loaded.
        refreshLayout.setEnableRefresh(false);
        loadGames();
    }


    /**
     * Each tap issues its own selection request.
     */
    private void onGameClicked(GameItemBean bean) {
        selectGame(bean);
    }


    /**
     * The game captured here is reused in the success callback to notify the listener.
     */
    private void selectGame(GameItemBean game) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("opType", 1);
        params.put("gameId", game.getId());
        // The room id is read from RoomManager when the request is built.
        params.put("roomId", RoomManager.getInstance().getCurrentRoomId());
        ApiProvider.roomApi().operateRoomGame(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(new ApiCallback() {
            @Override
            public void onSuccess(Object res) {
                handleSelectResult((ApiResponse) res);
            }

            public void handleSelectResult(ApiResponse<Boolean> res) {
                ToastUtil.show(getContext(), "");
                // Dismissing and notifying happen only after success, and the listener receives
                // the same game object that was tapped.
                dismiss();
                if (gameSelectListener != null) {
                    gameSelectListener.onGameSelected(game);
                }
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtil.show(getContext(), message);
            }

            @Override
            public void onErrorCode(int code, String message) {
                super.onErrorCode(code, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    /**
     * Loads all games for the current room and replaces the adapter's list with the result.
     */
    private void loadGames() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomManager.getInstance().getCurrentRoomId());
        ApiProvider.roomApi()
                .getGameList(RequestBuilder.build(params))
                .observe(this, new CommonBaseObserver<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object res) {
                        handleGames((ApiResponse) res);
                    }

                    public void handleGames(ApiResponse<List<GameItemBean>> res) {
                        gameAdapter.setList(res.getData());
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        // On failure the message is shown as a toast, the same way selection
                        // failures are handled.
                        ToastUtil.show(getContext(), message);
                    }

                    @Override
                    public void onErrorCode(int code, String message) {
                        super.onErrorCode(code, message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    public interface GameSelectListener {
        void onGameSelected(GameItemBean item);

    }

}
