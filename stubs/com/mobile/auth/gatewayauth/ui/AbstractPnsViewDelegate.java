// Stand-in for Aliyun number authentication (com.mobile.auth.gatewayauth, not served; a sign-in service): the app's own views on the one-click login page.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);
}
