package com.teltemex.module_base.base_gift;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.SeatListBean;
import com.teltemex.module_base.base_api.res_data.gift.AllGiftBean;
import com.teltemex.module_base.base_api.res_data.gift.GiftItemBean;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The gift panel's data: the gift categories of gift/list (the gift chosen in each is the one
 * marked selected), the room's seats as possible receivers, and the user picked on a user card.
 */
public class GiftManager {
    private static final GiftManager INSTANCE = new GiftManager();
    private static final Gson GSON = new Gson();

    private final List<AllGiftBean.Category> categories = new ArrayList<>();
    private List<SeatListBean> seatList = new ArrayList<>();
    private SeatListBean selectedUser;
    private String coinBalance = "0";

    public static GiftManager getInstance() {
        return INSTANCE;
    }

    public interface GiftLoadListener {
        void onLoaded();

        void onError(String msg);
    }

    /**
     * Loads the gift categories (scene as the backend's "type") for the owner's lifetime.
     */
    public void registerListener(LifecycleOwner owner, GiftLoadListener listener, int scene) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", scene);
        ApiProvider.giftApi().getGiftList(RequestBuilder.build(params)).observe(owner, new CommonBaseObserver<>(new ApiCallback<ApiResponse<AllGiftBean>>() {
            @Override
            public void onSuccess(ApiResponse<AllGiftBean> response) {
                categories.clear();
                categories.addAll(response.getData().getList());
                listener.onLoaded();
            }

            @Override
            public void onFail(String msg) {
                listener.onError(msg);
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }

    public List<Integer> getCategoryIds() {
        List<Integer> ids = new ArrayList<>();
        for (AllGiftBean.Category category : categories) {
            ids.add(category.getCategory());
        }
        return ids;
    }

    public List<String> getCategoryTitles() {
        List<String> titles = new ArrayList<>();
        for (AllGiftBean.Category category : categories) {
            titles.add(category.getName());
        }
        return titles;
    }

    /** The gifts of a category, empty when it is not loaded. */
    public List<GiftItemBean> getGifts(int category) {
        for (AllGiftBean.Category item : categories) {
            if (item.getCategory() == category) {
                return item.getGifts();
            }
        }
        return Collections.emptyList();
    }

    /** The chosen gift of the category, or null. */
    public GiftItemBean getGiftItem(int category) {
        for (GiftItemBean gift : getGifts(category)) {
            if (gift.isSelected()) {
                return gift;
            }
        }
        return null;
    }

    /** Shows the category: its first gift is chosen while none is. */
    public void selectCategory(int category) {
        List<GiftItemBean> gifts = getGifts(category);
        if (getGiftItem(category) == null && !gifts.isEmpty()) {
            gifts.get(0).setSelected(true);
        }
    }

    public int getCategoryCount(int category) {
        return getGifts(category).size();
    }

    /** Value of the backpack (category 3) in diamonds. */
    public int getBackpackValue() {
        int value = 0;
        for (GiftItemBean gift : getGifts(3)) {
            value += gift.getPrice() * gift.getRestCount();
        }
        return value;
    }

    public void setCoinBalance(String coinBalance) {
        this.coinBalance = coinBalance;
    }

    public void setSeatList(List<SeatListBean> seatList) {
        this.seatList = seatList == null ? new ArrayList<>() : seatList;
    }

    /**
     * The users on the seats, as fresh receiver entries (none selected).
     */
    public List<SeatListBean> getSeatList() {
        List<SeatListBean> list = new ArrayList<>();
        for (SeatListBean seat : seatList) {
            if (seat != null && !seat.getUserId().isEmpty()) {
                SeatListBean copy = GSON.fromJson(GSON.toJson(seat), SeatListBean.class);
                copy.setSelected(false);
                list.add(copy);
            }
        }
        return list;
    }

    /** The user picked on a user card (null: the gift button was used). */
    public void setSelectedUser(SeatListBean user) {
        selectedUser = user;
    }

    public SeatListBean getSelfSeat() {
        return selectedUser;
    }
}
