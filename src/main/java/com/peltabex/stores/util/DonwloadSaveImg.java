/*
 * Loads an image with Glide as a bitmap and stores it, trying the media store first and writing a
 * JPEG file when that yields no URI. Glide calls the target on the main thread, so the save and
 * its toasts run there.
 */
package com.peltabex.stores.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.peltabex.stores.net.HttpClient;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片: loads the image at the URL and saves it to the gallery, or, where the gallery can't
 * take it, to a file in SaveUtils.downLoadPath().
 */
public class DonwloadSaveImg {

    public static void donwloadImg(final Context context, String url) {
        // Blank or whitespace-only URLs stop here with a toast.
        if (CommentUtil.isEmpty(url)) {
            ToastUtil.showShortToast("图片地址为空");
            return;
        }
        Glide.with(context).asBitmap().load(HttpClient.url(url)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                save(context, bitmap);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ToastUtil.showShortToast("图片下载失败");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // The bitmap is not kept after saving, so there is nothing to release.
            }
        });
    }

    private static void save(Context context, Bitmap bitmap) {
        // The time in milliseconds keeps names from colliding between saves.
        String name = "IMG_" + System.currentTimeMillis();
        String uri = null;
        try {
            // insertImage returns null when the insert fails and some devices throw instead; both
            // fall through to the file.
            uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, null);
        } catch (RuntimeException e) {
            LogUtil.showLog("insertImage: " + e);
        }
        if (uri != null) {
            ToastUtil.showShortToast("图片已保存到相册");
            return;
        }
        String path = SaveUtils.downLoadPath() + name + ".jpg";
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 100 keeps the JPEG as close to the bitmap as the format allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            ToastUtil.showShortToast("图片已保存至" + path);
        } catch (IOException e) {
            ToastUtil.showShortToast("图片保存失败");
        }
    }
}
