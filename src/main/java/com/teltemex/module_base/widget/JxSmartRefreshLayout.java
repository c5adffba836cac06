package com.teltemex.module_base.widget;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The app's default pull-to-refresh header: a spinner centred in a 60dp band.
 */
public class JxSmartRefreshLayout extends SimpleComponent implements RefreshHeader {

    public JxSmartRefreshLayout(Context context) {
        super(context, null, 0);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (30 * density);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT);
        addView(new ProgressBar(context), params);
        setMinimumHeight((int) (60 * density));
    }
}
