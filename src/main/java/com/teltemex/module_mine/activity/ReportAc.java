package com.teltemex.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bytedance.applog.g.a_2;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_mine.R;

/**
 * Description: 举报
 */
public class ReportAc extends BaseAc {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ReportAc.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_report;
    }

    public String userId="";
    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a_2.a(v);
                finish();
            }
        });
    }
}
