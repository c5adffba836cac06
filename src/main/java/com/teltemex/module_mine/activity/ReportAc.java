/*
 * Report screen: start() launches it with no extras, and initView only wires the submit button to
 * close the screen. userId is public so that ARouter injection can fill it from the "userId"
 * extra.
 */
package com.teltemex.module_mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_mine.R;

/**
 * Description: 举报
 */
@Route(path = "/module_mine/report")
public class ReportAc extends BaseAc {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ReportAc.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_report;
    }

    /**
     * Starts empty; it holds a value only when injection finds the extra.
     */
    public String userId="";
    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
            }
        });
    }
}
