/*
 * Renders CharmValueListItem rows from item_charm_list: the avatar through ImageLoader, the
 * nickname, a labelled charm value and a labelled user ID. Tapping a row passes that row's item to
 * the listener set with setOnCharmItemClickListener. A row without a registered listener only
 * reports the tap to the tracker.
 */
package com.teltemex.room;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.CharmValueListItem;
import com.teltemex.module_base.base_util.ImageLoader;

public class CharmValueListAdapter extends BaseQuickAdapter<CharmValueListItem, BaseViewHolder> {

    private OnCharmItemClickListener charmItemClickListener;

    public void setOnCharmItemClickListener(OnCharmItemClickListener charmItemClickListener) {
        this.charmItemClickListener = charmItemClickListener;
    }

    public CharmValueListAdapter() {
        super(R.layout.item_charm_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CharmValueListItem item) {
        // getView is cast to ImageView, so ivAvatar in the row layout must be an ImageView or
        // binding throws.
        ImageLoader.getInstance().loadAvatar((ImageView) helper.getView(R.id.ivAvatar), item.getAvatar());
        helper.setText(R.id.tvName, item.getNickname());
        // Plain string concatenation builds the label, e.g. a charm value of 120 shows 贡献值：120.
        helper.setText(R.id.tvCharm, "贡献值：" + item.getCharmValue());
        helper.setText(R.id.tvID, "ID:" + item.getUserId());
        // The click listener is replaced on every convert call so that a recycled row hands back
        // its current item, not the one it showed first.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (charmItemClickListener != null) {
                    charmItemClickListener.onCharmItemClick(item);
                }
            }
        });
    }

    public interface OnCharmItemClickListener {
        void onCharmItemClick(CharmValueListItem item);
    }
}
