package com.teltemex.module_home.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.ExchangeItemBean;
import com.teltemex.module_home.R;
import com.teltemex.module_home.R2;

/**
 * Shows exchange options as a single-selection list. Each row displays the target value and
 * mirrors the item's selected flag. A click clears the flag on every item, sets it on the clicked
 * one, notifies the listener, then redraws all rows so only that row looks selected.
 */
public class ExchangeAdapter extends
        BaseQuickAdapter<ExchangeItemBean, ExchangeAdapter.ViewHolder> {

    private OnItemSelectListener listener;

    public ExchangeAdapter() {
        super(R.layout.item_exchage);
    }

    @Override
    protected void convert(ViewHolder helper, ExchangeItemBean item) {
        helper.tvMoney.setText(String.valueOf(item.getTargetValue()));
        helper.llContent.setSelected(item.isSelected());

        // The click handler is set again on every bind so it captures the item this recycled row
        // now shows.
        helper.itemView.setOnClickListener(v -> onItemClicked(item, v));

    }

    /**
     * With three items and the second tapped, items 1 and 3 become unselected and item 2 selected.
     * The listener receives item 2 before the redraw.
     */
    private void onItemClicked(ExchangeItemBean item, View v) {
        for (ExchangeItemBean bean : getData()) {
            bean.setSelected(false);
        }
        item.setSelected(true);
        if (listener != null) {
            listener.onSelect(item);
        }
        notifyDataSetChanged();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onSelect(ExchangeItemBean item);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R2.id.llContent)
        LinearLayout llContent;
        @BindView(R2.id.tvMoney)
        TextView tvMoney;

        /**
         * ButterKnife fills the fields here, so the item layout must contain llContent and
         * tvMoney.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
