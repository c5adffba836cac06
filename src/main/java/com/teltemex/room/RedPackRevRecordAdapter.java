/*
 * Lists red-packet receipt records. Each row shows the avatar, the nickname, the opened coin
 * amount followed by "钻石", and a badge only on a record flagged as best luck. Rows use a
 * ButterKnife-bound ViewHolder, so convert reads its view fields directly.
 */
package com.teltemex.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.RedPackRevDetailBean;
import com.teltemex.module_base.base_util.ImageLoader;

public class RedPackRevRecordAdapter extends BaseQuickAdapter<RedPackRevDetailBean, RedPackRevRecordAdapter.ViewHolder> implements LoadMoreModule {

    public RedPackRevRecordAdapter() {
        super(R.layout.item_red_pack_rev);
    }

    @Override
    protected void convert(RedPackRevRecordAdapter.ViewHolder helper, RedPackRevDetailBean item) {
        ImageLoader.getInstance().load(helper.ivAvatar, item.getAvatar());
        helper.tvNickName.setText(item.getNickname());
        // The amount is joined with the suffix, so an open coin value of 12 is shown as "12钻石".
        helper.tvCoin.setText(item.getOpenCoin() + "钻石");
        // Both branches set visibility because holders are reused. Without the else branch, a
        // reused row could keep a badge from an earlier best-luck record.
        if (item.isBestLuck()) {
            helper.ivLuckMost.setVisibility(View.VISIBLE);
        } else {
            helper.ivLuckMost.setVisibility(View.GONE);
        }
    }


    /**
     * Fields are filled by ButterKnife in the constructor, so convert() can use them for every holder.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R2.id.tvCoin)
        TextView tvCoin;
        @BindView(R2.id.tvNickName)
        TextView tvNickName;
        @BindView(R2.id.ivLuckMost)
        ImageView ivLuckMost;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields when the holder is created, through the generated
            // RedPackRevRecordAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
