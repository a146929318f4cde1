/*
 * Tracks the active language and translates views, menus and dialogs by posting TranslateTask and
 * MenuTranslationTask work to the UI thread. The constructor picks the starting language from
 * WovnConfig and the LanguageCatalog, applies permission overrides and registers an
 * InstanceListener with Translator.instance. Translated views and menus are recorded with their
 * screen names in the Swapper. updateTranslatedItems replays those records when changeLang
 * switches to a different language. updateTranslatedItems, translateMenu and translateViewOfType
 * return early while currentLang is null.
 */
package app.translation;

import android.app.Dialog;
import android.view.Menu;
import android.view.View;

import com.bumptech.glide.util.Util;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import app.catalog.LanguageCatalog;
import app.dispatch.LanguageChangeTask;
import app.settings.ProjectSettings;
import app.signin.ListenerViewModelFactory;
import app.swapper.Swapper;
import app.swapper.TranslateTask;
import app.tasks.MenuTranslationTask;
import app.util.StringFormatter;

import io.selmelor.wovnapp.Lang;
import io.selmelor.wovnapp.Wovn;
import io.selmelor.wovnapp.WovnPermission;
import io.selmelor.wovnapp.WovnTranslateViewFunction;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class WovnInstance {

    public final ListenerViewModelFactory translationCache = new ListenerViewModelFactory(20);

    /**
     * Its viewScreens and menuScreens map WovnViewManager ids to the screen name each view or menu
     * was translated for, and updateTranslatedItems reads both.
     */
    public final Swapper swapper;

    /**
     * Starts as Lang.localeLangCode() and is replaced in the constructor when a starting language
     * is found.
     */
    public String currentLang;

    /**
     * Read from WovnConfig.projectSettings once, in the constructor, so a later assignment to
     * WovnConfig.projectSettings does not reach an existing instance.
     */
    public final ProjectSettings config;

    public final LanguageCatalog languageList;

    /**
     * The starting language is the first non-null of WovnConfig.initLanguage, the catalog's device
     * language, its secondaryLanguage and its sourceLanguage. Example: initLanguage null, no
     * device language and secondaryLanguage "en" give currentLang "en". If all four are null, the
     * locale code stays.
     */
    public WovnInstance() {
        swapper = new Swapper();
        currentLang = Lang.localeLangCode();
        config = WovnConfig.projectSettings;
        this.languageList = WovnConfig.languageList;
        String initLang = WovnConfig.initLanguage;
        if (initLang == null) {
            if (this.languageList.getDeviceLangCode() != null) {
                initLang = this.languageList.getDeviceLangCode();
            } else {
                initLang = (String) this.languageList.secondaryLanguage;
                if (initLang == null) {
                    initLang = (String) this.languageList.sourceLanguage;
                }
            }
        }
        if (initLang != null) {
            String setLangMessage = "WovnInstance: setCurrentLang: ".concat(initLang);
            if (WovnConfig.logLevel <= 0) {
                LogInstrumentation.v("WOVN", setLangMessage);
            }
            currentLang = initLang;
        }
        String initMessage = StringFormatter.concat("WovnInstance: init Lang: ", initLang);
        if (WovnConfig.logLevel <= 2) {
            LogInstrumentation.i("WOVN", initMessage);
        }
        String dataMessage = "WovnInstance: Init: Language data:\n\t\tthis.currentLang: " + currentLang + "\n\t\tlanguageList: "
                + this.languageList + "\n\t\tConfig.initLanguage: " + WovnConfig.initLanguage
                + "\n\t\tlanguageList.getDeviceLangCode(): " + this.languageList.getDeviceLangCode()
                + "\n\t\tlanguageList.getSecondaryLanguage(): " + (String) this.languageList.secondaryLanguage
                + "\n\t\tlanguageList.getSourceLanguage(): " + (String) this.languageList.sourceLanguage
                + "\n\t\tLang.localeLangCode(): " + Lang.localeLangCode();
        if (WovnConfig.logLevel <= 1) {
            LogInstrumentation.d("WOVN", dataMessage);
        }
        // This happens only when the locale code and every fallback were null; the failure is
        // reported through UserAnalytics and construction continues.
        if (currentLang == null) {
            if (WovnConfig.logLevel <= 3) {
                LogInstrumentation.w("WOVN", "WovnInstance: Init: this.currentLang is null, many features cannot function.");
            }
            HashMap hashMap = new HashMap<>();
            hashMap.put("function", "WovnInstance()");
            hashMap.put("languageList", this.languageList);
            hashMap.put("currentLang", currentLang);
            hashMap.put("message", "WovnInstance: Init: this.currentLang is null, many features cannot function.");
            UserAnalytics.instance.report(hashMap, true);
        }
        // Overrides apply only when set. errorReportPermissionOverride sets the error permission
        // and reportPermissionOverride the report permission.
        Boolean errorPermission = WovnConfig.errorReportPermissionOverride;
        if (errorPermission != null) {
            UserPermissions.setPermission(WovnPermission.error, errorPermission);
        }
        Boolean reportPermission = WovnConfig.reportPermissionOverride;
        if (reportPermission != null) {
            UserPermissions.setPermission(WovnPermission.report, reportPermission);
        }
        // Each new instance adds its own InstanceListener to Translator.instance.loadCallbacks,
        // and nothing here removes it.
        Translator translator = Translator.instance;
        InstanceListener listener = new InstanceListener(this);
        translator.loadCallbacks.add(listener);
    }

    /**
     * Translates the dialog's android.R.id.content view through Wovn.translateView, and only logs
     * when the dialog has no such view.
     */
    public static void translateAlert(Dialog dialog, String screenName) {
        String message = "WovnInstance: translateAlert: alertDialog: " + dialog + "; screenName: " + screenName;
        if (WovnConfig.logLevel <= 1) {
            LogInstrumentation.d("WOVN", message);
        }
        String alertMessage = "AlertTranslation: translateAlert: alert: " + dialog + "; screenName: " + screenName;
        if (WovnConfig.logLevel <= 1) {
            LogInstrumentation.d("WOVN", alertMessage);
        }
        View findViewById = dialog.findViewById(android.R.id.content);
        if (findViewById != null) {
            Wovn.translateView(findViewById, screenName);
        }
    }

    /**
     * The change reaches a LanguageChangeTask on the UI thread only when WovnConfig.updateLocale
     * is true; otherwise this method just logs.
     */
    public static void runLangChangeCallback(String lang) {
        String message = StringFormatter.builderOf("WovnInstance: runChangeLangCallbackInMainThread: lang: ", lang,
                "; callback: null; Config.updateLocale: ").append(WovnConfig.updateLocale).toString();
        if (WovnConfig.logLevel <= 1) {
            LogInstrumentation.d("WOVN", message);
        }
        if (WovnConfig.updateLocale) {
            Util.postOnUiThread(new LanguageChangeTask(lang));
        }
    }

    /**
     * Queues translation again, in the current language, for every recorded view and menu; type is
     * used only in the log message. An entry whose view or menu is not found in WovnViewManager's
     * lookup maps is passed to swapper.removeData instead of being translated.
     */
    public final void updateTranslatedItems(int type) {
        String message = "WovnInstance: updateTranslatedItems: type: ".concat(StringHelper.refreshReasonName(type));
        if (WovnConfig.logLevel <= 1) {
            LogInstrumentation.d("WOVN", message);
        }
        String lang = this.currentLang;
        if (lang == null) {
            return;
        }
        Swapper swapper = this.swapper;
        for (Map.Entry entry : swapper.viewScreens.entrySet()) {
            Integer key = (Integer) entry.getKey();
            View view = (View) WovnViewManager.INSTANCE.viewsByHash.get(key);
            if (view == null) {
                swapper.removeData(key);
            }
            String screenName = (String) entry.getValue();
            String viewMessage = "Swapper: retranslateTranslatedViewsAndMenus: viewId: " + entry.getKey() + "; view:" + view
                    + "; screenName:" + screenName + "; lang:" + lang;
            if (WovnConfig.logLevel <= 1) {
                LogInstrumentation.d("WOVN", viewMessage);
            }
            // A missing view or a null screen name gets no task; each remaining view gets its own
            // TranslateTask on the UI thread.
            if (view != null && screenName != null) {
                Util.postOnUiThread(new TranslateTask(swapper, lang, view, screenName));
            }
        }
        for (Map.Entry menuEntry : (Set<Map.Entry>) swapper.menuScreens.entrySet()) {
            Integer key = (Integer) menuEntry.getKey();
            Menu menu = (Menu) WovnViewManager.INSTANCE.menusByHash.get(key);
            if (menu == null) {
                swapper.removeData(key);
            }
            String screenName = (String) menuEntry.getValue();
            String menuMessage = "Swapper: retranslateTranslatedViewsAndMenus: menuId: " + menuEntry.getKey() + "; menu:" + menu
                    + "; screenName:" + screenName + "; lang:" + lang;
            if (WovnConfig.logLevel <= 1) {
                LogInstrumentation.d("WOVN", menuMessage);
            }
            if (menu != null && screenName != null) {
                swapper.menuScreens.put(WovnViewManager.INSTANCE.getMenuId(menu), screenName);
                Util.postOnUiThread(new MenuTranslationTask(swapper, lang, menu, screenName));
            }
        }
    }

    /**
     * Records the menu's screen and queues a MenuTranslationTask only when currentLang is set and
     * config has appLocalization on; type affects only the log text.
     */
    public final void translateMenu(Menu menu, String screenName, int type, WovnTranslateViewFunction wovnTranslateViewFunction) {
        String message = "WovnInstance: translateMenu: menu: " + menu + "; screenName: " + screenName + "; translation type: "
                + StringHelper.refreshReasonName(type) + "; callback: " + wovnTranslateViewFunction;
        if (WovnConfig.logLevel <= 1) {
            LogInstrumentation.d("WOVN", message);
        }
        String lang = this.currentLang;
        if (lang != null) {
            ProjectSettings settings = config;
            if (settings != null && settings.appLocalization) {
                Swapper swapper = this.swapper;
                swapper.menuScreens.put(WovnViewManager.INSTANCE.getMenuId(menu), screenName);
                Util.postOnUiThread(new MenuTranslationTask(swapper, lang, menu, screenName));
            }
        }
    }

    /**
     * Translates the view through translateViewOfType with type 3, then queues a
     * MenuTranslationTask. That task is posted even when the view is ignored or currentLang is
     * null.
     */
    public final void translateView(View view, String screenName) {
        String message = "WovnInstance: translateImpl: view: " + view + "; screenName: " + screenName;
        if (WovnConfig.logLevel <= 1) {
            LogInstrumentation.d("WOVN", message);
        }
        translateViewOfType(view, screenName, 3);
        Util.postOnUiThread(new MenuTranslationTask(this, view, screenName, 3));
    }

    /**
     * The ignore check runs on the calling thread and may fill ViewIgnoreChecker's cache. The view
     * is recorded and a TranslateTask posted only after the check passes.
     */
    public final void translateViewOfType(View view, String screenName, int type) {
        if (this.currentLang == null) {
            return;
        }
        boolean isViewOrAncestorIgnored = ViewIgnoreChecker.isViewOrAncestorIgnored(view, screenName);
        String message = "WovnInstance: translateView: view: " + view + "; screenName: " + screenName + "; translation type: "
                + StringHelper.refreshReasonName(type) + "; isViewIgnored: " + isViewOrAncestorIgnored;
        if (WovnConfig.logLevel <= 1) {
            LogInstrumentation.d("WOVN", message);
        }
        if (isViewOrAncestorIgnored) {
            return;
        }
        // When the current language equals the catalog's sourceLanguage, the view is also passed
        // to ImageViewReportService before translation is queued.
        if (this.currentLang.equals((String) this.languageList.sourceLanguage)) {
            ImageViewReportService.instance.reportProfileImage(screenName, view, 500, false);
        }
        String lang = this.currentLang;
        Swapper swapper = this.swapper;
        // Recording the screen under the view's WovnViewManager id lets updateTranslatedItems
        // translate this view again after a language change.
        swapper.viewScreens.put(WovnViewManager.INSTANCE.getViewId(view), screenName);
        Util.postOnUiThread(new TranslateTask(swapper, lang, view, screenName));
    }

    /**
     * Resolves targetCandidateLang to a published language, falling back to secondaryLanguage.
     * Example: target "fr" not published, secondaryLanguage "en", currentLang "ja" set currentLang
     * to "en" and run updateTranslatedItems(4). If currentLang is already "en", nothing is
     * translated again, but "en" is still saved and the callback still runs.
     */
    public final void changeLang(String targetCandidateLang) {
        String fromLang = this.currentLang;
        StringBuilder builder = StringFormatter.builderOf("WovnInstance: changeLang: targetCandidateLang: ", targetCandidateLang,
                "\n\t\tsecondaryLanguage: ");
        LanguageCatalog languageCatalog = this.languageList;
        builder.append((String) languageCatalog.secondaryLanguage)
                .append("\n\t\tprojectData.getAppLocalization: ");
        ProjectSettings settings = config;
        String message = builder.append(settings != null && settings.appLocalization)
                .append("\n\t\tcallback: null").toString();
        if (WovnConfig.logLevel <= 1) {
            LogInstrumentation.d("WOVN", message);
        }
        // The outcome is reported and announced even when no language could be chosen.
        try {
            String publishLang = languageCatalog.findPublishedLanguage(targetCandidateLang);
            // currentLang keeps its old value here, and the finally block saves that value under
            // selected_lang.
            if (publishLang == null && (String) languageCatalog.secondaryLanguage == null) {
                if (WovnConfig.logLevel <= 1) {
                    LogInstrumentation.d("WOVN",
                            "WovnInstance: changeLang: Cannot find publishedLanguage of targetCandidateLang and secondaryLanguage is null. Will return.");
                }
                return;
            }
            if (publishLang == null) {
                publishLang = (String) languageCatalog.secondaryLanguage;
            }
            String candidateMessage = "WovnInstance: changeLang: targetCandidateLang: " + targetCandidateLang + "; targetPublishLang: "
                    + publishLang + "; fromLang: " + fromLang;
            if (WovnConfig.logLevel <= 1) {
                LogInstrumentation.d("WOVN", candidateMessage);
            }
            // Compared before currentLang is overwritten, so translation is redone only on a real
            // switch.
            boolean unchanged = publishLang.equals(this.currentLang);
            String setLangMessage = "WovnInstance: setCurrentLang: ".concat(publishLang);
            if (WovnConfig.logLevel <= 0) {
                LogInstrumentation.v("WOVN", setLangMessage);
            }
            this.currentLang = publishLang;
            if (!unchanged) {
                updateTranslatedItems(4);
            }
        } finally {
            // fromLang was captured before any change, so the report carries both the old and the
            // resulting language. If the try block throws, this still runs before the exception
            // propagates.
            HashMap map = StringFormatter.mapOf("function", "changeLang", "fromLang", fromLang);
            map.put("targetCandidateLang", targetCandidateLang);
            map.put("resultLang", this.currentLang);
            UserAnalytics analytics = UserAnalytics.instance;
            analytics.report(map, false);
            WovnConfig.saveSetting("selected_lang", this.currentLang);
            runLangChangeCallback(this.currentLang);
        }
    }
}
