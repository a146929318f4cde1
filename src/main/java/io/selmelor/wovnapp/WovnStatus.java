/*
 * Immutable value object: all fields are final and set in the constructor, so a snapshot does not
 * follow later changes to the SDK. The constructor stores validCodes as given, so changes to that
 * set are visible through the snapshot.
 */
package io.selmelor.wovnapp;

import java.util.Set;

/**
 * A snapshot of the SDK's state, as returned by Wovn.getWovnStatus.
 */
public final class WovnStatus {

  public final FeatureStatus wovnStatus;
  public final LoadStatus loadStatus;
  public final String sourceLang;
  /**
   * A raw Set, so element types are not checked at compile time.
   */
  public final Set validCodes;
  public final FeatureStatus l10nTranslationStatus;
  public final boolean appOperatorMode;
  public final boolean willReport;
  public final int reportInterval;

  public WovnStatus(FeatureStatus wovnStatus, LoadStatus loadStatus, String sourceLang, Set validCodes,
                    FeatureStatus l10nTranslationStatus, boolean appOperatorMode, boolean willReport, int reportInterval) {
    this.wovnStatus = wovnStatus;
    this.loadStatus = loadStatus;
    this.sourceLang = sourceLang;
    this.validCodes = validCodes;
    this.l10nTranslationStatus = l10nTranslationStatus;
    this.appOperatorMode = appOperatorMode;
    this.willReport = willReport;
    this.reportInterval = reportInterval;
  }

  /**
   * Translation data is in memory once it has been loaded from the cache or from the server.
   */
  public static boolean isReady(LoadStatus loadStatus) {
    // LOADING and null both give false.
    return loadStatus == LoadStatus.LOADED || loadStatus == LoadStatus.CACHED;
  }
}
