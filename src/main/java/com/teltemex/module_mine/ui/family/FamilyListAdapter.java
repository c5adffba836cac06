/*
 * Binds family ranking rows: cover, title and family id always, plus the hot value and owner name
 * only when they are non-empty. Taps and long presses are passed to an optional
 * FamilyClickListener set through setListener. Empty checks use the router library's TextUtils on
 * CharSequence casts.
 */
package com.teltemex.module_mine.ui.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.FamilyRankBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_mine.R;

/**
 * desc : 公会列表项
 */
public class FamilyListAdapter extends BaseQuickAdapter<FamilyRankBean, FamilyListAdapter.FamilyViewHolder> {
    /**
     * Optional; while it is null, taps and long presses on rows do nothing.
     */
    private FamilyClickListener listener;

    public FamilyListAdapter() {
        super(R.layout.item_family);
    }

    public void setListener(FamilyClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(FamilyViewHolder helper, FamilyRankBean item) {
        ImageLoader.getInstance().loadCover(helper.coverView, item.getCover());
        // Null or empty hot values hide the label; visibility is set both ways so recycled rows
        // don't keep a previous family's value.
        if (!TextUtils.isEmpty((CharSequence)item.getHotValue())) {
            helper.hotValueView.setVisibility(View.VISIBLE);
            helper.hotValueView.setText("" + item.getHotValue());
        } else {
            helper.hotValueView.setVisibility(View.GONE);
        }
        helper.nameView.setText(item.getTitle());
        // Same rule for the owner name: shown with its text only when non-empty, hidden otherwise.
        if (!TextUtils.isEmpty((CharSequence)item.getOwnerNickname())) {
            helper.ownerView.setVisibility(View.VISIBLE);
            helper.ownerView.setText("" + item.getOwnerNickname());
        } else {
            helper.ownerView.setVisibility(View.GONE);
        }
        helper.familyIdView.setText("" + item.getFamilyId());

        // The listener field is read at tap time, so a listener set after rows are bound still
        // receives their clicks.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (listener != null) {
                    listener.onFamilyClick(item);
                }
            }
        });
        helper.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onFamilyLongClick(item);
            }
            // Returning true consumes the long press, so no ordinary click fires after it, even
            // when no listener is set.
            return true;
        });

    }

    /**
     * Callback for row taps and long presses, each given the bound row's bean.
     */
    public interface FamilyClickListener {
        void onFamilyClick(FamilyRankBean data);

        void onFamilyLongClick(FamilyRankBean data);
    }


    static class FamilyViewHolder extends BaseViewHolder {

        ImageView coverView;
        TextView nameView;
        TextView ownerView;
        TextView hotValueView;
        TextView familyIdView;

        /**
         * View ids map by position, not by name: user_icon holds the cover, tv_name the owner and
         * tv_total the hot value.
         */
        public FamilyViewHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.user_icon);
            nameView = view.findViewById(R.id.tv_family_name);
            ownerView = view.findViewById(R.id.tv_name);
            hotValueView = view.findViewById(R.id.tv_total);
            familyIdView = view.findViewById(R.id.tv_family_id);
        }
    }
}
