/*
 * Shows operation entries, each a text view with a title and an icon drawn above it. Tapping an
 * entry passes only its type code, not the bean, to the listener, and the tap is ignored while the
 * listener is null.
 */
package com.teltemex.room.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.RoomOperateBean;
import com.teltemex.room.R;

public class RoomOperateAdapter extends BaseQuickAdapter<RoomOperateBean, BaseViewHolder> {

    public interface OnOperateClickListener {
        void onOperateClicked(int type);
    }

    private OnOperateClickListener listener = null;

    public RoomOperateAdapter() {
        super(R.layout.room_item_operate);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomOperateBean data) {
        // The icon is a drawable resource id set as the top drawable of operate_tv at its own
        // size, and the zeros leave the left, right and bottom sides empty.
        holder.setText(R.id.operate_tv, data.getTitle());
        ((TextView) holder.getView(R.id.operate_tv))
                .setCompoundDrawablesWithIntrinsicBounds(0, data.getIcon(), 0, 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                if (listener != null) {
                    listener.onOperateClicked(data.getType());
                }
            }
        });
    }

    public void setListener(OnOperateClickListener listener) {
        this.listener = listener;
    }

}
