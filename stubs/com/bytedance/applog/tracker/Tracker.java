// Stand-in for ByteDance AppLog auto-track (com.bytedance.applog, not served): click/check/seek hooks that record nothing.
package com.bytedance.applog.tracker;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

public class Tracker {

    public static void onClick(View view) {
    }

    public static void onCheckedChanged(CompoundButton button, boolean isChecked) {
    }

    public static void onStopTrackingTouch(SeekBar seekBar) {
    }
}
