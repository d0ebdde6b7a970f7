/*
 * Sets up app-wide services once per process and exposes itself and its application context
 * through static getters, which return null until onCreate has run. Startup stores those
 * references first, then hands the app to Foreground and AppDelegate, builds a shared OkHttp
 * client for Network, registers with WeChat into Constants.iwxapi, pre-initialises push and
 * logging, and sets a preference flag. It also pins the font scale at 1 by overriding
 * getResources, so the system font-size setting does not change text sizes.
 */
package com.sybelor.mfmhospital;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.sybelor.mfmhospital.common.Constants;
import com.sybelor.mfmhospital.im.utils.Foreground;
import com.sybelor.mfmhospital.library.AppDelegate;
import com.sybelor.mfmhospital.library.config.AppManager;
import com.sybelor.mfmhospital.library.net.retrofit.Network;
import com.sybelor.mfmhospital.multidex.MultiDexApplication;
import com.sybelor.mfmhospital.utils.PushHelper;
import com.sybelor.mfmhospital.utils.SPUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class AppContext extends MultiDexApplication {
    /**
     * 获取当前Application
     *
     * @return AppContext
     */
    public static AppContext getInstance() {
        return MainContext;
    }

    public static Context getContext() {
        return context;
    }

    private static Context context;

    public static AppContext MainContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both static references must be set before the calls below, because AdviceActivity-style
        // callers and AppDelegate.holdContext(getInstance()) read them; getInstance() would still
        // be null without the next line.
        context = getApplicationContext();
        MainContext = this;
        Foreground.init(this);
        AppDelegate.holdContext(getInstance());
        initOkHttp();
        regToWx();
        // 初始化推送
        PushHelper.preInit(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        // MainActivity checks for an update once per app start.
        SPUtils.putString(this, "check_upDate", "1");
    }

    private void initOkHttp() {
        File httpCacheDirectory = getCacheDir();
        int cacheSize = 50 * 1024 * 1024;// 50 MiB
        // The cache sits in the app's private cache directory and is capped at 52,428,800 bytes;
        // every request made through Network shares this one client and cache.
        Cache cache = new Cache(httpCacheDirectory, cacheSize);
        OkHttpClient client = new OkHttpClient.Builder().cache(cache).build();
        Network.getInstance().init(client);
    }

    /**
     * 内存管理
     */
    public void exitApp() {
        // Clears the activity stack held by AppManager; System.gc() is only a request, so memory
        // is not freed at a known time.
        AppManager.getInstance().clear();
        System.gc();
    }

    public static Activity getCurrentActivity() {
        return AppManager.getInstance().getForwardActivity();
    }


    private void regToWx() {
        Constants.iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        Constants.iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // On a non-default scale, getResources() resets it to 1 before the superclass passes the
        // change on.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();

        // Example: with a system font scale of 1.3, the configuration is changed to 1.0 and pushed
        // back through updateConfiguration, so sp-sized text draws as at the default scale; a
        // scale of exactly 1 skips the update.
        if (res != null && res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
