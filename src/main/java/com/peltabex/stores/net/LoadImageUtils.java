/*
 * Loads remote images into ImageViews through Glide and downloads the app update APK. Every load
 * first rewrites the URL with HttpClient.url and is skipped when the context is null or a
 * destroyed activity. The download reuses HttpClient's OkHttp client and writes the body to a file
 * on OkHttp's worker thread. It then goes back to the main thread for the dialog, the toasts and
 * the installer.
 */
package com.peltabex.stores.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.peltabex.stores.bean.AppBean;
import com.peltabex.stores.dialog.LoadingDialog;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * 图片加载 (Glide) and the app update download.
 */
public class LoadImageUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (alive(context)) {
            Glide.with(context).load(HttpClient.url(url)).into(imageView);
        }
    }

    /**
     * The same file is written again for every new picture, so the caches are skipped.
     */
    public static void loadNewImage(Context context, String url, ImageView imageView) {
        if (alive(context)) {
            Glide.with(context).load(HttpClient.url(url)).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        }
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        if (alive(context)) {
            Glide.with(context).load(HttpClient.url(url)).circleCrop().into(imageView);
        }
    }

    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        if (alive(context)) {
            // CenterCrop runs before RoundedCorners so the 5 dp corners are cut from the cropped
            // image, e.g. 15 px at density 3.
            Glide.with(context).load(HttpClient.url(url))
                    .transform(new CenterCrop(), new RoundedCorners(CommentUtil.dip2px(context, 5))).into(imageView);
        }
    }

    private static boolean alive(Context context) {
        // Glide refuses to start a load for a destroyed activity, so such calls are dropped
        // instead.
        return context != null && !(context instanceof Activity && ((Activity) context).isDestroyed());
    }

    /**
     * Downloads the new version to SaveUtils.downLoadPath() + appName, then opens the installer.
     */
    public static void downLoadApp(final Context context, AppBean appBean) {
        final Dialog dialog = LoadingDialog.createDialog(context, "正在下载");
        // Not cancelable, so the dialog stays until the download ends one way or the other.
        dialog.setCancelable(false);
        dialog.show();
        final File apk = new File(SaveUtils.downLoadPath() + appBean.appName);
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(HttpClient.url(appBean.url)).build();
        } catch (RuntimeException e) {
            dialog.dismiss();
            ToastUtil.showShortToast("下载地址错误");
            return;
        }
        HttpClient.getInstance().client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    dialog.dismiss();
                    ToastUtil.showShortToast("下载失败，请稍后重试");
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The sink opens, and truncates the file, before the status is checked. An HTTP
                // error or a broken transfer therefore leaves a partial file, which the catch
                // deletes before reusing onFailure for the dialog and toast.
                try (ResponseBody body = response.body(); BufferedSink sink = Okio.buffer(Okio.sink(apk))) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    sink.writeAll(body.source());
                } catch (IOException e) {
                    apk.delete();
                    onFailure(call, e);
                    return;
                }
                // Only a full write reaches here, and the installer starts on the main thread once
                // the dialog is closed.
                main.post(() -> {
                    dialog.dismiss();
                    SaveUtils.installAPK(context, apk.getPath());
                });
            }
        });
    }
}
