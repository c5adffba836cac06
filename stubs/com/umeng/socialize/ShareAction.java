// Stand-in for Umeng share (com.umeng.umsdk:share-core, a share/sign-in service): sharing is unavailable here, so open() reports an error for the first offered platform.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares nothing: open() reports onStart then onError for the first listed platform (null when
 * none), where Umeng shows a share board.
 */
public class ShareAction {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UMWeb media;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        final SHARE_MEDIA platform = displayList.length > 0 ? displayList[0] : null;
        mainHandler.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, new IllegalStateException("sharing is not available"));
        });
    }
}
