package com.teltemex.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;
import com.teltemex.module_base.base_api.res_data.GiftHistroyBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.TimeUtil;
import com.teltemex.module_home.R;
import com.teltemex.module_home.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one section of a vlayout page that lists gift records as a plain vertical list. The
 * adapter keeps its own list: setData replaces the contents, appendData adds to the end, and both
 * redraw every row. type sets which way each row's sentence reads: 0 shows a gift received from
 * the named user, and any other value a gift sent to them. Every row also shows count, amount,
 * time and the gift icon.
 */
public class GiftHistoryAdapter extends DelegateAdapter.Adapter {

    /**
     * Callers' lists are copied in with addAll, so later changes to those lists don't reach the
     * rows until setData or appendData is called again.
     */
    private List<GiftHistroyBean> historyList = new ArrayList<>();
    private int type = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds this ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public GiftHistoryAdapter(int type) {
        this.type = type;
    }

    /**
     * Clearing before addAll means an empty list empties the section.
     */
    public void setData(List<GiftHistroyBean> list) {
        historyList.clear();
        historyList.addAll(list);
        notifyDataSetChanged();
    }

    public void appendData(List<GiftHistroyBean> list) {
        historyList.addAll(list);
        notifyDataSetChanged();
    }

    // layout helper of this section
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new helper on each call, which vlayout uses to arrange this section's rows linearly.
        return new LinearLayoutHelper();
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_history, parent, false)
        );
    }

    public void bindItem(ViewHolder holder, int position) {
        // position indexes historyList directly and must be below getItemCount.
        GiftHistroyBean bean = historyList.get(position);
        if (type == 0) {
            holder.tvContent.setText(bean.getNickname() + "送给你 " + bean.getItemName());
        } else {
            holder.tvContent.setText("你送给" + bean.getNickname() + " " + bean.getItemName());
        }
        // A count of 3 shows "x3", and an amount of 30 shows 30 followed by the unit text.
        holder.tvNum.setText("x" + bean.getItemCount());
        holder.tvPrice.setText(bean.getAmount() + "钻石");
        holder.tvTime.setText(TimeUtil.formatHistoryTime(bean.getCreateTime()));
        ImageLoader.getInstance().loadImage(holder.ivGiftIcon, bean.getIconUrl());

    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tvContent)
        TextView tvContent;
        @BindView(R2.id.tvNum)
        TextView tvNum;
        @BindView(R2.id.tvPrice)
        TextView tvPrice;
        @BindView(R2.id.tvTime)
        TextView tvTime;
        @BindView(R2.id.ivGiftIcon)
        ImageView ivGiftIcon;

        /**
         * ButterKnife fills the fields here, so the item layout must contain all five bound views.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
