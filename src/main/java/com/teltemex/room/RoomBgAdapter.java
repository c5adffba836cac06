/*
 * Binds room background choices into a list, loading each item's image and showing its selected
 * state. Tapping an item's selection mark makes it the only selected item and reports it to the
 * registered listener.
 */
package com.teltemex.room;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.RoomBgItemBean;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.base_util.ImageLoader;

public class RoomBgAdapter extends BaseQuickAdapter<RoomBgItemBean, BaseViewHolder> {
    public RoomBgAdapter() {
        super(R.layout.room_item_room_bg);
    }

    private OnBgSelectListener listener = null;

    @Override
    protected void convert(BaseViewHolder helper, RoomBgItemBean item) {
        // Loads the background URL, passing a 4 dp value converted to pixels.
        ImageLoader.getInstance().load(helper.getView(R.id.ivBg), item.getUrl(), DensityUtil.dpToPx(4.0F));
        helper.getView(R.id.ivSelected).setSelected(item.isSelected());

        helper.getView(R.id.ivSelected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // Clearing every item before marking this one leaves exactly one item selected;
                // the full refresh then redraws all marks.
                for (RoomBgItemBean bean : getData()) {
                    bean.setSelected(false);
                }
                item.setSelected(true);
                if (listener != null) {
                    listener.onBgSelected(item);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setOnBgSelectListener(OnBgSelectListener listener) {
        this.listener = listener;
    }

    public interface OnBgSelectListener {
        void onBgSelected(RoomBgItemBean item);
    }
}
