/*
 * Opens a URL in a Custom Tab whose toolbar and navigation bar take the app's main and background
 * colors, with the page title shown.
 */
package com.vallaria.tracrev.util;

import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import com.vallaria.tracrev.R;

public class CustomTabsUtil {
  public static void openInnerBrowser(Context context, String url) {
    Uri uri = Uri.parse(url);

    // OR-ing 0xff << 24 forces the alpha byte to full, so a color resource of 0x00123456 becomes
    // 0xFF123456 and the bars are always opaque.
    int mainColor =  0xff << 24 |
      context.getColor(R.color.main);
    int bgColor =  0xff << 24 |
      context.getColor(R.color.bg);

    // ツールバー・ナビゲーションバーの色とタイトル表示を設定する
    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
    builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
      .setToolbarColor(mainColor).setNavigationBarColor(bgColor).build());
    builder.setShowTitle(true);
    CustomTabsIntent customTabs = builder.build();

    customTabs.launchUrl(context, uri);
  }
}
