// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): an ImageView whose animation shows nothing and reports finished at once, so queued effects go on.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable finish = this::onAnimationFinished;
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /**
     * Only onFinished is posted to the main loop, while the library first plays the frames and
     * calls onStep and onRepeat on the way.
     */
    public void startAnimation() {
        mainHandler.removeCallbacks(finish);
        mainHandler.post(finish);
    }

    public void stopAnimation() {
        mainHandler.removeCallbacks(finish);
    }

    private void onAnimationFinished() {
        if (callback != null) {
            callback.onFinished();
        }
    }
}
