/*
 * Static entry point for an on-device translation SDK. It reads local settings into WovnConfig,
 * starts loading on a background thread, and lets the app translate strings, views, menus, alert
 * dialogs and push notification payloads. View, menu, dialog, adapter and permission calls are
 * wrapped and added to the TranslationDispatcher's priority queue at priority 100 with a growing
 * sequence number. translateView and translate(View, String) instead run at once when loading is
 * done, an instance exists and the caller is on the main thread. Calls that need the loaded
 * instance go through getWovnInstance, which waits on wovnReadySemaphore up to a timeout and gives
 * null if loadStatus is still not ready. loadConfig must run before start(boolean), which reads
 * WovnConfig.appContext, and all state is held in static fields shared by every thread.
 */
package io.selmelor.wovnapp;

import app.dispatch.ProjectApi;

import app.util.StringFormatter;

import app.catalog.LanguageCatalog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ImageView;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import app.translation.AdapterNotifyTask;
import app.translation.DataWorker;
import app.translation.HttpConnectionManager;
import app.translation.IgnoredIdResolver;
import app.translation.ImageViewReportService;
import app.translation.InstanceTask;
import app.translation.PermissionTask;
import app.translation.PrioritizedCallback;
import app.translation.TranslationDispatcher;
import app.translation.Translator;
import app.translation.UserAnalytics;
import app.translation.ViewIgnoreChecker;
import app.translation.WovnActionTask;
import app.translation.WovnConfig;
import app.translation.WovnInstance;
import app.translation.WovnTask;
import app.translation.WovnViewManager;

import wovn.settings.BundleHolder;

import app.settings.ProjectSettings;

import app.report.ReportHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides various functions
 */
public class Wovn {

  /**
   * Printed as the first line of getDebugStatus output.
   */
  public static final String SDK_VERSION = "3.6.0";
  /**
   * Default wait in milliseconds used by getCurrentLangCode, both changeLang paths and
   * getWovnStatus. It is public and not final, so a change here affects every later call that uses
   * it.
   */
  public static int WAIT_FOR_WOVN_INSTANCE_TIMEOUT_MS = 3000;
  /**
   * Starts with zero permits, so waitForWovn blocks until a permit is released or its timeout
   * ends. A permit taken by one waiter is never given back in this class, so later callers rely on
   * the loadStatus check in getWovnInstance rather than on the semaphore.
   */
  public static final Semaphore wovnReadySemaphore = new Semaphore(0, false);
  /**
   * Starts as LOADING. setLoadStatus and getWovnStatus write it, and isReady and getWovnInstance
   * read it through WovnStatus.isReady.
   */
  public static LoadStatus loadStatus = LoadStatus.LOADING;
  /**
   * Holds the task queue, the stopped flag, the sequence counter and the loaded wovnInstance.
   * swapTaskManager can replace it, and a method that has copied it into a local keeps using the
   * old dispatcher for the rest of that call.
   */
  public static TranslationDispatcher taskManager = new TranslationDispatcher();

  @Deprecated
  public static void activateOfflineTranslation() {
    Wovn.activateOfflineTranslation(null);
  }

  @Deprecated
  public static void async(WovnAsyncFunction asyncFunction) {
    Wovn.async(null, asyncFunction);
  }

  public static void changeLang(String lang) {
    Wovn.changeLang(lang, null);
  }

  public static void changeToSystemLang() {
    Wovn.changeToSystemLang(null);
  }

  public static String getCurrentLangCode() {
    // May block for up to WAIT_FOR_WOVN_INSTANCE_TIMEOUT_MS, 3000 ms by default, while loading is
    // not done. A null result means the instance was not ready in time.
    WovnInstance wovnInstance = Wovn.getWovnInstance(WAIT_FOR_WOVN_INSTANCE_TIMEOUT_MS);
    return (wovnInstance != null)
            ? wovnInstance.currentLang
            : null;
  }

  public static String getWebViewChangeLangScript(WebView webView) {
    // Gives an empty string, not null, when the current language is unknown.
    String lang = Wovn.getCurrentLangCode();
    return (lang != null)
            ? Wovn.getWebViewChangeLangScript(webView, lang)
            : "";
  }

  public static void reportScreenProfileImage(View view, String screenName) {
    // Same as the three-argument overload with a dialog view id of 0.
    ImageViewReportService.instance.reportProfileImage(screenName, view, 0, true);
  }

  @Deprecated
  public static void setImageUrl(ImageView view, String imageUrl) {
    // Each log call in this class is guarded by its level: 0 for verbose, 1 debug, 2 info, 3
    // warning and 4 error. A message is written only when logLevel is at or below that number.
    if (WovnConfig.logLevel <= 3) {
      LogInstrumentation.w("WOVN", "Wovn.setImageUrl is deprecated!");
    }
  }

  public static void start(Context context, boolean isTestMode) {
    // loadConfig runs first because start(boolean) reads the WovnConfig.appContext that it sets.
    Wovn.loadConfig(context);
    Wovn.start(isTestMode);
  }

  public static String translate(String src, String screenName) {
    // A timeout of 0 becomes a 200 ms wait in the three-argument translate because of its Math.max
    // floor.
    return Wovn.translate(src, screenName, 0);
  }

  public static void translateAlert(AlertDialog alertDialog) {
    // Queued, so the dialog is handled when the dispatcher reaches the task, not during this call.
    Wovn.addTask(new TaskWrapper(4, alertDialog));
  }

  public static Intent translateFirebaseNotificationIntent(Intent notificationIntent) {
    // Covers both the nested notification keys and the plain title and body keys.
    return Wovn.translateFirebaseNotificationIntent(notificationIntent, Arrays.asList("gcm.notification.title", "gcm.notification.body", "title", "body"));
  }

  @Deprecated
  public static String translateInMainThread(String src, String screenName) {
    return Wovn.translate(src, screenName, 0);
  }

  public static void translateMenu(Menu menu) {
    translateMenu(menu, (String) null);
  }

  /**
   * Translates a push message and may block the calling thread. If the SDK is loaded, the result
   * equals the source and the current language differs from the source language, it waits on a
   * background refresh of translations, then translates again.
   */
  public static String translateNotificationData(String data) {
    // When no message can be extracted, null is returned without translating or reporting.
    String message = ReportSettings.extractMessage(data);
    if(message == null) {
      return null;
    }

    // translate waits at least 200 ms for the instance and returns the source unchanged if it is
    // not loaded.
    String translatedMessage = translate(message, "PushNotification");
    WovnInstance wovnInstance = taskManager.wovnInstance;
    // A result equal to the source is treated as a missing translation. A refresh is tried only
    // when the current language is null or differs from the source language, where unchanged text
    // is not the expected outcome.
    if(translatedMessage.equals(message) && wovnInstance != null) {
      String currentLang = wovnInstance.currentLang;

      if(currentLang == null || !currentLang.equals(wovnInstance.languageList.sourceLanguage)) {
        // Get latest translation
        Translator translator = Translator.instance;
        // acquire has no timeout, so the caller waits until a permit is released on this
        // semaphore, which is handed only to the refresh task.
        Semaphore semaphore = new Semaphore(0);
        new Thread(new TranslatorRefreshTask(translator, semaphore)).start();
        try {
          semaphore.acquire();
        } catch (InterruptedException e) {
          // After an interrupt it logs and still translates a second time with whatever data is
          // present.
          if (WovnConfig.logLevel <= 4) {
            LogInstrumentation.e("WOVN", "Wovn: translateNotificationData: getLatestTranslationSemaphore was interrupted " + e);
          }
        }
        translatedMessage = translate(message, "PushNotification");
      }
    }

    // If the text is still unchanged and a transportRuntime exists, SendReportsTask is started on
    // a new thread. This also happens when the refresh above was skipped.
    if(WovnConfig.transportRuntime != null && translatedMessage.equals(message)) {
      Thread reportThread = new Thread(new SendReportsTask());
      reportThread.start();
    }
    return translatedMessage;
  }

  public static void translateView(View view) {
      // The screen name is the context's simple class name, for example "MainActivity" for an
      // activity of that class, or "DefaultScreen" when the context is null.
      Context context = view.getContext();
      Wovn.translateView(view, (context != null)
          ? context.getClass().getSimpleName()
          : "DefaultScreen");
  }

  @Deprecated
  public static void activateOfflineTranslation(WovnActivateOfflineProgressFunction callback) {
    if (WovnConfig.logLevel <= 3) {
      LogInstrumentation.w("WOVN", "Wovn.activateOfflineTranslation is deprecated!");
    }
  }

  @Deprecated
  public static void async(String screenName, WovnAsyncFunction asyncFunction) {
    // The WovnActionTask is wrapped again by addTask before it is queued.
    Wovn.addTask(new WovnActionTask(screenName, asyncFunction));
  }

  public static void changeLang(String lang, LangChangeCallback callback) {
    WovnInstance wovnInstance = Wovn.getWovnInstance(WAIT_FOR_WOVN_INSTANCE_TIMEOUT_MS);
    // Does nothing if the instance is not ready within the default wait.
    if (wovnInstance != null) wovnInstance.changeLang(lang);
  }

  public static void changeToSystemLang(LangChangeCallback callback) {
    WovnInstance wovnInstance = Wovn.getWovnInstance(WAIT_FOR_WOVN_INSTANCE_TIMEOUT_MS);
    if (wovnInstance != null) {
      // The target language is the published device language taken from the instance's
      // LanguageCatalog.
      String publishedDeviceLanguage = wovnInstance.languageList.getPublishedDeviceLanguage();
      if (WovnConfig.logLevel <= 0) {
          LogInstrumentation.v("WOVN", "WovnInstance: changeToSystemLang: calling changeLang with publishedDeviceLanguage: "
              + publishedDeviceLanguage + "; callback: " + callback);
      }
      wovnInstance.changeLang(publishedDeviceLanguage);
    }
  }

  @Deprecated
  public static String getCurrentLangCode(boolean timeout) {
    return Wovn.getCurrentLangCode();
  }

  public static String getWebViewChangeLangScript(WebView webView, String lang) {
    return WebViewScripts.changeLangScript(webView, lang);
  }

  public static void reportScreenProfileImage(View view, String screenName, int dialogViewId) {
    ImageViewReportService.instance.reportProfileImage(screenName, view, dialogViewId, true);
  }

  @Deprecated
  public static void setImageUrl(ImageView view, String imageUrl, int altDialogId) {
    if (WovnConfig.logLevel <= 3) {
      LogInstrumentation.w("WOVN", "Wovn.setImageUrl is deprecated!");
    }
  }

  public static void start(boolean isTestMode) {
    Context context = WovnConfig.appContext;
    // Each call starts a new loading thread, so start returns at once. The test flag is OR'ed in,
    // so once it is true it stays true for the process, whether it was set here or by the
    // "debug_mode" setting in loadConfig.
    Thread wovnStartThread = new Thread(new WovnStartTask(context));
    wovnStartThread.start();
    WovnConfig.isTestMode |= isTestMode;
  }

  public static String translate(String src, String screenName, int timeout) {
    // The wait is never shorter than 200 ms: a timeout of 0 waits 200 ms and 3000 waits 3000 ms.
    WovnInstance wovnInstance = Wovn.getWovnInstance(Math.max(200, timeout));
    if(wovnInstance == null) {
      String message = "Wovn: translate(text): SDK is not loaded: " +
        "src: " + src + "; screenName:" + screenName;
      if (WovnConfig.logLevel <= 3) {
        LogInstrumentation.w("WOVN", message);
      }
      // On this path the source text is returned as is.
      return src;
    }
    String lang = wovnInstance.currentLang;
    return Translator.instance.translate(src, lang, screenName, true);
  }

  public static void translateAlert(AlertDialog alertDialog, Activity activity) {
    Wovn.addTask(new WovnActionTask(alertDialog, 4, activity));
  }

  public static Intent translateFirebaseNotificationIntent(Intent notificationIntent, List<String> keys) {
    // Each call is reported to UserAnalytics with the function name and the key list before
    // anything is translated.
    HashMap<String, Object> userTrackingData = new HashMap<>();
    userTrackingData.put("function", "translateFirebaseNotificationIntent");
    userTrackingData.put("keys", keys);
    UserAnalytics.instance.report(userTrackingData, false);

    HashMap<String, Object> map = new HashMap<>();
    // Every non-null extra is copied into map, which becomes the placeholder parameters for each
    // key. Because the map is built before the loop, placeholders use the original untranslated
    // extras. An intent without extras gives an empty map.
    if(notificationIntent != null && notificationIntent.getExtras() != null) {
      BaseBundle bundle = notificationIntent.getExtras();
      for (String key : bundle.keySet()) {
        Object value = bundle.get(key);
        if(value != null) {
          map.put(key, value);
        }
      }
    }
    for(String key: keys) {
      // A key with no string extra gives a null body; translateNotificationData returns null for
      // it, and null is stored back under that key.
      String body = notificationIntent.getStringExtra(key);
      String translatedBody = translateNotificationData(body, map);
      notificationIntent.putExtra(key, translatedBody);
    }
    return notificationIntent;
  }

  @Deprecated
  public static String translateInMainThread(String src, String screenName, int timeout) {
    return Wovn.translate(src, screenName, timeout);
  }

  public static void translateMenu(Menu menu, Activity activity) {
    Wovn.translateMenu(menu, activity, null);
  }

  public static void translateAlert(AlertDialog alertDialog, String screenName) {
    Wovn.addTask(new WovnActionTask(alertDialog, 2, screenName));
  }

  public static void translateMenu(Menu menu, Activity activity, WovnTranslateViewFunction callback) {
    Wovn.addTask(new WovnTask(menu, activity, callback, 0));
  }

  public static void translateView(View view, Activity activity) {
    translateView(view, activity, null);
  }

  public static void translateAlert(androidx.appcompat.app.AlertDialog alertDialog) {
    Wovn.addTask(new TaskWrapper(5, alertDialog));
  }

  public static void translateMenu(Menu menu, String screenName) {
    Wovn.translateMenu(menu, screenName, null);
  }

  public static void translateView(View view, Activity activity, WovnTranslateViewFunction callback) {
    // Same screen-name rule as translateView(View), but it uses the activity's simple class name,
    // or "DefaultScreen" for a null activity.
    Wovn.translateView(view, (activity != null)
            ? activity.getClass().getSimpleName()
            : "DefaultScreen", callback);
  }

  public static void translateAlert(androidx.appcompat.app.AlertDialog alertDialog, Activity activity) {
    Wovn.addTask(new WovnActionTask(alertDialog, 1, activity));
  }

  public static void translateMenu(Menu menu, String screenName, WovnTranslateViewFunction callback) {
    Wovn.addTask(new WovnTask(menu, screenName, callback, 1));
  }

  public static void translateAlert(androidx.appcompat.app.AlertDialog alertDialog, String screenName) {
    Wovn.addTask(new WovnActionTask(alertDialog, 3, screenName));
  }

  public static void translateView(View view, String screenName) {
    Wovn.translateView(view, screenName, null);
  }

  public static void translate(Menu menu, String screenName) {
    Wovn.addTask(new WovnActionTask(menu, 0, screenName));
  }


  public static void translateView(View view, String screenName, WovnTranslateViewFunction callback) {
    WovnInstance wovnInstance = taskManager.wovnInstance;
    boolean isReady = Wovn.isReady();

    // Direct translation happens only on the main thread with a ready status and an instance.
    // Otherwise, for example on a background thread or while still loading, a WovnTask carrying
    // the callback is queued and run later by the dispatcher.
    if (isReady && wovnInstance != null &&
            Thread.currentThread() == Looper.getMainLooper().getThread()) {
      taskManager.wovnInstance.translateViewOfType(view, screenName, 1);
    } else {
        Wovn.addTask(new WovnTask(view, screenName, callback, 2));
    }
  }

  public static void translate(View view, Activity activity) {
    // The activity must not be null here, because unlike translateView(View, Activity) there is no
    // "DefaultScreen" fallback.
    translate(view, activity.getClass().getSimpleName());
  }


  public static void translate(View view, String screenName) {
    WovnInstance wovnInstance = taskManager.wovnInstance;
    boolean isReady = Wovn.isReady();

    // Uses the same readiness and main-thread rule as translateView, but it queues a
    // WovnActionTask when that rule is not met.
    if (isReady && wovnInstance != null &&
            Thread.currentThread() == Looper.getMainLooper().getThread()) {
      taskManager.wovnInstance.translateView(view, screenName);
    } else {
        Wovn.addTask(new WovnActionTask(view, 6, screenName));
    }
  }

  public static String translateNotificationData(String body, Map<String, Object> parameters) {
    HashMap<String, Object> userTrackingData = new HashMap<>();
    userTrackingData.put("function", "translateNotificationData");
    // A null body is reported as an empty src and then returned as null.
    userTrackingData.put("src", body == null ? "" : body);
    UserAnalytics.instance.report(userTrackingData, false);

    if(body == null) {
      return null;
    }

    // Translation is on by default. Boolean.parseBoolean is true only for "true" in any case, so a
    // "wovn-translate" value such as "false", "no" or "1" turns translation off.
    String translate = "true";

    if(parameters.get("wovn-translate") != null) {
      translate = parameters.get("wovn-translate").toString();
    }

    if(Boolean.parseBoolean(translate)) {
      body = Wovn.translateNotificationData(body);
    }

    // Placeholder filling happens after translation, so translated text must keep its
    // placeholders. Each key K with a non-null value replaces every "%K%"; for example, parameters
    // {count: 3} turn "You have %count% items" into "You have 3 items".
    for(String key: parameters.keySet()) {
      Object val = parameters.get(key);

      if(val != null) {
        // String.replace matches the placeholder literally and replaces all occurrences, with no
        // regex.
        body = body.replace(StringFormatter.concatThree("%", key, "%"), val.toString());
      }
    }
    return body;
  }

  public static WovnInstance getWovnInstance(final long timeout) {

    // Fast path with no waiting once the status is ready.
    if (WovnStatus.isReady(loadStatus)) {
      return taskManager.wovnInstance;
    }

    long before = System.currentTimeMillis();

    // Readiness is decided afterward by loadStatus, not by whether a permit was taken. A wait that
    // times out still returns the instance if the status became ready meanwhile.
    Wovn.waitForWovn(timeout);

    long waitedTime = System.currentTimeMillis() - before;
    String message = "Wovn: waitForWovnInstance: waitedTime: " + waitedTime;
    if (WovnConfig.logLevel <= 1) {
      LogInstrumentation.d("WOVN", message);
    }

    if (WovnStatus.isReady(loadStatus)) {
      return taskManager.wovnInstance;
    }
    // Callers read null as "not loaded in time" and fall back to a no-op or the source text.
    return null;
  }

  @Deprecated
  public static void addCallback(WovnCallbackFunction callback){
    if (WovnConfig.logLevel <= 3) {
      LogInstrumentation.w("WOVN", "Wovn.addCallback is deprecated!");
    }
  }

  public static void addTask(InstanceTask task) {
      TranslationDispatcher taskManager = Wovn.taskManager;
      // Every task is wrapped with kind 6 and queued at priority 100 with the next number from the
      // shared counter. isLimitedConnectionTriggered takes numbers from the same counter. A
      // stopped dispatcher drops the task without logging it and without using up a sequence
      // number.
      TaskWrapper wrapper = new TaskWrapper(6, task);
      if (!taskManager.stopped) {
        taskManager.taskQueue.add(new PrioritizedCallback(wrapper, 100, taskManager.sequenceCounter.getAndIncrement()));
      }
  }

  public static void loadFromJson(JSONObject json, int dataSource) {
    try {
      // Project data is applied first. If "translation_data" is missing, getJSONArray throws
      // afterward, so the project data stays applied without any translations being loaded.
      WovnConfig.loadProjectData(json);
      JSONArray translationData = json.getJSONArray("translation_data");
      Translator.instance.loadTranslationData(translationData, dataSource);
    } catch (Exception e) {
      String message = "Wovn: loadFromJson: Error: " + e.getClass() + ": " + e.getMessage();
      if (WovnConfig.logLevel <= 3) {
        LogInstrumentation.w("WOVN", message);
      }
    }
  }

  @Deprecated
  public static void cancelOfflineTranslation() {
    if (WovnConfig.logLevel <= 3) {
      LogInstrumentation.w("WOVN", "Wovn.cancelOfflineTranslation is deprecated!");
    }
  }

  public static void loadConfig(Context context) {
    // This value is kept as the ee host for environment 12, whose case in the switch below leaves
    // eeHost unchanged.
    String eeHost = "10.0.2.2:3000";
    Context currentContext = WovnConfig.appContext;
    // For the same context the existing settingsStore is kept. For a new context a fresh
    // BundleHolder(5) replaces it. In both cases every setting below is read again.
    if (currentContext != null && currentContext.equals(context)) {
      if (WovnConfig.logLevel <= 1) {
        LogInstrumentation.d("WOVN", "Config: setAppContext: Same appContext is already set. Skip setting appContext.");
      }
    } else {
      WovnConfig.appContext = context;
      WovnConfig.settingsStore = new BundleHolder(5);
    }

    // Numeric settings are parsed with Integer.parseInt, so a non-numeric stored value throws
    // NumberFormatException out of this method.
    WovnConfig.token = WovnConfig.settingsStore.getSetting("token");
    WovnConfig.environment = WovnConfig.settingsStore.getSettingOrDefault("env", "prod");
    WovnConfig.useHttp = Boolean.parseBoolean(WovnConfig.settingsStore.getSettingOrDefault("useHTTP", String.valueOf(false)));
    WovnConfig.auth = WovnConfig.settingsStore.getSetting("auth");
    WovnConfig.limitedConnection = Boolean.parseBoolean(WovnConfig.settingsStore.getSettingOrDefault("limited_connection", String.valueOf(false)));
    WovnConfig.networkTimeoutMs = Integer.parseInt(WovnConfig.settingsStore.getSettingOrDefault("network_timeout", String.valueOf(60000)));
    WovnConfig.appOperator = Boolean.parseBoolean(WovnConfig.settingsStore.getSettingOrDefault("app_operator", String.valueOf(false)));
    WovnConfig.updateLocale = Boolean.parseBoolean(WovnConfig.settingsStore.getSettingOrDefault("update_locale", String.valueOf(true)));
    WovnConfig.initLanguage = WovnConfig.settingsStore.getSettingOrDefault("selected_lang", "");
    String reportPermission = WovnConfig.settingsStore.getSetting("report_permission");
    // A missing setting means no override (null). Any stored text becomes a Boolean that is true
    // only for "true" in any case.
    WovnConfig.reportPermissionOverride = reportPermission == null ? null : Boolean.valueOf(Boolean.parseBoolean(reportPermission));
    String dynamicLoadingPermission = WovnConfig.settingsStore.getSetting("dynamic_loading_permission");
    if (dynamicLoadingPermission != null) {
      Boolean.parseBoolean(dynamicLoadingPermission);
    }
    String errorReportPermission = WovnConfig.settingsStore.getSetting("error_report_permission");
    WovnConfig.errorReportPermissionOverride = errorReportPermission == null ? null : Boolean.valueOf(Boolean.parseBoolean(errorReportPermission));
    WovnConfig.requestTimeoutMs = Integer.parseInt(WovnConfig.settingsStore.getSettingOrDefault("request_timeout", String.valueOf(60000)));
    WovnConfig.translateOnTheFly = Boolean.parseBoolean(WovnConfig.settingsStore.getSettingOrDefault("translate_on_the_fly", String.valueOf(true)));
    WovnConfig.alertTranslation = Boolean.parseBoolean(WovnConfig.settingsStore.getSettingOrDefault("alert_translation", String.valueOf(true)));
    WovnConfig.userId = WovnConfig.settingsStore.getSettingOrDefault("user_id", "");
    WovnConfig.localHtmlDomain = WovnConfig.settingsStore.getSettingOrDefault("local_html_domain", "app.translate-sdk.example");
    WovnConfig.webViewToken = WovnConfig.settingsStore.getSettingOrDefault("web_view_token", "");
    WovnConfig.preventWebViewFlickerRootTag = WovnConfig.settingsStore.getSetting("prevent_webview_flicker_root_tag");
    WovnConfig.viewTranslationEnabled = Boolean.parseBoolean(WovnConfig.settingsStore.getSettingOrDefault("enable_web_view_translation", String.valueOf(true)));
    // The default of -1 lies outside 0..5, which triggers the BuildConfig-based choice further
    // down.
    WovnConfig.logLevel = Integer.parseInt(WovnConfig.settingsStore.getSettingOrDefault("loglevel", String.valueOf(-1)));
    WovnConfig.translationPreviewMode = Boolean.parseBoolean(WovnConfig.settingsStore.getSettingOrDefault("translation_preview_mode", String.valueOf(false)));
    Boolean.parseBoolean(WovnConfig.settingsStore.getSettingOrDefault("wildcard_respects_type", String.valueOf(true)));
    WovnConfig.pathSuffixSegments = Integer.parseInt(WovnConfig.settingsStore.getSettingOrDefault("path_suffix_segments", String.valueOf(3)));
    WovnConfig.initializeWovnInProvider = Boolean.parseBoolean(WovnConfig.settingsStore.getSettingOrDefault("initialize_wovn_in_provider", String.valueOf(true)));
    // OR'ed with any flag already set by start, so a stored false cannot clear a true set earlier.
    WovnConfig.isTestMode |= Boolean.parseBoolean(WovnConfig.settingsStore.getSettingOrDefault("debug_mode", String.valueOf(false)));

    // An empty selected_lang is stored as null, meaning no initial language.
    if(Objects.equals(WovnConfig.initLanguage, "")) {
      WovnConfig.initLanguage = null;
    }

    HttpConnectionManager connectionManager = HttpConnectionManager.INSTANCE;
    int requestTimeout = WovnConfig.requestTimeoutMs;
    if (WovnConfig.logLevel <= 2) {
      LogInstrumentation.i("WOVN", "setDefaultRequestTimeout: " + requestTimeout);
    }
    // The request timeout is applied to the shared HttpConnectionManager before any ProjectApi is
    // built.
    connectionManager.timeoutMillis = requestTimeout;
    // The interval has a floor of 75 ms: a stored 50 becomes 75, and the default 100 stays 100.
    WovnConfig.translateOnTheFlyCheckIntervalMs = Math.max(
            Integer.parseInt(WovnConfig.settingsStore.getSettingOrDefault("translate_on_the_fly_check_interval_ms", String.valueOf(100))),
            75);

    String env = WovnConfig.environment;
    Boolean useHttp = WovnConfig.useHttp;
    String token = WovnConfig.token;
    String auth = WovnConfig.auth;

    // The catalog collects the CDN URL, ee URL, token and authorization, and is then handed to
    // ProjectApi.
    LanguageCatalog catalog = new LanguageCatalog();

    // Environments are numbered 1 (prod) to 12 (dev)
    int environment = 1;
    // Matches the env setting to an ordinal, for example "stg3" gives 4. An unknown name leaves
    // environment at 1, so prod hosts are used.
    for (int ordinal : EnvironmentTable.ordinals(12)) {
      String envName;
      switch (ordinal) {
        case 1: envName = "prod"; break;
        case 2: envName = "stg1"; break;
        case 3: envName = "stg2"; break;
        case 4: envName = "stg3"; break;
        case 5: envName = "stg4"; break;
        case 6: envName = "stg5"; break;
        case 7: envName = "stg6"; break;
        case 8: envName = "stg7"; break;
        case 9: envName = "stg8"; break;
        case 10: envName = "stg9"; break;
        case 11: envName = "stg10"; break;
        case 12: envName = "dev"; break;
        default: throw new NullPointerException();
      }
      if (envName.equals(env)) {
        environment = ordinal;
      }
    }

    String hostBase = (!EnvironmentTable.isEqual(12, environment) && !useHttp)
            ? "https://"
            : "http://";

    String cdnHost;
    switch (environment) {
      case 1: cdnHost = "app-api.translate-sdk.example"; break;
      case 2: cdnHost = "data.staging1.translate-sdk.example"; break;
      case 3: cdnHost = "data.staging2.translate-sdk.example"; break;
      case 4: cdnHost = "data.staging3.translate-sdk.example"; break;
      case 5: cdnHost = "data.staging4.translate-sdk.example"; break;
      case 6: cdnHost = "data.staging5.translate-sdk.example"; break;
      case 7: cdnHost = "data.staging6.translate-sdk.example"; break;
      case 8: cdnHost = "data.staging7.translate-sdk.example"; break;
      case 9: cdnHost = "data.staging8.translate-sdk.example"; break;
      case 10: cdnHost = "data.staging9.translate-sdk.example"; break;
      case 11: cdnHost = "data.staging10.translate-sdk.example"; break;
      case 12: cdnHost = "10.0.2.2:3000"; break;
      default: throw new NullPointerException();
    }
    // A "cdn_host" setting replaces the host from the table, but the scheme still comes from
    // hostBase, so the setting must be a bare host without a scheme.
    String cdnUrl = hostBase + WovnConfig.settingsStore.getSettingOrDefault("cdn_host", cdnHost);
    catalog.cdnUrl = cdnUrl;

    switch (environment) {
      case 1: eeHost = "ee.translate-sdk.example"; break;
      case 2: eeHost = "ee.staging1.translate-sdk.example"; break;
      case 3: eeHost = "ee.staging2.translate-sdk.example"; break;
      case 4: eeHost = "ee.staging3.translate-sdk.example"; break;
      case 5: eeHost = "ee.staging4.translate-sdk.example"; break;
      case 6: eeHost = "ee.staging5.translate-sdk.example"; break;
      case 7: eeHost = "ee.staging6.translate-sdk.example"; break;
      case 8: eeHost = "ee.staging7.translate-sdk.example"; break;
      case 9: eeHost = "ee.staging8.translate-sdk.example"; break;
      case 10: eeHost = "ee.staging9.translate-sdk.example"; break;
      case 11: eeHost = "ee.staging10.translate-sdk.example"; break;
      case 12: break;
      default: throw new NullPointerException();
    }
    // "ee_host" works the same way as "cdn_host": it overrides only the host part.
    String eeUrl = hostBase + WovnConfig.settingsStore.getSettingOrDefault("ee_host", eeHost);
    catalog.eeUrl = eeUrl;
    catalog.apiToken = token;
    catalog.authorization = auth;

    StringBuilder equalizerSetupMessageBuilder = new StringBuilder();
    equalizerSetupMessageBuilder.append("Setup EqualizerConfig:");
    equalizerSetupMessageBuilder.append("\n\tEnv: ").append(env);
    equalizerSetupMessageBuilder.append("\n\tUse HTTP: ").append(useHttp);
    equalizerSetupMessageBuilder.append("\n\tCdn Host: ").append(cdnUrl);
    equalizerSetupMessageBuilder.append("\n\tEe Host: ").append(eeUrl);
    equalizerSetupMessageBuilder.append("\n\tToken: ").append(token);
    // The auth value is masked with asterisks in the log when it is set, and shown as null
    // otherwise.
    equalizerSetupMessageBuilder.append("\n\tAuth: ").append(auth != null ? "********" : null);

    String equalizerSetupMessage = equalizerSetupMessageBuilder.toString();
    if (WovnConfig.logLevel <= 2) {
      LogInstrumentation.i("WOVN", equalizerSetupMessage);
    }

    // The same ProjectApi instance is shared with DataWorker, so both use the catalog built above.
    WovnConfig.projectApi = new ProjectApi(catalog);
    DataWorker.INSTANCE.projectApi = WovnConfig.projectApi;

    // With no stored user_id a random UUID is generated and saved as a setting under the same
    // key.
    if (Objects.equals(WovnConfig.userId, "")) {
      WovnConfig.userId = UUID.randomUUID().toString();
      WovnConfig.saveSetting("user_id", WovnConfig.userId);
    }

    // When logLevel is out of range, it is taken from the app's BuildConfig.DEBUG via reflection:
    // 0 in debug builds and 2 otherwise. If that lookup fails it becomes 2. The warning in the
    // catch is written only for a level such as -1, not for 6, because the check runs before
    // logLevel is reset.
    if (WovnConfig.logLevel < 0 || WovnConfig.logLevel > 5) {
      try {
        boolean isDebug = Class.forName(WovnConfig.appContext.getPackageName() + ".BuildConfig")
                .getField("DEBUG").getBoolean(null);
        WovnConfig.logLevel = (isDebug) ? 0 : 2;
      } catch (Exception e) {
        if (WovnConfig.logLevel <= 3) {
          LogInstrumentation.w("WOVN", "Config: loadWovnLocalProperties: Failed to read the app's BuildConfig. Set logLevel to INFO.");
        }
        WovnConfig.logLevel = 2;
      }
    }

    // "-1" means no stored first-use time, so the current time is used and saved.
    WovnConfig.startUpTime = WovnConfig.settingsStore.getSettingOrDefault("initial_usage_timestamp", "-1");
    if (Objects.equals(WovnConfig.startUpTime, "-1")){
      WovnConfig.startUpTime = String.valueOf(System.currentTimeMillis());
      WovnConfig.saveSetting("initial_usage_timestamp", WovnConfig.startUpTime);
    }

    // Load ignored values from the app's assets
    Context appContext = WovnConfig.appContext;
    // try-with-resources closes the asset stream. A missing file or bad JSON is logged only at
    // debug level, and the ignore lists stay as they were.
    try (InputStream stream = appContext.getAssets().open("wovn-ignore.json")) {
      JSONObject ignoreJson = DataWorker.readStreamAsJson(stream);
      boolean hasCommons = ignoreJson.has("commons");
      HashMap ignoredIdsByScreen = IgnoredIdResolver.ignoredIdsByScreen;
      if (hasCommons) {
        // Common ids are stored under the null key, separate from any named screen.
        ignoredIdsByScreen.put(null, IgnoredIdResolver.collectIgnoredIds("commons", ignoreJson));
      }
      if (ignoreJson.has("screens")) {
        JSONObject screens = ignoreJson.getJSONObject("screens");
        Iterator<String> iterator = screens.keys();
        while (iterator.hasNext()) {
          String screenName = iterator.next();
          // Each named screen's entry replaces any earlier entry for that name. Screens not in the
          // file keep what they had.
          ignoredIdsByScreen.put(screenName, IgnoredIdResolver.collectIgnoredIds(screenName, screens));
        }
      }
    } catch (IOException | JSONException e) {
      String message = "IgnoredValues: loadWovnIgnoreJsonFile: Error: " + e.getMessage();
      if (WovnConfig.logLevel <= 1) {
        LogInstrumentation.d("WOVN", message);
      }
    }
  }

  public static String generateReportSummary(){
    // Gives an empty string when no transportRuntime is set.
    String reportSummary = "";
    ReportHelper transportRuntime = WovnConfig.transportRuntime;
    if(transportRuntime != null) {
      reportSummary += transportRuntime.buildReportConditionsMessage();
      reportSummary += "\n" + "Reported screens: " + transportRuntime.items;
    }
    return reportSummary;
  }

  /**
   * Generate whole information on local and remote
   *
   * @return String
   */
  public static String getConfigData() {
    // Needs loadConfig to have run first, because it reads settingsStore.
    String localData = "WovnProperties (Local): \n" + WovnConfig.settingsStore.toString();
    String remoteData = "Project Settings (Remote): \n" + WovnConfig.settingsJson;
    return localData + "\n\n-----------------------\n\n" + remoteData;
  }

  public static String getDebugStatus() {
    // Returns fixed text until the status is ready. The ready path reads
    // WovnConfig.transportRuntime for the report conditions.
    if (Wovn.isReady()) {
      StringBuilder message = new StringBuilder();
      message.append("SDK Version: ").append(SDK_VERSION).append("\n");

      //Report building
      String buildReportConditionsMessage = WovnConfig.transportRuntime.buildReportConditionsMessage();
      message.append(buildReportConditionsMessage)
                .append("\n");
      message.append("Report interval (second): ")
                .append(ReportSettings.getReportInterval())
                .append("\n");

      message.append("Debug mode enabled: ").append(WovnConfig.isTestMode).append("\n");
      message.append("App operator enabled: ").append(WovnConfig.isTranslationActive()).append("\n");
      message.append("UserID: ").append(WovnConfig.userId);
      return message.toString();
    } else {
      return "Wovn is not ready";
    }
  }


  /**
   *  Returns the value whether or not wovn reads the view
   */
  public static boolean getWovnIgnore(View view) {
    // Checks the view with a null screen name.
    return ViewIgnoreChecker.isIgnoredView(view, null);
  }

  public static WovnStatus getWovnStatus() {
    WovnInstance wovnInstance = Wovn.getWovnInstance(WAIT_FOR_WOVN_INSTANCE_TIMEOUT_MS);
    if (wovnInstance != null) {
      // Both statuses stay disabled when the instance has no ProjectSettings.
      FeatureStatus wovnStatus = FeatureStatus.disabled;
      FeatureStatus l10nTranslationStatus = FeatureStatus.disabled;
      ProjectSettings projectSettings = wovnInstance.config;
      if (projectSettings != null) {
        wovnStatus = projectSettings.isEnabled
                ? FeatureStatus.enabled : FeatureStatus.disabled;
        l10nTranslationStatus = projectSettings.appLocalization
                ? FeatureStatus.enabled : FeatureStatus.disabled;
      }
      LanguageCatalog languageList = wovnInstance.languageList;
      String sourceLang = (String) languageList.sourceLanguage;
      Set validCodes = languageList.publishedLanguages.keySet();
      // Side effect: when a limited connection is active, a LOADED status is changed to CACHED,
      // and every later reader sees CACHED.
      if (LoadStatus.LOADED.equals(Wovn.loadStatus) && HttpConnectionManager.INSTANCE.limitedConnectionMode) {
        Wovn.loadStatus = LoadStatus.CACHED;
      }

      return new WovnStatus(wovnStatus, Wovn.loadStatus, sourceLang,
                              validCodes,
                              l10nTranslationStatus,
                              WovnConfig.isTranslationActive(),
                              ReportSettings.isWillReport(),
                              ReportSettings.getReportInterval());
    }
    // Not ready in time gives notInitialized and LOADING with null language data. The permission
    // and report fields are still filled from the current config.
    return new WovnStatus(FeatureStatus.notInitialized, LoadStatus.LOADING,
            null, null, FeatureStatus.disabled,
            WovnConfig.isTranslationActive(),
            ReportSettings.isWillReport(),
            ReportSettings.getReportInterval());
  }

  @Deprecated
  public static String imageUrl(ImageView imageView) {
    if (WovnConfig.logLevel <= 3) {
      LogInstrumentation.w("WOVN", "Wovn.imageUrl is deprecated!");
    }
    return null;
  }

  /**
   * Queues a check at priority 500, above the 100 used by addTask, then polls every 10 ms until
   * the task has left the queue and passed back its answer. A stopped dispatcher or an interrupt
   * gives false.
   */
  public static boolean isLimitedConnectionTriggered() {
    LimitedConnectionCheck task = new LimitedConnectionCheck();
    ArrayList<Object> passback = new ArrayList<>();
    TranslationDispatcher taskManager = Wovn.taskManager;
    // The passback list is where the result comes back from the dispatcher.
    BundleHolder blockingTask = new BundleHolder(passback, 3, task);
    if (!taskManager.stopped) {
      PrioritizedCallback prioritizedTask = new PrioritizedCallback(blockingTask, 500, taskManager.sequenceCounter.getAndIncrement());
      PriorityBlockingQueue queue = taskManager.taskQueue;
      queue.add(prioritizedTask);
      // Block until the task has been run
      boolean contains;
      // The loop runs at least once, so the call takes at least 10 ms. It stops only when the task
      // is out of the queue and passback holds a value. An interrupt breaks out, and the answer is
      // then decided from whatever passback holds.
      do {
        try {
          Thread.sleep(10L);
          contains = queue.contains(prioritizedTask) || passback.isEmpty();
        } catch (InterruptedException e) {
          if (WovnConfig.logLevel <= 3) {
            LogInstrumentation.w("WOVN", "Interrupted while waiting blocking task process");
          }
          e.printStackTrace();
          break;
        }
      } while (contains);
    }
    // Only Boolean.TRUE gives true; an empty passback or any other object gives false.
    Object result = !passback.isEmpty() ? passback.get(0) : null;
    return Boolean.TRUE.equals(result);
  }

  public static boolean isReady() {
        return WovnStatus.isReady(Wovn.loadStatus);
    }

  @Deprecated
  public static void renameScreen(String fromName, String toName) {
    if (WovnConfig.logLevel <= 3) {
      LogInstrumentation.w("WOVN", "THIS FUNCTION IS DEPRECATED!");
    }
  }


  public static void setAdapterDropDownLayoutResource(Adapter adapter, int dropDownLayoutId) {
    // Queued, so the adapter is changed when the dispatcher runs the task.
    Wovn.addTask(new AdapterNotifyTask(dropDownLayoutId, adapter, 0));
  }

  public static void setAdapterLayoutResource(Adapter adapter, int layoutId) {
    Wovn.addTask(new AdapterNotifyTask(layoutId, adapter, 1));
  }

  @Deprecated
  public static void setImageStateUrlMap(ImageView imageView, LinkedHashMap<int[], String> stateUrlMap) {
        if (WovnConfig.logLevel <= 3) {
            LogInstrumentation.w("WOVN", "Wovn.setImageStateUrlMap is deprecated!");
        }
    }

  public static void setLoadStatus(LoadStatus loadStatus) {
        // Once WovnStatus.isReady accepts the new value, getWovnInstance returns immediately
        // without waiting.
        Wovn.loadStatus = loadStatus;
    }

  @Deprecated
  public static void setPermission(WovnPermission permissionType, boolean permission) {
        Wovn.setUserPermission(permissionType,permission);
    }


  public static void setUserPermission(WovnPermission permissionType, boolean permission) {
        // Queued, so the permission takes effect only when the dispatcher runs the task.
        Wovn.addTask(new PermissionTask(permissionType, permission));
    }

  public static void setWovnIgnore(View view, boolean wovnIgnore)
  {
    String message = "WovnIgnore: set: view: " + view + "; ignore: " + wovnIgnore;
    if (WovnConfig.logLevel <= 0) {
      LogInstrumentation.v("WOVN", message);
    }

    // The ignored ids change below, so cached ignore results are dropped.
    ViewIgnoreChecker.ignoredViewCache.clear();
    if (wovnIgnore) {
      // Both branches look up the same view id. Adding it also queues a TaskWrapper(7, view).
      // Removing it only updates the id set and queues nothing.
      int viewId = WovnViewManager.INSTANCE.getViewId(view);
      IgnoredIdResolver.ignoredIds.add(viewId);
      Wovn.addTask(new TaskWrapper(7, view));
    }
    else {
      int viewId = WovnViewManager.INSTANCE.getViewId(view);
      IgnoredIdResolver.ignoredIds.remove(viewId);
    }
  }

  /**
   * Returns the previous dispatcher so it can be passed back later. Tasks already in the old queue
   * stay with it.
   */
  public static TranslationDispatcher swapTaskManager(TranslationDispatcher taskManager) {
    TranslationDispatcher old = Wovn.taskManager;
    Wovn.taskManager = taskManager;
    return old;
  }

  public static void translateFanshipRemoteMessageData(Map<String, String> data) {
    // A missing or empty message leaves the map untouched.
    String message = data.get("message");
    if (message == null || message.isEmpty()) {
      return;
    }

    // The message is Base64-encoded
    String messageBody = new String(Base64.getDecoder().decode(message));
    String decodedLog = "Wovn: translateFanshipRemoteMessageData: decodedMessage: " + messageBody;
    if (WovnConfig.logLevel <= 1) {
      LogInstrumentation.d("WOVN", decodedLog);
    }
    // Can block while translations are refreshed, as translateNotificationData(String) may wait
    // without a timeout.
    messageBody = translateNotificationData(messageBody);

    String translatedLog = StringFormatter.concat("Wovn: translateFanshipRemoteMessageData: translatedMessage: ", messageBody);
    if (WovnConfig.logLevel <= 1) {
      LogInstrumentation.d("WOVN", translatedLog);
    }
    // The result is re-encoded to Base64 and written back into the caller's map, which must
    // therefore be mutable.
    data.put("message",
            Base64.getEncoder().encodeToString(messageBody.getBytes(StandardCharsets.UTF_8)));
  }

  public static void waitForWovn(final long timeout) {
    try {
      // The tryAcquire result is ignored, so a timeout and a taken permit look the same to
      // callers. That is why they check loadStatus afterward. An interrupt ends the wait early and
      // is swallowed.
      wovnReadySemaphore.tryAcquire(timeout, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      // do nothing
    }
  }


 }
