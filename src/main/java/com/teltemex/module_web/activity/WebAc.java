/*
 * Hosts a WebView that loads webUrl with JavaScript and DOM storage turned on, hides the toolbar
 * when isShowToolbar is false, and copies each page title into the title text. Links with an http
 * or https scheme stay inside the WebView; any other scheme goes to WebDialogFg instead. Back,
 * from either the key or goBack, walks the page history before it closes the activity.
 */
package com.teltemex.module_web.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_web.R;
import com.teltemex.module_web.fragment.WebDialogFg;

/**
 * The in-app browser (RouteNavigator.goWeb / goWebWithToolbar): loads webUrl, shows the title bar
 * with the page's title unless isShowToolbar is false, and goes back through the page history
 * first. Links to other apps' schemes are offered through WebDialogFg.
 */
@Route(path = "/module_web/Web")
public class WebAc extends BaseAc {

    @Autowired
    String webUrl;
    @Autowired
    boolean isShowToolbar = true;

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_ac_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        findViewById(R.id.llToolbar).setVisibility(isShowToolbar ? View.VISIBLE : View.GONE);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String scheme = request.getUrl().getScheme();
                // Returning false lets the WebView load web links itself. A URL with no scheme
                // gives null, which matches neither check and so goes to the dialog.
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    return false;
                }
                WebDialogFg.newInstance(request.getUrl().toString()).show(getSupportFragmentManager(), "open");
                // Returning true stops the WebView from loading a link it has handed to the
                // dialog.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitleText(title);
            }
        });
        webView.loadUrl(webUrl);
    }

    @Override
    public void goBack() {
        // Example: after following two links, two back presses return through the history and a
        // third finishes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onDestroy() {
        // The WebView is freed before the activity's own teardown runs.
        webView.destroy();
        super.onDestroy();
    }
}
