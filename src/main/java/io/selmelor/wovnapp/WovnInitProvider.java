/*
 * Uses the content provider start-up hook only to set up the SDK. Every data method returns null
 * or 0, so queries and writes through its authority change nothing and return no rows.
 */
package io.selmelor.wovnapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.translation.WovnConfig;

/**
 * Registered in the manifest so that it is created before Application.onCreate: it loads the
 * settings and, unless initialize_wovn_in_provider is false, starts the SDK. It serves no data.
 */
public final class WovnInitProvider extends ContentProvider {

  @Override
  public boolean onCreate() {
    // The config is loaded first because the initializeWovnInProvider check below and
    // WovnStartTask both depend on it.
    Wovn.loadConfig(getContext());
    if (WovnConfig.initializeWovnInProvider) {
      Wovn.start(false);
    }
    // Returning true reports the provider as created successfully.
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    // No cursor is ever returned, so a query always yields null.
    return null;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
