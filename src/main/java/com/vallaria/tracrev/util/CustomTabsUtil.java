package com.vallaria.tracrev.util;

import F.a_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.vallaria.tracrev.R;

import wovn.settings.b_2;

import q.d_2;

public class CustomTabsUtil {
  public static void openInnerBrowser(Context context, String url) {
    Uri uri = Uri.parse(url);

    // OR-ing 0xff << 24 forces full alpha, so 0x80336699 becomes 0xFF336699.
    int mainColor =  0xff << 24 |
      context.getColor(R.color.main);
    int bgColor =  0xff << 24 |
      context.getColor(R.color.bg);

    // ツールバー・ナビゲーションバーの色とタイトル表示を設定する
    d_2 builder = new d_2();
    Bundle colorBundle = new Bundle();
    colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", mainColor);
    colorBundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", bgColor);
    builder.d = colorBundle;
    // The value 1 asks the tab to show the page title.
    builder.a.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
    b_2 customTabs = builder.a();

    Intent intent = (Intent) customTabs.d;
    intent.setData(uri);
    a_2.b(context, intent, (Bundle) customTabs.e);
  }
}
