/*
 * Binds each music bean to a row that shows its one-based position and name, and selects the title
 * when the bean's playing flag is set. Row taps go to the one listener set through setListener.
 * MusicDialog sets the flags before it calls setList.
 */
package com.teltemex.room;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_api.res_data.MusicItemBean;

public class MusicItemAdapter extends BaseQuickAdapter<MusicItemBean, BaseViewHolder> {
    private OnItemClickListener listener = null;

    public MusicItemAdapter() {
        super(R.layout.room_item_music);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicItemBean item) {
        // Looks up the item's position in the current data, so the first item is shown as
        // "1.name".
        int index = getItemPosition(item);
        helper.setText(R.id.music_title, (index + 1) + "." + item.getName());
        helper.findView(R.id.music_title).setSelected(item.isPlaying());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Taps are ignored until a listener is set.
                if (null != listener)
                    listener.onItemClick(item);
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(MusicItemBean bean);
    }
}
