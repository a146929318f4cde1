/*
 * Switches the process default locale and the application Resources configuration to the given
 * language tag. It does nothing until both lang and WovnConfig.appContext are set.
 */
package app.dispatch;

import android.content.res.Configuration;
import android.content.res.Resources;

import app.translation.WovnConfig;

import java.util.Locale;

/**
 * Run on the main thread: makes lang the app's locale, for Locale.getDefault() and the
 * application's resources.
 */
public final class LanguageChangeTask implements Runnable {
    public final String lang;

    public LanguageChangeTask(String lang) {
        this.lang = lang;
    }

    @Override
    public void run() {
        if (lang == null || WovnConfig.appContext == null) {
            return;
        }
        Locale locale = Locale.forLanguageTag(lang);
        Locale.setDefault(locale);
        Resources resources = WovnConfig.appContext.getResources();
        // Only a copy of the current configuration is changed, so the locale is the only thing
        // that differs from what the resources already use.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
