/*
 * Parses dotted major.minor.patch strings into three integers, orders them numerically, and reads
 * the installed app's version name. Input that does not split into exactly three parts leaves all
 * fields 0, and a parse failure keeps any fields already set.
 */
package com.vallaria.tracrev.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class VersionUtil implements Comparable<VersionUtil> {
  
  private int majorVersion;
  private int minorVersion;
  private int patchVersion;
  
  private static final String TAG = VersionUtil.class.getSimpleName();
  
  public VersionUtil(String version) {
    String[] parsedVersion = version.split("\\.");
    if (parsedVersion.length == 3) {
      try {
        majorVersion = Integer.parseInt(parsedVersion[0]);
        minorVersion = Integer.parseInt(parsedVersion[1]);
        // Drops everything from the first non-digit, so "2.5.3-beta" gives patch 3, while
        // "2.5.beta" leaves an empty string that throws, so patch stays 0.
        patchVersion = Integer.parseInt(parsedVersion[2].replaceFirst("\\D.*", ""));
      } catch (NumberFormatException e) {
        LogUtil.d(TAG, e.getLocalizedMessage());        
      }
    }
  }
  
  public static String getAppVersionName(Context context) {
    PackageManager pm = context.getPackageManager();
    String packageName = context.getPackageName();
    PackageInfo packageInfo = null;
    try {
      // Android 13 and later use the PackageInfoFlags overload; older releases use the int-flags
      // form.
      if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
        packageInfo = pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0));
      }
      else
      {
        packageInfo = pm.getPackageInfo(packageName, 0);
      }
    } catch (Throwable t) {
      LogUtil.d(TAG, t.getLocalizedMessage());
    }
    
    // Falls back to "1.0.0" when the lookup threw.
    return packageInfo != null ? packageInfo.versionName : "1.0.0";
  }
  
  @Override
  public int compareTo(VersionUtil another) {
    if (majorVersion == another.majorVersion && minorVersion == another.minorVersion &&
        patchVersion == another.patchVersion) {
      return 0;
    } else {
      if (majorVersion == another.majorVersion && minorVersion == another.minorVersion) {
        // Reached only with unequal versions, so here the patch numbers differ: 1.2.3 against
        // 1.2.10 compares 3 with 10 and returns -1.
        return patchVersion > another.patchVersion ? 1 : -1;
      }
      if (majorVersion == another.majorVersion) {
        return minorVersion > another.minorVersion ? 1 : -1;
      }
      
      return majorVersion > another.majorVersion ? 1 : -1;
    }
  }
}
