/*
 * Holds the fixed string identifiers of the kind TreasureDataHelper.addEvent takes as function,
 * screen and action IDs and as action parameters. Each value is sent exactly as written, so
 * changing a value changes what the event log records, not only the Java name.
 */
package com.vallaria.tracrev.treasuredata;

public class TDConst {

    public final static String open_initial_screen = "open_initial_screen";

    /**
     * Function IDs are sent in the function_id field of an event; the recorded value is the
     * string, not the constant name.
     */
    public final static String functionIdAc = "ac";
    public final static String functionIdCm = "cm";

    /**
     * Screen IDs are opaque codes that addEvent passes unchanged into the screen_id field.
     */
    public final static String screenIdBilling = "tac01d010";
    public final static String screenIdBillingCancelConfirmation = "tac02d010";

    /**
     * Action IDs go into action_id, and most repeat their own constant name as the value, so
     * comparing the two shows a mismatch.
     */
    public final static String clickButton_subscription_setting = "clickButton_subscription_setting";

    public static final String clickButton_qa = "clickButton_qa";

    public static final String clickButton_link_qa_unlimited = "clickButton_link_qa_unlimited";

    public static final String clickButton_link_qa_models = "clickButton_link_qa_models";

    public static final String clickButton_user_info = "clickButton_user_info";

    public static final String clickButton_license_info = "clickButton_license_info";

    public static final String clickButton_tutorial = "clickButton_tutorial";

    public static final String clickButton_specified_commercial = "clickButton_specified_commercial";

    public static final String clickButton_link_specified_commercial = "clickButton_link_specified_commercial";

    public static final String clickButton_terms = "clickButton_terms";

    public static final String clickButton_link_terms = "clickButton_link_terms";

    public static final String clickButton_privacypolicy = "clickButton_privacypolicy";

    /**
     * The cancel and confirm variants are distinct values, so each button of a choice is counted
     * separately.
     */
    public static final String clickButton_accounts_logout_cancel = "clickButton_accounts_logout_cancel";
    public static final String clickButton_accounts_logout = "clickButton_accounts_logout";

    public static final String clickButton_update = "clickButton_update";

    public static final String clickButton_update_cancel = "clickButton_update_cancel";

    public static final String clickButton_link_purchase_status_restore = "clickButton_link_purchase_status_restore";

    public static final String clickButton_vpb = "clickButton_vpb";

    public static final String clickButton_link_purchase_status_restore_cancel = "clickButton_link_purchase_status_restore_cancel";

    public static final String clickButton_mailer_start = "clickButton_mailer_start";

    public static final String clickButton_drive_data_list = "clickButton_drive_data_list";
    public static final String clickButton_track_list = "clickButton_track_list";

    /**
     * This value and clickButton_privacypolicy above are different strings, so they are recorded
     * as different actions.
     */
    public static final String clickButton_privacy_policy = "clickButton_privacy_policy";

    /**
     * Every plan-change action has a _cancel counterpart, except the two period choices and the
     * error entry.
     */
    public static final String clickButton_change_plan_one_month = "clickButton_change_plan_one_month";
    public static final String clickButton_change_plan_six_months = "clickButton_change_plan_six_months";

    public static final String clickButton_change_plan_error = "clickButton_change_plan_error";

    public static final String clickButton_change_plan_android = "clickButton_change_plan_android";

    public static final String clickButton_change_plan_android_cancel = "clickButton_change_plan_android_cancel";

    public static final String clickButton_change_plan_upgrade_ios = "clickButton_change_plan_upgrade_ios";

    public static final String clickButton_change_plan_upgrade_ios_cancel = "clickButton_change_plan_upgrade_ios_cancel";


    public static final String clickButton_change_plan_downgrade_ios = "clickButton_change_plan_downgrade_ios";

    public static final String clickButton_change_plan_downgrade_ios_cancel = "clickButton_change_plan_downgrade_ios_cancel";

    public static final String clickButton_cancel = "clickButton_cancel";

    public static final String clickButton_cancellation = "clickButton_cancellation";

    public static final String clickButton_link_cancellation = "clickButton_link_cancellation";

    public static final String clickButton_send_flag_on = "clickButton_send_flag_on";

    public static final String clickButton_send_flag_off = "clickButton_send_flag_off";

    public static final String clickButton_link_coupon_code = "clickButton_link_coupon_code";

    public static final String clickButton_not_cancellation_check = "clickButton_not_cancellation_check";

    public static final String screenIdAppHeader = "tbs03d010";

    // screen_id
    public static final String screenIdUnitSetting = "tbs04d010"; // ユーザー設定

    // action_id

    public static final String clickButton_unit_setting  = "clickButton_unit_setting"; // ユーザー設定

    /**
     * These are further function IDs. addEvent sends a function ID and a screen ID side by side,
     * so both must be chosen for the same event.
     */
    public static final String functionIdBs = "bs";

    public static final String functionIdTr = "tr"; // TRACRev

    /**
     * Action parameters go into the action_parameter1 to 5 fields, not action_id. BillingViewModel
     * stores actionParameter_different_store in its actionParameter field when the existing
     * subscription was billed through another store.
     */
    public static final String actionParameter_different_store = "EAC0001";
    public static final String actionParameter_cannot_change_plan = "EAC0002";
    
}
