// Stand-in for Tencent VAP (com.egame.vap:animplayer, not served): a view that accepts an mp4 file, shows nothing and reports the video started and complete (or failed for a missing file), so queued effects go on.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

/**
 * Draws nothing, unlike VAP, which renders the video: startPlay reports start, then complete and
 * destroy one main-looper turn later, never calls onVideoRender, and ignores the scale type.
 */
public class AnimView extends FrameLayout {

    private static final int ERROR_FILE = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IAnimListener animListener;
    private ScaleType scaleType = ScaleType.FIT_XY;

    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setAnimListener(IAnimListener animListener) {
        this.animListener = animListener;
    }

    public void startPlay(final File file) {
        final IAnimListener listener = animListener;
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> {
            if (!file.isFile()) {
                listener.onFailed(ERROR_FILE, "file not found: " + file);
                return;
            }
            if (!listener.onVideoConfigReady(new AnimConfig())) {
                return;
            }
            listener.onVideoStart();
            mainHandler.post(() -> {
                listener.onVideoComplete();
                listener.onVideoDestroy();
            });
        });
    }
}
