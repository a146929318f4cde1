/*
 * Callbacks for a menu item button's checked change and a user info tap.
 */
package com.vallaria.tracrev.activity;

public interface OnNavigationViewMenuItemButtonClickListener {
    void onCheckedChanged(boolean checked);
    void onUserInfoClick();
}
