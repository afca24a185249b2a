/*
 * Runs once per process at startup. It publishes itself and its context through static getters,
 * records the screen size, and starts Hawk, the map SDK and the WeChat API. Push setup is split:
 * preInit always runs, while full init waits until the stored "xieyi" value equals "1".
 */
package com.peltabex.stores.base;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.view.WindowManager;

import androidx.multidex.MultiDexApplication;

import com.baidu.mapapi.SDKInitializer;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.utils.UMUtils;
import com.peltabex.stores.umeng.PushHelper;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;

public class MyApplication extends MultiDexApplication {
    /**
     * Null until onCreate runs, like mAppContext and iwxapi.
     */
    private static MyApplication myApplication;
    //屏幕宽高
    public static int SCREEN_WIDTH, SCREEN_HEIGHT;
    public static IWXAPI iwxapi;

    public static MyApplication getInstance() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        mAppContext = getApplicationContext();
        //初始化屏幕相关参数
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Read once, so these keep the default display size from startup and do not follow later
        // rotation.
        SCREEN_WIDTH = wm.getDefaultDisplay().getWidth();
        SCREEN_HEIGHT = wm.getDefaultDisplay().getHeight();
        mAppContext = this.getApplicationContext();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
        Hawk.init(mAppContext).build();

        //百度地图sdk初始化
        SDKInitializer.initialize(mAppContext);
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");

        //初始化sdk
        initSDK();

    }

    /**
     * Public, so it can be run again once the flag is saved; preInit then runs again too.
     */
    public void initSDK() {
        boolean isMainProgress = UMUtils.isMainProgress(this);
        //预初始化接口
        PushHelper.preInit(this);
        // True when the value is empty or not "1"; for example, "0" stops after preInit.
        boolean result = CommentUtil.isEmpty(SaveUtils.getString("xieyi")) || !SaveUtils.getString("xieyi").equals("1");
        if (result) return;//如果用户还没有通过隐私策略 就直接返回 不执行初始化方法
        if (isMainProgress) {
            // In the main process, full init runs on a new thread so onCreate does not wait; other
            // processes run it inline.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    PushHelper.init(getApplicationContext());
                }
            }).start();
        } else {
            PushHelper.init(getApplicationContext());

        }
    }

    private static Context mAppContext;

    /**
     * 获取配置的上下文
     *
     * @return 上下文
     */
    public static Context getAppContext() {
        return mAppContext;
    }



}
