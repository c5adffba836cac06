/*
 * Base fragment that inflates its layout and binds ButterKnife fields to the view in
 * onViewCreated. When isImmersive is true it makes the status bar transparent, and then it runs
 * the three init hooks. It also owns a loading dialog made on first use. When the view is
 * destroyed, it hides that dialog and unbinds.
 */
package com.teltemex.module_base.base_fg;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.teltemex.module_base.base_dialog.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId(), binds the ButterKnife fields and then calls initView(), initListeners()
 * and initData() in that order, with getView() already set.
 */
public abstract class BaseFg extends Fragment {
    /**
     * Set in onAttach and kept afterwards; null before the first attach.
     */
    protected Context context;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    /**
     * true lays the page under a transparent status bar.
     */
    protected boolean isImmersive() {
        return false;
    }

    protected void initView() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before the hooks so that subclasses can use their bound views inside
        // initView.
        unbinder = ButterKnife.bind(this, view);
        if (isImmersive()) {
            ImmersionBar.with(this).transparentStatusBar().init();
        }
        initView();
        initListeners();
        initData();
    }

    /**
     * Shows a modal spinner until hideLoading().
     */
    public void showLoading() {
        // Made once, on first use. requireActivity throws if the fragment is not attached to an
        // activity.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireActivity());
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Closes a showing spinner before the view goes. Unbinding then clears the bound view
        // fields so they are not used after the view is destroyed.
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
