/*
 * Defines named integer constants grouped under the nested Ids class, with no methods. Most fields
 * take their value in their declaration. A few are declared without a value and are assigned in
 * the static block at the end of Ids. Declarations are ordered by name in character-code order, so
 * uppercase names come first. Values rise by one from each entry to the next.
 */
package com.ralvaren.android;

/**
 * Serves only as a holder for nested constants.
 */
public final class Resources {

    /**
     * Each field is public, static and final. The values run from 2131296256 to 2131296693 with no
     * gaps, giving one value to each of the 438 declarations.
     */
    public static final class Ids {
        /**
         * The uppercase names come before all lowercase ones because of their character codes,
         * which is why ALT starts the list.
         */
        public static final int ALT = 2131296256;
        public static final int CTRL = 2131296257;
        public static final int FUNCTION = 2131296258;
        public static final int META = 2131296259;
        public static final int SHIFT = 2131296260;
        public static final int SYM = 2131296261;
        public static final int access_label = 2131296262;
        public static final int action0 = 2131296263;
        public static final int actionChangeLanguage = 2131296264;
        public static final int actionCreate = 2131296265;
        public static final int actionEdit = 2131296266;
        public static final int actionSaveChosenLanguage = 2131296267;
        public static final int actionSubmit = 2131296268;
        public static final int action_bar = 2131296269;
        public static final int action_bar_activity_content = 2131296270;
        public static final int action_bar_container = 2131296271;
        public static final int action_bar_root = 2131296272;
        public static final int action_bar_spinner = 2131296273;
        public static final int action_bar_subtitle = 2131296274;
        public static final int action_bar_title = 2131296275;
        public static final int action_change_language = 2131296276;
        public static final int action_container = 2131296277;
        public static final int action_context_bar = 2131296278;
        public static final int action_delete = 2131296279;
        public static final int action_divider = 2131296280;
        public static final int action_image = 2131296281;
        public static final int action_list_inventory_tickets = 2131296282;
        public static final int action_menu_divider = 2131296283;
        public static final int action_menu_presenter = 2131296284;
        public static final int action_mode_bar = 2131296285;
        public static final int action_mode_bar_stub = 2131296286;
        public static final int action_mode_close_button = 2131296287;
        public static final int action_partner_login = 2131296288;
        public static final int action_refresh = 2131296289;
        public static final int action_text = 2131296290;
        public static final int actions = 2131296291;
        public static final int activity_chooser_view_content = 2131296292;
        public static final int add = 2131296293;
        public static final int addImageItem = 2131296294;
        public static final int addToCartBtn = 2131296295;
        public static final int add_to_cart_container = 2131296296;
        public static final int address = 2131296297;
        public static final int address_button = 2131296298;
        public static final int adjust_height = 2131296299;
        public static final int adjust_width = 2131296300;
        public static final int alertTitle = 2131296301;
        public static final int all = 2131296302;
        public static final int always = 2131296303;
        public static final int amount = 2131296304;
        public static final int anim_background = 2131296305;
        public static final int arrowBottomRightItem = 2131296306;
        public static final int arrowTopRightItem = 2131296307;
        public static final int arrow_right = 2131296308;
        public static final int arrow_up = 2131296309;
        public static final int async = 2131296310;
        public static final int auto = 2131296311;
        /**
         * Declared as a blank final and assigned later in the static block; its value 2131296312
         * fills the gap between auto (2131296311) and beginning (2131296313).
         */
        public static final int background;
        public static final int beginning = 2131296313;
        public static final int blocking = 2131296314;
        public static final int bottom = 2131296315;
        public static final int bottom_separator = 2131296316;
        public static final int browser_actions_header_text = 2131296317;
        public static final int browser_actions_menu_item_icon = 2131296318;
        public static final int browser_actions_menu_item_text = 2131296319;
        public static final int browser_actions_menu_items = 2131296320;
        public static final int browser_actions_menu_view = 2131296321;
        public static final int buttonPanel = 2131296322;
        public static final int buttons = 2131296323;
        public static final int buttons_container = 2131296324;
        public static final int call_icon = 2131296325;
        public static final int cancel_action = 2131296326;
        /**
         * Set in the static block to 2131296327, which is one above cancel_action and one below
         * center.
         */
        public static final int carousel;
        public static final int center = 2131296328;
        public static final int center_horizontal = 2131296329;
        public static final int center_vertical = 2131296330;
        public static final int checkField = 2131296331;
        public static final int checkbox = 2131296332;
        public static final int chronometer = 2131296333;
        public static final int clip_horizontal = 2131296334;
        public static final int clip_vertical = 2131296335;
        public static final int collapseActionView = 2131296336;
        public static final int com_mixpanel_android_activity_survey_id = 2131296337;
        public static final int com_mixpanel_android_button_exit = 2131296338;
        public static final int com_mixpanel_android_button_exit_wrapper = 2131296339;
        public static final int com_mixpanel_android_button_next = 2131296340;
        public static final int com_mixpanel_android_button_previous = 2131296341;
        public static final int com_mixpanel_android_multiple_choice_answer_text = 2131296342;
        public static final int com_mixpanel_android_notification_bottom_wrapper = 2131296343;
        public static final int com_mixpanel_android_notification_button = 2131296344;
        public static final int com_mixpanel_android_notification_gradient = 2131296345;
        public static final int com_mixpanel_android_notification_image = 2131296346;
        public static final int com_mixpanel_android_notification_subtext = 2131296347;
        public static final int com_mixpanel_android_notification_title = 2131296348;
        public static final int com_mixpanel_android_progress_text = 2131296349;
        public static final int com_mixpanel_android_question_card_holder = 2131296350;
        public static final int commentInputContainer = 2131296351;
        public static final int contact = 2131296352;
        public static final int container = 2131296353;
        /**
         * Assigned 2131296354 in the static block, which keeps the run from container (2131296353)
         * to contentPanel (2131296355) unbroken.
         */
        public static final int content;
        public static final int contentPanel = 2131296355;
        public static final int controls = 2131296356;
        public static final int coordinator = 2131296357;
        public static final int cross = 2131296358;
        public static final int currentGuestButton = 2131296359;
        public static final int custom = 2131296360;
        public static final int customPanel = 2131296361;
        public static final int dark = 2131296362;
        public static final int date = 2131296363;
        public static final int dateTimeField = 2131296364;
        public static final int dateTimePickerBtn = 2131296365;
        public static final int date_picker = 2131296366;
        public static final int decor_content_parent = 2131296367;
        public static final int default_activity_button = 2131296368;
        public static final int demo_tv = 2131296369;
        public static final int demote_common_words = 2131296370;
        public static final int demote_rfc822_hostnames = 2131296371;
        public static final int descrLine1 = 2131296372;
        public static final int descrLine2 = 2131296373;
        public static final int design_bottom_sheet = 2131296374;
        public static final int design_menu_item_action_area = 2131296375;
        public static final int design_menu_item_action_area_stub = 2131296376;
        public static final int design_menu_item_text = 2131296377;
        public static final int design_navigation_view = 2131296378;
        public static final int dev_settings = 2131296379;
        public static final int dimLayer = 2131296380;
        public static final int direction_icon = 2131296381;
        public static final int disableHome = 2131296382;
        public static final int discardCartButton = 2131296383;
        public static final int divider = 2131296384;
        public static final int dots = 2131296385;
        public static final int dropdownIcon = 2131296386;
        public static final int editTextRoomNumber = 2131296387;
        public static final int edit_message = 2131296388;
        public static final int edit_query = 2131296389;
        public static final int email = 2131296390;
        public static final int email_button = 2131296391;
        public static final int end = 2131296392;
        public static final int end_date = 2131296393;
        public static final int end_padder = 2131296394;
        public static final int enterAlways = 2131296395;
        public static final int enterAlwaysCollapsed = 2131296396;
        public static final int entry_name_tv = 2131296397;
        public static final int entry_section_header_tv = 2131296398;
        public static final int errorMessage = 2131296399;
        public static final int exitUntilCollapsed = 2131296400;
        public static final int expand_activities_button = 2131296401;
        public static final int expanded_menu = 2131296402;
        public static final int facilitiesButtons = 2131296403;
        public static final int facilityDescription = 2131296404;
        public static final int facilityHours = 2131296405;
        public static final int facilityIcon = 2131296406;
        public static final int facilityImage = 2131296407;
        public static final int facilityList = 2131296408;
        public static final int facilityName = 2131296409;
        public static final int facility_information_tv = 2131296410;
        public static final int fill = 2131296411;
        public static final int fill_horizontal = 2131296412;
        public static final int fill_vertical = 2131296413;
        public static final int first_login_parameter = 2131296414;
        public static final int fixed = 2131296415;
        public static final int forever = 2131296416;
        /**
         * Assigned 2131296417 later, which sits between forever (2131296416) and formValue
         * (2131296418).
         */
        public static final int formLabel;
        public static final int formValue = 2131296418;
        public static final int form_footer = 2131296419;
        public static final int form_header = 2131296420;
        public static final int form_menu_item = 2131296421;
        public static final int form_menu_total = 2131296422;
        public static final int form_status_time = 2131296423;
        public static final int form_view_pager = 2131296424;
        public static final int fragment_container = 2131296425;
        public static final int ghost_view = 2131296426;
        public static final int goToCartBtn = 2131296427;
        public static final int grid_view_item = 2131296428;
        public static final int home = 2131296429;
        public static final int homeAsUp = 2131296430;
        public static final int homeTab = 2131296431;
        public static final int hood_cycle_icon = 2131296432;
        public static final int hood_icon = 2131296433;
        public static final int hood_title = 2131296434;
        public static final int hotelAddressTV = 2131296435;
        public static final int hotelDescription = 2131296436;
        public static final int hotelNameTV = 2131296437;
        public static final int hotel_background_iv = 2131296438;
        public static final int html = 2131296439;
        public static final int icon = 2131296440;
        public static final int iconContainer = 2131296441;
        public static final int iconLine1 = 2131296442;
        public static final int iconLine2 = 2131296443;
        public static final int icon_group = 2131296444;
        public static final int icon_only = 2131296445;
        public static final int icon_uri = 2131296446;
        public static final int ifRoom = 2131296447;
        public static final int image = 2131296448;
        public static final int imageButtonMelody = 2131296449;
        public static final int imageButtonTime1 = 2131296450;
        public static final int imageButtonTime2 = 2131296451;
        public static final int imageButtonTime3 = 2131296452;
        /**
         * Receives 2131296453 in the static block, one above imageButtonTime3 and one below
         * index_entity_types.
         */
        public static final int imageView;
        public static final int index_entity_types = 2131296454;
        public static final int info = 2131296455;
        public static final int infoContainer = 2131296456;
        public static final int infoField = 2131296457;
        public static final int infoLabel = 2131296458;
        public static final int infoWebView = 2131296459;
        public static final int information = 2131296460;
        public static final int input = 2131296461;
        public static final int instant_message = 2131296462;
        public static final int intent_action = 2131296463;
        public static final int intent_activity = 2131296464;
        public static final int intent_data = 2131296465;
        public static final int intent_data_id = 2131296466;
        public static final int intent_extra_data = 2131296467;
        public static final int italic = 2131296468;
        public static final int itemContainer = 2131296469;
        public static final int itemContent = 2131296470;
        public static final int item_image = 2131296471;
        public static final int item_touch_helper_previous_elevation = 2131296472;
        public static final int label = 2131296473;
        public static final int labelWithField = 2131296474;
        public static final int language_pair = 2131296475;
        public static final int languages_list = 2131296476;
        public static final int largeLabel = 2131296477;
        public static final int large_icon_uri = 2131296478;
        public static final int leavePropertyBtn = 2131296479;
        public static final int leave_hotel_label = 2131296480;
        public static final int left = 2131296481;
        public static final int light = 2131296482;
        public static final int line1 = 2131296483;
        public static final int line3 = 2131296484;
        public static final int linearLayoutMelody = 2131296485;
        /**
         * Gets 2131296486 in the static block, between linearLayoutMelody and listMode.
         */
        public static final int list;
        public static final int listMode = 2131296487;
        public static final int listViewLeft = 2131296488;
        public static final int listViewRight = 2131296489;
        public static final int list_item = 2131296490;
        public static final int loginBtn = 2131296491;
        public static final int loginButton = 2131296492;
        /**
         * Takes 2131296493 in the static block, between loginButton (2131296492) and
         * main_container (2131296494).
         */
        public static final int logoutBtn;
        public static final int main_container = 2131296494;
        public static final int masked = 2131296495;
        public static final int match_global_nicknames = 2131296496;
        public static final int media_actions = 2131296497;
        public static final int menuItemCounterLabel = 2131296498;
        public static final int menuItemPriceRight = 2131296499;
        public static final int menuItemPriceUnder = 2131296500;
        public static final int menu_info = 2131296501;
        public static final int menu_item_image = 2131296502;
        public static final int menu_item_info = 2131296503;
        public static final int menu_item_name = 2131296504;
        public static final int menu_options = 2131296505;
        public static final int message = 2131296506;
        /**
         * This field and messageDate, messageFrom, messageSubject and messageTitle below are all
         * assigned in the static block, and their values still fit the rising sequence among their
         * neighbours.
         */
        public static final int messageBody;
        public static final int messageBubble = 2131296508;
        public static final int messageCount = 2131296509;
        public static final int messageDate;
        public static final int messageFrom;
        public static final int messageIndicator = 2131296512;
        public static final int messageSubject;
        public static final int messageTitle;
        public static final int middle = 2131296515;
        public static final int mini = 2131296516;
        public static final int minus = 2131296517;
        public static final int minusBtn = 2131296518;
        public static final int msg_date_time = 2131296519;
        public static final int msg_text = 2131296520;
        public static final int multiImageField = 2131296521;
        public static final int multiSelectField = 2131296522;
        public static final int multiTextField = 2131296523;
        public static final int multi_spinner_control = 2131296524;
        public static final int multiply = 2131296525;
        public static final int myStayTab = 2131296526;
        public static final int name = 2131296527;
        public static final int navMyStayButton = 2131296528;
        public static final int navigation = 2131296529;
        public static final int navigation_header_container = 2131296530;
        public static final int never = 2131296531;
        public static final int none = 2131296532;
        public static final int normal = 2131296533;
        public static final int notification_background = 2131296534;
        public static final int notification_main_column = 2131296535;
        public static final int notification_main_column_container = 2131296536;
        public static final int numberField = 2131296537;
        public static final int omnibox_title_section = 2131296538;
        public static final int omnibox_url_section = 2131296539;
        public static final int oneSelectField = 2131296540;
        public static final int parallax = 2131296541;
        public static final int parentPanel = 2131296542;
        public static final int parent_matrix = 2131296543;
        public static final int password = 2131296544;
        public static final int phone = 2131296545;
        public static final int phone_button = 2131296546;
        public static final int pin = 2131296547;
        public static final int placeOrderBtn = 2131296548;
        public static final int plain = 2131296549;
        public static final int plus = 2131296550;
        public static final int plusBtn = 2131296551;
        public static final int preArrivalButton = 2131296552;
        public static final int preview = 2131296553;
        public static final int price = 2131296554;
        public static final int profileTab = 2131296555;
        public static final int profile_view = 2131296556;
        public static final int progressBar = 2131296557;
        public static final int progress_circular = 2131296558;
        public static final int progress_horizontal = 2131296559;
        public static final int propertyItem = 2131296560;
        public static final int quantity = 2131296561;
        public static final int radio = 2131296562;
        public static final int recycler = 2131296563;
        public static final int removeBtn = 2131296564;
        public static final int request_access_button = 2131296565;
        /**
         * messageSubject and messageTitle, just above, take 2131296513 and 2131296514 in the
         * static block, so middle continues the sequence at 2131296515.
         */
        public static final int request_access_info = 2131296566;
        public static final int request_access_parameter_input = 2131296567;
        public static final int requestsItem = 2131296568;
        public static final int rfc822 = 2131296569;
        public static final int right = 2131296570;
        public static final int right_icon = 2131296571;
        public static final int right_side = 2131296572;
        public static final int save_image_matrix = 2131296573;
        public static final int save_non_transition_alpha = 2131296574;
        public static final int save_scale_type = 2131296575;
        public static final int screen = 2131296576;
        public static final int scroll = 2131296577;
        public static final int scrollIndicatorDown = 2131296578;
        public static final int scrollIndicatorUp = 2131296579;
        public static final int scrollView = 2131296580;
        public static final int scrollable = 2131296581;
        public static final int searchEdit = 2131296582;
        public static final int search_badge = 2131296583;
        public static final int search_bar = 2131296584;
        public static final int search_button = 2131296585;
        public static final int search_close_btn = 2131296586;
        public static final int search_edit_frame = 2131296587;
        public static final int search_go_btn = 2131296588;
        public static final int search_mag_icon = 2131296589;
        public static final int search_plate = 2131296590;
        public static final int search_src_text = 2131296591;
        public static final int search_voice_btn = 2131296592;
        public static final int secondDivider = 2131296593;
        public static final int second_login_parameter = 2131296594;
        public static final int select_dialog_listview = 2131296595;
        public static final int sendBtn = 2131296596;
        public static final int setDateBtn = 2131296597;
        public static final int setTimeBtn = 2131296598;
        public static final int shape_my = 2131296599;
        public static final int shortcut = 2131296600;
        public static final int showCustom = 2131296601;
        public static final int showHome = 2131296602;
        public static final int showTitle = 2131296603;
        public static final int smallLabel = 2131296604;
        public static final int snackbar_action = 2131296605;
        public static final int snackbar_text = 2131296606;
        public static final int snap = 2131296607;
        public static final int spacer = 2131296608;
        public static final int special_info = 2131296609;
        public static final int spinner = 2131296610;
        public static final int spinnerArrowContainer = 2131296611;
        public static final int spinnerContainer = 2131296612;
        public static final int spinnerMelody = 2131296613;
        public static final int split_action_bar = 2131296614;
        public static final int src_atop = 2131296615;
        public static final int src_in = 2131296616;
        public static final int src_over = 2131296617;
        public static final int standard = 2131296618;
        public static final int start = 2131296619;
        public static final int startUpLabel = 2131296620;
        public static final int start_date = 2131296621;
        /**
         * Java names are case-sensitive, so startupLabel and startUpLabel above are two separate
         * constants with different values.
         */
        public static final int startupLabel = 2131296622;
        public static final int status_bar_latest_event_content = 2131296623;
        public static final int status_label = 2131296624;
        public static final int stepper = 2131296625;
        public static final int stepperDivider = 2131296626;
        public static final int stopAlarm = 2131296627;
        public static final int submenuarrow = 2131296628;
        public static final int submitBtn = 2131296629;
        public static final int submit_area = 2131296630;
        public static final int swipe_label = 2131296631;
        public static final int switchAppClose = 2131296632;
        public static final int switchLockHotel = 2131296633;
        public static final int switchLockRoom = 2131296634;
        public static final int tabMode = 2131296635;
        public static final int tabs = 2131296636;
        public static final int tag_transition_group = 2131296637;
        public static final int terms_of_use = 2131296638;
        public static final int text = 2131296639;
        public static final int text1 = 2131296640;
        public static final int text2 = 2131296641;
        public static final int textField = 2131296642;
        public static final int textSpacerNoButtons = 2131296643;
        public static final int textSpacerNoTitle = 2131296644;
        public static final int textView = 2131296645;
        public static final int textView2 = 2131296646;
        public static final int textView3 = 2131296647;
        public static final int textView4 = 2131296648;
        public static final int textViewDate = 2131296649;
        public static final int textViewTime = 2131296650;
        public static final int textViewTime1 = 2131296651;
        public static final int textViewTime2 = 2131296652;
        public static final int textViewTime3 = 2131296653;
        public static final int text_input_password_toggle = 2131296654;
        public static final int textinput_counter = 2131296655;
        public static final int textinput_error = 2131296656;
        public static final int thing_proto = 2131296657;
        public static final int ticketOption = 2131296658;
        public static final int til = 2131296659;
        public static final int time = 2131296660;
        public static final int time_picker = 2131296661;
        public static final int title = 2131296662;
        public static final int titleDividerNoCustom = 2131296663;
        public static final int title_template = 2131296664;
        public static final int toggle = 2131296665;
        public static final int toolbar = 2131296666;
        public static final int toolbar_logo = 2131296667;
        public static final int top = 2131296668;
        public static final int topPanel = 2131296669;
        public static final int top_separator = 2131296670;
        public static final int total = 2131296671;
        public static final int totalMessageCount = 2131296672;
        public static final int touch_outside = 2131296673;
        public static final int transition_current_scene = 2131296674;
        public static final int transition_layout_save = 2131296675;
        public static final int transition_position = 2131296676;
        public static final int transition_scene_layoutid_cache = 2131296677;
        public static final int transition_transform = 2131296678;
        public static final int uniform = 2131296679;
        public static final int up = 2131296680;
        public static final int url = 2131296681;
        public static final int useLogo = 2131296682;
        public static final int userName = 2131296683;
        /**
         * Assigned 2131296684 in the static block; this field and viewpager, two lines below with
         * 2131296686, are distinct because their case differs.
         */
        public static final int viewPager;
        public static final int view_offset_helper = 2131296685;
        public static final int viewpager = 2131296686;
        public static final int visible = 2131296687;
        public static final int webView = 2131296688;
        public static final int web_surface_web_view = 2131296689;
        public static final int welcome_webview = 2131296690;
        public static final int wide = 2131296691;
        public static final int withText = 2131296692;
        /**
         * Holds the highest value in the class.
         */
        public static final int wrap_content = 2131296693;

        static {
            // Each blank final must be assigned exactly once before the static block ends, or the
            // class does not compile. Fields set here are not compile-time constants, so they
            // cannot serve as switch case labels. Other classes read them at run time, which first
            // initializes Ids, instead of having the value copied in when they are compiled.
            background = 2131296312;
            carousel = 2131296327;
            content = 2131296354;
            formLabel = 2131296417;
            imageView = 2131296453;
            list = 2131296486;
            logoutBtn = 2131296493;
            messageBody = 2131296507;
            messageDate = 2131296510;
            messageFrom = 2131296511;
            messageSubject = 2131296513;
            messageTitle = 2131296514;
            // This is the last blank final to be assigned; its value falls between userName
            // (2131296683) and view_offset_helper (2131296685).
            viewPager = 2131296684;
        }
    }
}
