/*
 * Exposes the device language as a language tag, built with Locale.toLanguageTag.
 */
package io.selmelor.wovnapp;

import android.content.res.Resources;

import java.util.Locale;

public final class Lang {

  private Lang() {
  }

  /**
   * The device's language tag, such as "ja-JP" or "zh-Hant-TW". It is read from the system
   * configuration, so a locale the app sets for itself does not change it.
   */
  public static String localeLangCode() {
    Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
    // When the system locale list has no first entry, the JVM's default locale is used, so the
    // result is never null.
    if (locale == null) {
      locale = Locale.getDefault();
    }
    return locale.toLanguageTag();
  }
}
