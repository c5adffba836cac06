/*
 * Bare activity that only supplies its layout id to BaseAc.
 */
package com.teltemex.module_home.activity;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_home.R;

public class HomeAc extends BaseAc {
    @Override
    protected int getLayoutId() {
        return R.layout.ac_home;
    }
}
