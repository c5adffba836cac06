/*
 * Shows each string item in the tvContent view of an item_alaws_word row. Tapping a row hands that
 * row's string to the listener set through setOnWordClickListener, after the tap is passed to the
 * tracker.
 */
package com.teltemex.room;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AlawsWordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnWordClickListener wordClickListener;

    public void setOnWordClickListener(OnWordClickListener wordClickListener) {
        this.wordClickListener = wordClickListener;
    }

    public AlawsWordAdapter() {
        super(R.layout.item_alaws_word);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvContent, item);
        // A fresh listener is attached on every bind, so a recycled row always reports the string
        // of its latest item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // If no listener is registered, the tap is only tracked.
                if (wordClickListener != null) {
                    wordClickListener.onWordClick(item);
                }
            }
        });
    }

    public interface OnWordClickListener {
        void onWordClick(String word);
    }
}
