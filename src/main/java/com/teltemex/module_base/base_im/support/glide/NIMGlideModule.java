/*
 * Configures Glide to keep its disk cache in a "glide" folder under the external cache directory,
 * capped at 256 MB, and registers no extra components; clearMemory2 empties Glide's memory cache.
 */
package com.teltemex.module_base.base_im.support.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

/**
 * Glide配置，替换掉默认的缓存路径等
 */
public class NIMGlideModule implements GlideModule {

    private static final String TAG = "NIMGlideModule";
    /** 1M */
    private static final int ONE_MB = (1024 * 1024);


    // 磁盘缓存大小 256M
    private static final int DISK_CACHE_SIZE = ONE_MB * 256;

    static void clearMemory2(Context context) {

        // Glide requires clearMemory to be called on the main thread.
        Glide.get(context).clearMemory();

    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // ONE_MB * 256 gives a limit of 268,435,456 bytes.
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, "glide", DISK_CACHE_SIZE));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
