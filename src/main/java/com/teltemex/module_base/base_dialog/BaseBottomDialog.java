/*
 * A dialog fragment that places its layout by gravity. It inflates getLayoutId() in onCreateView,
 * passes the view to initView, and in each onStart makes the window transparent, sets the gravity
 * and sizes the window: full width for BOTTOM, full height for END, and unchanged otherwise.
 * showDialog commits at once, which lets showWithKeyboard reach the dialog window right after it.
 * A lazily made LoadingDialog is closed again when the view is destroyed.
 */
package com.teltemex.module_base.base_dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A dialog fragment that shows getLayoutId() along the bottom of the screen at full width and
 * hands the inflated view to initView(View). showDialog commits at once, so a caller may set
 * data on the dialog's views right after it.
 */
public abstract class BaseBottomDialog extends DialogFragment {
    /**
     * Created on the first showLoading and reused after that.
     */
    private LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    /**
     * Where the window sits on the screen.
     */
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the dialog is created, because the style is read when the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the size and gravity are set again after the fragment comes back
        // to the foreground.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(getGravity());
        // Subclasses returning CENTER match neither branch and keep the dialog's default size.
        if (getGravity() == Gravity.BOTTOM) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (getGravity() == Gravity.END) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void showDialog(FragmentManager manager) {
        // A second call while the dialog is shown returns here. Adding the same fragment twice
        // would otherwise throw.
        if (isAdded()) {
            return;
        }
        // Uses the class name as the tag, so two instances of one class share a tag.
        showNow(manager, getClass().getSimpleName());
    }

    /**
     * Shows the dialog with the soft keyboard up.
     */
    public void showWithKeyboard(FragmentManager manager) {
        // Depends on showNow having committed already. Otherwise getDialog() could still be null
        // on the next line.
        showDialog(manager);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // requireContext throws if the fragment is not attached, so call this only between
            // attach and detach.
            loadingDialog = new LoadingDialog(requireContext());
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A light-on-dark footer for list dialogs.
     */
    protected void initRefreshLayout(SmartRefreshLayout refreshLayout) {
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()).setAccentColor(Color.WHITE));
    }

    @Override
    public void onDestroyView() {
        // Closes the spinner with the view so its window does not outlive the dialog.
        hideLoading();
        super.onDestroyView();
    }
}
