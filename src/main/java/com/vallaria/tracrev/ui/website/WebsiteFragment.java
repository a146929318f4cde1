/*
 * Shows one page in a WebView, loading the URL that newInstance stored in its arguments. Links are
 * handled by scheme: mailto links go to a mail app, http and https links go to a Custom Tab, and
 * other schemes load in the WebView. The fragment shares the activity-scoped MainViewModel. When
 * its view is created it hides the notice and observes three margin values through
 * FragmentObserver, whose callbacks resize the WebView. It then adds a JavaScript bridge, a back
 * handler, a menu provider and the link rules before loading the page. Each registration is tied
 * to the view lifecycle, and binding is null once the view is destroyed.
 */
package com.vallaria.tracrev.ui.website;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.vallaria.tracrev.activity.MainViewModel;
import com.vallaria.tracrev.appdef.AppURL;
import com.vallaria.tracrev.databinding.FragmentWebsiteBinding;
import com.vallaria.tracrev.ui.AppBaseFragment;
import com.vallaria.tracrev.ui.webapp.GetSessionKeyJSInterface;
import com.vallaria.tracrev.util.CustomTabsUtil;
import com.vallaria.tracrev.util.LogUtil;

import java.util.function.Consumer;

@Instrumented
public class WebsiteFragment extends AppBaseFragment {

  private static final String TAG = WebsiteFragment.class.getSimpleName();
  private static final String BUNDLE_URL_KEY = "url";
  private FragmentWebsiteBinding binding;

  private MainViewModel mainViewModel;

  /**
   * A null url is accepted; onViewCreated then loads nothing.
   */
  public static WebsiteFragment newInstance(String url) {
    WebsiteFragment fragment = new WebsiteFragment();
    Bundle args = new Bundle();
    args.putString(BUNDLE_URL_KEY, url);
    fragment.setArguments(args);

    return fragment;
  }

  private void setWebViewSettings() {
    binding.webView
      .setWebViewClient(new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(
          WebView view, WebResourceRequest request) {

          final String url = request.getUrl().toString();
          // Hands the whole mailto URI to ACTION_SENDTO so a mail app opens with the address
          // filled in; returning true stops the WebView from loading it.
          if (url.startsWith("mailto:")) {
            final Intent sendMail =
              new Intent(Intent.ACTION_SENDTO);
            final Uri mailto = Uri.parse(url);
            sendMail.setData(mailto);
            startActivity(sendMail);

            return true;
          } else if (url.startsWith("http")) {
            CustomTabsUtil.openInnerBrowser(requireContext(), url);

            return true;
          } else {

            // Returning false lets the WebView load any other scheme itself.
            return false;
          }

        }
      });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {

    // Activity と紐づけする
    ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory();
    // Scoping the provider to the activity returns the same MainViewModel instance the activity
    // and its other fragments use, so the margins and the notice flag are shared.
    mainViewModel = new ViewModelProvider(requireActivity(), factory).get(MainViewModel.class);

    binding = FragmentWebsiteBinding.inflate(inflater, container, false);

    // お知らせを非表示にする
    mainViewModel.showNotice.postValue(false);

    // Observing with the view lifecycle owner removes these observers at onDestroyView, so the
    // margin callbacks never run once binding is null; the indexes 0, 1 and 2 select left, right
    // and bottom.
    mainViewModel.marginLeft.observe(getViewLifecycleOwner(), new FragmentObserver(this,0));
    mainViewModel.marginRight.observe(getViewLifecycleOwner(), new FragmentObserver(this, 1));
    mainViewModel.systemBarBottom.observe(getViewLifecycleOwner(), new FragmentObserver(this, 2));

    return binding.getRoot();
  }

  /**
   * Called by the index 0 observer; like the other two apply methods it needs a live binding.
   */
  void applyLeftMargin(Integer marginLeft) {
    setMarginLeft(binding.webView, marginLeft);
  }

  void applyRightMargin(Integer marginRight) {
    setMarginRight(binding.webView, marginRight);
  }

  void applyBottomMargin(Integer bottomMargin) {
    setMarginBottom(binding.webView, bottomMargin);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the reference to the destroyed view hierarchy; any later use of binding would throw
    // NullPointerException.
    binding = null;
    LogInstrumentation.d(TAG, "WebsiteFragment#onDestroyView");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Ignores the session key it receives and always opens the contact URL through the view model.
    Consumer<String> consumer =  sessionKey -> {
      String siteUrl = AppURL.getContactUrl();
      mainViewModel.openWebSite(siteUrl);
    };


    // Page scripts reach this object under the name AndroidBridge; one callback handles a session
    // key and the other a failure, which ends in handleFail.
    binding.webView.addJavascriptInterface(
      new GetSessionKeyJSInterface(
        consumer,
        () -> this.handleFail()
      ),
      "AndroidBridge"
    );

    // Passing true enables the callback at once, and every back press it receives is only logged.
    OnBackPressedCallback callback = new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {

        // バックキーでの画面の戻しは無し

        LogUtil.d(TAG, "back key detected");
      }
    };

    // 戻るボタンの処理を登録する
    requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);

    // メニューを設定する
    requireActivity().addMenuProvider(new MenuProvider() {
      @Override
      public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        // Clearing the menu removes every item the activity added, so this screen shows no options
        // menu.
        menu.clear();
      }

      @Override
      public void onPrepareMenu(@NonNull Menu menu) {

      }

      @Override
      public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        // Returning false leaves each item selection to other handlers.
        return false;
      }

      @Override
      public void onMenuClosed(@NonNull Menu menu) {

      }
    }, getViewLifecycleOwner());

    // Runs after the binding exists and before loadUrl, so the link rules are in place before the
    // page loads.
    setWebViewSettings();

    Bundle bundle = getArguments();

    if (bundle != null) {

      String url = bundle.getString(BUNDLE_URL_KEY);

      if (url != null) {
        binding.webView.loadUrl(url);
      }
    }
  }

  /**
   * Called on the bridge's failure callback; MainViewModel.onFail, if it keeps the base behaviour,
   * broadcasts the no-internet action.
   */
  void handleFail() {
    this.mainViewModel.onFail();
  }
}
