/*
 * Activity showing a text view whose current text is copied to the clipboard on tap. start() opens
 * it from a given Context, and tvUrl is assigned by MusicUpLoadAc_ViewBinding.
 */
package com.teltemex.room;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_util.ClipboardUtil;

public class MusicUpLoadAc extends BaseAc {
    @BindView(R2.id.tvUrl)
    TextView tvUrl;

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, MusicUpLoadAc.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_music_upload;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        tvUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Copies whatever text the view shows at the moment of the tap.
                ClipboardUtil.copy(MusicUpLoadAc.this, tvUrl.getText().toString());
            }
        });
    }
}
