/*
 * Shows the ac_teenagers_forget_pwd layout. start() opens it with an intent that carries no
 * extras, and initView adds nothing to BaseAc's setup.
 */
package com.teltemex.module_mine.activity;

import android.content.Context;
import android.content.Intent;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_mine.R;

public class TeenAgersForgetPwdAc extends BaseAc {
    public static void start(Context context) {
        Intent intent = new Intent(context, TeenAgersForgetPwdAc.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_teenagers_forget_pwd;
    }

    @Override
    public void initView() {
        super.initView();
    }
}
