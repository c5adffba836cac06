/*
 * Builds the in-room gift-sending bottom panel. It shows the seat list as recipients, a pager of
 * gift categories from GiftManager, a count picker and the coin balance, and sends the chosen gift
 * through the gift API. initView binds the views, fills the recipient list, calls
 * selectCategory(0), subscribes to coin and chest-box events and waits for GiftManager to load the
 * category pages. Page changes and clicks funnel into selectCategory and onClick, which keep
 * selectedCategory, selectedNumber and the seat selection flags that sendGift and sendToAll read
 * when building requests. Category 3 is the backpack, with a value label and a one-recipient
 * send-everything button; category 1 shows the chest row and box results.
 */
package com.teltemex.module_base.base_gift.fragment;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teltemex.module_base.R;
import com.teltemex.module_base.room.LiveDataBus;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.AccountInfoBean;
import com.teltemex.module_base.base_api.res_data.SeatListBean;
import com.teltemex.module_base.base_api.res_data.gift.GiftItemBean;
import com.teltemex.module_base.base_api.res_data.gift.GiftNumSelectBean;
import com.teltemex.module_base.base_api.res_data.gift.SendGiftBean;
import com.teltemex.module_base.base_dialog.ConfirmDialog;
import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.module_base.base_gift.BoxOpenResultDialog;
import com.teltemex.module_base.base_gift.GiftManager;
import com.teltemex.module_base.base_gift.GiftNumSelectListener;
import com.teltemex.module_base.base_gift.GiftSendConfirmDialog;
import com.teltemex.module_base.base_gift.GiftDialogListener;
import com.teltemex.module_base.base_gift.adapter.ChestGiftAdapter;
import com.teltemex.module_base.base_gift.adapter.GiftViewPagerAdapter;
import com.teltemex.module_base.base_gift.adapter.UserListAdapter;
import com.teltemex.module_base.base_gift.widget.GiftNumSpinerPopup;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.widget.TyGiftTypeIndicator;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.util.NetLogger;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 房间内送礼面板
 */
public class ChatRoomGiftDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Sentinel kept in selectedNumber when the "全部" option is picked; sendGift then sends the
     * gift's remaining count instead of a fixed number.
     */
    private static final int NO_SELECTION = -1;

    // Views
    private TextView payButton;
    private TextView sendButton;
    private TextView moneyText;
    private TextView nameText;
    private TextView numberText;
    private TextView priceText;
    private TextView selectAllView;
    private TextView sendAllButton;
    private RecyclerView chestRecycler;
    private RecyclerView userRecycler;
    private ViewPager giftPager;
    private LinearLayout micLayout;
    private LinearLayout chestLayout;
    private LinearLayout contentLayout;
    private LinearLayout userInfoLayout;
    private ImageView avatarView;
    private TyGiftTypeIndicator typeIndicator;

    // Adapters
    private UserListAdapter userAdapter;
    private ChestGiftAdapter chestAdapter;

    // State
    private List<SeatListBean> seats = new ArrayList<>();
    private List<GiftNumSelectBean> numberOptions = new ArrayList<>();
    /**
     * Reused buffer returned by getSelectedSeats; it is cleared and refilled on every call.
     */
    private List<SeatListBean> selectedSeats = new ArrayList<>();
    /**
     * Current category id as passed to selectCategory; it picks which GiftManager item is sent and
     * which extra controls are shown.
     */
    private int selectedCategory;
    /**
     * Count sent with each gift: 1 by default, or NO_SELECTION for all remaining.
     */
    private int selectedNumber = 1;
    private GiftDialogListener listener;
    /**
     * Page supplied through setChildFragment; it is refreshed after backpack sends, and its
     * presence decides whether the backpack value label is reset after a send-all.
     */
    private BaseGiftChildFragment childFragment;

    @Override
    public int getLayoutId() {
        return R.layout.gift_dialog_chatroom;
    }

    @Override
    public void initView(View view) {
        // Bind views
        priceText = (TextView) view.findViewById(R.id.tvGiftPriceCount);
        chestLayout = view.findViewById(R.id.llChest);
        chestRecycler = view.findViewById(R.id.rvChest);
        userRecycler = view.findViewById(R.id.rv_user);
        giftPager = view.findViewById(R.id.vp_fragment);
        moneyText = view.findViewById(R.id.tvMoney);
        typeIndicator = view.findViewById(R.id.gift_type);
        selectAllView = view.findViewById(R.id.iv_all_selected);
        micLayout = view.findViewById(R.id.ll_mic);
        sendButton = view.findViewById(R.id.tvSend);
        contentLayout = view.findViewById(R.id.ll_content);
        numberText = view.findViewById(R.id.tvNumber);
        payButton = view.findViewById(R.id.tvPay);
        userInfoLayout = view.findViewById(R.id.llUserInfo);
        avatarView = view.findViewById(R.id.ivUserAvatar);
        nameText = view.findViewById(R.id.tvUserName);
        sendAllButton = view.findViewById(R.id.tvGiftSendAll);

        // Setup listeners
        payButton.setOnClickListener(this);
        numberText.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
        moneyText.setOnClickListener(this);

        // Initialize adapters
        userAdapter = new UserListAdapter(getContext());
        // Keeps the select-all toggle in step with the adapter: it is lit only while every user in
        // the list is selected.
        userAdapter.setSelectionListener(new UserListAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(List<SeatListBean> selectedList) {
                if (userAdapter.isAllSelected()) {
                    selectAllView.setSelected(true);
                } else {
                    selectAllView.setSelected(false);
                }
            }
        });

        chestAdapter = new ChestGiftAdapter();

        // Setup recyclers
        chestRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        chestRecycler.setAdapter(chestAdapter);

        userRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        userRecycler.setAdapter(userAdapter);

        // Initialize user list and gifts
        refreshUserList();
        selectCategory(0);

        giftPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages are indexed by position but categories by id, so the position is mapped
                // through GiftManager's category id list; with ids [0, 1, 2, 3], swiping to
                // position 3 selects category 3.
                selectCategory(GiftManager.getInstance().getCategoryIds().get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        sendButton.setOnClickListener(this);
        sendAllButton.setOnClickListener(this);

        loadCoinBalance();

        //订阅用户钻石币更新
        LiveDataBus.getInstance().with("USER_COIN", Integer.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                updateMoney((Integer) o);
            }

            private void updateMoney(Integer o) {
                moneyText.setText(o + "");
                GiftManager.getInstance().setCoinBalance(o + "");
            }
        });
        //订阅宝箱类型
        LiveDataBus.getInstance().with("EVENT_CHEST_BOX", GiftItemBean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onChestBox((GiftItemBean) o);
            }

            private void onChestBox(GiftItemBean o) {
                loadChestGifts(o.getId());
            }
        });
        bindGiftData();
    }

    /**
     * Registers with GiftManager for gift data. Once it loads, the indicator titles and the pager
     * are built with one page per category title. The offscreen limit equals the page count so
     * every category page is retained; for example, four titles give four pages, all kept alive.
     * Load errors are shown as a toast.
     */
    private void bindGiftData() {
        GiftManager.getInstance().registerListener(this, new GiftManager.GiftLoadListener() {
            @Override
            public void onLoaded() {
                typeIndicator.bindTitles(giftPager, GiftManager.getInstance().getCategoryTitles());
                giftPager.setAdapter(new GiftViewPagerAdapter(getChildFragmentManager(), GiftManager.getInstance().getCategoryTitles().size()));
                giftPager.setOffscreenPageLimit(GiftManager.getInstance().getCategoryTitles().size());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getContext(), msg);
            }
        }, 0);
    }

    /**
     * One-click send-everything flow. It demands exactly one selected recipient, asks for
     * confirmation, then calls sendGiftToUser for that seat. Zero or several recipients end with a
     * toast and no request.
     */
    private void sendToAll() {
        final List<SeatListBean> selectedSeats = getSelectedSeats();
        if (selectedSeats.size() == 0) {
            ToastUtil.showToast(getContext(), "未选择收礼人");
            return;
        } else if (selectedSeats.size() > 1) {
            ToastUtil.showToast(getContext(), "一键清包只能选一人");
            return;
        }

        final ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.setTitle("提示");
        confirmDialog.setMessage("一键清包不显示礼物动效，确认送出所有礼物？");
        confirmDialog.setPositiveButton("立即送出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                confirmDialog.dismiss();
                sendGiftToUser(selectedSeats.get(0));
            }
        });
        confirmDialog.setNegativeButton("算了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * Sends everything to one user through sendGiftToAll. The request carries the room id and the
     * target user id. The dating show id and pkShowId are added only when room info exists and
     * that id is positive, so a 0 id or a missing room leaves the key out.
     */
    private void sendGiftToUser(SeatListBean seatListBean) {

        Map<String, Object> params = new ArrayMap<>();
        if (RoomManager.getInstance().getRoomInfo() != null && RoomManager.getInstance().getRoomInfo().getDatingShowId() > 0) {
            params.put("showId", RoomManager.getInstance().getRoomInfo().getDatingShowId());
        }
        if (RoomManager.getInstance().getRoomInfo() != null && RoomManager.getInstance().getRoomInfo().getPkShowId() > 0) {
            params.put("pkShowId", RoomManager.getInstance().getRoomInfo().getPkShowId());
        }
        params.put("roomId", RoomManager.getInstance().getCurrentRoomId());
        params.put("toUserId", seatListBean.getUserId());

        LiveData<ApiResponse<SendGiftBean>> liveData = ApiProvider.giftApi().sendGiftToAll(RequestBuilder.build(params));
        liveData.observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }

            public void handleResponse(ApiResponse<SendGiftBean> data) {
                // Only a category 3 send-all with an attached page asks that page to reload its
                // contents.
                if (selectedCategory == 3 && childFragment != null) {
                    // 背包赠送成功，刷新背包列表
                    childFragment.refresh();
                }
            }

            @Override
            public void onErrorCode(int code, String msg) {
                super.onErrorCode(code, msg);
                ToastUtil.showToast(getContext(), msg);
            }

            @Override
            public void onFail(String errMsg) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // In onFinish the label is set to a backpack value of 0 whenever a child page is
                // attached, whatever the current category.
                if (childFragment != null) {
                    priceText.setText("背包价值：" + 0 + "钻石");
                }
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the analytics tracker, then dispatches on the view id; the
        // if-blocks are independent and only one id matches per click.
        com.bytedance.applog.tracker.Tracker.onClick(v);
        int id = v.getId();
        if (id == R.id.tvNumber) {
            // Opens the count picker above the label with the options built by buildNumberOptions.
            // Picking "全部" stores NO_SELECTION; any other entry is parsed as the count, so "520"
            // sets selectedNumber to 520. For category 2 the label is made unclickable, so the
            // picker does not open there.
            GiftNumSpinerPopup popup = new GiftNumSpinerPopup(getContext(), numberOptions, new GiftNumSelectListener() {
                @Override
                public void onSelected(String value) {
                    numberText.setText(value);
                    if (value.equals("全部")) {
                        //赠送礼物的数量
                        selectedNumber = NO_SELECTION;
                    } else {
                        selectedNumber = Integer.parseInt(value);
                    }
                }
            });
            popup.showAbove(numberText);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    numberText.setSelected(false);
                }
            });
            // The label stays highlighted while the popup is open; the dismiss listener clears it.
            numberText.setSelected(true);
        }

        if (id == R.id.tvSend) {
            // Sending needs at least one selected recipient and a current item in GiftManager for
            // the selected category; each miss ends with a toast.
            if (getSelectedSeats().size() == 0) {
                ToastUtil.showToast(getContext(), "未选择收礼人");
                return;
            }
            if (GiftManager.getInstance().getGiftItem(selectedCategory) == null) {
                ToastUtil.showToast(getContext(), "未选择礼物");
                return;
            }
            // Category 2 goes through a confirm dialog that supplies a message text for the
            // request; every other category sends with empty text.
            if (selectedCategory == 2) {
                GiftSendConfirmDialog confirmDialog = new GiftSendConfirmDialog(getContext(), new GiftSendConfirmDialog.SendListener() {
                    @Override
                    public void onConfirm(String msg, GiftItemBean gift, List<SeatListBean> userList) {
                        sendGift(msg);
                    }
                }, GiftManager.getInstance().getGiftItem(selectedCategory), getSelectedSeats());
                confirmDialog.show();
            } else {
                sendGift("");
            }
        }

        if (id == R.id.iv_all_selected) {
            // When lit, select-all clears the adapter's selection; otherwise it selects every
            // user. Either way it updates its own state to match.
            if (selectAllView.isSelected()) {
                userAdapter.clearSelection();
                selectAllView.setSelected(false);
            } else {
                userAdapter.selectAll();
                selectAllView.setSelected(true);
            }
        }

        // Recharge is left to the host through the listener; nothing happens if none was set.
        if (id == R.id.tvPay) {
            if (listener != null) {
                listener.onRechargeClick();
            }
        }

        if (id == R.id.tvGiftSendAll) {
            //一键清包
            sendToAll();
        }
    }

    /**
     * Builds and sends the normal gift request from the current category, count and recipients.
     * The count is resolved first: NO_SELECTION becomes the gift's remaining count, so "全部" on an
     * item with 5 left sends 5. A resolved count of 0 or less stops with a toast before any
     * request. Category 3 sends are flagged with fromPackage true.
     */
    private void sendGift(String message) {
        GiftItemBean gift = GiftManager.getInstance().getGiftItem(selectedCategory);
        // Category and gift are captured now so the response is handled for the category that was
        // sent, even if the user switches pages before it arrives.
        final int category = selectedCategory;
        int count = selectedNumber;
        if (selectedNumber == NO_SELECTION) {
            count = gift.getRestCount();
        }
        final int finalCount = count;

        Map<String, Object> params = new ArrayMap<>();
        params.put("category", category);
        if (selectedCategory == 3) {
            params.put("fromPackage", true);
        } else {
            params.put("fromPackage", false);
        }
        if (finalCount <= 0) {
            ToastUtil.showToast(getContext(), "送礼数量不能为0");
            return;
        }
        params.put("count", finalCount);
        params.put("scene", "0");
        params.put("giftId", gift.getId());
        params.put("roomId", RoomManager.getInstance().getCurrentRoomId());
        // Recipients go as a list of user id strings built from the selected seats.
        params.put("toUserIdList", getSelectedUserIds(getSelectedSeats()));
        params.put("text", message);
        // As in sendGiftToUser, show ids are added only when room info exists and the id is
        // positive.
        if (RoomManager.getInstance().getRoomInfo() != null && RoomManager.getInstance().getRoomInfo().getDatingShowId() > 0) {
            params.put("showId", RoomManager.getInstance().getRoomInfo().getDatingShowId());
        }
        if (RoomManager.getInstance().getRoomInfo() != null && RoomManager.getInstance().getRoomInfo().getPkShowId() > 0) {
            params.put("pkShowId", RoomManager.getInstance().getRoomInfo().getPkShowId());
        }

        LiveData<ApiResponse<SendGiftBean>> liveData = ApiProvider.giftApi().sendGift(RequestBuilder.build(params));
        liveData.observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }

            public void handleResponse(ApiResponse<SendGiftBean> data) {
                // The host is told which gift went out, and the new balance from the response is
                // shown; both happen only when a listener is set.
                if (listener != null) {
                    listener.onGiftSelected(gift);
                    //更新用户的钻石币余额
                    moneyText.setText(String.valueOf(data.getData().getRemainderCoin()));
                }
                // For backpack sends, the attached page is given the gift id, the count the server
                // reports and the unit price. The label is then refreshed from GiftManager's
                // backpack value.
                if (category == 3 && childFragment != null) {
                    // 背包赠送成功，刷新背包列表
                    childFragment.notifyGiftSent(gift.getId(), data.getData().getCount(), gift.getPrice());
                    // 更新背包总价值
                    priceText.setText("背包价值：" + GiftManager.getInstance().getBackpackValue() + "钻石");
                }
                //处理宝箱
                if (category == 1 && data.getData().getBoxOpenResult().size() > 0) {
                    BoxOpenResultDialog boxOpenResultDialog = new BoxOpenResultDialog();
                    boxOpenResultDialog.show(getChildFragmentManager());
                    NetLogger.log("data.getData().getBoxOpenResult() : " + data.getData().getBoxOpenResult().size());
                    boxOpenResultDialog.setResults(data.getData().getBoxOpenResult());

                }
            }

            @Override
            public void onErrorCode(int code, String msg) {
                super.onErrorCode(code, msg);
                ToastUtil.showToast(getContext(), msg);
                // Besides the toast, error code 1005002 also triggers the host's recharge
                // callback.
                if (code == 1005002) {
                    if (listener != null) {
                        listener.onRechargeClick();
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {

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

    /**
     * Host callback for recharge clicks and sent gifts; it may stay null, and every use checks for
     * that.
     */
    public void setListener(GiftDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Attaches the gift page used for backpack refreshes after sends; when it is never set, those
     * refreshes are skipped.
     */
    public void setChildFragment(BaseGiftChildFragment fragment) {
        childFragment = fragment;
    }

    /**
     * Rebuilds the recipient list. If the user's own seat is in the seat list, or there is no own
     * seat but the list is non-empty, the mic row shows all seats with the own seat preselected.
     * Otherwise, when an own seat exists, the list is reduced to that seat, selected and given
     * type -1, and its avatar and name are shown instead of the mic row. With neither, both rows
     * are hidden and the list stays empty.
     */
    private void refreshUserList() {
        seats.clear();
        seats.addAll(GiftManager.getInstance().getSeatList());
        if (markSelfSelected()) {
            //把用户加到列表里
            contentLayout.setSelected(false);
            micLayout.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
            userAdapter.setData(seats);
        } else {
            if (GiftManager.getInstance().getSelfSeat() != null) {
                ImageLoader.getInstance().display(avatarView, GiftManager.getInstance().getSelfSeat().getAvatar());
                nameText.setText(GiftManager.getInstance().getSelfSeat().getNickname());
                userInfoLayout.setVisibility(View.VISIBLE);
                micLayout.setVisibility(View.GONE);
                SeatListBean seatListBean = GiftManager.getInstance().getSelfSeat();
                seatListBean.setSelected(true);
                seatListBean.setType(-1);
                seats.clear();
                seats.add(seatListBean);
            } else {
                userInfoLayout.setVisibility(View.GONE);
                micLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Marks the matching seat selected and returns true when a seat's user id equals the own
     * seat's; it also returns true on the first pass when there is no own seat. An empty list
     * never enters the loop, so it returns false. For example, seats [A, B] with own seat B marks
     * B and returns true; own seat C returns false.
     */
    private boolean markSelfSelected() {
        for (int i = 0; i < seats.size(); i++) {
            if (GiftManager.getInstance().getSelfSeat() == null) return true;
            if (seats.get(i).getUserId().equals(GiftManager.getInstance().getSelfSeat().getUserId())) {
                seats.get(i).setSelected(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the seats whose selected flag is set, in list order, into the shared selectedSeats
     * field. Callers get that same list each time, so its contents change on the next call.
     */
    private List<SeatListBean> getSelectedSeats() {
        selectedSeats.clear();
        for (SeatListBean seat : seats) {
            if (seat.isSelected()) {
                selectedSeats.add(seat);
            }
        }
        return selectedSeats;
    }

    /**
     * Filters the given seats by their selected flag again and converts each user id with
     * String.valueOf, returning a new list.
     */
    private List<String> getSelectedUserIds(List<SeatListBean> seats) {
        List<String> userIds = new ArrayList<>();
        for (SeatListBean seat : seats) {
            if (seat.isSelected()) {
                userIds.add(String.valueOf(seat.getUserId()));
            }
        }
        return userIds;
    }

    /**
     * Applies a category. It first resets the shared controls: the count label becomes clickable,
     * the price label, send-all button and chest row are hidden, and the balance label is
     * unselected. Categories 0, 1 and 2 then get the eight preset counts and reset the count to 1.
     * Category 1 also shows the chest row and loads its contents when GiftManager has a current
     * item; category 2 locks the count at 1. Category 3 adds the "全部" option and shows the
     * backpack value and send-all button, but leaves the current count and label unchanged.
     */
    private void selectCategory(int category) {
        selectedCategory = category;
        moneyText.setSelected(false);
        numberText.setClickable(true);
        priceText.setVisibility(View.INVISIBLE);
        sendAllButton.setVisibility(View.INVISIBLE);
        chestLayout.setVisibility(View.INVISIBLE);

        if (category == 1) {
            buildNumberOptions(false);
            chestLayout.setVisibility(View.VISIBLE);
            numberText.setText("1");
            selectedNumber = 1;
            if (GiftManager.getInstance().getGiftItem(1) != null) {
                loadChestGifts(GiftManager.getInstance().getGiftItem(1).getId());
            }
        }
        if (category == 2) {
            buildNumberOptions(false);
            numberText.setText("1");
            numberText.setClickable(false);
            selectedNumber = 1;
        }
        if (category == 0) {
            buildNumberOptions(false);
            numberText.setText("1");
            selectedNumber = 1;
        }
        if (category == 3) {
            buildNumberOptions(true);
            priceText.setVisibility(View.VISIBLE);
            sendAllButton.setVisibility(View.VISIBLE);
            priceText.setText("背包价值：" + GiftManager.getInstance().getBackpackValue() + "钻石");
        }
    }

    /**
     * Rebuilds numberOptions from two parallel lists matched by index, so both must keep the same
     * length. With includeAll, the "全部" entry is placed first, giving nine options instead of
     * eight.
     */
    private void buildNumberOptions(boolean includeAll) {
        numberOptions.clear();
        List<String> numbers = Arrays.asList("1314", "666", "520", "188", "99", "10", "3", "1");
        List<String> descriptions = Arrays.asList("一生一世", "大吉大利", "我爱你", "要抱抱", "长长久久", "十全十美", "三生三世", "一心一意");

        if (includeAll) {
            GiftNumSelectBean allOption = new GiftNumSelectBean();
            allOption.setNum("全部");
            allOption.setDes("");
            numberOptions.add(allOption);
        }

        for (int i = 0; i < numbers.size(); i++) {
            GiftNumSelectBean option = new GiftNumSelectBean();
            option.setNum(numbers.get(i));
            option.setDes(descriptions.get(i));
            numberOptions.add(option);
        }
    }

    /**
     * Fetches the rate list for the given box id and hands it to the chest row adapter; the
     * observer follows this dialog's lifecycle rather than its view's.
     */
    private void loadChestGifts(int boxId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("boxId", boxId);

        LiveData<ApiResponse<List<GiftItemBean>>> liveData = ApiProvider.giftApi().getGiftBoxRate(RequestBuilder.build(params));
        liveData.observe(this, new CommonBaseObserver<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }

            public void handleResponse(ApiResponse<List<GiftItemBean>> data) {
                chestAdapter.setData(data.getData());
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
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

    /**
     * Fetches account info with no parameters, shows the coin count and stores it in GiftManager
     * as a string, the same pair of updates the USER_COIN observer makes.
     */
    private void loadCoinBalance() {
        Map<String, Object> params = new ArrayMap<>();
        LiveData<ApiResponse<AccountInfoBean>> liveData = ApiProvider.mainApi().getAccountInfo(RequestBuilder.build(params));
        liveData.observe(this, new CommonBaseObserver<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }

            public void handleResponse(ApiResponse<AccountInfoBean> data) {
                moneyText.setText(data.getData().getCoin() + "");
                GiftManager.getInstance().setCoinBalance("" + data.getData().getCoin());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }
}
