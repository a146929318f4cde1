/*
 * Sends the app's error, debug, info and warning log calls to the matching NewRelicHelper methods
 * with tag and message unchanged; the three-argument error form also forwards the throwable.
 */
package com.vallaria.tracrev.util;

import com.vallaria.tracrev.newRelic.NewRelicHelper;

public class LogUtil {

  public static void e(String tag, String message) {
    NewRelicHelper.logError(tag, message);
  }
  
  public static void e(String tag, String message, Throwable tr) {
    NewRelicHelper.logError(tag, message, tr);
  }
  
  public static void d(String tag, String message) {
    NewRelicHelper.logDebug(tag, message);
  }
  
  public static void i(String tag, String message) {
    NewRelicHelper.logInfo(tag, message);
  }
  
  public static void w(String tag, String message) {
    NewRelicHelper.logWarning(tag, message);
  }
}
