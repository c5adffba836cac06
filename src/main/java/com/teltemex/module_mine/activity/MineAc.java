/*
 * Shows the ac_mine layout and does no setup beyond BaseAc's initData.
 */
package com.teltemex.module_mine.activity;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_mine.R;

public class MineAc extends BaseAc {

    @Override
    protected int getLayoutId() {
        return R.layout.ac_mine;
    }

    @Override
    public void initData() {
        super.initData();
    }
}
