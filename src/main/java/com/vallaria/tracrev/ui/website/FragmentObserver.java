/*
 * Routes LiveData change notifications to one fragment, choosing the handler by the index fixed at
 * construction. Indexes 0, 1 and 2 cast the fragment to WebsiteFragment and apply an Integer as
 * its left, right or bottom margin. Any other index forwards a SplashViewModel.CheckType to
 * SplashFragment. A mismatched fragment or value type throws ClassCastException.
 */
package com.vallaria.tracrev.ui.website;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.vallaria.tracrev.ui.splash.SplashFragment;
import com.vallaria.tracrev.ui.splash.SplashViewModel;

// index によって通知先の処理を切り替える
public final class FragmentObserver implements Observer {

  public final int index;

  public final Fragment fragment;

  public FragmentObserver(Fragment fragment, int index) {
    super();
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    switch (index) {
      case 0: {
        ((WebsiteFragment) fragment).applyLeftMargin((Integer) value);
        break;
      }
      case 1: {
        ((WebsiteFragment) fragment).applyRightMargin((Integer) value);
        break;
      }
      case 2: {
        ((WebsiteFragment) fragment).applyBottomMargin((Integer) value);
        break;
      }
      // Catches every other index, including negative ones, so any index above 2 means a
      // SplashFragment.
      default: {
        SplashFragment.onCheckTypeChanged((SplashFragment) fragment, (SplashViewModel.CheckType) value);
        break;
      }
    }
  }
}
