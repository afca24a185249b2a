/*
 * Uploads one picture. It opens the activity's dialog, compresses the file through LuBanUtils,
 * then posts the resulting multipart part to the v1 upload path. On a response it passes data.url
 * to the listener, if one is given, and toasts the server message. On an error it toasts the error
 * message. The dialog is closed in onFinish.
 */
package com.peltabex.stores.net;

import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.UpLoadBean;
import com.peltabex.stores.util.LuBanUtils;
import com.peltabex.stores.util.ToastUtil;

import okhttp3.MultipartBody;

public class UpLoadImage {

    public static void upImage(BaseActivity activity, String picPath, final OnUpImageListener listener) {
        // The dialog opens before compression starts, so it covers both compressing and uploading;
        // only the upload's onFinish closes it.
        activity.showDialog();
        LuBanUtils.onCompress(picPath, new LuBanUtils.OnCompressImageListener() {
            @Override
            public void onCompress(MultipartBody.Part file) {
                HttpClient.getInstance().upImage(Api.PHP_BASE_URL + Api.Upload, file, new ResultCallback<NetResponse<UpLoadBean>>() {
                    @Override
                    public void onResponse(NetResponse<UpLoadBean> response) {
                        super.onResponse(response);
                        if (listener != null) {
                            listener.upImage(response.data.url);
                        }
                        ToastUtil.showShortToast(response.msg);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        ToastUtil.showShortToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        activity.closeDialog();
                    }
                });
            }
        });
    }

    public interface OnUpImageListener {
        void upImage(String url);
    }
}
