/*
 * Shows the web application in a WebView and keeps navigation to other hosts out of it.
 * onViewCreated configures the WebView, registers observers on the two view models, then picks the
 * first URL from the fragment arguments. Every load goes through loadWebApp, which attaches
 * headers built from stored confidential data. Two per-page flags decide what is shown:
 * onPageStarted clears both, main-frame errors and setJavaScriptError set them, and
 * onPageCommitVisible switches between the WebView and the error layout. An SSL error shows the
 * error layout directly.
 */
package com.vallaria.tracrev.ui.webapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.vallaria.tracrev.activity.MainViewModel;
import com.vallaria.tracrev.appdef.AppConfidentialData;
import com.vallaria.tracrev.appdef.AppURL;
import com.vallaria.tracrev.databinding.FragmentWebappBinding;
import com.vallaria.tracrev.ui.AppBaseFragment;
import com.vallaria.tracrev.util.LogUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class WebAppFragment extends AppBaseFragment {
    /**
     * 起動URIとして渡せるKeyを指定する
     */
    public static final String BUNDLE_KEY_URI = "uri";
    private static final String TAG = WebAppFragment.class.getSimpleName();
    private FragmentWebappBinding mBinding;
    private WebAppViewModel mViewModel;
    private MainViewModel mainViewModel;
    /**
     * Set only by main-frame load errors and cleared at each onPageStarted; read by
     * showErrorViewIfNeeded.
     */
    private boolean isLoadError = false;
    /**
     * Set through setJavaScriptError; like isLoadError, it lasts until the next page starts
     * loading.
     */
    private boolean isJavaScriptError = false;

    /**
     * WebViewClient
     */
    private final WebViewClient webViewClient = new WebViewClient() {

        /**
         * ヒストリが更新された時に呼び出される
         * @param view 　Webページの表示を担当するWebView
         * @param url    読み込むURL文字列
         * @param isReload 　リロードフラグ
         */
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            LogUtil.d(TAG, "doUpdateVisitedHistory");
            // Any history change, including one made inside the page, hides the shared notice;
            // postValue delivers the change later on the main thread.
            mainViewModel.showNotice.postValue(false);
        }

        /**
         * ページの内容が表示可能になった時に呼び出される
         *
         * @param view WebViewインスタンス
         * @param url  読み込むURL文字列
         */
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            LogUtil.d(TAG, "onPageCommitVisible");
            // The flags gathered since onPageStarted decide whether the page or the error layout
            // becomes visible once the page can be drawn.
            showErrorViewIfNeeded();
        }

        /**
         * ページ読み込み開始時に呼び出される
         *
         * @param view   WebViewインスタンス
         * @param url    読み込むURL文字列
         * @param bitmap Pageの読み込み中に表示するページのアイコンBitmap
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            super.onPageStarted(view, url, bitmap);
            LogUtil.d(TAG, "onPageStarted");
            // 画面遷移時にエラーフラグをリセット
            isLoadError = false;
            isJavaScriptError = false;
        }

        /**
         * エラーの場合に呼ばれる
         *
         * @param view          View
         * @param webResRequest WebResRequest
         * @param webResError   WebResError
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest webResRequest, WebResourceError webResError) {
            super.onReceivedError(view, webResRequest, webResError);
            LogUtil.d(TAG, "onReceivedError isMain=" + webResRequest.isForMainFrame() + " url=" + webResRequest.getUrl().toString() + " error=" + webResError.getErrorCode() + " " + webResError.getDescription());
            // Only main-frame failures count; a failed image or script on a page that otherwise
            // loaded is only logged and does not hide the page.
            if (webResRequest.isForMainFrame()) {
                LogUtil.e(TAG, "WebResourceError: " + webResError.getDescription());
                isLoadError = true;
            }
        }

        /**
         * SSLエラーの場合に呼ばれる
         *
         * @param view    WebViewインスタンス
         * @param handler SslErrorHandlerインスタンス
         * @param error   SslErrorインスタンス
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // sslエラーがあった場合は、読み込みを停止する.
            if (handler != null) {
                handler.cancel();
            }
            // This path does not set isLoadError, so a later onPageCommitVisible with both flags
            // clear makes the WebView visible again.
            LogUtil.e(TAG, "SslError: " + error.toString());
            // ErrorViewを表示する.
            hideWebViewAndShowErrorView();
        }

        @Override
        @Nullable
        /**
         * リクエスト時に呼ばれる
         */
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResRequest) {
            // Nothing is changed here: the request is only logged, and the base class result is
            // returned, so WebView fetches the resource itself.
            LogUtil.d(TAG, "request url " + webResRequest.getUrl().toString());
            // headers
            LogUtil.d(TAG, "request headers " + webResRequest.getRequestHeaders());
            // リクエストはそのまま反映
            return super.shouldInterceptRequest(view, webResRequest);
        }


        /**
         * URLロードをオーバーライドする
         * Googleマップ等のURLは外部アプリで開く
         *
         * @param view           ビュー
         * @param webResRequest  リクエスト
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResRequest) {
            LogUtil.d(TAG, "shouldOverrideUrlLoading");
            // Returning true stops WebView from loading the URL; returning false lets it navigate
            // in place.
            boolean intercept = true;
            String hostname = webResRequest.getUrl().getHost();
            // A URL without a host, such as a mailto: link, is left to WebView.
            if (hostname == null) {
                return false;
            }
            switch (hostname) {
                // These two hosts are always handed to an external app with ACTION_VIEW, and
                // intercept stays true, so they never load inside the WebView.
                case "maps.google.com", "www.google.com" -> {
                    // A failure such as no app to handle the intent is ignored, and the navigation
                    // is still blocked.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webResRequest.getUrl().toString()));
                        startActivity(intent);
                    }
                    catch ( Throwable ignored) {
                    }
                }
                default -> {
                    // Webアプリ以外のホストは外部アプリで開き、ブリッジを渡さない
                    intercept = !hostname.equals(Uri.parse(AppURL.getStartWebappUrl()).getHost());
                    // For example, a link on the start URL's host gives false and loads inside the
                    // WebView, while any other host gives true and goes to an external app.
                    if (intercept) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, webResRequest.getUrl()));
                        }
                        catch ( Throwable ignored) {
                        }
                    }
                }
            }
            return intercept;
        }
    };

    /**
     * WebChromeClient
     */
    private final WebChromeClient webChromeClient = new WebChromeClient() {
        // The final false stops the decision from being remembered, so each request is checked
        // again against the start URL's host.
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // 位置情報はWebアプリのオリジンにだけ許可する
            callback.invoke(origin, Uri.parse(AppURL.getStartWebappUrl()).getHost().equals(Uri.parse(origin).getHost()), false);
        }
    };

    /**
     * apiCallCheck
     */
    private void apiCallCheck() {
    }

    /**
     * configureWebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        // Must run before the first loadWebApp so that the client, the chrome client and the
        // JSInterface bridge are in place for the first page; onViewCreated keeps that order.
        WebSettings webSettings = mBinding.webView.getSettings();
        // JavaScriptを許可する.
        webSettings.setJavaScriptEnabled(true);
        // ウインドウを自動オープンを許可する.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // コンテンツを画面幅に収まるよう縮小表示する.
        webSettings.setLoadWithOverviewMode(true);
        // 画面幅にあわせて自動調整する.
        webSettings.setUseWideViewPort(true);
        // Database Storageを有効化する.
        webSettings.setDatabaseEnabled(true);
        // WebStorageを有効化する.
        webSettings.setDomStorageEnabled(true);
        // コンテンツのアクセスを許可しない.
        webSettings.setAllowContentAccess(false);
        // ファイルのアクセスを許可しない.
        webSettings.setAllowFileAccess(false);
        // 位置情報サービスの利用を有効にする
        webSettings.setGeolocationEnabled(true);
        // 画像ロードを許可する
        webSettings.setLoadsImagesAutomatically(true);
        // キャッシュを使用しない
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // WebUIの拡大・縮小等は無効に
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(false);

        // WebViewClient を設定する.
        mBinding.webView.setWebViewClient(webViewClient);
        // WebChromeClientを設定する
        mBinding.webView.setWebChromeClient(webChromeClient);

        // addJavascriptInterface
        mBinding.webView.addJavascriptInterface(new JSInterface(mViewModel, mainViewModel, mBinding.webView, WebAppFragment.this), "AndroidBridge");
    }

    /**
     * Handle share actions from the web application.
     */
    public void executeShareFromWebApp(Intent shareIntent) {
        // Receives the chooser Intent that WebAppViewModel passes through ShareCallback;
        // requireActivity throws if the fragment is no longer attached.
        requireActivity().startActivity(shareIntent);
    }

    /**
     * Get path from the given url.
     */
    private String getPathFromUrl(String url) {
        // Returns the URL's path without its leading slash, so a path of /trac/12 gives trac/12;
        // null input or a malformed URL gives null.
        if (url == null) {
            return null;
        }

        String path = null;
        try {
            URL urlObj = new URL(url);

            path = urlObj.getPath();

            // A URL with no path gives an empty string, which this check leaves unchanged.
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
        } catch ( MalformedURLException mue ) {
            LogUtil.e(TAG, "getPathFromUrl error", mue);
        }

        return path;
    }

    /**
     * getHeader
     */
    private Map<String, String> getHeader() {
        // Every value comes from the AppConfidentialData singleton except the time zone, which is
        // read from the shared MainViewModel.
        AppConfidentialData appConfidentialData = AppConfidentialData.getInstance();
        String sessionKey = appConfidentialData.getValue(AppConfidentialData.ConfidentialDataType.SESSION_KEY);
        String countryCode = appConfidentialData.getValue(AppConfidentialData.ConfidentialDataType.RESIDENCE_CODE);
        String nickname = appConfidentialData.getValue(AppConfidentialData.ConfidentialDataType.NICKNAME);
        String imageUrl = appConfidentialData.getValue(AppConfidentialData.ConfidentialDataType.PROFILE_IMAGE_URL);
        String timezoneId = mainViewModel.timeZone;
        String gigyaUuid = appConfidentialData.getValue(AppConfidentialData.ConfidentialDataType.UUID);

        // encode nickname to base64
        String encodedNickName = Base64.getEncoder().encodeToString(nickname.getBytes());

        // The nickname is Base64 encoded from its platform-default bytes, so ab becomes YWI=,
        // which keeps non-ASCII names to ASCII in the header; nickname must not be null, or
        // getBytes throws.
        LogUtil.d(TAG, "getHeader: encodedNickName " + encodedNickName);

        // loadUrl sends these headers with the top-level request it starts, not with the later
        // requests the page makes itself.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Session-Key", sessionKey);
        extraHeaders.put("Country-Code", countryCode);
        extraHeaders.put("Gigya-Nick-Name", encodedNickName);
        extraHeaders.put("Gigya-Profile-Image-URL", imageUrl);
        extraHeaders.put("Time-Zone", timezoneId);
        extraHeaders.put("Gigya-Uuid", gigyaUuid);
        return extraHeaders;
    }

    /**
     * 起動URIを指定してインスタンスを生成する.
     */
    public static WebAppFragment newInstance(Uri uri) {
        // With a null uri no arguments are set, and onViewCreated treats that like a missing uri
        // and loads the start URL.
        WebAppFragment fragment = new WebAppFragment();
        if (uri != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(BUNDLE_KEY_URI, uri);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * WebView内で表示するページを読み込む.
     */
    public void loadWebApp(String urlString) {
        // Must be called while the view exists, because mBinding is null after onDestroyView.
        LogUtil.d(TAG, "loadWebApp: " + urlString);
        // ヘッダーとURLから読み込み対象へのリクエスト実行
        Map<String, String> extraHeaders = getHeader();
        mBinding.webView.loadUrl(urlString, extraHeaders);
        // The stored start URL is cleared after every load, so checkCurrentURL compares against an
        // empty string until something sets it again.
        mViewModel.setStartURL("");
    }

    /**
     * onCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered with this fragment as its owner, this enabled callback swallows the back key
        // while the fragment is started and is removed when the fragment is destroyed.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // バックキーはログ出力のみ行い、無効化する
                LogUtil.d(TAG, "back key detected");
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        super.onCreate(savedInstanceState);
    }

    /**
     * onCreateView
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Both view models are obtained with the activity as owner, so other fragments of the same
        // activity get the same instances, and the instances outlive this fragment's view.
        mViewModel = new ViewModelProvider(
                requireActivity(),
                new ViewModelProvider.AndroidViewModelFactory()
        ).get(WebAppViewModel.class);
        mainViewModel = new ViewModelProvider(
                requireActivity(),
                new ViewModelProvider.AndroidViewModelFactory()
        ).get(MainViewModel.class);
        // The shared notice is hidden whenever this view is created.
        mainViewModel.showNotice.postValue(false);

        // The method reference holds this fragment; WebAppViewModel.executeShareFromWebApp reaches
        // the share sheet only through it.
        mViewModel.setShareCallback(this::executeShareFromWebApp);

        mBinding = FragmentWebappBinding.inflate(inflater, container, false);

        // observer for margin left/right/bottom
        mainViewModel.marginLeft.observe(getViewLifecycleOwner(), this::applyMarginLeft);
        // Each margin is applied to both the WebView and the error layout so the two stacked views
        // stay aligned; these observers end with the view lifecycle.
        mainViewModel.marginRight.observe(getViewLifecycleOwner(), this::applyMarginRight);
        mainViewModel.systemBarBottom.observe(getViewLifecycleOwner(), this::applyMarginBottom);

        return mBinding.getRoot();
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy:");
        super.onDestroy();
    }

    /**
     * onDestroyView
     */
    @Override
    public void onDestroyView() {
        // The WebView is torn down after super, then mBinding is set to null; anything that
        // reaches mBinding afterwards, such as loadWebApp, would throw.
        LogUtil.d(TAG, "onDestroyView:");
        super.onDestroyView();
        // WebView/Contextをfragmentのlifecycleからrelaseする
        mBinding.webView.setWebChromeClient(null);
        mBinding.webView.clearHistory();
        mBinding.webView.clearCache(true);
        // After destroy the WebView must not be used again, which is why the binding is dropped on
        // the next line.
        mBinding.webView.destroy();
        mBinding = null;

        // The pending path is emptied so that a value meant for this view is not replayed to the
        // next view's observer, since the view model outlives the view.
        mViewModel.mWebAppPath.postValue("");

        mViewModel.setDistPage("");
    }

    /**
     * onViewCreated
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.d(TAG, "onViewCreated:");

        // Reload always opens the start URL, not the page that failed.
        mBinding.reloadButton.setOnClickListener(btn -> {
            loadWebApp(AppURL.getStartWebappUrl());
        });

        // WebViewの設定を行う.
        configureWebView();

        // The observers are set up after configureWebView because they may call loadWebApp once a
        // non-empty value arrives.
        setupObserver();

        // Bundleから初期表示対象となるURIを取得する。
        Bundle bundle = getArguments();
        // A missing bundle and a bundle without a uri both open the start URL.
        if (bundle == null) {
            loadWebApp(AppURL.getStartWebappUrl());
        }
        else {
            Uri passedUri = bundle.getParcelable(BUNDLE_KEY_URI);
            if (null == passedUri) {
                loadWebApp(AppURL.getStartWebappUrl());
            } else {
                LogUtil.d(TAG,"passed url is " + passedUri.toString());

                // token有りの場合、tokenを付けたURLを表示する
                // token無しの場合、引数で渡されたパスを表示する
                String token = passedUri.getQueryParameter("token");
                // A token query parameter takes priority over the uri's path; its hyphens are
                // removed, so ab-12-cd becomes ab12cd, and the result becomes the token parameter
                // of the start URL.
                if (token != null) {
                    String processedToken = token.replace("-", "");
                    String targetUrl = AppURL.getStartWebappUrl() + "?token=" + processedToken;
                    loadWebApp(targetUrl);
                } else {
                    // Without a token, the uri's path without its leading slash becomes the target
                    // parameter, so /trac loads the start URL with ?target=trac; the start URL is
                    // assumed to have no query string of its own.
                    String targetUrl = getPathFromUrl(passedUri.toString());
                    loadWebApp(AppURL.getStartWebappUrl() + "?target=" + targetUrl);
                }
            }
        }
    }

    /**
     * Both observers use the view lifecycle, so they are removed when the view is destroyed and
     * added again by the next onViewCreated.
     */
    private void setupObserver() {
        mViewModel.mWebAppPath.observe(getViewLifecycleOwner(), this::applyWebAppPath);
        mViewModel.mDeepLinkToken.observe(getViewLifecycleOwner(), this::applyDeepLinkToken);
    }

    /**
     * Set url path to reload webapp page.
     */
    private void applyWebAppPath(String path) {
        LogUtil.d(TAG, "onChanged: path = " + path);
        // An empty value is the resting state and is skipped, including the initial value
        // delivered when observing starts; the value is reset to empty before loading so that each
        // path is used once.
        if (path != null && !path.isEmpty()) {
            mViewModel.mWebAppPath.postValue("");
            // The value is parsed as a full URL, and only its path part is kept.
            String url = getPathFromUrl(path);
            LogUtil.d(TAG, "onChanged: target = " + url);
            loadWebApp(AppURL.getStartWebappUrl() + "?target=" + url);
        }
    }

    private void applyDeepLinkToken(String deepLinkToken) {
        // Follows the same use-once pattern as applyWebAppPath: skip empty, reset to empty, then
        // load, with the same hyphen removal as in onViewCreated.
        if (deepLinkToken != null && !deepLinkToken.isEmpty()) {
            LogUtil.d(TAG, "deep link token " + deepLinkToken);
            String processedToken = deepLinkToken.replace("-", "");
            String targetUrl = AppURL.getStartWebappUrl() + "?token=" + processedToken;
            mViewModel.mDeepLinkToken.postValue("");
            loadWebApp(targetUrl);
        }
    }

    private void applyMarginLeft(Integer margin) {
        setMarginLeft(mBinding.webView, margin);
        setMarginLeft(mBinding.errorLayout, margin);
    }

    private void applyMarginRight(Integer margin) {
        setMarginRight(mBinding.webView, margin);
        setMarginRight(mBinding.errorLayout, margin);
    }

    private void applyMarginBottom(Integer margin) {
        setMarginBottom(mBinding.webView, margin);
        setMarginBottom(mBinding.errorLayout, margin);
    }

    private void showErrorViewIfNeeded() {
        // Either flag alone shows the error layout; the WebView is shown only when both flags are
        // clear.
        if (isLoadError || isJavaScriptError) {
            hideWebViewAndShowErrorView();
        } else {
            showWebViewAndHideErrorView();
        }
    }

    private void hideWebViewAndShowErrorView() {
        // INVISIBLE rather than GONE keeps both views in the layout, so switching between them
        // does not move anything.
        mBinding.webView.setVisibility(View.INVISIBLE);
        mBinding.errorLayout.setVisibility(View.VISIBLE);
    }

    private void showWebViewAndHideErrorView() {
        mBinding.webView.setVisibility(View.VISIBLE);
        mBinding.errorLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Marks a script failure on the current page; the view switches at once instead of waiting for
     * onPageCommitVisible, and passing false shows the page again only if no load error is set.
     */
    public void setJavaScriptError(boolean jsError) {
        isJavaScriptError = jsError;
        showErrorViewIfNeeded();
    }
}
