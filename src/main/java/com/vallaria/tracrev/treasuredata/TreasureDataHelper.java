/*
 * Wraps one shared analytics client, held in k_2, behind a single helper instance. initWithContext
 * must run first: it creates the client once under a lock, runs its setup calls, sets the public
 * isInitialized flag, and starts a session if logging is enabled in AppConfig. Every other method
 * returns silently until that flag is set, so calls made earlier are dropped, not queued. addEvent
 * builds one event map from the caller's IDs plus device, locale and app details and passes it to
 * the client.
 */
package com.vallaria.tracrev.treasuredata;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.vallaria.tracrev.appdef.AppConfidentialData;
import com.vallaria.tracrev.config.AppConfig;
import com.vallaria.tracrev.util.LogUtil;
import com.vallaria.tracrev.util.VersionUtil;

import e3.k_2;

import java.util.HashMap;
import java.util.Locale;

public class TreasureDataHelper {

    private static final String TAG = TreasureDataHelper.class.getSimpleName();

    /**
     * This public, unsynchronized flag is the only guard the other methods check. Once it is set,
     * a later initWithContext call returns at once, even with a different key.
     */
    public static boolean isInitialized = false;

    private static final TreasureDataHelper shared = new TreasureDataHelper();

    private TreasureDataHelper() {
    }

    /**
     * Reads the context from k_2.o, which initWithContext sets up. A screen size of large or
     * above, such as xlarge, reports tablet; small, normal and undefined sizes report smartphone.
     */
    static private String getDeviceType() {

        // context kept by the shared client
        Context appContext = k_2.o;

        String deviceType;

        int screenSize = (appContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK);
        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            deviceType = "tablet";
        } else {
            deviceType = "smartphone";
        }

        return deviceType;
    }

    public void endSession() {
        if (!isInitialized) {
            return;
        }
        // end the session on the shared client
        k_2.n().h();
    }

    public void startSession() {
        if (!isInitialized) {
            return;
        }
        // start a session on the shared client
        k_2.n().o();
    }

    public static TreasureDataHelper getInstance() {
        return shared;
    }

    public void initWithContext(Context context , String apiKey) {

        if (isInitialized) {
            return;
        }

        // create the shared client only once
        synchronized (k_2.class) {
            // The lock on k_2.class together with this null check keeps two threads from creating
            // two clients. Once a client exists, the apiKey of any later call is ignored.
            if (k_2.q == null) {
                k_2.q = new k_2(context, apiKey, "https://ap01.records.in.treasuredata.com");
            }
        }

        k_2.n().m();
        // default table for the events
        k_2.n().d = "yamaha_motorcycle_tracrev_app_log";
        k_2.n().e();
        k_2.g();

        // The flag is set before the logging branch because startSession checks it and would
        // otherwise return without doing anything.
        isInitialized = true;

        if (AppConfig.getInstance().isEnableLogging()) {
            k_2.n().f(true);

            getInstance().startSession();
        } else {
            k_2.n().f(false);
        }
    }

    public void uploadEvent() {
        if (!isInitialized) {
            return;
        }
        // upload the queued events
        k_2.n().q();
    }

    public void addEvent(String functionId , String screenId , String actionId , String actionParameter1, String actionParameter2,
            String actionParameter3 , String actionParameter4 , String actionParameter5 ) {

        if(!isInitialized) {
            return;
        }

        Context appContext = k_2.o;

        // Only the first locale in the list is used, so device_lang carries a single language
        // code, for example en.
        Locale locale = appContext.getResources().getConfiguration().getLocales().get(0);

        HashMap<String, Object> event = new HashMap<String, Object>();
        event.put("yamaha_id" , AppConfidentialData.getInstance().getValue(AppConfidentialData.ConfidentialDataType.UUID));
        event.put("function_id" , functionId);
        event.put("screen_id" , screenId);
        event.put("action_id" , actionId);
        event.put("os_type" , "Android");
        event.put("os_ver" , Build.VERSION.RELEASE);
        event.put("device_type" , getDeviceType());
        event.put("device_lang" , locale.getLanguage());
        event.put("device_model" , Build.MODEL);
        event.put("device_vendor" , Build.MANUFACTURER);
        event.put("app_ver" , VersionUtil.getAppVersionName(appContext));


        // Null action parameters are left out of the map instead of being sent as null; an empty
        // string is still sent.
        if (actionParameter1 != null) {
            event.put("action_parameter1" , actionParameter1);
        }

        if (actionParameter2 != null) {
            event.put("action_parameter2" , actionParameter2);
        }

        if (actionParameter3 != null) {
            event.put("action_parameter3" , actionParameter3);
        }

        if (actionParameter4 != null) {
            event.put("action_parameter4" , actionParameter4);
        }

        if (actionParameter5 != null) {
            event.put("action_parameter5" , actionParameter5);
        }
        
        LogUtil.d(TAG, "addEvent: " + System.currentTimeMillis() / 1000 + " 内容:" + event);
        // queue the event on the shared client
        k_2.n().b(event);
    }
}
