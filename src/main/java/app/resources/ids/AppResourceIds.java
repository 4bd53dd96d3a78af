/*
 * Defines a flat table of named integer identifiers that other code reads by name. There are no
 * methods and no instance state, and nothing changes at run time. Every value has the upper half
 * 0x7f08, and the lower half counts up by one per constant in the order written, from 0x0000 at
 * ALT to 0x0209 at xdaText. That gives 522 distinct values with no gaps. Each is a static final
 * int set from a literal, so it is a compile-time constant: a class that reads one copies the
 * number into its own code and only sees a changed value after it is recompiled too.
 */
package app.resources.ids;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would hold no fields. Every member is read through the
 * class name, as in AppResourceIds.title.
 */
public final class AppResourceIds {
    /**
     * The names run in character-code order, the order String.compareTo gives, and the values
     * follow that order. The all-uppercase names come first because every capital letter (0x41 to
     * 0x5a) sorts before every lowercase one (0x61 to 0x7a). A constant's low half equals its
     * position from here, counting from zero. For example, ALT is 0x0000, TOP_START, the
     * fourteenth, is 0x000d, and a1 follows at 0x000e. If a name is placed in the middle and the
     * rest renumbered, every later value moves up by one.
     */
    public static final int ALT = 0x7f080000;
    public static final int BOTTOM_END = 0x7f080001;
    public static final int BOTTOM_START = 0x7f080002;
    public static final int CTRL = 0x7f080003;
    public static final int FUNCTION = 0x7f080004;
    public static final int META = 0x7f080005;
    public static final int NO_DEBUG = 0x7f080006;
    public static final int SHIFT = 0x7f080007;
    /**
     * Because these are compile-time constants with no two equal, they can serve as case labels in
     * one switch statement without a duplicate-label error. Reading them through a variable would
     * not make a value a constant expression.
     */
    public static final int SHOW_ALL = 0x7f080008;
    public static final int SHOW_PATH = 0x7f080009;
    public static final int SHOW_PROGRESS = 0x7f08000a;
    public static final int SYM = 0x7f08000b;
    public static final int TOP_END = 0x7f08000c;
    public static final int TOP_START = 0x7f08000d;
    /**
     * a1 through a8 hold eight consecutive values, 0x0e to 0x15. So a1 + k equals the constant
     * with the next suffix for k from 0 to 7; for example, a1 + 3 = 0x7f080011 = a4.
     */
    public static final int a1 = 0x7f08000e;
    public static final int a2 = 0x7f08000f;
    public static final int a3 = 0x7f080010;
    public static final int a4 = 0x7f080011;
    public static final int a5 = 0x7f080012;
    public static final int a6 = 0x7f080013;
    public static final int a7 = 0x7f080014;
    public static final int a8 = 0x7f080015;
    /**
     * The about names are adjacent only because they share a prefix and sort together. The same
     * run of Card, ExpansionHeader, ExpansionLayout, HeaderIndicator and Title names appears for
     * backup, bugReport and help, and preferences has the first four of them.
     */
    public static final int aboutCard = 0x7f080016;
    public static final int aboutExpansionHeader = 0x7f080017;
    public static final int aboutExpansionLayout = 0x7f080018;
    public static final int aboutHeaderIndicator = 0x7f080019;
    public static final int aboutTitle = 0x7f08001a;
    public static final int accelerate = 0x7f08001b;
    public static final int accessibility_action_clickable_span = 0x7f08001c;
    /**
     * The 32 accessibility_custom_action names, suffixes 0 to 31, are ordered as text, not as
     * numbers, so 10 through 19 come between 1 and 2. A value is therefore not _0 plus its suffix.
     * For example, _0 + 2 gives 0x7f08001f, which is _10, while _2 is 0x7f080029. Mapping an index
     * to one of these needs an explicit lookup, not arithmetic on _0.
     */
    public static final int accessibility_custom_action_0 = 0x7f08001d;
    public static final int accessibility_custom_action_1 = 0x7f08001e;
    public static final int accessibility_custom_action_10 = 0x7f08001f;
    public static final int accessibility_custom_action_11 = 0x7f080020;
    public static final int accessibility_custom_action_12 = 0x7f080021;
    public static final int accessibility_custom_action_13 = 0x7f080022;
    public static final int accessibility_custom_action_14 = 0x7f080023;
    public static final int accessibility_custom_action_15 = 0x7f080024;
    public static final int accessibility_custom_action_16 = 0x7f080025;
    public static final int accessibility_custom_action_17 = 0x7f080026;
    public static final int accessibility_custom_action_18 = 0x7f080027;
    public static final int accessibility_custom_action_19 = 0x7f080028;
    /**
     * _2 lands at offset 0x29, after _0, _1 and the ten suffixes 10 to 19. Likewise _20 through
     * _29 follow it at 0x2a to 0x33 before _3 appears.
     */
    public static final int accessibility_custom_action_2 = 0x7f080029;
    public static final int accessibility_custom_action_20 = 0x7f08002a;
    public static final int accessibility_custom_action_21 = 0x7f08002b;
    public static final int accessibility_custom_action_22 = 0x7f08002c;
    public static final int accessibility_custom_action_23 = 0x7f08002d;
    public static final int accessibility_custom_action_24 = 0x7f08002e;
    public static final int accessibility_custom_action_25 = 0x7f08002f;
    public static final int accessibility_custom_action_26 = 0x7f080030;
    public static final int accessibility_custom_action_27 = 0x7f080031;
    public static final int accessibility_custom_action_28 = 0x7f080032;
    public static final int accessibility_custom_action_29 = 0x7f080033;
    /**
     * _3 sits at 0x34, right after _29. The suffixes 30 and 31 follow it at 0x35 and 0x36, and
     * only then do _4 through _9 fill 0x37 to 0x3c, so _9 at 0x3c closes the set.
     */
    public static final int accessibility_custom_action_3 = 0x7f080034;
    public static final int accessibility_custom_action_30 = 0x7f080035;
    public static final int accessibility_custom_action_31 = 0x7f080036;
    public static final int accessibility_custom_action_4 = 0x7f080037;
    public static final int accessibility_custom_action_5 = 0x7f080038;
    public static final int accessibility_custom_action_6 = 0x7f080039;
    public static final int accessibility_custom_action_7 = 0x7f08003a;
    public static final int accessibility_custom_action_8 = 0x7f08003b;
    public static final int accessibility_custom_action_9 = 0x7f08003c;
    /**
     * action_bar comes before action_bar_activity_content and the other longer names because a
     * string that is a prefix of another sorts first. The same rule puts action_mode_bar before
     * action_mode_bar_stub.
     */
    public static final int action_bar = 0x7f08003d;
    public static final int action_bar_activity_content = 0x7f08003e;
    public static final int action_bar_container = 0x7f08003f;
    public static final int action_bar_root = 0x7f080040;
    public static final int action_bar_spinner = 0x7f080041;
    public static final int action_bar_subtitle = 0x7f080042;
    public static final int action_bar_title = 0x7f080043;
    public static final int action_container = 0x7f080044;
    public static final int action_context_bar = 0x7f080045;
    public static final int action_divider = 0x7f080046;
    public static final int action_image = 0x7f080047;
    public static final int action_menu_divider = 0x7f080048;
    public static final int action_menu_presenter = 0x7f080049;
    public static final int action_mode_bar = 0x7f08004a;
    public static final int action_mode_bar_stub = 0x7f08004b;
    public static final int action_mode_close_button = 0x7f08004c;
    public static final int action_text = 0x7f08004d;
    public static final int actions = 0x7f08004e;
    public static final int activity_chooser_view_content = 0x7f08004f;
    public static final int add = 0x7f080050;
    /**
     * alertTitle precedes aligned because, after the shared "al", 'e' sorts before 'i'. Only
     * character codes decide the order, not word boundaries or case conventions.
     */
    public static final int alertTitle = 0x7f080051;
    public static final int aligned = 0x7f080052;
    public static final int all = 0x7f080053;
    public static final int always = 0x7f080054;
    public static final int animateToEnd = 0x7f080055;
    public static final int animateToStart = 0x7f080056;
    public static final int anticipate = 0x7f080057;
    public static final int appCard = 0x7f080058;
    public static final int appContent = 0x7f080059;
    /**
     * The appEngine names are not all together: appEngineDesc sits between appEngineBackupCard and
     * appEngineRestoreButton. Their full spellings, not their shared prefix alone, decide where
     * each falls.
     */
    public static final int appEngineBackupButton = 0x7f08005a;
    public static final int appEngineBackupCard = 0x7f08005b;
    public static final int appEngineDesc = 0x7f08005c;
    public static final int appEngineRestoreButton = 0x7f08005d;
    public static final int appIcon = 0x7f08005e;
    public static final int appName = 0x7f08005f;
    public static final int asConfigured = 0x7f080060;
    public static final int async = 0x7f080061;
    public static final int auto = 0x7f080062;
    public static final int autoComplete = 0x7f080063;
    public static final int autoCompleteToEnd = 0x7f080064;
    public static final int autoCompleteToStart = 0x7f080065;
    /**
     * autoModeDesc, autoModePreference, autoModeSwitch and autoModeTitle form one of several
     * Preference, Switch and Title runs. chargingMode, notifications and systemApp repeat that
     * trio, and darkTheme spells its first member Preferences. marginPreference and
     * targetJankPreference pair a Preference and a Title with a Value instead of a Switch.
     */
    public static final int autoModeDesc = 0x7f080066;
    public static final int autoModePreference = 0x7f080067;
    public static final int autoModeSwitch = 0x7f080068;
    public static final int autoModeTitle = 0x7f080069;
    public static final int backupCard = 0x7f08006a;
    public static final int backupExpansionHeader = 0x7f08006b;
    public static final int backupExpansionLayout = 0x7f08006c;
    public static final int backupHeaderIndicator = 0x7f08006d;
    public static final int backupIcon = 0x7f08006e;
    public static final int backupTitle = 0x7f08006f;
    /**
     * backup_hint comes after backupTitle, not before backupCard, because 'T' (0x54) and every
     * other capital sort before '_' (0x5f), and '_' sorts before every lowercase letter.
     */
    public static final int backup_hint = 0x7f080070;
    /**
     * balanced, balancedRadio, balanced_fab and balanced_textview keep their order because 'R' and
     * '_' both sort after the end of the shorter name. battery and performance repeat the same
     * four spellings. whitelist has the three suffixed ones without a bare whitelist constant.
     */
    public static final int balanced = 0x7f080071;
    public static final int balancedRadio = 0x7f080072;
    public static final int balanced_fab = 0x7f080073;
    public static final int balanced_textview = 0x7f080074;
    public static final int barrier = 0x7f080075;
    public static final int baseline = 0x7f080076;
    public static final int battery = 0x7f080077;
    public static final int batteryRadio = 0x7f080078;
    public static final int battery_fab = 0x7f080079;
    public static final int battery_textview = 0x7f08007a;
    public static final int beginning = 0x7f08007b;
    public static final int blocking = 0x7f08007c;
    public static final int bottom = 0x7f08007d;
    public static final int bounce = 0x7f08007e;
    public static final int bugReportButton = 0x7f08007f;
    public static final int bugReportCard = 0x7f080080;
    public static final int bugReportDesc = 0x7f080081;
    public static final int bugReportExpansionHeader = 0x7f080082;
    public static final int bugReportExpansionLayout = 0x7f080083;
    public static final int bugReportHeaderIndicator = 0x7f080084;
    public static final int bugReportIcon = 0x7f080085;
    public static final int bugReportTitle = 0x7f080086;
    public static final int buttonPanel = 0x7f080087;
    /**
     * cancel_button and confirm_button have unrelated values (0x88 and 0x9d), as do any two
     * constants whose names differ early. Nothing in the numbers groups paired names together.
     */
    public static final int cancel_button = 0x7f080088;
    public static final int center = 0x7f080089;
    public static final int center_horizontal = 0x7f08008a;
    public static final int center_vertical = 0x7f08008b;
    public static final int chain = 0x7f08008c;
    public static final int chains = 0x7f08008d;
    public static final int chargingModePreference = 0x7f08008e;
    public static final int chargingModeSwitch = 0x7f08008f;
    public static final int chargingModeTitle = 0x7f080090;
    public static final int checkbox = 0x7f080091;
    public static final int checked = 0x7f080092;
    public static final int chip = 0x7f080093;
    public static final int chip_group = 0x7f080094;
    public static final int chronometer = 0x7f080095;
    public static final int clear_text = 0x7f080096;
    public static final int clip_horizontal = 0x7f080097;
    public static final int clip_vertical = 0x7f080098;
    /**
     * cluster, clusterCard and clusterOptions follow the prefix-first rule, so cluster is 0x99 and
     * its two longer forms are 0x9a and 0x9b.
     */
    public static final int cluster = 0x7f080099;
    public static final int clusterCard = 0x7f08009a;
    public static final int clusterOptions = 0x7f08009b;
    public static final int collapseActionView = 0x7f08009c;
    public static final int confirm_button = 0x7f08009d;
    public static final int container = 0x7f08009e;
    public static final int content = 0x7f08009f;
    public static final int contentPanel = 0x7f0800a0;
    public static final int coordinator = 0x7f0800a1;
    public static final int cos = 0x7f0800a2;
    /**
     * The cpu names and the current names are split apart by spelling, so cpuFreq (0xa4) and
     * currentMaxFreq (0xa8) sit a few steps apart with other names between them.
     */
    public static final int cpuClusterTitle = 0x7f0800a3;
    public static final int cpuFreq = 0x7f0800a4;
    public static final int cpuFreqsTitle = 0x7f0800a5;
    public static final int currentCluster = 0x7f0800a6;
    public static final int currentGovernor = 0x7f0800a7;
    public static final int currentMaxFreq = 0x7f0800a8;
    public static final int currentMinFreq = 0x7f0800a9;
    public static final int currentProfile = 0x7f0800aa;
    public static final int custom = 0x7f0800ab;
    public static final int customPanel = 0x7f0800ac;
    public static final int cut = 0x7f0800ad;
    public static final int darkThemePreferences = 0x7f0800ae;
    public static final int darkThemeSwitch = 0x7f0800af;
    public static final int darkThemeTitle = 0x7f0800b0;
    public static final int date_picker_actions = 0x7f0800b1;
    public static final int decelerate = 0x7f0800b2;
    public static final int decelerateAndComplete = 0x7f0800b3;
    public static final int decor_content_parent = 0x7f0800b4;
    public static final int default_activity_button = 0x7f0800b5;
    public static final int deltaRelative = 0x7f0800b6;
    public static final int design_bottom_sheet = 0x7f0800b7;
    public static final int design_menu_item_action_area = 0x7f0800b8;
    public static final int design_menu_item_action_area_stub = 0x7f0800b9;
    public static final int design_menu_item_text = 0x7f0800ba;
    public static final int design_navigation_view = 0x7f0800bb;
    public static final int dialog_button = 0x7f0800bc;
    public static final int dimensions = 0x7f0800bd;
    public static final int direct = 0x7f0800be;
    public static final int disableHome = 0x7f0800bf;
    /**
     * dragDown, dragLeft, dragRight and dragUp run 0xc0 to 0xc3 in alphabetical order of their
     * last word. That order differs from any pairing of opposite directions.
     */
    public static final int dragDown = 0x7f0800c0;
    public static final int dragLeft = 0x7f0800c1;
    public static final int dragRight = 0x7f0800c2;
    public static final int dragUp = 0x7f0800c3;
    public static final int dropdown_menu = 0x7f0800c4;
    public static final int easeIn = 0x7f0800c5;
    public static final int easeInOut = 0x7f0800c6;
    public static final int easeOut = 0x7f0800c7;
    public static final int edit_query = 0x7f0800c8;
    public static final int end = 0x7f0800c9;
    public static final int enterAlways = 0x7f0800ca;
    public static final int enterAlwaysCollapsed = 0x7f0800cb;
    public static final int exitUntilCollapsed = 0x7f0800cc;
    public static final int expand_activities_button = 0x7f0800cd;
    public static final int expanded_menu = 0x7f0800ce;
    public static final int expansionLayout = 0x7f0800cf;
    public static final int fade = 0x7f0800d0;
    public static final int fill = 0x7f0800d1;
    public static final int fill_horizontal = 0x7f0800d2;
    public static final int fill_vertical = 0x7f0800d3;
    public static final int filled = 0x7f0800d4;
    public static final int filter_chip = 0x7f0800d5;
    public static final int fitToContents = 0x7f0800d6;
    public static final int fixed = 0x7f0800d7;
    public static final int flip = 0x7f0800d8;
    public static final int forever = 0x7f0800d9;
    public static final int fragment_container = 0x7f0800da;
    public static final int ghost_view = 0x7f0800db;
    public static final int gone = 0x7f0800dc;
    public static final int governorCard = 0x7f0800dd;
    public static final int governorsLayout = 0x7f0800de;
    public static final int governorsTitle = 0x7f0800df;
    /**
     * gpuCurrMax (0xe0) precedes gpuCurrMin (0xe1) because 'a' sorts before 'i'. gpuMaxCard and
     * gpuMinCard follow the same rule at 0xe4 and 0xe5.
     */
    public static final int gpuCurrMax = 0x7f0800e0;
    public static final int gpuCurrMin = 0x7f0800e1;
    public static final int gpuFreq = 0x7f0800e2;
    public static final int gpuFreqsTitle = 0x7f0800e3;
    public static final int gpuMaxCard = 0x7f0800e4;
    public static final int gpuMinCard = 0x7f0800e5;
    public static final int graph = 0x7f0800e6;
    public static final int graph_wrap = 0x7f0800e7;
    public static final int group_divider = 0x7f0800e8;
    public static final int groups = 0x7f0800e9;
    public static final int headerIndicator = 0x7f0800ea;
    public static final int helpCard = 0x7f0800eb;
    public static final int helpExpansionHeader = 0x7f0800ec;
    public static final int helpExpansionLayout = 0x7f0800ed;
    public static final int helpHeaderIndicator = 0x7f0800ee;
    public static final int helpIcon = 0x7f0800ef;
    public static final int helpTitle = 0x7f0800f0;
    public static final int hideable = 0x7f0800f1;
    public static final int home = 0x7f0800f2;
    public static final int homeAsUp = 0x7f0800f3;
    public static final int icon = 0x7f0800f4;
    public static final int icon_group = 0x7f0800f5;
    public static final int ifRoom = 0x7f0800f6;
    public static final int ignore = 0x7f0800f7;
    public static final int image = 0x7f0800f8;
    public static final int imageView = 0x7f0800f9;
    public static final int info = 0x7f0800fa;
    public static final int infoIcon = 0x7f0800fb;
    public static final int inputContainer = 0x7f0800fc;
    public static final int invisible = 0x7f0800fd;
    public static final int italic = 0x7f0800fe;
    public static final int item_touch_helper_previous_elevation = 0x7f0800ff;
    public static final int iv_delete = 0x7f080100;
    public static final int jumpToEnd = 0x7f080101;
    public static final int jumpToStart = 0x7f080102;
    public static final int labeled = 0x7f080103;
    public static final int largeLabel = 0x7f080104;
    public static final int last = 0x7f080105;
    public static final int layout = 0x7f080106;
    public static final int left = 0x7f080107;
    public static final int line1 = 0x7f080108;
    public static final int line3 = 0x7f080109;
    public static final int linear = 0x7f08010a;
    public static final int listMode = 0x7f08010b;
    public static final int list_item = 0x7f08010c;
    public static final int marginPreference = 0x7f08010d;
    public static final int marginTitle = 0x7f08010e;
    public static final int marginValue = 0x7f08010f;
    public static final int masked = 0x7f080110;
    public static final int maxCard = 0x7f080111;
    public static final int message = 0x7f080112;
    public static final int middle = 0x7f080113;
    public static final int minCard = 0x7f080114;
    public static final int mini = 0x7f080115;
    public static final int month_grid = 0x7f080116;
    public static final int month_navigation_bar = 0x7f080117;
    public static final int month_navigation_fragment_toggle = 0x7f080118;
    public static final int month_navigation_next = 0x7f080119;
    public static final int month_navigation_previous = 0x7f08011a;
    public static final int month_title = 0x7f08011b;
    /**
     * Every mt_ name precedes every mtrl_ name because '_' (0x5f) sorts before 'r' (0x72). The
     * split falls between mt_search at 0x126 and mtrl_calendar_day_selector_frame at 0x127.
     */
    public static final int mt_arrow = 0x7f08011c;
    public static final int mt_clear = 0x7f08011d;
    public static final int mt_container = 0x7f08011e;
    public static final int mt_divider = 0x7f08011f;
    public static final int mt_editText = 0x7f080120;
    public static final int mt_menu = 0x7f080121;
    public static final int mt_menu_divider = 0x7f080122;
    public static final int mt_nav = 0x7f080123;
    public static final int mt_placeholder = 0x7f080124;
    public static final int mt_recycler = 0x7f080125;
    public static final int mt_search = 0x7f080126;
    public static final int mtrl_calendar_day_selector_frame = 0x7f080127;
    public static final int mtrl_calendar_days_of_week = 0x7f080128;
    public static final int mtrl_calendar_frame = 0x7f080129;
    public static final int mtrl_calendar_months = 0x7f08012a;
    public static final int mtrl_calendar_selection_frame = 0x7f08012b;
    public static final int mtrl_calendar_text_input_frame = 0x7f08012c;
    public static final int mtrl_calendar_year_selector_frame = 0x7f08012d;
    public static final int mtrl_card_checked_layer_id = 0x7f08012e;
    public static final int mtrl_child_content_container = 0x7f08012f;
    public static final int mtrl_internal_children_alpha_tag = 0x7f080130;
    public static final int mtrl_picker_fullscreen = 0x7f080131;
    public static final int mtrl_picker_header = 0x7f080132;
    public static final int mtrl_picker_header_selection_text = 0x7f080133;
    public static final int mtrl_picker_header_title_and_selection = 0x7f080134;
    public static final int mtrl_picker_header_toggle = 0x7f080135;
    public static final int mtrl_picker_text_input_date = 0x7f080136;
    public static final int mtrl_picker_text_input_range_end = 0x7f080137;
    public static final int mtrl_picker_text_input_range_start = 0x7f080138;
    public static final int mtrl_picker_title_text = 0x7f080139;
    public static final int multiSelect = 0x7f08013a;
    public static final int multiply = 0x7f08013b;
    public static final int nav_view = 0x7f08013c;
    /**
     * The five navigation_ names occupy 0x13d through 0x141 with nothing between them.
     * navigation_header_container falls inside the run, between dashboard and profiles, by
     * spelling alone.
     */
    public static final int navigation_appengine = 0x7f08013d;
    public static final int navigation_dashboard = 0x7f08013e;
    public static final int navigation_header_container = 0x7f08013f;
    public static final int navigation_profiles = 0x7f080140;
    public static final int navigation_settings = 0x7f080141;
    public static final int never = 0x7f080142;
    public static final int noScroll = 0x7f080143;
    public static final int none = 0x7f080144;
    public static final int normal = 0x7f080145;
    public static final int notification_background = 0x7f080146;
    public static final int notification_main_column = 0x7f080147;
    public static final int notification_main_column_container = 0x7f080148;
    public static final int notificationsPreference = 0x7f080149;
    public static final int notificationsSwitch = 0x7f08014a;
    public static final int notificationsTitle = 0x7f08014b;
    /**
     * off and on are neighbours at 0x14c and 0x14d only by alphabetical order. Their values carry
     * no on/off meaning.
     */
    public static final int off = 0x7f08014c;
    public static final int on = 0x7f08014d;
    public static final int outline = 0x7f08014e;
    public static final int packageName = 0x7f08014f;
    public static final int packed = 0x7f080150;
    public static final int parallax = 0x7f080151;
    public static final int parent = 0x7f080152;
    public static final int parentPanel = 0x7f080153;
    public static final int parentRelative = 0x7f080154;
    public static final int parent_matrix = 0x7f080155;
    public static final int password_toggle = 0x7f080156;
    public static final int path = 0x7f080157;
    public static final int pathRelative = 0x7f080158;
    public static final int peekHeight = 0x7f080159;
    public static final int percent = 0x7f08015a;
    public static final int performance = 0x7f08015b;
    public static final int performanceRadio = 0x7f08015c;
    public static final int performance_fab = 0x7f08015d;
    public static final int performance_textview = 0x7f08015e;
    public static final int pin = 0x7f08015f;
    public static final int position = 0x7f080160;
    public static final int postLayout = 0x7f080161;
    public static final int preferencesCard = 0x7f080162;
    public static final int preferencesExpansionHeader = 0x7f080163;
    public static final int preferencesExpansionLayout = 0x7f080164;
    public static final int preferencesHeaderIndicator = 0x7f080165;
    public static final int profileContainer = 0x7f080166;
    public static final int profileHeader = 0x7f080167;
    public static final int profilesBackupButton = 0x7f080168;
    public static final int profilesDesc = 0x7f080169;
    public static final int profilesRadioGroup = 0x7f08016a;
    public static final int profilesRestoreButton = 0x7f08016b;
    public static final int profiles_fab = 0x7f08016c;
    public static final int progress_circular = 0x7f08016d;
    public static final int progress_horizontal = 0x7f08016e;
    /**
     * q1 through q8 hold eight consecutive values, 0x16f to 0x176, so q1 + k gives the next suffix
     * in the same way as the a-series. Their gap from the a-series is q1 - a1 = 0x161, which is
     * 353.
     */
    public static final int q1 = 0x7f08016f;
    public static final int q2 = 0x7f080170;
    public static final int q3 = 0x7f080171;
    public static final int q4 = 0x7f080172;
    public static final int q5 = 0x7f080173;
    public static final int q6 = 0x7f080174;
    public static final int q7 = 0x7f080175;
    public static final int q8 = 0x7f080176;
    public static final int radio = 0x7f080177;
    public static final int ratio = 0x7f080178;
    public static final int rectangles = 0x7f080179;
    public static final int recycler_view = 0x7f08017a;
    public static final int requestItem = 0x7f08017b;
    public static final int reverseSawtooth = 0x7f08017c;
    public static final int right = 0x7f08017d;
    public static final int right_icon = 0x7f08017e;
    public static final int right_side = 0x7f08017f;
    /**
     * root precedes rootCard, rootLayout, rootStatus and rootText because a prefix sorts first.
     * The four longer names then run by their next capital: C, L, S, T.
     */
    public static final int root = 0x7f080180;
    public static final int rootCard = 0x7f080181;
    public static final int rootLayout = 0x7f080182;
    public static final int rootStatus = 0x7f080183;
    public static final int rootText = 0x7f080184;
    public static final int rounded = 0x7f080185;
    public static final int save_image_matrix = 0x7f080186;
    public static final int save_non_transition_alpha = 0x7f080187;
    public static final int save_scale_type = 0x7f080188;
    public static final int sawtooth = 0x7f080189;
    public static final int scale = 0x7f08018a;
    public static final int screen = 0x7f08018b;
    public static final int scroll = 0x7f08018c;
    public static final int scrollIndicatorDown = 0x7f08018d;
    public static final int scrollIndicatorUp = 0x7f08018e;
    public static final int scrollView = 0x7f08018f;
    public static final int scrollable = 0x7f080190;
    /**
     * searchBar (0x191) and search_bar (0x193) are two different values that differ only in case
     * and an underscore, with search_badge between them. Both are plain ints, so writing one where
     * the other is meant compiles and simply refers to a different identifier.
     */
    public static final int searchBar = 0x7f080191;
    public static final int search_badge = 0x7f080192;
    public static final int search_bar = 0x7f080193;
    public static final int search_button = 0x7f080194;
    public static final int search_close_btn = 0x7f080195;
    public static final int search_edit_frame = 0x7f080196;
    public static final int search_go_btn = 0x7f080197;
    public static final int search_mag_icon = 0x7f080198;
    public static final int search_plate = 0x7f080199;
    public static final int search_src_text = 0x7f08019a;
    public static final int search_voice_btn = 0x7f08019b;
    public static final int select_dialog_listview = 0x7f08019c;
    public static final int selected = 0x7f08019d;
    public static final int serviceCard = 0x7f08019e;
    public static final int settingsIcon = 0x7f08019f;
    public static final int shortcut = 0x7f0801a0;
    public static final int showCustom = 0x7f0801a1;
    public static final int showHome = 0x7f0801a2;
    public static final int showTitle = 0x7f0801a3;
    public static final int sin = 0x7f0801a4;
    public static final int skipCollapsed = 0x7f0801a5;
    public static final int slide = 0x7f0801a6;
    public static final int smallLabel = 0x7f0801a7;
    public static final int snackbar_action = 0x7f0801a8;
    public static final int snackbar_text = 0x7f0801a9;
    public static final int snap = 0x7f0801aa;
    public static final int snapMargins = 0x7f0801ab;
    public static final int spacer = 0x7f0801ac;
    public static final int spline = 0x7f0801ad;
    public static final int split_action_bar = 0x7f0801ae;
    public static final int spread = 0x7f0801af;
    public static final int spread_inside = 0x7f0801b0;
    public static final int square = 0x7f0801b1;
    public static final int src_atop = 0x7f0801b2;
    public static final int src_in = 0x7f0801b3;
    public static final int src_over = 0x7f0801b4;
    public static final int standard = 0x7f0801b5;
    public static final int start = 0x7f0801b6;
    public static final int startHorizontal = 0x7f0801b7;
    public static final int startVertical = 0x7f0801b8;
    public static final int staticLayout = 0x7f0801b9;
    public static final int staticPostLayout = 0x7f0801ba;
    public static final int statusCards = 0x7f0801bb;
    public static final int stop = 0x7f0801bc;
    public static final int stretch = 0x7f0801bd;
    public static final int submenuarrow = 0x7f0801be;
    public static final int submit_area = 0x7f0801bf;
    public static final int swiperefresh = 0x7f0801c0;
    public static final int systemAppPreference = 0x7f0801c1;
    public static final int systemAppSwitch = 0x7f0801c2;
    public static final int systemAppTitle = 0x7f0801c3;
    public static final int tabMode = 0x7f0801c4;
    public static final int tab_layout = 0x7f0801c5;
    /**
     * The eight tag_ names are contiguous, 0x1c6 through 0x1cd. tabMode and tab_layout come before
     * them because "tab" sorts before "tag".
     */
    public static final int tag_accessibility_actions = 0x7f0801c6;
    public static final int tag_accessibility_clickable_spans = 0x7f0801c7;
    public static final int tag_accessibility_heading = 0x7f0801c8;
    public static final int tag_accessibility_pane_title = 0x7f0801c9;
    public static final int tag_screen_reader_focusable = 0x7f0801ca;
    public static final int tag_transition_group = 0x7f0801cb;
    public static final int tag_unhandled_key_event_manager = 0x7f0801cc;
    public static final int tag_unhandled_key_listeners = 0x7f0801cd;
    public static final int targetJankPreference = 0x7f0801ce;
    public static final int targetJankTitle = 0x7f0801cf;
    public static final int targetJankValue = 0x7f0801d0;
    /**
     * The two test_ names precede text because 's' sorts before 'x'. targetJank names precede both
     * because 'a' sorts before 'e'.
     */
    public static final int test_checkbox_android_button_tint = 0x7f0801d1;
    public static final int test_checkbox_app_button_tint = 0x7f0801d2;
    /**
     * text2 equals text + 1 only because no other name sorts between them. Adding a name such as
     * text1 would break that adjacency.
     */
    public static final int text = 0x7f0801d3;
    public static final int text2 = 0x7f0801d4;
    public static final int textEnd = 0x7f0801d5;
    public static final int textSpacerNoButtons = 0x7f0801d6;
    public static final int textSpacerNoTitle = 0x7f0801d7;
    public static final int textStart = 0x7f0801d8;
    public static final int textWrapper = 0x7f0801d9;
    /**
     * The text_ profile names are not contiguous: text_input_end_icon and text_input_start_icon
     * fall between text_battery and text_performance because 'i' sorts before 'p'. Code stepping
     * from text_balanced by one cannot reach text_performance that way.
     */
    public static final int text_balanced = 0x7f0801da;
    public static final int text_battery = 0x7f0801db;
    public static final int text_input_end_icon = 0x7f0801dc;
    public static final int text_input_start_icon = 0x7f0801dd;
    public static final int text_performance = 0x7f0801de;
    public static final int text_whitelist = 0x7f0801df;
    /**
     * textinput_counter and its two siblings follow every text_ name because '_' (0x5f) sorts
     * before 'i' (0x69). The five camel-case text names, textEnd through textWrapper, precede
     * text_balanced because 'E', 'S' and 'W' sort before '_'.
     */
    public static final int textinput_counter = 0x7f0801e0;
    public static final int textinput_error = 0x7f0801e1;
    public static final int textinput_helper_text = 0x7f0801e2;
    public static final int time = 0x7f0801e3;
    public static final int title = 0x7f0801e4;
    public static final int titleDividerNoCustom = 0x7f0801e5;
    public static final int title_template = 0x7f0801e6;
    public static final int toggle = 0x7f0801e7;
    public static final int toolbar = 0x7f0801e8;
    public static final int top = 0x7f0801e9;
    public static final int topPanel = 0x7f0801ea;
    public static final int touch_outside = 0x7f0801eb;
    /**
     * transitionToEnd and transitionToStart precede transition_current_scene because 'T' sorts
     * before '_'. The five underscore forms then take 0x1ee to 0x1f2.
     */
    public static final int transitionToEnd = 0x7f0801ec;
    public static final int transitionToStart = 0x7f0801ed;
    public static final int transition_current_scene = 0x7f0801ee;
    public static final int transition_layout_save = 0x7f0801ef;
    public static final int transition_position = 0x7f0801f0;
    public static final int transition_scene_layoutid_cache = 0x7f0801f1;
    public static final int transition_transform = 0x7f0801f2;
    public static final int triangle = 0x7f0801f3;
    public static final int unchecked = 0x7f0801f4;
    public static final int uniform = 0x7f0801f5;
    public static final int unlabeled = 0x7f0801f6;
    public static final int up = 0x7f0801f7;
    public static final int useLogo = 0x7f0801f8;
    public static final int versionCard = 0x7f0801f9;
    public static final int versionNumber = 0x7f0801fa;
    public static final int versionText = 0x7f0801fb;
    public static final int view_offset_helper = 0x7f0801fc;
    public static final int view_pager = 0x7f0801fd;
    public static final int visible = 0x7f0801fe;
    /**
     * whitelistRadio, whitelist_fab and whitelist_textview take the three suffixed slots that the
     * balanced, battery and performance families use. text_whitelist, placed among the text_
     * names, completes the matching set of four text_ names.
     */
    public static final int whitelistRadio = 0x7f0801ff;
    public static final int whitelist_fab = 0x7f080200;
    public static final int whitelist_textview = 0x7f080201;
    /**
     * wipeDataButton, wipeDataPreference and wipeDataTitle are consecutive, 0x202 to 0x204, in
     * alphabetical order of their last word.
     */
    public static final int wipeDataButton = 0x7f080202;
    public static final int wipeDataPreference = 0x7f080203;
    public static final int wipeDataTitle = 0x7f080204;
    public static final int withText = 0x7f080205;
    public static final int wrap = 0x7f080206;
    public static final int wrap_content = 0x7f080207;
    /**
     * xdaCard and xdaText are last, and xdaText at 0x7f080209 is the largest value. Every value
     * keeps the top bit clear, so each is a positive int. The low half can only rise to 0xffff
     * before one more step would reach 0x7f090000 and leave the shared 0x7f08 upper half.
     */
    public static final int xdaCard = 0x7f080208;
    public static final int xdaText = 0x7f080209;
}
