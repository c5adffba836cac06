/*
 * Shows room tabs as labels with single selection. Each bind writes the tab's name and copies its
 * selected flag onto the row view. A tap clears the flag on every tab in the adapter's data, sets
 * it on the tapped tab, reports that tab to the listener, and then redraws all rows.
 */
package com.teltemex.room.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.RoomTabBean;
import com.teltemex.room.R;

public class CreateRoomLabelAdapter extends BaseQuickAdapter<RoomTabBean, BaseViewHolder> {

    public interface OnTabSelectListener {
        void onTabSelected(RoomTabBean roomTabBean);
    }

    private OnTabSelectListener listener;

    public void setListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public CreateRoomLabelAdapter() {
        super(R.layout.room_item_room_label);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RoomTabBean roomTabBean) {
        baseViewHolder.setText(R.id.tvContent, roomTabBean.getName());
        // Selection is set on every bind because rows are recycled, and a view could otherwise
        // keep the highlight of a tab bound to it earlier.
        baseViewHolder.itemView.setSelected(roomTabBean.isSelected());
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                for (RoomTabBean roomTabBean1 : getData()) {
                    roomTabBean1.setSelected(false);
                }
                roomTabBean.setSelected(true);
                if (listener != null) {
                    listener.onTabSelected(roomTabBean);
                }
                // Only the flags changed, so a full rebind is what removes the old highlight from
                // the previously selected row.
                notifyDataSetChanged();
            }
        });
    }
}
