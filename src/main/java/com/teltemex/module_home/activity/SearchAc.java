/*
 * Runs a keyword search screen that queries users and rooms side by side and keeps a saved list of
 * past keywords. Submitting by the search button or a keyboard action records the keyword with
 * addHistory, then calls searchUser and searchRoom. Each response sets its own empty flag, and
 * when each request ends, updateEmptyView shows the no-results panel only if both flags are true.
 * Typing hides the history panel, and clearing the box brings it back. historyList is loaded from
 * AppConfig in onResume, and every add, remove or clear writes the whole list back before the
 * history adapter is refreshed.
 */
package com.teltemex.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.RoomItemInfo;
import com.teltemex.module_base.base_api.res_data.UserInfo;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.AppConfig;
import com.teltemex.module_home.R;
import com.teltemex.module_home.R2;
import com.teltemex.module_home.adapters.SearchHistoryAdapter;
import com.teltemex.module_home.adapters.SearchRoomAdapter;
import com.teltemex.module_home.adapters.SearchUserAdapter;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.List;
import java.util.Map;

public class SearchAc extends BaseAc {

    @BindView(R2.id.tvSearch)
    TextView tvSearch;

    @BindView(R2.id.etContent)
    EditText etContent;

    @BindView(R2.id.rvSearchUser)
    RecyclerView rvSearchUser;
    @BindView(R2.id.rvSearchRoom)
    RecyclerView rvSearchRoom;
    @BindView(R2.id.rvSearchHistory)
    RecyclerView rvSearchHistory;

    @BindView(R2.id.ivDeleteHistory)
    ImageView ivDeleteHistory;

    @BindView(R2.id.clSearchRoom)
    ConstraintLayout clSearchRoom;
    @BindView(R2.id.clSearchUser)
    ConstraintLayout clSearchUser;
    @BindView(R2.id.clSearchHistory)
    ConstraintLayout clSearchHistory;

    @BindView(R2.id.llSearchEmpty)
    LinearLayout llSearchEmpty;


    private SearchUserAdapter userAdapter;
    private SearchRoomAdapter roomAdapter;
    private SearchHistoryAdapter historyAdapter;

    /**
     * Handed to historyAdapter in onResume; the mutation methods edit it in place and then call
     * notifyDataSetChanged. The newest keyword sits at index 0.
     */
    private List<String> historyList;

    /**
     * Set only by a successful response. Both start false, and a failed request leaves its flag at
     * the value from the previous search.
     */
    private boolean roomEmpty;
    private boolean userEmpty;


    @Override
    protected int getLayoutId() {
        return R.layout.ac_search;
    }

    @Override
    public void initView() {
        super.initView();
        // History keywords wrap into rows of centered chips rather than one column.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        rvSearchHistory.setLayoutManager(flexboxLayoutManager);
        historyAdapter = new SearchHistoryAdapter();
        rvSearchHistory.setAdapter(historyAdapter);
        // Tapping a chip searches right away without calling addHistory, because the keyword is
        // already in the list.
        historyAdapter.setListener(new SearchHistoryAdapter.SearchHistoryListener() {
            @Override
            public void onItemClick(String key) {
                clSearchHistory.setVisibility(View.GONE);
                searchUser(key);
                searchRoom(key);
            }

            @Override
            public void onItemDelete(String key) {
                removeHistory(key);
            }
        });

        // Matching rooms are shown as a horizontal strip.
        rvSearchRoom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        roomAdapter = new SearchRoomAdapter();
        rvSearchRoom.setAdapter(roomAdapter);

        rvSearchUser.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new SearchUserAdapter();
        rvSearchUser.setAdapter(userAdapter);

        ivDeleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                clearHistory();
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty box hides history. An empty box also hides both result panels and
                // the no-results panel, so results from an earlier query don't stay on screen.
                if (s.length() > 0) {
                    clSearchHistory.setVisibility(View.GONE);
                } else {
                    llSearchEmpty.setVisibility(View.GONE);
                    clSearchUser.setVisibility(View.GONE);
                    clSearchRoom.setVisibility(View.GONE);
                    clSearchHistory.setVisibility(View.VISIBLE);
                }
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // History is recorded before the requests are sent. addHistory skips empty and
                // duplicate keywords, and each search method shows a toast and returns on empty
                // input.
                addHistory(etContent.getText().toString());
                searchUser(etContent.getText().toString());
                searchRoom(etContent.getText().toString());
            }
        });
        // Runs for any action id or key event, not only a search action.
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                addHistory(etContent.getText().toString());
                searchUser(etContent.getText().toString());
                searchRoom(etContent.getText().toString());
                // Returning false leaves the event unconsumed, so the editor's default handling
                // for the action still runs.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded from AppConfig on each resume and handed to the adapter, which replaces the
        // list it held before.
        historyList = AppConfig.loadSearchHistory();
        historyAdapter.setNewInstance(historyList);
    }

    /**
     * Called from onFinish of both requests, so the panel reflects whichever request ended last.
     * For example, no rooms but three users keeps it hidden.
     */
    private void updateEmptyView() {
        if (roomEmpty && userEmpty) {
            llSearchEmpty.setVisibility(View.VISIBLE);
        } else {
            llSearchEmpty.setVisibility(View.GONE);
        }
    }


    /**
     * Sends the keyword under the key "content" to the room search API and observes the result
     * with this activity as the lifecycle owner.
     */
    public void searchRoom(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show(this, " 请输入要搜索的内容");
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("content", keyword);
        ApiProvider.roomApi().searchRooms(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<RoomItemInfo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<RoomItemInfo>> response) {
                        // The flag is set before the branch, so updateEmptyView in onFinish sees
                        // this response's result.
                        roomEmpty = response.getData().size() == 0;
                        if (response.getData().size() == 0) {
                            clSearchRoom.setVisibility(View.GONE);
                        } else {
                            // show at most two rooms
                            if (response.getData().size() >= 2) {
                                // Five rooms show only the first two. Exactly two also takes this
                                // branch, with the same result as the else branch.
                                roomAdapter.setList(response.getData().subList(0, 2));
                            } else {
                                roomAdapter.setList(response.getData());
                            }
                            clSearchRoom.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(String m) {
                        super.onFail(m);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Re-checks the no-results panel once this request ends.
                        updateEmptyView();
                    }
                }));
    }


    /**
     * Inserts at the front so the newest keyword comes first. A keyword already in the list stays
     * where it is and is not moved up. The full list is saved to AppConfig before the chips are
     * redrawn.
     */
    public void addHistory(String key) {
        if (!TextUtils.isEmpty(key) && !historyList.contains(key)) {
            historyList.add(0, key);
            AppConfig.saveSearchHistory(historyList);
            historyAdapter.notifyDataSetChanged();
        }
    }

    public void clearHistory() {
        historyList.clear();
        AppConfig.saveSearchHistory(historyList);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the first entry equal to key. An unknown key changes nothing, but the list is still
     * saved and redrawn.
     */
    public void removeHistory(String key) {
        historyList.remove(key);
        AppConfig.saveSearchHistory(historyList);
        historyAdapter.notifyDataSetChanged();
    }

    //    搜索用户
    public void searchUser(String keyword) {
        // Same guard as searchRoom, so an empty submit from the button or editor shows two toasts.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show(this, "请输入要搜索的内容");
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("content", keyword);
        ApiProvider.mainApi().searchUsers(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<UserInfo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<UserInfo>> response) {
                        // Feeds updateEmptyView the same way roomEmpty does.
                        userEmpty = response.getData().size() == 0;
                        if (response.getData().size() == 0) {
                            clSearchUser.setVisibility(View.GONE);
                        } else {
                            clSearchUser.setVisibility(View.VISIBLE);
                            // Unlike rooms, every returned user is listed.
                            userAdapter.setList(response.getData());
                        }
                    }

                    @Override
                    public void onFail(String m) {
                        super.onFail(m);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        updateEmptyView();
                    }
                }));
    }

    /**
     * No extras are passed, so the screen opens with an empty box and the stored history.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchAc.class));
    }


}
