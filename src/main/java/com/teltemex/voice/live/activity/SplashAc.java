/*
 * Decides where an app launch goes next. initData mutes IM chat, sets the skip-login-check flag
 * and, on first open, shows a privacy dialog whose confirm records the choice, initializes the app
 * and continues, while cancel closes the screen. routeNext sends users lacking a token or a user
 * id to login, and the rest to profile completion or to MainActivity with the launch intent's
 * data. onDestroy lifts the mute.
 */
package com.teltemex.voice.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.teltemex.module_base.BaseApplication;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_dialog.PrivacyDialog;
import com.teltemex.module_base.base_im.ImChatManager;
import com.teltemex.module_base.base_util.AppConfig;
import com.teltemex.module_base.room.AnalyticsTracker;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_login.activity.LoginAc;
import com.teltemex.module_login.activity.PerfectInfoAc;
import com.teltemex.voice.live.AppInitializer;
import com.teltemex.voice.live.FirstOpenPrefs;
import com.teltemex.voice.live.MyApp;
import com.teltemex.voice.live.R;

public class SplashAc extends BaseAc {


        @Override
        protected boolean isSplashScreen() {
            return true;
        }

        @Override
        public void initData(Bundle savedInstanceState) {
            super.initView();
            // Muted for the lifetime of this screen; onDestroy reverses it.
            ImChatManager.setMuted(true);
            MyApp.setSkipLoginCheck(true);
            showPrivacyOrStart();
        }

        private void showPrivacyOrStart() {
            // AppInitializer runs only after privacy consent on first open; later launches go
            // straight to routing.
            if (FirstOpenPrefs.isFirstOpen()) {
                PrivacyDialog dialog = new PrivacyDialog(this)
                        .setListener(new PrivacyDialog.Listener() {
                            @Override
                            public void onCancel() {
                                finish();
                            }

                            @Override
                            public void onConfirm() {
                                // The flag is cleared before init, so later launches do not show
                                // the dialog again.
                                FirstOpenPrefs.setFirstOpen(false);
                                AppInitializer.getInstance().init(BaseApplication.getInstance());
                                routeNext();
                            }
                        });
                dialog.show();
                dialog.setContent("");
                return;
            }

            routeNext();
        }

        @Override
        protected int getLayoutId() {
            return R.layout.ac_splash;
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            ImChatManager.setMuted(false);
        }

        private void routeNext() {
            Runnable routeRunnable = new Runnable() {
                @Override
                public void run() {
                    boolean isLoggedIn = isLoggedIn();
                    if (isLoggedIn) {
                        routeByIntent(getIntent());
                    } else {
                        LoginAc.start(SplashAc.this, null);
                        finish();
                    }
                }
            };
            // run is called directly, so routing happens synchronously on the current thread.
            routeRunnable.run();
        }

        private boolean isLoggedIn() {
            String token = UserManager.getInstance().getToken();
            String userId = UserManager.getInstance().getUserId();
            // Analytics starts whenever a token exists, even when the user id is missing and login
            // is still required.
            if (!TextUtils.isEmpty(token)) {
                AnalyticsTracker.getInstance().init();
            }
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
                return false;
            }
            return true;
        }

        @Override
        protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Clearing after super has saved means no state is handed back if the system recreates
            // this screen.
            outState.clear();
        }

        private void routeByIntent(Intent intent) {
            if (AppConfig.isPerfectUserInfoNeeded()) {
                PerfectInfoAc.start(this);
            } else {
                // A launch URI's path and the URI itself are forwarded to MainActivity; without
                // one, an empty path and null are passed.
                if (intent != null && intent.getData() != null) {
                    MainActivity.launch(this, intent.getData().getPath(), intent.getData());
                } else {
                    MainActivity.launch(this, "", null);
                }
            }
            // Every branch finishes the splash, so back navigation does not return to it.
            finish();
        }
    }
