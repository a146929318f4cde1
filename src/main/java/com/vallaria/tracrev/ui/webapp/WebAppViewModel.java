/*
 * Holds the state of the web app screen. LiveData fields carry a pending page path and a deep-link
 * token, which WebAppFragment observes and sets back to empty after use, plus notice and
 * start-URL-match values. Plain fields hold the start and current URLs, which the title and match
 * checks use. For sharing, executeShareFromWebApp builds a chooser and hands it to the registered
 * ShareCallback, while shareContent starts a chooser itself from a given Activity. transitLP
 * passes a billing request on to MainViewModel.
 */
package com.vallaria.tracrev.ui.webapp;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.vallaria.tracrev.R;
import com.vallaria.tracrev.activity.BaseViewType;
import com.vallaria.tracrev.activity.MainActivity;
import com.vallaria.tracrev.activity.MainViewModel;
import com.vallaria.tracrev.util.LogUtil;

import java.util.Objects;

/**
 * Webアプリの表示を行うViewModel。
 */
public class WebAppViewModel extends AndroidViewModel {
    private static final String TAG = WebAppViewModel.class.getSimpleName();

    /**
     * Share Callback
     */
    ShareCallback shareCallback = null; // NOSONAR

    /**
     * Path of the web app page to load.
     */
    public final MutableLiveData<String> mWebAppPath;

    /**
     * Pending deep-link token; an empty string means none is pending.
     */
    public final MutableLiveData<String> mDeepLinkToken;

    /**
     * Notice Message
     */
    public final MutableLiveData<String> mNoticeMessage;

    public final MutableLiveData<Boolean> mShowNotice;

    /**
     * Result of the last checkCurrentURL; it starts as true.
     */
    public final MutableLiveData<Boolean> mMatchedStartURL;

    private final MutableLiveData<String> distPage;

    /**
     * mStartURL
     */
    private String mStartURL;

    /**
     * mCurrentURL
     */
    private String mCurrentURL;

    /**
     * コンストラクタ。
     * 利用者によるインスタンス化は避けること。
     * ViewModelProviderを通してインスタンス化すること。
     */
    public WebAppViewModel(final Application application) {
        super(application);
        // Start values: no pending path or token, a notice message of 1 with the notice shown, the
        // start URL counted as matched, and both URLs empty.
        this.mWebAppPath = new MutableLiveData<>("");
        this.mDeepLinkToken = new MutableLiveData<>("");
        this.mNoticeMessage = new MutableLiveData<>("1");
        this.mShowNotice = new MutableLiveData<>(true);
        this.mMatchedStartURL = new MutableLiveData<>(true);
        this.distPage = new MutableLiveData<>();
        this.mStartURL = "";
        this.mCurrentURL = "";
    }

    /**
     * カレントURLを設定し、スタートURLと一致するかをmMatchedStartURLへ通知する。
     */
    public void checkCurrentURL(String currentURL) {
        // postValue allows callers on any thread; for example, an empty start URL and an empty
        // current URL post true.
        mCurrentURL = currentURL;
        mMatchedStartURL.postValue(mStartURL.equals(mCurrentURL));
    }

    /**
     * Share content using the Android default share sheet.
     */
    public void executeShareFromWebApp(
            final String title,
            final String subject,
            final String text,
            final String url) {

        // The text and the url are joined by a newline into the single EXTRA_TEXT value.
        String fullMessage = text + "\n" + url;

        Intent shareIntent = new Intent()
                .setAction(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(android.content.Intent.EXTRA_SUBJECT, subject)
                .putExtra(android.content.Intent.EXTRA_TITLE, title)
                .putExtra(android.content.Intent.EXTRA_TEXT, fullMessage)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // createChooser wraps the send intent so that the system sheet shows title as its heading.
        Intent newShareIntent = Intent.createChooser(shareIntent, title);

        // If no callback is registered, the share request is dropped without any notice.
        if (null != shareCallback) {
            shareCallback.onRequestShowShareSheet(newShareIntent);
        }
    }

    /**
     * ナビゲーションタイトルを取得する.
     *
     * @return ナビゲーションタイトル
     */
    public String getCurrentTitle() {
        String title;
        // A path of / gives the fixed app name, /trac gives one fixed title, and any other path,
        // including a null one, gives the other; /trac/12 falls into the last case because equals
        // needs an exact match.
        String path = Uri.parse(mCurrentURL).getPath();
        if (!"/".equals(path)) {
            if (!"/trac".equals(path)) {
                title = "\u30c8\u30e9\u30c3\u30af\u8a73\u7d30";
            } else {
                title = "\u30c8\u30e9\u30c3\u30af\u4e00\u89a7";
            }
        } else {
            title = "Y-Connect";
        }

        return title;
    }

    /**
     * カレントURLを取得する。
     *
     * @return カレントURLの文字列
     */
    public String getCurrentURL() {
        return mCurrentURL;
    }

    /**
     * スタートURLを取得する。
     *
     * @return スタートURLの文字列
     */
    public String getStartURL() {
        return mStartURL;
    }

    /**
     * カレントURLを設定する。
     *
     * @param currentURL カレントURL文字列
     */
    public void setCurrentURL(String currentURL) {
        // Unlike checkCurrentURL, this does not update mMatchedStartURL.
        mCurrentURL = currentURL;
    }

    public void setDistPage(String page) {
        distPage.postValue(page);
    }

    public void setShareCallback(ShareCallback shareCallback) {
        // Holds a single callback; a later call replaces it.
        this.shareCallback = shareCallback;
    }

    /**
     * スタートURLを設定する。
     *
     * @param startURL スタートURL文字列
     */
    public void setStartURL(String startURL) {
        LogUtil.d(TAG, "setStartURL: " + startURL);
        // Only the field changes; mMatchedStartURL is updated at the next checkCurrentURL.
        mStartURL = startURL;
    }

    /**
     * shareContent
     */
    @SuppressWarnings("deprecation")
    public void shareContent(Activity parent) {
        Intent shareIntent = new Intent();
        String text = "https://www.google.co.jp/";
        // A null parent throws here, before the intent is built any further.
        Objects.requireNonNull(parent);
        shareIntent.setAction(Intent.ACTION_SEND)
                .putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", parent.getPackageName())
                .putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", parent.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        Activity callingActivity = null;
        Context context = parent;
        // Unwraps ContextWrapper layers until an Activity is found; because an Activity is itself
        // a ContextWrapper, an Activity parent ends the loop on the first pass.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                callingActivity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // The calling activity is stored under both the androidx and the support-library extra
        // keys, so a reader of either key finds it.
        if (callingActivity != null) {
            ComponentName componentName = callingActivity.getComponentName();
            shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
            shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
        }
        CharSequence title = parent.getText(R.string.share);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "subject");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("text/plain");
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.removeExtra(Intent.EXTRA_STREAM);
        shareIntent.setClipData(null);
        Intent newShareIntent = Intent.createChooser(shareIntent, title).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ComponentName resolveActivity = newShareIntent.resolveActivity(parent.getPackageManager());
        // The chooser is started only if something on the device resolves it; otherwise nothing
        // happens.
        if (resolveActivity != null) {
            parent.startActivity(newShareIntent);
        }
    }

    /**
     * 課金画面(BILLING)への遷移を要求する。
     */
    public void transitLP(@NonNull final Activity parent) {
        // 親アクティビティにイベントを伝える
        if (parent instanceof MainActivity mainActivity) {
            // Using the same activity as owner returns the MainViewModel instance that activity
            // already holds; a parent that is not a MainActivity is ignored.
            MainViewModel mainViewModel = new ViewModelProvider(
                    mainActivity,
                    new ViewModelProvider.AndroidViewModelFactory()
            ).get(MainViewModel.class);
            mainViewModel.postBaseViewType(BaseViewType.BILLING);
        }
    }

    public interface ShareCallback {
        /**
         * Receives the finished chooser Intent to show.
         */
        void onRequestShowShareSheet(Intent intent);
    }
}
