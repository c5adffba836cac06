/*
 * Binds ranking rows with an avatar, a nickname and a place marker in tvNumber. convert looks up
 * each item's position in the adapter's list and uses it to choose between a medal background for
 * the top three and a plain number for the rest. The holder's views are assigned by ButterKnife
 * when the holder is created.
 */
package com.teltemex.room.ui.dialog.qyfkd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.LotteryRankItemBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.room.R;
import com.teltemex.room.R2;

public class QyfkdRankListAdapter extends BaseQuickAdapter<LotteryRankItemBean, QyfkdRankListAdapter.ViewHolder>
        implements LoadMoreModule {

    public QyfkdRankListAdapter() {
        super(R.layout.item_hyjl_rank);
    }

    @Override
    protected void convert(ViewHolder holder, LotteryRankItemBean data) {
        ImageLoader.getInstance().loadAvatar(holder.ivAvatar, data.getAvatar());
        holder.tvName.setText(data.getNickname());
        // the first three places show a medal instead of a number
        if (getItemPosition(data) <= 2) {
            // Text is cleared because a recycled row may still show a number from a lower place.
            holder.tvNumber.setText("");
            if (getItemPosition(data) == 0) {
                holder.tvNumber.setBackgroundResource(R.drawable.item_hyjl_rank_top_1);
            }
            if (getItemPosition(data) == 1) {
                holder.tvNumber.setBackgroundResource(R.drawable.item_hyjl_rank_top_2);
            }
            if (getItemPosition(data) == 2) {
                holder.tvNumber.setBackgroundResource(R.drawable.item_hyjl_rank_top_3);
            }
        } else {
            // The background is cleared for the same reason, since a recycled row could keep a
            // medal. For example, index 3 ends with no background and the text "4".
            holder.tvNumber.setBackgroundResource(0);
            holder.tvNumber.setText(String.valueOf(getItemPosition(data) + 1));
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R2.id.tvNumber)
        TextView tvNumber;
        @BindView(R2.id.tvName)
        TextView tvName;


        public ViewHolder(View view) {
            super(view);
            // Assigns ivAvatar, tvNumber and tvName through
            // QyfkdRankListAdapter$ViewHolder_ViewBinding before convert reads them.
            ButterKnife.bind(this, view);
        }
    }
}
