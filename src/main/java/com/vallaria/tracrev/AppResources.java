/*
 * Holds the app's Android resource IDs as int fields grouped into nested classes by resource kind,
 * so code can name a resource by field instead of by bare number. No nested class has logic: each
 * has only a private constructor and static fields whose values are the kind of int that Android
 * APIs such as getString, findViewById or setContentView take as a resource ID. Fields are looked
 * up by name, so the order they are declared in has no effect. The styleable class is the one
 * place where values depend on each other: its array repeats the two attr values, and its index
 * fields point into that array.
 */
package com.vallaria.tracrev;

/**
 * アプリのリソースID
 */
public final class AppResources {

    /**
     * The outer class has only nested classes and no instance members, so the private constructor
     * keeps it from being instantiated; every nested class below follows the same pattern.
     */
    private AppResources() {}

    /**
     * Drawable IDs, for calls such as setImageResource or ContextCompat.getDrawable. Like every
     * field in these nested classes, these are public static but not final, so they are not
     * constant expressions: they cannot be case labels in a switch, they are read at run time
     * rather than inlined, and any code can reassign one, which changes the ID that every later
     * reader sees.
     */
    public static final class drawable {
        private drawable() {}
        /**
         * Declared ahead of the other entries although its value is not the lowest; since lookups
         * go by name, where an entry sits in the class makes no difference.
         */
        public static int img_billing_background = 2131165393;
        public static int baseline_all_inclusive_24 = 2131165306;
        public static int baseline_arrow_back_24_w = 2131165307;
        public static int baseline_arrow_downward_24 = 2131165308;
        public static int baseline_arrow_forward_ios_24 = 2131165309;
        public static int baseline_close_24 = 2131165310;
        public static int baseline_close_24_w = 2131165311;
        public static int baseline_directions_bike_24 = 2131165312;
        public static int baseline_format_list_numbered_24 = 2131165313;
        public static int baseline_headset_mic_24 = 2131165314;
        public static int baseline_info_24 = 2131165315;
        public static int baseline_info_outline_24_red = 2131165316;
        public static int baseline_keyboard_arrow_down_24_w = 2131165317;
        public static int baseline_keyboard_arrow_right_24_w = 2131165318;
        public static int baseline_keyboard_control_key_24 = 2131165319;
        public static int baseline_refresh_24 = 2131165320;
        public static int baseline_settings_24 = 2131165321;
        public static int baseline_share_24_w = 2131165322;
        public static int billing_background = 2131165324;
        public static int billing_background_gradient_1 = 2131165325;
        public static int billing_background_gradient_2 = 2131165326;
        public static int buy_button_background_selector = 2131165335;
        public static int default_profile_icon = 2131165357;
        /**
         * Launcher artwork comes as foreground and background pairs under four prefixes (dev,
         * sdev, product, stg), and each pair has consecutive values. The mipmap class holds
         * launcher icons under the same four prefixes, so adding a prefix here usually goes with
         * adding one there.
         */
        public static int dev_ic_launcher_background = 2131165363;
        public static int dev_ic_launcher_foreground = 2131165364;
        public static int gradient_blue = 2131165367;
        public static int gradient_blue_disabled = 2131165368;
        public static int gradient_red = 2131165369;
        public static int group_indicator = 2131165370;
        public static int ic_launcher_foreground = 2131165375;
        public static int ic_menu_camera = 2131165379;
        public static int ic_menu_gallery = 2131165380;
        public static int ic_menu_slideshow = 2131165381;
        public static int icn_back = 2131165387;
        public static int icn_measuring_list = 2131165388;
        public static int icn_setting = 2131165389;
        public static int icn_track = 2131165390;
        public static int icn_vpb = 2131165391;
        public static int logo = 2131165394;
        public static int product_ic_launcher_background = 2131165466;
        public static int product_ic_launcher_foreground = 2131165467;
        /**
         * The five radio_ drawables are separate entries with distinct values. Swapping one for
         * another changes which image a view shows, with no error.
         */
        public static int radio_checked = 2131165468;
        public static int radio_non_selected_img = 2131165469;
        public static int radio_selected_img = 2131165470;
        public static int radio_selector = 2131165471;
        public static int radio_unchecked = 2131165472;
        public static int rounded_button_black = 2131165473;
        public static int sdev_ic_launcher_background = 2131165474;
        public static int sdev_ic_launcher_foreground = 2131165475;
        public static int side_nav_bar = 2131165476;
        public static int splash_image = 2131165477;
        public static int stg_ic_launcher_background = 2131165478;
        public static int stg_ic_launcher_foreground = 2131165479;

    }

    /**
     * View IDs, for findViewById or for comparing against a view's getId(). An ID only finds a
     * view that the searched hierarchy actually declares; otherwise findViewById returns null. The
     * right layout therefore has to be inflated before these are used.
     */
    public static final class id {
        private id() {}
        public static int billing_background_image = 2131296355;
        public static int billing_gradient_background = 2131296362;
        public static int title_unit_setting = 2131296854;
        public static int switch_toggle = 2131296815;
        /**
         * Entries from here down to space2 pair a radio_ ID with a layout container ID: radio_km2
         * with layoutKm, radio_mile2 with layoutMile, radio_C2 with layoutC2. Names with and
         * without a trailing 2 are different entries. radio_f2, the counterpart of layoutF, is
         * declared further down among the name-ordered entries.
         */
        public static int radio_CC2 = 2131296723;
        public static int layoutVolumeCC2 = 2131296560;
        public static int volume = 2131296887;
        public static int radio_gal2 = 2131296725;
        public static int layoutGallon2 = 2131296557;
        public static int progressBar2 = 2131296718;
        public static int linearLayout3 = 2131296569;
        public static int radio_km2 = 2131296726;
        public static int layoutKm = 2131296558;
        public static int speedKm = 2131296787;
        public static int radio_mile2 = 2131296727;
        public static int layoutMile = 2131296559;
        public static int layoutC2 = 2131296555;
        public static int tempC = 2131296830;
        public static int radio_C2 = 2131296722;
        public static int layoutF = 2131296556;
        public static int space2 = 2131296784;
        public static int user_image = 2131296875;
        public static int user_title = 2131296876;
        public static int user_uuid = 2131296877;
        public static int refresh = 2131296730;
        public static int web_view = 2131296892;
        public static int share = 2131296766;
        public static int reload_button = 2131296731;
        public static int error_message = 2131296488;
        public static int error_layout = 2131296487;
        /**
         * From here on, entries run in name order with rising values, unlike the mixed group
         * above.
         */
        public static int app_bar_layout = 2131296340;
        public static int app_bar_main = 2131296341;
        public static int app_bar_main_root = 2131296342;
        /**
         * Several names here also exist in other nested classes with different values. For
         * example, id.billing_notice1 is 2131296363 while string.billing_notice1 is 2131951680.
         * Passing the field from the wrong class to an API therefore asks for a resource of the
         * wrong kind.
         */
        public static int billing_cancel_confirm_text = 2131296356;
        public static int billing_cancel_notice1 = 2131296357;
        public static int billing_cancel_notice2 = 2131296358;
        public static int billing_cancel_notice3 = 2131296359;
        public static int billing_cancel_notice4 = 2131296360;
        public static int billing_fragment_root = 2131296361;
        /**
         * billing_notice1 through billing_notice5 have consecutive values, as do
         * billing_cancel_notice1 through billing_cancel_notice4. Each is still its own entry, not
         * an offset from the first.
         */
        public static int billing_notice1 = 2131296363;
        public static int billing_notice2 = 2131296364;
        public static int billing_notice3 = 2131296365;
        public static int billing_notice4 = 2131296366;
        public static int billing_notice5 = 2131296367;
        public static int billing_notice_include = 2131296368;
        public static int button_1month = 2131296382;
        public static int button_back_to_billing = 2131296383;
        public static int button_cancel = 2131296384;
        public static int button_close = 2131296385;
        public static int button_do_not_cancel = 2131296386;
        public static int button_header_cancel = 2131296387;
        public static int button_nav_close = 2131296388;
        public static int button_next = 2131296389;
        public static int button_privacy_policy = 2131296390;
        public static int button_save = 2131296391;
        public static int button_specified_commercial_transactions = 2131296392;
        public static int button_sync_purchase = 2131296393;
        public static int button_term_of_use = 2131296394;
        public static int cancel_subscription_root = 2131296399;
        public static int child_title = 2131296411;
        public static int content_main_root = 2131296427;
        public static int coordinator_layout_root = 2131296431;
        public static int drawer = 2131296471;
        public static int drawer_layout = 2131296472;
        public static int head_title = 2131296520;
        public static int header_comment = 2131296521;
        public static int header_status = 2131296522;
        public static int header_update_date = 2131296524;
        public static int imageView = 2131296537;
        public static int imageView3 = 2131296538;
        public static int ivGroupIndicator = 2131296549;
        public static int iv_icon = 2131296550;
        public static int linearLayout = 2131296568;
        public static int ll_buttons = 2131296572;
        public static int ll_coupon = 2131296573;
        public static int ll_head_title = 2131296574;
        public static int ll_header = 2131296575;
        public static int ll_links = 2131296576;
        public static int ll_notice = 2131296577;
        public static int ll_purchase = 2131296578;
        public static int ll_table = 2131296579;
        public static int ll_title = 2131296580;
        public static int ll_top_title = 2131296581;
        public static int loading_cover = 2131296582;
        public static int loading_screen = 2131296583;
        /**
         * Shares its name with navigation.mobile_navigation but not its value (2131296616 against
         * 2131755008). This one finds a view, and the other names a navigation graph.
         */
        public static int mobile_navigation = 2131296616;
        public static int nav_button_user_info = 2131296648;
        public static int nav_empty = 2131296650;
        public static int nav_expandable_listview = 2131296651;
        public static int nav_host_fragment_content_main = 2131296653;
        public static int nav_parent_common_layout = 2131296654;
        public static int nav_parent_userinfo_layout = 2131296655;
        public static int nav_view = 2131296656;
        public static int notice_close_button = 2131296672;
        public static int notice_detail_button = 2131296673;
        public static int notice_layout = 2131296674;
        public static int notice_message = 2131296675;
        public static int notice_unlimited = 2131296676;
        public static int parent_title = 2131296708;
        /**
         * The radio counterpart of layoutF from the group near the top of this class.
         */
        public static int radio_f2 = 2131296724;
        public static int scroll_view = 2131296750;
        public static int splashFragment = 2131296788;
        public static int splash_logo_text = 2131296789;
        public static int splash_navigation = 2131296790;
        public static int statusBarMarginView = 2131296808;
        public static int text_billing_free_browse_count = 2131296839;
        public static int text_billing_free_record_count = 2131296840;
        public static int toolbar = 2131296857;
        public static int upper_divider = 2131296873;
        public static int webview_layout = 2131296893;

    }

    /**
     * Layout IDs, for setContentView or LayoutInflater.inflate. The first two are declared out of
     * numeric order (fragment_cancel 2131492917 before fragment_billing 2131492916), which has no
     * effect because lookups go by name.
     */
    public static final class layout {
        private layout() {}
        public static int fragment_cancel = 2131492917;
        public static int fragment_billing = 2131492916;
        public static int fragment_empty = 2131492918;
        public static int fragment_webapp = 2131492921;
        public static int fragment_unit_setting = 2131492920;
        public static int nav_list_child_item = 2131492977;
        public static int nav_list_parent_item = 2131492978;
        public static int activity_main = 2131492892;
        /**
         * layout.app_bar_main (2131492894) and id.app_bar_main (2131296341) share a name but not a
         * value. The first is for inflation calls, and the second is for view lookup.
         */
        public static int app_bar_main = 2131492894;
        public static int billing_notice = 2131492895;
        public static int content_main = 2131492898;
        public static int dialog_loading_screen = 2131492915;
        public static int fragment_splash = 2131492919;
        public static int fragment_website = 2131492922;
        public static int nav_header_main = 2131492976;

    }

    /**
     * Mipmap IDs for launcher icons. Each of the four prefixes has a plain and a _round entry, and
     * the two values for one prefix are adjacent: dev is 2131689472 and 2131689473, product is
     * 2131689474 and 2131689475, and so on.
     */
    public static final class mipmap {
        private mipmap() {}
        public static int dev_ic_launcher = 2131689472;
        public static int sdev_ic_launcher = 2131689476;
        public static int product_ic_launcher = 2131689474;
        public static int stg_ic_launcher = 2131689478;
        public static int dev_ic_launcher_round = 2131689473;
        public static int sdev_ic_launcher_round = 2131689477;
        public static int product_ic_launcher_round = 2131689475;
        public static int stg_ic_launcher_round = 2131689479;

    }

    /**
     * Color resource IDs, for ContextCompat.getColor or Resources.getColor. These are IDs, not
     * ARGB values. Passing one straight to a method that expects a color int, such as
     * setBackgroundColor, paints an arbitrary color and raises no error.
     */
    public static final class color {
        private color() {}
        public static int base_blue_70 = 2131034145;
        public static int bg = 2131034146;
        public static int black = 2131034147;
        public static int black_overlay = 2131034148;
        public static int border_dark = 2131034150;
        public static int border_error = 2131034151;
        public static int border_sub = 2131034152;
        public static int border_sub_light = 2131034153;
        public static int body = 2131034149;
        public static int brand_dark = 2131034154;
        public static int brand_gradient_line = 2131034155;
        public static int button_destructive = 2131034166;
        public static int button_white = 2131034169;
        public static int dark_text = 2131034186;
        public static int dialog_error = 2131034225;
        public static int disable = 2131034230;
        public static int disable_light = 2131034231;
        public static int error = 2131034232;
        public static int light = 2131034240;
        public static int light_gray = 2131034245;
        public static int link = 2131034246;
        public static int link_hover = 2131034247;
        public static int nav_divider = 2131034900;
        public static int orange = 2131034904;
        /**
         * place_holder (2131034905) and placeholder (2131034906) are two separate colors with
         * different values. A layout or caller must use the exact name it was written against.
         */
        public static int place_holder = 2131034905;
        public static int placeholder = 2131034906;
        public static int primitive_system_yellow = 2131034915;
        public static int red = 2131034919;
        public static int selector = 2131034926;
        public static int selector_hover = 2131034927;
        public static int sheet = 2131034928;
        public static int sheets_hover = 2131034929;
        public static int sub_text = 2131034930;
        public static int webBG = 2131034942;
        public static int white = 2131034943;
        public static int yellow = 2131034945;
        public static int wine = 2131034944;
        public static int cyan = 2131034185;
        public static int transparent = 2131034941;
        public static int purple_200 = 2131034916;
        public static int purple_500 = 2131034917;
        public static int purple_700 = 2131034918;
        public static int teal_200 = 2131034937;
        public static int teal_700 = 2131034938;
        public static int header = 2131034237;
        public static int light_blue_600 = 2131034241;
        public static int light_blue_900 = 2131034242;
        public static int light_blue_A200 = 2131034243;
        public static int light_blue_A400 = 2131034244;
        /**
         * color.main (2131034680) and menu.main (2131623937) share a name only. Each belongs to
         * its own resource kind.
         */
        public static int main = 2131034680;

    }

    /**
     * Style and theme IDs, for setTheme or for dialog and view constructors that take a theme or
     * style argument. The Theme_DrawerApp variants are distinct entries, so choosing one applies
     * only that variant's attributes.
     */
    public static final class style {
        private style() {}
        public static int Theme_DrawerApp_AppBarOverlay = 2132017722;
        public static int Theme_DrawerApp_PopupOverlay = 2132017724;
        public static int ThemeOverlay_DrawerApp_FullscreenContainer = 2132017812;
        public static int TextViewStyle = 2132017690;
        public static int AlertDialog = 2132017152;
        public static int CustomButtonStyle = 2132017450;
        public static int LoadingDialog = 2132017451;
        public static int Theme_AppCompat_Translucent = 2132017713;
        public static int Theme_DrawerApp = 2132017720;
        public static int Theme_DrawerApp_AfterLaunch = 2132017721;
        public static int Theme_DrawerApp_NoActionBar = 2132017723;
        public static int Widget_Theme_DrawerApp_ButtonBar_Fullscreen = 2132018294;

    }

    /**
     * XML resource IDs, referenced by name like every other entry.
     */
    public static final class xml {
        private xml() {}
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148226;

    }

    /**
     * Attribute IDs. Their values reappear as the two elements of styleable.FullscreenAttrs, so
     * changing one here without changing the array leaves the two out of step.
     */
    public static final class attr {
        private attr() {}
        public static int fullscreenBackgroundColor = 2130903580;
        public static int fullscreenTextColor = 2130903581;

    }

    /**
     * Arrays and indexes for Context.obtainStyledAttributes, which returns a TypedArray whose
     * slots follow the order of the attribute array it was given.
     */
    public static final class styleable {
        private styleable() {}
        /**
         * An index into FullscreenAttrs, not a resource ID. After obtainStyledAttributes(set,
         * FullscreenAttrs), calling getColor(FullscreenAttrs_fullscreenBackgroundColor, fallback)
         * reads slot 0, and slot 0 holds 2130903580, the value of attr.fullscreenBackgroundColor.
         */
        public static int FullscreenAttrs_fullscreenBackgroundColor = 0x00000000;
        public static int FullscreenAttrs_fullscreenTextColor = 0x00000001;
        /**
         * Element order must match the two index fields above: slot 0 equals
         * attr.fullscreenBackgroundColor and slot 1 equals attr.fullscreenTextColor. Reordering
         * the array without renumbering the indexes makes each lookup read the other attribute.
         * The array is also mutable, so writing to it changes what later calls ask for.
         */
        public static int[] FullscreenAttrs = {
                2130903580, 2130903581
        };

    }

    /**
     * Dimension IDs, for getDimension or getDimensionPixelSize. Those calls convert the stored
     * size to pixels for the current display, so the same ID can give different numbers on
     * different screens.
     */
    public static final class dimen {
        private dimen() {}
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;
        public static int billing_bullet_point_width = 2131099732;
        public static int billing_notice_text_size = 2131099733;
        public static int billing_table_header_text_size = 2131099734;
        public static int fab_margin = 2131099799;
        public static int nav_header_height = 2131100432;
        public static int nav_header_vertical_spacing = 2131100433;
        public static int menu_width = 2131100234;
        public static int menu_text_size = 2131100232;
        public static int menu_user_info_height = 2131100233;

    }

    /**
     * Font IDs, for ResourcesCompat.getFont or a view's font attribute. The bold and regular
     * weights of noto_sans_jp are separate entries with their own values.
     */
    public static final class font {
        private font() {}
        public static int play = 2131230722;
        public static int noto_sans_jp_bold = 2131230720;
        public static int noto_sans_jp_regular = 2131230721;
        public static int roboto = 2131230723;

    }

    /**
     * Menu IDs, for MenuInflater.inflate.
     */
    public static final class menu {
        private menu() {}
        public static int activity_main_drawer = 2131623936;
        public static int wepapp_menu = 2131623938;
        public static int main = 2131623937;

    }

    /**
     * Navigation graph IDs for the Navigation component. Each differs in value from any view ID
     * with the same name in the id class.
     */
    public static final class navigation {
        private navigation() {}
        public static int mobile_navigation = 2131755008;
        public static int splash_navigation = 2131755009;

    }

    /**
     * String IDs, for getString or getText. Numbered siblings such as splash_check_error_network,
     * splash_check_error_network1 and splash_check_error_network2 are independent entries, each
     * with its own text. id.share and string.share also differ in value.
     */
    public static final class string {
        private string() {}
        public static int ask_finish_question = 2131951646;
        public static int confirm_finish_title = 2131951736;
        public static int yes = 2131951934;
        public static int no = 2131951877;
        public static int save_unit_settings = 2131951886;
        public static int app_name = 2131951644;
        public static int asterisk = 2131951647;
        public static int billing_beginning_notice4 = 2131951648;
        public static int billing_beginning_notice5 = 2131951649;
        public static int billing_cancel_at_device_setting = 2131951650;
        public static int billing_cancel_beginning_notice4 = 2131951651;
        public static int billing_cancel_confirm = 2131951652;
        public static int billing_cancel_do_cancel = 2131951653;
        public static int billing_cancel_do_not_cancel = 2131951654;
        public static int billing_cancel_later_notice4 = 2131951655;
        public static int billing_cancel_notice1 = 2131951656;
        public static int billing_cancel_notice2 = 2131951657;
        public static int billing_cancel_notice3 = 2131951658;
        public static int billing_cancel_notice4 = 2131951659;
        public static int billing_cancel_notice4_link = 2131951660;
        public static int billing_cancel_unlimited = 2131951661;
        public static int billing_cannot_update_subscription_state = 2131951662;
        public static int billing_coupon = 2131951663;
        public static int billing_head_explanation1 = 2131951664;
        public static int billing_head_explanation2 = 2131951665;
        public static int billing_head_title = 2131951666;
        public static int billing_header_already_canceled = 2131951667;
        public static int billing_header_cancel_unlimited = 2131951668;
        public static int billing_header_plan_change_format = 2131951669;
        public static int billing_header_plan_change_from = 2131951670;
        public static int billing_header_plan_change_later = 2131951671;
        public static int billing_header_plan_format = 2131951672;
        public static int billing_header_plan_format_head = 2131951673;
        public static int billing_header_plan_format_later = 2131951674;
        public static int billing_header_update_date = 2131951675;
        public static int billing_header_update_date_format = 2131951676;
        public static int billing_later_notice4 = 2131951677;
        public static int billing_later_notice5 = 2131951678;
        public static int billing_normal = 2131951679;
        public static int billing_notice1 = 2131951680;
        public static int billing_notice2 = 2131951681;
        public static int billing_notice3 = 2131951682;
        public static int billing_notice4 = 2131951683;
        public static int billing_notice4_link_here = 2131951684;
        public static int billing_notice5 = 2131951685;
        public static int billing_privacy_policy = 2131951686;
        public static int billing_purchase_warning_already_subscribed = 2131951687;
        public static int billing_purchase_warning_different_store = 2131951688;
        public static int billing_purchase_warning_plan_changed = 2131951689;
        public static int billing_purchase_warning_plan_changed_title = 2131951690;
        public static int billing_specified_commercial_transactions = 2131951691;
        public static int billing_sync_purchase = 2131951692;
        public static int billing_sync_purchase_dialog_message = 2131951693;
        public static int billing_sync_purchase_dialog_title = 2131951694;
        public static int billing_table_data_record = 2131951695;
        public static int billing_table_data_view = 2131951696;
        public static int billing_table_no_limited = 2131951697;
        public static int billing_table_save_10_items_limited1 = 2131951698;
        public static int billing_table_save_10_items_limited2 = 2131951699;
        public static int billing_table_save_10_items_limited3 = 2131951700;
        public static int billing_table_view_10_items_limited = 2131951701;
        public static int billing_term_of_use = 2131951702;
        public static int billing_top_title = 2131951703;
        public static int billing_unlimited = 2131951704;
        public static int bullet_points = 2131951711;
        public static int cancel = 2131951712;
        public static int confirm = 2131951735;
        public static int google_client_id = 2131951747;
        public static int hmbg_app_log = 2131951749;
        public static int hmbg_billing = 2131951750;
        public static int hmbg_help = 2131951751;
        public static int hmbg_inquiry = 2131951752;
        public static int hmbg_legal = 2131951753;
        public static int hmbg_license = 2131951754;
        public static int hmbg_list_record = 2131951755;
        public static int hmbg_logout = 2131951756;
        public static int hmbg_logout_message = 2131951757;
        public static int hmbg_logout_title = 2131951758;
        public static int hmbg_privacy = 2131951759;
        public static int hmbg_question_answer = 2131951760;
        public static int hmbg_setting = 2131951761;
        public static int hmbg_specified_commercial_transactions = 2131951762;
        public static int hmbg_term_of_use = 2131951763;
        public static int hmbg_track_management = 2131951764;
        public static int hmbg_tutorial = 2131951765;
        public static int hmbg_unit_setting = 2131951766;
        public static int hmbg_user_info = 2131951767;
        public static int hmbg_version = 2131951768;
        public static int hmbg_vpb = 2131951769;
        public static int nav_user_info = 2131951874;
        public static int navigation_drawer_close = 2131951875;
        public static int navigation_drawer_open = 2131951876;
        public static int ok = 2131951878;
        public static int pdf_viewer_not_found = 2131951884;
        public static int save = 2131951885;
        public static int server_maintenance_message = 2131951891;
        public static int server_maintenance_title = 2131951892;
        public static int share = 2131951893;
        public static int splash_check_button_not_permit = 2131951896;
        public static int splash_check_button_permit = 2131951897;
        public static int splash_check_error_maintenance = 2131951898;
        public static int splash_check_error_network = 2131951899;
        public static int splash_check_error_network1 = 2131951900;
        public static int splash_check_error_network2 = 2131951901;
        public static int splash_check_error_title = 2131951902;
        public static int splash_check_location_message = 2131951903;
        public static int splash_check_location_title = 2131951904;
        public static int splash_check_log_message = 2131951905;
        public static int splash_check_log_title = 2131951906;
        public static int splash_check_update_button_later = 2131951907;
        public static int splash_check_update_button_store = 2131951908;
        public static int splash_check_update_message = 2131951909;
        public static int splash_check_update_title = 2131951910;
        public static int splash_location_service_disabled_message = 2131951911;
        public static int splash_location_service_disabled_message1 = 2131951912;
        public static int splash_location_service_disabled_message2 = 2131951913;
        public static int splash_location_service_disabled_title = 2131951914;
        public static int unit_setting_cc = 2131951916;
        public static int unit_setting_celsius = 2131951917;
        public static int unit_setting_fahrenheit = 2131951918;
        public static int unit_setting_gallon = 2131951919;
        public static int unit_setting_item_capacity = 2131951920;
        public static int unit_setting_item_speed_distance = 2131951921;
        public static int unit_setting_item_temperature = 2131951922;
        public static int unit_setting_km = 2131951923;
        public static int unit_setting_mile = 2131951924;
        public static int unit_setting_saved1 = 2131951925;
        public static int unit_setting_saved2 = 2131951926;
        public static int unit_setting_title = 2131951927;
        public static int web_app_reach_limited_format = 2131951928;
        public static int web_app_reached_limited = 2131951929;
        public static int web_app_recommend_unlimited = 2131951930;
        public static int web_app_view_detail = 2131951931;
        public static int web_load_error_message = 2131951932;
        public static int web_load_error_retry = 2131951933;

    }
}
