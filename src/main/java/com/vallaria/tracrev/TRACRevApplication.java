/*
 * Sets up app-wide services once when the process starts, keeps a static reference to itself so
 * other code can reach the application Context, and hands out the shared billing lifecycle object.
 * onCreate first stores that reference and starts New Relic. It then clears Glide's disk cache off
 * the main thread, sets WebView debugging and light mode, and finally loads configuration and
 * initialises Wovn and Gigya.
 */
package com.vallaria.tracrev;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;

import com.bumptech.glide.Glide;
import com.vallaria.tracrev.appdef.AppConfidentialData;
import com.vallaria.tracrev.billing.BillingClientLifecycle;
import com.vallaria.tracrev.config.AppConfig;
import com.vallaria.tracrev.gigya.GigyaHelper;
import com.vallaria.tracrev.newRelic.NewRelicHelper;
import com.vallaria.tracrev.util.LogUtil;

import io.selmelor.wovnapp.Wovn;
import io.selmelor.wovnapp.WovnActivityLifecycleCallbacks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TRACRevApplication extends Application {

    private static final String TAG = "TRACRevApplication";
    
    /**
     * Null until onCreate assigns it, so getAppContext works only once the application's onCreate
     * has started.
     */
    private static TRACRevApplication instance;

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        // Assigned first so that any code called further down in onCreate can already use
        // getAppContext.
        instance = this;

        // NewRelic用のライブラリ初期化
        NewRelicHelper.startNewRelic();

        // image キャッシュクリア
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Glide's clearDiskCache must not run on the main thread, so it goes to a single-thread
        // executor. shutdown still lets this queued task finish, then lets the thread end.
        executor.execute(this::clearDiskCache);
        executor.shutdown();

        WebView.setWebContentsDebuggingEnabled(BuildConfig.WebviewDebuggingEnabled);

        // Forces the light theme whatever the device's dark mode setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        super.onCreate();

        AppConfig.getInstance().load(this);
        AppConfidentialData.getInstance().init(this);

        final WovnActivityLifecycleCallbacks lifecycle = new WovnActivityLifecycleCallbacks(false);
        registerActivityLifecycleCallbacks(lifecycle);
        Wovn.changeToSystemLang();

        LogUtil.d(TAG, "onCreate: Wovn SDK Version 3.6.0");

        //======================================
        // Gigya からライブラリやデータの初期化
        //======================================
        final GigyaHelper gigyaHelper = GigyaHelper.getShared();
        gigyaHelper.initGigya(this);
    }

    /**
     * Get the singleton for BillingClientLifecycle.
     */
    public BillingClientLifecycle getBillingClientLifecycle() {
        // Delegates to the billing singleton, giving it this Application as its Context.
        return BillingClientLifecycle.getInstance(this);
    }

    /**
     * 画像キャッシュクリア（バックグラウンドスレッドで呼ぶこと）
     */
    private void clearDiskCache() {
        Glide.get(getApplicationContext()).clearDiskCache();
    }
}
