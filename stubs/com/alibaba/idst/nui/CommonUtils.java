// Stand-in for Alibaba NUI's CommonUtils: the engine's workspace directory under the app's files. The stand-in
// engine needs no model files, so copying the assets only makes sure the directory exists.
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {
    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "nui").getAbsolutePath();
    }

    public static boolean copyAssetsData(Context context) {
        File dir = new File(getModelPath(context));
        return dir.isDirectory() || dir.mkdirs();
    }
}
