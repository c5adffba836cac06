/*
 * Lists blacklisted users with their avatar and nickname. Only the status view inside each row is
 * clickable: tapping it hands that row's item to the listener, and taps elsewhere on the row do
 * nothing here.
 */
package com.teltemex.room.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.BlackListItemBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.room.R;

public class RoomBlackListAdapter extends BaseQuickAdapter<BlackListItemBean, BaseViewHolder> {

    public RoomBlackListAdapter() {
        super(R.layout.room_item_black_list);
    }
    public interface OnBlackListClickListener {
        void onBlackListItemClicked(BlackListItemBean item);
    }

    private OnBlackListClickListener listener;

    public void setListener(OnBlackListClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BlackListItemBean item) {
        ImageLoader.getInstance().loadAvatar((ImageView) baseViewHolder.getView(R.id.ivAvatar), item.getAvatar());
        baseViewHolder.setText(R.id.tvName, item.getNickname());
        // The listener is set on the status view rather than itemView, so the callback fires only
        // for that control, and the tap is ignored while no listener is set.
        baseViewHolder.getView(R.id.tvStatus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                if (listener != null) {
                    listener.onBlackListItemClicked(item);
                }
            }
        });
    }
}
