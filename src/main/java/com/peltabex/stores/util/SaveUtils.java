package com.peltabex.stores.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.orhanobut.hawk.Hawk;
import com.peltabex.stores.base.MyApplication;
import com.peltabex.stores.bean.LoginBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本地存储 over Hawk: strings by key ("phone", "password", "deviceToken", "xieyi") and the login
 * reply under "login".
 */
public class SaveUtils {
    private static final String LOGIN = "login";

    public static String getString(String key) {
        return Hawk.get(key, "");
    }

    public static void saveString(String key, String value) {
        Hawk.put(key, value);
    }

    public static LoginBean getLogin() {
        return Hawk.get(LOGIN);
    }

    public static void saveLogin(LoginBean bean) {
        Hawk.put(LOGIN, bean);
    }

    public static void exitLogin() {
        Hawk.delete(LOGIN);
    }

    /**
     * ocm_bh of the logged-in account, "" when nobody is logged in.
     */
    public static String userId() {
        LoginBean login = getLogin();
        return login == null || login.info == null || login.info.ocm_bh == null ? "" : login.info.ocm_bh;
    }

    /**
     * The app's own folder for downloads and caches, ending in a separator.
     */
    public static String downLoadPath() {
        Context context = MyApplication.getAppContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Writes the image at srcPath as downLoadPath() + name + ".png".
     */
    public static void saveImage(String srcPath, String name) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(downLoadPath() + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.showLog("saveImage: " + e);
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Version code of a downloaded APK, 0 when the file is missing or not an APK.
     */
    public static int getVersionCode(Context context, String apkPath) {
        if (!new File(apkPath).isFile()) {
            return 0;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? 0 : info.versionCode;
    }

    public static void installAPK(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
