/*
 * Activity with no logic of its own beyond its layout id and a static start helper that launches
 * it from any Context.
 */
package com.teltemex.module_home.activity;

import android.content.Context;
import android.content.Intent;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_home.R;

public class NewPeoplesActivity extends BaseAc {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewPeoplesActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_new_peoples;
    }
}
