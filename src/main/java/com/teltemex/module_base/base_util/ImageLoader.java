package com.teltemex.module_base.base_util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.teltemex.module_base.BaseApplication;

/**
 * Image loading through Glide. The several names that callers use for a plain load (load,
 * display, loadPhoto, loadCover, loadGiftIcon), for a drawable resource (load, loadResource) and
 * for rounded corners (loadRound, loadRoundedImage, loadImage with a radius) end in loadImage and
 * loadRoundImage.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    /**
     * Corner radius of loadRounded, which takes none.
     */
    private static final float DEFAULT_RADIUS_DP = 8f;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    public void loadImage(ImageView view, int resId) {
        Glide.with(view).load(resId).into(view);
    }

    public void loadImage(ImageView view, String url, int radiusPx) {
        loadRoundImage(view, url, radiusPx);
    }

    public void loadRoundImage(ImageView view, String url, int radiusPx) {
        Glide.with(view).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(1, radiusPx))).into(view);
    }

    public void loadAvatar(ImageView view, String url) {
        Glide.with(view).load(url).circleCrop().into(view);
    }

    public void load(ImageView view, String url) {
        loadImage(view, url);
    }

    public void load(ImageView view, int resId) {
        loadImage(view, resId);
    }

    public void load(ImageView view, String url, int radiusPx) {
        loadRoundImage(view, url, radiusPx);
    }

    public void display(ImageView view, String url) {
        loadImage(view, url);
    }

    public void loadPhoto(ImageView view, String url) {
        loadImage(view, url);
    }

    public void loadCover(ImageView view, String url) {
        loadImage(view, url);
    }

    public void loadGiftIcon(ImageView view, String url) {
        loadImage(view, url);
    }

    public void loadResource(ImageView view, Integer resId) {
        loadImage(view, resId);
    }

    public void loadRound(ImageView view, String url, int radiusPx) {
        loadRoundImage(view, url, radiusPx);
    }

    public void loadRoundedImage(ImageView view, String url, int radiusPx) {
        loadRoundImage(view, url, radiusPx);
    }

    public void loadRounded(ImageView view, String url) {
        loadRoundImage(view, url, DensityUtil.dp2px(DEFAULT_RADIUS_DP));
    }

    /**
     * Clears Glide's memory cache at once and its disk cache on a background thread.
     */
    public void clearCache() {
        final Context context = BaseApplication.getInstance();
        Runnable clearMemory = () -> Glide.get(context).clearMemory();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            clearMemory.run();
        } else {
            new Handler(Looper.getMainLooper()).post(clearMemory);
        }
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }
}
