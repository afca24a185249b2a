/*
 * Glide module that moves the image disk cache to a "cache" location under the download path,
 * capped at 100000000 bytes.
 */
package com.peltabex.stores.base;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.peltabex.stores.util.SaveUtils;

/**
 * 设置glide缓存
 */
public class ImageCache implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // No separator is added, so downLoadPath must end in one for "cache" to be a subfolder.
        String downloadDirectoryPath = SaveUtils.downLoadPath() + "cache";
        builder.setDiskCache(new DiskLruCacheFactory(downloadDirectoryPath, 100000000));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
