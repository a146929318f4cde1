/*
 * Builds and adjusts the navigation drawer's menu as a tree of MenuItem nodes. createMenuItems
 * returns a fixed top-level order, and the change methods rely on that order: row 0 is the user
 * info row and row 6 is the legal group, whose first two children are the terms and privacy
 * entries. Each node carries its display title, optional icon resource, URL, analytics action id,
 * a BehaviorType, optional children, a divider flag and a translation flag.
 */
package com.vallaria.tracrev.ui.navigationview;

import android.content.Context;

import com.vallaria.tracrev.AppResources;
import com.vallaria.tracrev.appdef.AppURL;
import com.vallaria.tracrev.util.LogUtil;
import com.vallaria.tracrev.util.VersionUtil;

import io.selmelor.wovnapp.Wovn;

import app.translation.StringHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MenuItem {
    private static final String TAG = MenuItem.class.getSimpleName();

    /**
     * The top-level order is user info, driving list, tracks, VPB, settings, help, legal, app log,
     * logout and version, at indexes 0 to 9. The two flags add children only inside the help and
     * legal groups, so these indexes never shift.
     */
    public static List<MenuItem> createMenuItems(
            Context context, String userName, String uuid, String avatarUrl, boolean showInquiryMenu, boolean hasSpecifiedCommercial) {
        List<MenuItem> menuItems = new ArrayList<>();

        // The user row is built with the uuid constructor, so urlString holds the avatar URL and
        // its behavior is USER_INFO_TOP.
        menuItems.add(new MenuItem(userName, uuid, avatarUrl, "clickButton_user_info", true));
        // The last two arguments are upperDivider and ignoreTranslate. Only this first web-app row
        // draws a divider above it, and all three web-app rows skip translation.
        menuItems.add(new MenuItem(context.getString(AppResources.string.hmbg_list_record), AppResources.drawable.icn_measuring_list, AppURL.getWebAppUrl(AppURL.WebAppType.Driving), "clickButton_drive_data_list", BehaviorType.WEBAPP, null, true, true));
        menuItems.add(new MenuItem(context.getString(AppResources.string.hmbg_track_management), AppResources.drawable.icn_track, AppURL.getWebAppUrl(AppURL.WebAppType.Track), "clickButton_track_list", BehaviorType.WEBAPP, null, false, true));
        menuItems.add(new MenuItem(context.getString(AppResources.string.hmbg_vpb), AppResources.drawable.icn_vpb, AppURL.getWebAppUrl(AppURL.WebAppType.VPB), "clickButton_vpb", BehaviorType.WEBAPP, null, false, true));

        // Arrays.asList gives a fixed-size list, so the settings group's two children cannot be
        // added to or removed later.
        menuItems.add(new MenuItem(context.getString(AppResources.string.hmbg_setting), AppResources.drawable.icn_setting, null, "", BehaviorType.NONE, Arrays.asList(
                new MenuItem(context.getString(AppResources.string.hmbg_unit_setting), "clickButton_unit_setting", BehaviorType.UNIT_SETTING, false),
                new MenuItem(context.getString(AppResources.string.hmbg_billing), "clickButton_subscription_setting", BehaviorType.BILLING, false)
        ), false, false));

        List<MenuItem> helpItems = new ArrayList<>();
        helpItems.add(new MenuItem(context.getString(AppResources.string.hmbg_tutorial), AppURL.getTutorialUrl(), "clickButton_tutorial", BehaviorType.WEBSITE, false));
        helpItems.add(new MenuItem(context.getString(AppResources.string.hmbg_question_answer), AppURL.getQAUrl(), "clickButton_qa", BehaviorType.WEBSITE, false));
        // Help has two children, or three when showInquiryMenu is true; the inquiry entry is
        // always last.
        if (showInquiryMenu) {
            helpItems.add(new MenuItem(context.getString(AppResources.string.hmbg_inquiry), "clickButton_mailer_start", BehaviorType.INQUIRY, false));
        }
        // An icon id of -1 is passed here, as in every constructor that takes no drawable; this
        // group header draws a divider above it.
        menuItems.add(new MenuItem(context.getString(AppResources.string.hmbg_help), -1, null, "",
                BehaviorType.NONE, helpItems, true, false));

        List<MenuItem> legalItems = new ArrayList<>();
        legalItems.add(new MenuItem(context.getString(AppResources.string.hmbg_term_of_use), AppURL.termsOfUseURL, "clickButton_terms", BehaviorType.VIEW_PDF, false));
        legalItems.add(new MenuItem(context.getString(AppResources.string.hmbg_privacy), AppURL.privacyPolicyURL, "clickButton_privacypolicy", BehaviorType.VIEW_PDF, false));
        // The optional entry goes in after privacy, so terms and privacy stay at children 0 and 1.
        // License moves from index 2 to 3 when the entry is present.
        if (hasSpecifiedCommercial) {
            legalItems.add(new MenuItem(context.getString(AppResources.string.hmbg_specified_commercial_transactions), AppURL.getNoticeForCommerceURL(), "clickButton_specified_commercial", BehaviorType.WEBSITE, false));
        }
        legalItems.add(new MenuItem(context.getString(AppResources.string.hmbg_license), AppURL.getLicenseUrl(), "clickButton_license_info", BehaviorType.WEBSITE, false));
        // The two-argument constructor leaves actionId at its "" default and ignoreTranslate at
        // false.
        menuItems.add(new MenuItem(context.getString(AppResources.string.hmbg_legal), legalItems));

        menuItems.add(new MenuItem(context.getString(AppResources.string.hmbg_app_log), "", BehaviorType.TOGGLE_SW, false));

        menuItems.add(new MenuItem(context.getString(AppResources.string.hmbg_logout), "", BehaviorType.LOGOUT, false));

        // The title passed here is replaced below. It becomes the translated label, a space and
        // the app version name; for example, a label "Version" and version "2.4.1" give "Version
        // 2.4.1".
        MenuItem menuItemVersion = new MenuItem(context.getString(AppResources.string.hmbg_version), BehaviorType.VER_INFO, false, false);
        String resVersion = VersionUtil.getAppVersionName(context);
        String translateVersion = Wovn.translate(context.getString(AppResources.string.hmbg_version), "CommonUI");
        menuItemVersion.title = StringHelper.concatThree(translateVersion, " ", resVersion);
        menuItems.add(menuItemVersion);

        return menuItems;
    }

    /**
     * Works only on a list shaped by createMenuItems. With fewer than seven rows, or a legal group
     * with no children, get throws IndexOutOfBoundsException.
     */
    public static void changeTermsUrl(List<MenuItem> menuItems, String newUrl) {
        menuItems.get(6).children.get(0).urlString = newUrl;
    }

    public static void changePrivacyUrl(List<MenuItem> menuItems, String newUrl) {
        menuItems.get(6).children.get(1).urlString = newUrl;
    }

    /**
     * Row 0 is the user row, whose urlString holds the photo URL rather than a link. Both values
     * are written to the debug log.
     */
    public static void changeUserInfo(List<MenuItem> menuItems, String nickname, String imageUrl) {
        MenuItem menuItem = menuItems.get(0);
        menuItem.title = nickname;
        menuItem.urlString = imageUrl;
        LogUtil.d(TAG, "changeUserInfo: nickname = " + nickname + " photo = " + imageUrl);
    }

    /**
     * Gives an item with an empty title, no icon, no URL, no children and NONE behavior.
     */
    public MenuItem() {
        this("");
    }

    public MenuItem(String title) {
        this(title, BehaviorType.NONE, false, false);
    }

    /**
     * Group constructor; actionId keeps its "" initializer, ignoreTranslate stays false and uuid
     * stays null.
     */
    public MenuItem(String title, List<MenuItem> children) {
        this.title = title;
        this.children = children;
        this.iconResId = -1;
        this.urlString = null;
        this.behaviorType = BehaviorType.NONE;
        this.upperDivider = false;
    }

    /**
     * Every constructor except the group and user-info ones ends here.
     */
    public MenuItem(String title, int iconResId, String url, String actionId, BehaviorType behaviorType, List<MenuItem> children, boolean upperDivider, boolean ignoreTranslate) {
        this.title = title;
        this.children = children;
        this.iconResId = iconResId;
        this.urlString = url;
        this.actionId = actionId;
        this.behaviorType = behaviorType;
        this.upperDivider = upperDivider;
        this.ignoreTranslate = ignoreTranslate;
    }

    public MenuItem(String title, String actionId, BehaviorType behaviorType, boolean ignoreTranslate) {
        this(title, -1, null, actionId, behaviorType, null, false, ignoreTranslate);
    }

    public MenuItem(String title, BehaviorType behaviorType, boolean upperDivider, boolean ignoreTranslate) {
        this(title, -1, null, "", behaviorType, null, upperDivider, ignoreTranslate);
    }

    public MenuItem(String title, String url, String actionId, BehaviorType behaviorType, boolean ignoreTranslate) {
        this(title, -1, url, actionId, behaviorType, null, false, ignoreTranslate);
    }

    /**
     * Used for the user row; the avatar URL goes into urlString, which changeUserInfo later
     * overwrites.
     */
    public MenuItem(String title, String uuid, String photoUrl, String actionId, boolean ignoreTranslate) {
        this.title = title;
        this.uuid = uuid;
        this.children = null;
        this.iconResId = -1;
        this.urlString = photoUrl;
        this.actionId = actionId;
        this.behaviorType = BehaviorType.USER_INFO_TOP;
        this.upperDivider = false;
        this.ignoreTranslate = ignoreTranslate;
    }

    /**
     * title and urlString stay mutable so the change methods can update items in place; structural
     * fields are final.
     */
    public String title;
    public String uuid;
    /**
     * Null for leaf items; only the settings, help and legal groups built in createMenuItems have
     * children.
     */
    public final List<MenuItem> children;
    public final int iconResId;
    public String urlString;
    /**
     * Field initializers run before each constructor body, so constructors that never set actionId
     * or ignoreTranslate leave "" and false.
     */
    public String actionId = "";
    public final BehaviorType behaviorType;
    public final boolean upperDivider;
    public boolean ignoreTranslate = false;

    /**
     * Tells the drawer how to react to a tap. createMenuItems gives groups NONE and each leaf a
     * type that matches its action id.
     */
    public enum BehaviorType {
        WEBAPP,
        INQUIRY,
        WEBSITE,
        BROWSER,
        BILLING,
        UNIT_SETTING,
        LOGOUT,
        USER_INFO_TOP,
        USER_INFO,
        TOGGLE_SW,
        VER_INFO,
        VIEW_PDF,
        CONFIDENTIAL_LIST,
        ANDROID_BILLING,
        ANDROID_LOGCAT,
        GIGYA_LEGAL_STATEMENTS,
        NONE
    }
}
