/*
 * Supplies a ranking as one section of a vlayout DelegateAdapter, laid out as a plain vertical
 * list. setItems replaces the held list and redraws everything. The overridden create and bind
 * calls forward to createItemView and bindItemView, which inflate item_rank_list and fill avatar,
 * name, rank badge or number, noble level and value text. valueType picks the value wording and
 * profileClickMode decides whether a tap opens the user's profile.
 */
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
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_api.res_data.RankItemBean;
import com.teltemex.module_base.base_util.IdUtils;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_home.R;
import com.teltemex.module_home.R2;

import java.util.ArrayList;
import java.util.List;

public class RankListAdapter extends DelegateAdapter.Adapter {

    /**
     * The adapter's own list; setItems copies into it, so later changes to the caller's list do
     * not reach the adapter.
     */
    private List<RankItemBean> items = new ArrayList<>();
    private int valueType;  //0: 财富， 1：魅力， 2： 人气
    /**
     * Only 1 makes a tap open the profile; other values just record the click.
     */
    private int profileClickMode;  //profile响应模式

    public RankListAdapter(int valueType, int profileClickMode) {
        this.valueType = valueType;
        this.profileClickMode = profileClickMode;
    }

    /**
     * An empty list clears the section; a null list makes addAll throw.
     */
    public void setItems(List<RankItemBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        ViewHolder vh = (ViewHolder) holder;
        bindItemView(vh, position);
    }

    public ViewHolder createItemView(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_list, parent, false);
        return new ViewHolder(v);
    }

    public void bindItemView(ViewHolder holder, int position) {
        RankItemBean item = items.get(position);

        ImageLoader.getInstance().loadAvatar(holder.ivAvatar, item.getAvatar());
        holder.tvName.setText(item.getNickname());

        // Positions 0 and 1 show a badge drawable with no text. Later rows clear the background
        // and show position + 2, so position 2 reads 4 and position 5 reads 7.
        if (position < 2) {
            holder.tvNumber.setText("");
            if (position == 0) {
                holder.tvNumber.setBackgroundResource(R.drawable.item_rank_top_2);
            }

            if (position == 1) {
                holder.tvNumber.setBackgroundResource(R.drawable.item_rank_top_3);
            }
        } else {
            holder.tvNumber.setBackgroundResource(0);
            holder.tvNumber.setText(String.valueOf(position + 2));
        }

        // Passes the noble level to the image's drawable as its level, so the picture shown
        // follows that level.
        holder.ivNoble.setImageLevel(item.getNobleLevel());

        // showType 0 shows the amount with the suffix for valueType. A valueType outside 0 to 2
        // leaves tvValue with the recycled row's old text. Any other showType shows the amount
        // after a fixed prefix.
        if (item.getShowType() == 0) {
            if (valueType == 1) holder.tvValue.setText(item.getAmount() + "魅力值");
            if (valueType == 0) holder.tvValue.setText(item.getAmount() + "财富值");
            if (valueType == 2) holder.tvValue.setText(item.getAmount() + "人气值");
        } else {
            holder.tvValue.setText("距上："+item.getAmount());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);

                if (profileClickMode == 1) {
                    RouteNavigator.goUserInfo(IdUtils.toIdString(item.getUserId()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter; ButterKnife.bind in the
     * constructor fills the fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.ivAvatar)
        ImageView ivAvatar;

        @BindView(R2.id.ivNoble)
        ImageView ivNoble;

        @BindView(R2.id.tvName)
        TextView tvName;

        @BindView(R2.id.tvNumber)
        TextView tvNumber;

        @BindView(R2.id.tvValue)
        TextView tvValue;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
