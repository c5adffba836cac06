/*
 * Lists past search strings in item_search_history rows, each showing its text and a delete icon.
 * convert wires the row click and the delete-icon click to the SearchHistoryListener stored by
 * setListener, passing the row's string. Until a listener is set, clicks are only reported to the
 * tracker.
 */
package com.teltemex.module_home.adapters;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_home.R;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

    private SearchHistoryListener listener;

    /**
     * 初始化 adapter
     */
    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final String item) {
        holder.setText(R.id.tvContent, item);
        holder.getView(R.id.ivDeleteItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // With a null listener, the click does nothing beyond tracking, so setListener may
                // be called after the list is filled.
                if (listener != null) {
                    listener.onItemDelete(item);
                }
            }
        });
        // The row listener reports selection with the same string captured for this bind, so a
        // recycled row reports its current entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    /**
     * 监听回调
     */
    public interface SearchHistoryListener {
        void onItemClick(String item);
        void onItemDelete(String item);
    }

    /**
     * 设置监听
     * @param listener listener
     */
    public void setListener(SearchHistoryListener listener) {
        this.listener = listener;
    }

}
