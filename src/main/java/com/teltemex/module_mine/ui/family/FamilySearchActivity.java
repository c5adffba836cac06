/*
 * Searches families by keyword and acts on the results. A search stores the keyword in history and
 * sends it to searchFamily, whose results replace the adapter's list; an empty keyword hides the
 * list instead. Tapping a result fetches the user's own family and opens the admin or member
 * center to match. A long press sends a join request. Each request shows its failure message as a
 * toast.
 */
package com.teltemex.module_mine.ui.family;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.FamilyIdBean;
import com.teltemex.module_base.base_api.res_data.FamilyRankBean;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.ConfigPrefs;
import com.teltemex.module_base.widget.SearchView;
import com.teltemex.module_mine.R;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.List;
import java.util.Map;

public class FamilySearchActivity extends BaseAc implements View.OnClickListener {

	RecyclerView recyclerView;
	SearchView searchView;

	FamilyListAdapter adapter;

	String keyword;

	public static void start(Context context) {
		Intent intent = new Intent(context, FamilySearchActivity.class);
		context.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_family_search;
	}

	@Override
	public void initViews() {
		recyclerView = findViewById(R.id.rv_search);
		searchView = findViewById(R.id.sv_search);
		setupSearchView();
		searchView.setOnSearchListener(new SearchView.OnSearchListener() {
			@Override
			public void onSearch(String keyword) {
				// Only null or "" counts as empty, so a keyword of spaces still starts a search.
				if (!isKeywordEmpty(keyword)) {
					// History is saved before the request, so it records the keyword whether or
					// not the search succeeds.
					ConfigPrefs.getInstance(FamilySearchActivity.this).addSearchHistory(keyword);
					setupSearchView();
					recyclerView.setVisibility(View.VISIBLE);
					searchFamilies(1);
				} else {
					recyclerView.setVisibility(View.GONE);
				}
			}
		});

		adapter = new FamilyListAdapter();
		adapter.setListener(new FamilyListAdapter.FamilyClickListener() {
			@Override
			public void onFamilyClick(FamilyRankBean bean) {
				//进家族中心
				enterFamily(bean.getFamilyId());
			}

			@Override
			public void onFamilyLongClick(FamilyRankBean bean) {
				//加入家族
				joinFamily(bean.getFamilyId());
			}
		});

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);

		// Lets the search view take focus, including by touch.
		searchView.setFocusable(true);
		searchView.setFocusableInTouchMode(true);
	}

	private void setupHeader() {
	}

	@Override
	public void onClick(View v) {
		com.bytedance.applog.tracker.Tracker.onClick(v);
		v.getId();
	}

	private void setupSearchView() {
	}

	private void searchFamilies(int page) {

		// The keyword is read back from the search view, not taken from the search callback's
		// argument.
		keyword = searchView.getKeyword();

		ArrayMap<String, Object> map = new ArrayMap<>();
		map.put("content", keyword);

		ApiProvider.familyApi().searchFamily(RequestBuilder.build(map)).observe(this, new CommonBaseObserver<>(new ApiCallback() {
			@Override
			public void onSuccess(Object data) {
				handleResponse((ApiResponse<List<FamilyRankBean>>) data);

			}

			public void handleResponse(ApiResponse<List<FamilyRankBean>> data) {
				// Each search replaces the whole list rather than appending to it.
				adapter.setList(data.getData());
			}

			@Override
			public void onFail(String msg) {
				super.onFail(msg);

				ToastUtil.show(FamilySearchActivity.this, msg);
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		}));
	}

	private boolean isKeywordEmpty(String keyword) {
		return keyword == null || "".equals(keyword);
	}

	private void joinFamily(String familyId) {

		// Join request for the long-pressed family, sent with applyType 0; success shows a toast
		// and failure shows the server message.
		Map<String, Object> url = new ArrayMap<>();
		url.put("familyId", familyId);
		url.put("applyType", 0);

		ApiProvider.familyApi().applyToFamily(RequestBuilder.build(url)).observe(this, new CommonBaseObserver<>(new ApiCallback() {
			@Override
			public void onSuccess(Object data) {
				handleResponse((ApiResponse<Boolean>) data);
			}

			public void handleResponse(ApiResponse<Boolean> data) {

				ToastUtil.show(FamilySearchActivity.this, "");
			}

			@Override
			public void onFail(String msg) {
				super.onFail(msg);
				ToastUtil.show(FamilySearchActivity.this, msg);
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

		}));
	}

	private void enterFamily(String familyId) {

		// getMyFamily gets an empty map; the id to compare against comes from the tapped row.
		ArrayMap<String, Object> map = new ArrayMap<>();

		ApiProvider.familyApi().getMyFamily(RequestBuilder.build(map)).observe(this, new CommonBaseObserver<>(new ApiCallback() {
			@Override
			public void onSuccess(Object data) {
				handleResponse((ApiResponse<FamilyIdBean>) data);

			}

			public void handleResponse(ApiResponse<FamilyIdBean> data) {
				// A match means the tapped family is the user's own: an owner or admin goes to the
				// admin center and anyone else to the member center. Any other family opens the
				// member center with the tapped id. Example: a member of family A taps A as admin
				// and gets the admin center, then taps B and gets B's member center.
				if (familyId.equals(data.getData().getFamilyId())) {
					//进自己家族
					if (data.getData().isOwner() || data.getData().isAdmin()) {
						//家族管理员
						FamilyAdminCenterActivity.start(FamilySearchActivity.this, String.valueOf(data.getData().getFamilyId()));
					} else {
						//家族普通成员
						FamilyCenterActivity.start(FamilySearchActivity.this, String.valueOf(data.getData().getFamilyId()));
					}
				} else {
					//进别人家族
					FamilyCenterActivity.start(FamilySearchActivity.this, String.valueOf(familyId));
				}

			}

			@Override
			public void onFail(String msg) {
				super.onFail(msg);
				ToastUtil.show(FamilySearchActivity.this, msg);
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		}));
	}
}
