/*
 * Lists games with the same row layout as the emoji list, loading each game's cover image into the
 * icon view and its name into the name view. A row tap hands the game to the listener, or does
 * nothing if none is set.
 */
package com.teltemex.room.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.GameItemBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.room.R;

public class GameSelectedAdapter extends BaseQuickAdapter<GameItemBean, BaseViewHolder> {


    public interface OnGameClickListener {
        void onItemClick(GameItemBean item);
    }

    private OnGameClickListener listener;

    public void setListener(OnGameClickListener listener) {
        this.listener = listener;
    }

    public GameSelectedAdapter() {
        // Reuses the emoji row layout, so the ids ivEmoji and tvName used below must exist in it,
        // and changing that layout affects both lists.
        super(R.layout.room_item_room_emoji);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GameItemBean gameItemBean) {
        ImageLoader.getInstance().loadImage((ImageView) baseViewHolder.getView(R.id.ivEmoji), gameItemBean.getCover());
        baseViewHolder.setText(R.id.tvName, gameItemBean.getName());
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                if (listener != null) {
                    listener.onItemClick(gameItemBean);
                }
            }
        });
    }
}
