/*
 * Custom toolbar that inflates its own back, edit and more buttons plus a title, and forwards
 * their clicks to one ToolbarListener set through setOnToolbarOparate. Every constructor runs
 * initView, so the child views exist before any setter is called. Each click is logged to the
 * click tracker before the listener is called. setSelectedState and setMoreVisible switch icon
 * selection, title visibility and which of edit or more is shown.
 */
package com.teltemex.module_mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.teltemex.module_mine.R;

public class TyUserInfoToolBar extends Toolbar {

    private Context context;
    private ImageView backButton;
    private ImageView editButton;
    private TextView titleView;
    private ImageView moreButton;

    /**
     * Read when a button is clicked, not when it is bound, so it can be set after inflation; it
     * must be set before the first click.
     */
    private ToolbarListener listener;

    public void setOnToolbarOparate(ToolbarListener listener) {
        this.listener = listener;
    }

    public TyUserInfoToolBar(Context context) {
        super(context);
        initView(context);
    }

    public TyUserInfoToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TyUserInfoToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        // With attachToRoot true, the inflated layout becomes a child of this toolbar and the
        // returned view is the toolbar itself, so the lookups below search its whole tree.
        View rightView = LayoutInflater.from(context)
                .inflate(R.layout.mine_layout_ty_user_info_toolbar, this, true);
        backButton = rightView.findViewById(R.id.iv_back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                listener.onBackClick();
            }
        });


        editButton = rightView.findViewById(R.id.iv_edit);
        editButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                listener.onEditClick();
            }
        });

        titleView = rightView.findViewById(R.id.tv_title);

        moreButton = rightView.findViewById(R.id.iv_more);
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // Unlike the back and edit buttons, this one passes the clicked view on to the
                // listener.
                listener.onMoreClick(v);
            }
        });

    }

    /**
     * true clears the selected state on all three icons and hides the title; false selects them
     * and shows the title.
     */
    public void setSelectedState(boolean selected) {
        if (selected) {
            backButton.setSelected(false);
            editButton.setSelected(false);
            moreButton.setSelected(false);
            titleView.setVisibility(View.GONE);
        } else {
            backButton.setSelected(true);
            editButton.setSelected(true);
            moreButton.setSelected(true);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true hides the more button and shows edit; false does the reverse, so after any call exactly
     * one of the two is visible.
     */
    public void setMoreVisible(boolean visible) {
        if (visible) {
            moreButton.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public interface ToolbarListener {
        void onBackClick();
        void onEditClick();
        void onMoreClick(View view);
    }
}
