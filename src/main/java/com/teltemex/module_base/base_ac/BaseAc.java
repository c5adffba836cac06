/*
 * Runs every screen's setup in one fixed order in onCreate: window flags, layout, view and extra
 * injection, title bar lookup, status bar, grey mode, then the initView, initListeners and
 * initData hooks. Because of this order, a subclass sees its views bound before any hook runs. It
 * also owns three lazily created UI pieces shared by its helpers: a loading dialog, a LoadSir
 * page-state wrapper and a block/report popup. The dialog and popup are dismissed in onDestroy.
 * FloatingView is attached on each start and detached on each stop, and logout tears down the
 * session before routing to login.
 */
package com.teltemex.module_base.base_ac;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.imuxuan.floatingview.FloatingView;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.teltemex.module_base.R;
import com.teltemex.module_base.base_dialog.LoadingDialog;
import com.teltemex.module_base.room.AppContextHolder;
import com.teltemex.module_base.room.SessionClearer;
import com.teltemex.module_base.status.EmptyCallback;
import com.teltemex.module_base.status.ErrorCallback;
import com.teltemex.module_base.status.LoadingCallback;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_network.HeadInfoManager;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout, binds ButterKnife and ARouter extras, finds the common
 * title bar (btnBack, tvTitle, ivRight), then runs the init hooks in the order initView, initListeners,
 * initData. initView() and initViews() are one hook under two names; so are the loading helpers.
 */
public abstract class BaseAc extends AppCompatActivity {

    protected View btnBack;
    protected TextView tvTitle;
    protected View ivRight;

    private LoadingDialog loadingDialog;
    private LoadService loadService;
    private PopupWindow morePopup;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Splash takes precedence: a splash screen goes full screen and never gets the translucent
        // status flag, even while isTranslucentEnabled returns true.
        if (isSplashScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (isTranslucentEnabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The layout must be set before ButterKnife and the findViewById calls below, which look
        // up views inside it.
        setContentView(getLayoutId());
        // bound views stay set until the activity is gone: subclasses still use them in onDestroy
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // These three ids are optional. A layout without them leaves the field null, which the
        // back listener and setTitleText check for.
        btnBack = findViewById(R.id.btnBack);
        tvTitle = findViewById(R.id.tvTitle);
        ivRight = findViewById(R.id.ivRight);
        if (btnBack != null) {
            btnBack.setOnClickListener(v -> goBack());
        }
        if (useDefaultStatusBar()) {
            setStatusBarDark(true);
        }
        applyGreyMode();
        // Hooks run only after all injection, so overrides can use bound views and ARouter fields.
        // Listeners are set before initData loads anything.
        initView(savedInstanceState);
        initListeners();
        initData(savedInstanceState);
    }

    /**
     * The default chain is initView(Bundle) to initView() to initViews(). Overriding any link
     * replaces the links after it unless the override calls super.
     */
    public void initView(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        initViews();
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    /**
     * Same pattern as initView: override initData(Bundle) when the saved state is needed,
     * otherwise initData().
     */
    public void initData(Bundle savedInstanceState) {
        initData();
    }

    public void initData() {
    }

    protected boolean isSplashScreen() {
        return false;
    }

    protected boolean isTranslucentEnabled() {
        return true;
    }

    protected boolean useDefaultStatusBar() {
        return true;
    }

    public void applyGreyMode() {
    }

    /**
     * Dark status-bar icons on a light page, light ones otherwise.
     */
    public void setStatusBarDark(boolean dark) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is set or cleared; other system UI flags already on the
        // decor view are kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Screens have no swipe-back gesture, so there is nothing to switch.
     */
    public void setSwipeEnabled(boolean enabled) {
    }

    public void setTitleText(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void goBack() {
        finish();
    }

    public void setKeyboardVisible(boolean visible) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // Without a focused view there is nothing for the keyboard to attach to, so the call does
        // nothing.
        if (focus == null) {
            return;
        }
        if (visible) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attached on every start and detached on every stop, so the floating view follows
        // whichever screen is in front.
        FloatingView.get().attach(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FloatingView.get().detach(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog and popup are dismissed before super.onDestroy so that no window outlives the
        // activity.
        hideLoading();
        if (morePopup != null) {
            morePopup.dismiss();
        }
        super.onDestroy();
    }

    // ---- loading dialog ----

    public void showLoading() {
        // Created once per screen and reused. Two showLoading calls in a row show it only once,
        // and one hideLoading closes it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    // ---- page states over one view (LoadSir) ----

    public void showLoading(View target) {
        // Each call registers the target again and replaces loadService. A reload tap first shows
        // the loading page again, then calls onReload.
        loadService = LoadSir.getDefault().register(target, v -> {
            loadService.showCallback(LoadingCallback.class);
            onReload();
        });
        loadService.showCallback(LoadingCallback.class);
    }

    /**
     * A tap on the error or empty page of showLoading(View): the screen loads its first page again.
     */
    public void onReload() {
    }

    public void showEmpty() {
        // showEmpty, showError and showContent do nothing until showLoading(View) has set
        // loadService.
        if (loadService != null) {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    public void showError() {
        if (loadService != null) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    public void showContent() {
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    // ---- "more" popup: block / report ----

    public PopupWindow getMorePopup() {
        // The popup and its two items are built on first use and then reused.
        if (morePopup == null) {
            LinearLayout content = new LinearLayout(this);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setBackgroundColor(Color.WHITE);
            // Focusable true lets a tap outside the popup or the back key close it.
            morePopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            content.addView(morePopupItem("拉黑", this::onBlockClick));
            content.addView(morePopupItem("举报", this::onReportClick));
        }
        return morePopup;
    }

    private TextView morePopupItem(String text, Runnable action) {
        TextView item = new TextView(this);
        item.setText(text);
        item.setTextColor(Color.BLACK);
        item.setPadding(48, 24, 48, 24);
        // The popup closes before the action runs, so a dialog opened by the action does not sit
        // under it.
        item.setOnClickListener(v -> {
            morePopup.dismiss();
            action.run();
        });
        return item;
    }

    /**
     * By default block calls showBlockDialog and report calls onPageShow. Both are empty, so a
     * screen overrides the one it needs.
     */
    protected void onBlockClick() {
        showBlockDialog();
    }

    protected void showBlockDialog() {
    }

    protected void onReportClick() {
        onPageShow();
    }

    protected void onPageShow() {
    }

    // ---- session ----

    /**
     * Drops the session (IM login, stored user, auth header, memory copy) and opens the login
     * screen.
     */
    public void logout() {
        // The floating view goes first and navigation to login comes last, after the IM login,
        // stored user, auth header and memory copy are cleared.
        FloatingView.get().remove();
        NIMClient.getService(AuthService.class).logout();
        UserManager.getInstance().clearUser();
        HeadInfoManager.getInstance().clearAuthorization();
        SessionClearer.getInstance().clear();
        AppContextHolder.navigateToLogin(this);
    }
}
