package com.teltemex.module_base.base_fg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.teltemex.module_base.R;
import com.teltemex.module_base.status.EmptyCallback;
import com.teltemex.module_base.status.ErrorCallback;
import com.teltemex.module_base.status.LoadingCallback;

/**
 * A BaseFg that loads when it is first shown (onLazyLoad at its first resume after each view
 * creation; pagers resume only their current page) and has LoadSir status pages: loading,
 * empty (with getEmptyText()) and error, over the page's SmartRefreshLayout (id
 * smartRefreshLayout) or, without one, over the whole page. A tap on the empty or error page
 * calls onReload(). The loading page shows from the start.
 */
public abstract class BaseLazyFg extends BaseFg {
    private LoadService loadService;
    private boolean loaded;

    public abstract void onLazyLoad();

    public abstract void onReload();

    protected String getEmptyText() {
        return getString(R.string.base_empty_text);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        View target = root.findViewById(R.id.smartRefreshLayout);
        if (target == null) {
            target = root;
        }
        loadService = LoadSir.getDefault().register(target, v -> onReload());
        return target == root ? loadService.getLoadLayout() : root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        loaded = false;
        super.onDestroyView();
    }

    /**
     * Shows the loading page (over the status area; the view names what is being loaded).
     */
    public void showLoading(View view) {
        loadService.showCallback(LoadingCallback.class);
    }

    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
        ((TextView) loadService.getLoadLayout().findViewById(R.id.tvEmpty)).setText(getEmptyText());
    }

    public void showContent() {
        loadService.showSuccess();
    }

    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }
}
