/*
 * Lists emoji items, each row loading the item's image from its URL into the icon view and showing
 * its name. Tapping the row passes that item to the listener set through setListener, and a tap
 * does nothing while no listener is set.
 */
package com.teltemex.room.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.EmojiItemBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.room.R;

public class EmojiAdapter extends BaseQuickAdapter<EmojiItemBean, BaseViewHolder> {


    public interface OnEmojiClickListener {
        void onItemClick(EmojiItemBean item);
    }

    private OnEmojiClickListener listener;

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    public EmojiAdapter() {
        super(R.layout.room_item_room_emoji);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EmojiItemBean emojiItemBean) {
        ImageLoader.getInstance().loadImage((ImageView) baseViewHolder.getView(R.id.ivEmoji), emojiItemBean.getUrl());
        baseViewHolder.setText(R.id.tvName, emojiItemBean.getName());
        // The click listener is replaced on every bind, so a recycled row always reports the item
        // it currently shows rather than one it showed before.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                if (listener != null) {
                    listener.onItemClick(emojiItemBean);
                }
            }
        });
    }
}
