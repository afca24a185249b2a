package com.peltabex.stores.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 图片压缩: scales a picture down to at most 1280 px on its longer side, as JPEG, and hands it over
 * as the multipart field "file". A file that can't be decoded is sent as it is.
 */
public class LuBanUtils {
    private static final int MAX_SIDE = 1280;

    public static void onCompress(String picPath, OnCompressImageListener listener) {
        File source = new File(picPath);
        File out = new File(SaveUtils.downLoadPath() + "compress_" + System.currentTimeMillis() + ".jpg");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picPath, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(picPath, options);
        File file = source;
        if (bitmap != null) {
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                file = out;
            } catch (IOException e) {
                LogUtil.showLog("compress: " + e);
            }
        }
        String type = file == out ? "image/jpeg" : "application/octet-stream";
        listener.onCompress(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse(type), file)));
    }

    public interface OnCompressImageListener {
        void onCompress(MultipartBody.Part file);
    }
}
