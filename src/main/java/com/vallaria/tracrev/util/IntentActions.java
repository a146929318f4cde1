/*
 * Holds two public static strings shared across the app as action names.
 */
package com.vallaria.tracrev.util;

public class IntentActions {
    public static String ActivityNotFoundIntentAction = "PDFViewerNotFound";
    public static String NotConnectedToInternet = "NotConnectedToInternet";
}
