package com.teltemex.module_base.base_fg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltemex.module_base.R;

import java.util.List;

/**
 * A paged list: the layout (base_fragment_list unless a subclass gives its own) holds a
 * SmartRefreshLayout with id smartRefreshLayout around a RecyclerView with id recyclerView (the
 * refresh layout must not be the layout's root). page is the page that loadData() asks for: 1 on
 * the first load, a pull to refresh and a reload, one more on each load more. loadData() reports
 * back through onLoadSuccess or onLoadFailed, then finishLoading.
 */
public abstract class BaseListFragment extends BaseLazyFg {
    protected int page = 1;
    protected BaseQuickAdapter adapter;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;

    public abstract BaseQuickAdapter getAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * null for none.
     */
    protected abstract RecyclerView.ItemDecoration getItemDecoration();

    /**
     * Requests page {@link #page}.
     */
    public abstract void loadData();

    /**
     * Reads the fragment arguments; runs first in initView().
     */
    protected void initArguments() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_fragment_list;
    }

    @Override
    protected void initView() {
        initArguments();
        View root = getView();
        refreshLayout = root.findViewById(R.id.smartRefreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(createLayoutManager());
        RecyclerView.ItemDecoration decoration = getItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        adapter = getAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            loadData();
        });
    }

    @Override
    public void onLazyLoad() {
        page = 1;
        loadData();
    }

    @Override
    public void onReload() {
        showLoading(recyclerView);
        page = 1;
        loadData();
    }

    /**
     * Page 1 replaces the list (an empty one shows the empty page), later pages append. An empty
     * page means there is no more to load.
     */
    @SuppressWarnings("unchecked")
    public void onLoadSuccess(int page, List data) {
        boolean empty = data == null || data.isEmpty();
        if (page == 1) {
            adapter.setList(data);
            if (empty) {
                showEmpty();
            } else {
                showContent();
            }
        } else if (!empty) {
            adapter.addData(data);
        }
        refreshLayout.setNoMoreData(empty);
    }

    /**
     * A failed first page with nothing shown shows the error page; a failed later page is asked
     * for again by the next load more.
     */
    public void onLoadFailed(int page) {
        if (page == 1) {
            if (adapter.getData().isEmpty()) {
                showError();
            }
        } else {
            this.page = page - 1;
        }
    }

    public void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
