/*
 * A centered dialog that shows a summary of a family-creation request (name, icon, notice and
 * patriarch) with two buttons. The caller sets the button text and click handlers through chained
 * setters. initView puts each stored value into its view and hides the view when the value is
 * empty. Each button click dismisses the dialog first and then passes the click to the caller's
 * listener, if one was set.
 */
package com.teltemex.module_mine.ui.family;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltemex.module_base.base_dialog.BaseCenterDialog;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_mine.R;

/**
 * Summary dialog for the family-creation request. Every setter must be called before the dialog is
 * shown, because initView reads the fields only once.
 */
public class CreateFamilyDialog extends BaseCenterDialog {

    /**
     * Button labels. An empty cancel label hides the cancel button, while an empty confirm label
     * keeps the layout's own text.
     */
    private String cancelText;
    private String confirmText;

    private String familyName;
    private String iconUrl;
    private String notice;
    private String patriarch;

    @Override
    public int getLayoutId() {
        return R.layout.create_family_dialog;
    }

    /**
     * Either listener may be null, and each click handler checks for that before calling it.
     */
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    @Override
    public void initView(View view) {
        TextView cancelTextView = view.findViewById(R.id.tv_left);
        TextView confirmTextView = view.findViewById(R.id.tv_right);
        TextView familyNameView = view.findViewById(R.id.tv_family_name);
        ImageView iconView = view.findViewById(R.id.iv_icon);
        TextView noticeView = view.findViewById(R.id.tv_notice);
        TextView pathView = view.findViewById(R.id.tv_patriarch);

        // Confirm is never hidden, unlike cancel, so the dialog always has a button that closes
        // it.
        if( !TextUtils.isEmpty(confirmText) ){
            confirmTextView.setText(confirmText);
        }
        if( !TextUtils.isEmpty(cancelText) ){
            cancelTextView.setText(cancelText);
        }else{
            cancelTextView.setVisibility(View.GONE);
        }

        if( !TextUtils.isEmpty(familyName) ){
            familyNameView.setText(familyName);
        }else{
            familyNameView.setVisibility(View.GONE);
        }

        // ImageLoader loads the icon from the URL. An empty URL hides the image view instead of
        // leaving a blank space.
        if( !TextUtils.isEmpty(iconUrl) ){
            ImageLoader.getInstance().loadImage(iconView, iconUrl);
        }else{
            iconView.setVisibility(View.GONE);
        }

        if( !TextUtils.isEmpty(notice) ){
            noticeView.setText(notice);
        }else{
            noticeView.setVisibility(View.GONE);
        }

        if( !TextUtils.isEmpty(patriarch) ){
            pathView.setText(patriarch);
        }else{
            pathView.setVisibility(View.GONE);
        }

        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // Dismissing before the null check closes the dialog even when no listener was
                // set. The listener receives the clicked button view.
                dismiss();
                if( confirmListener != null ){
                    confirmListener.onClick(v);
                }
            }
        });

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dismiss();
                if( cancelListener != null ){
                    cancelListener.onClick(v);
                }
            }
        });
    }


    /**
     * Returns this so calls can be chained. Null or empty text still sets the listener and keeps
     * the layout's confirm label.
     */
    public CreateFamilyDialog setConfirm(String text, View.OnClickListener listener ){
        this.confirmText = text;
        this.confirmListener = listener;

        return this;
    }

    /**
     * With null or empty text, the cancel button is hidden in initView, so this listener can never
     * be clicked.
     */
    public CreateFamilyDialog setCancel(String text, View.OnClickListener listener ){
        this.cancelText = text;
        this.cancelListener = listener;

        return this;
    }

    /**
     * A null or empty name hides the name row instead of showing a blank.
     */
    public CreateFamilyDialog setFamilyName( String familyName ){
        this.familyName = familyName;
        return this;
    }

    public CreateFamilyDialog setIcon(String iconUrl ){
        this.iconUrl = iconUrl;
        return this;
    }

    public CreateFamilyDialog setNotice(String notice ){
        this.notice  = notice;
        return this;
    }


    /**
     * Shown in the tv_patriarch view. A null or empty value hides that view.
     */
    public CreateFamilyDialog setPatriarch(String patriarch ){
        this.patriarch = patriarch;
        return this;
    }
}
