/*
 * Paged list of system notices, opened by the route /module_msg/System. Pull to refresh and
 * onResume reset page to 1, while load-more keeps the current page. loadMessages requests that
 * page and either replaces or appends the rows. page is shared state that advances only after a
 * successful response, so after a failure the next load asks for the same page again.
 */
package com.teltemex.module_msg;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.SystemMsgBean;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tm.module_msg.R;
import com.tm.module_msg.R2;

import java.util.List;
import java.util.Map;

@Route(path = "/module_msg/System")
public class SystemMsgAc extends BaseAc {

	@BindView(R2.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R2.id.smartRefreshLayout)
	SmartRefreshLayout smartRefreshLayout;
	private SystemMsgAdapter adapter;
	/**
	 * Next page to request, starting at 1. For example, after onResume loads page 1 it becomes 2;
	 * two load-mores then fetch pages 2 and 3 and leave it at 4.
	 */
	private int page = 1;

	public static void start(Context context, String userId) {
		Intent intent = new Intent(context, SystemMsgAc.class);
		context.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.base_ac_list;
	}

	@Override
	public void initView() {
		// Clears the unread count of one P2P session when the screen opens, before any list data
		// loads.
		NIMClient.getService(MsgService.class).clearUnreadCount("", SessionTypeEnum.P2P);

		adapter = new SystemMsgAdapter();
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);

		smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				page = 1;
				loadMessages();
			}
		});
		smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				loadMessages();
			}
		});
	}

	/**
	 * Reloads from page 1 each time the screen comes back, so the first load happens here rather
	 * than in initView.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		page = 1;
		loadMessages();
	}

	private void loadMessages() {
		Map<String, Object> params = new ArrayMap<>();
		params.put("page", page);
		ApiProvider.mainApi()
				.getSystemNotifyList(RequestBuilder.build(params))
				.observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<SystemMsgBean>>>() {
					@Override
					public void onSuccess(ApiResponse<List<SystemMsgBean>> result) {
						// Page 1 replaces the whole list, so a refresh drops stale rows; later
						// pages are appended.
						if (page == 1) {
							adapter.setList(result.getData());
						} else {
							adapter.addData(result.getData());
						}
						page++;
					}

					@Override
					public void onFail(String msg) {
						super.onFail(msg);
					}

					@Override
					public void onFinish() {
						// Both indicators are stopped whatever the outcome, because the same
						// request serves both the refresh and the load-more gesture.
						super.onFinish();
						smartRefreshLayout.finishRefresh();
						smartRefreshLayout.finishLoadMore();
					}
				}));
	}

}
