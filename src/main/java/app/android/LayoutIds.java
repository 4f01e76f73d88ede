/*
 * Gives each layout name in this table a fixed int constant, so other code can pass a symbol
 * instead of a bare number. The 275 fields are listed in name order, and their values rise by
 * exactly one per field, from 2130903075 for the first to 2130903349 for the last, so no two names
 * share a value. The class has no behaviour and no mutable state, and callers only read the
 * fields. Each field is a static final int with a constant initialiser, so javac copies its value
 * into every class that refers to it.
 */
package app.android;

/**
 * Declared final so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance would carry nothing because every member is static. Because the
 * values are compile-time constants, changing one here does not reach callers that are already
 * compiled until they are rebuilt. Because all the values are distinct, any of them can appear
 * together as case labels in a single switch.
 */
public final class LayoutIds {
    /**
     * Lowest value in the table. Every later field equals this value plus its zero-based position
     * in the list. For example, yco_about is fifth, so its value is 2130903075 + 4 = 2130903079.
     */
    public static final int yco_2fragment_view = 2130903075;
    /**
     * The character '0' sorts before '_', which is why this name falls between yco_2fragment_view
     * and yco_2fragment_view_1 and takes the next value, 2130903076.
     */
    public static final int yco_2fragment_view0 = 2130903076;
    public static final int yco_2fragment_view_1 = 2130903077;
    public static final int yco_2fragment_view_2 = 2130903078;
    public static final int yco_about = 2130903079;
    public static final int yco_about_no_db = 2130903080;
    /**
     * Eighth field, so its value is 2130903075 + 7 = 2130903082 minus one, that is 2130903081, one
     * past yco_about_no_db.
     */
    public static final int yco_ad_container = 2130903081;
    public static final int yco_audio_editor_panel_control = 2130903082;
    public static final int yco_audio_editor_panel_info = 2130903083;
    public static final int yco_audio_editor_panel_marker = 2130903084;
    public static final int yco_audio_editor_panel_view = 2130903085;
    public static final int yco_audio_editor_ringdroid_text = 2130903086;
    public static final int yco_audio_editor_view = 2130903087;
    public static final int yco_audio_namer_view = 2130903088;
    public static final int yco_audio_selector_list_item = 2130903089;
    public static final int yco_backup_detail = 2130903090;
    public static final int yco_backup_list_item = 2130903091;
    public static final int yco_backup_new = 2130903092;
    public static final int yco_call_log_list_item = 2130903093;
    public static final int yco_call_log_list_section_item = 2130903094;
    public static final int yco_call_log_list_view = 2130903095;
    /**
     * Starts the yco_color_ run, which fills ten consecutive values, 2130903096 through
     * 2130903105. This field sits 21 places after the first, so 2130903075 + 21 = 2130903096.
     */
    public static final int yco_color_grid_item = 2130903096;
    public static final int yco_color_grid_view = 2130903097;
    public static final int yco_color_preview = 2130903098;
    public static final int yco_color_selector = 2130903099;
    public static final int yco_color_selector_bar = 2130903100;
    public static final int yco_color_selector_bar_alpha = 2130903101;
    public static final int yco_color_selector_bar_blue = 2130903102;
    public static final int yco_color_selector_bar_green = 2130903103;
    public static final int yco_color_selector_bar_red = 2130903104;
    public static final int yco_color_selector_sample = 2130903105;
    public static final int yco_column_date_buttons = 2130903106;
    /**
     * Starts the yco_contact_ run of nine fields, 2130903107 through 2130903115. Names sharing a
     * prefix stay adjacent because the list is in name order.
     */
    public static final int yco_contact_data_list_item = 2130903107;
    public static final int yco_contact_group_list_item = 2130903108;
    public static final int yco_contact_index_item = 2130903109;
    public static final int yco_contact_list_item = 2130903110;
    public static final int yco_contact_list_section_item = 2130903111;
    public static final int yco_contact_list_view = 2130903112;
    public static final int yco_contact_photo_view = 2130903113;
    public static final int yco_contact_raw_list_item = 2130903114;
    public static final int yco_contact_ringtone_view = 2130903115;
    public static final int yco_content_list_view = 2130903116;
    public static final int yco_data_download_list_item = 2130903117;
    public static final int yco_data_selector_crop_option_item = 2130903118;
    public static final int yco_data_selector_list_item = 2130903119;
    public static final int yco_date_navigator_list_view = 2130903120;
    public static final int yco_date_navigator_spinner = 2130903121;
    public static final int yco_date_type_navigator_list_view = 2130903122;
    public static final int yco_date_type_navigator_spinner = 2130903123;
    public static final int yco_datetime_picker_views = 2130903124;
    /**
     * Starts the yco_dialog_ run, the largest group in the table. It has 35 fields with values
     * 2130903125 through 2130903159, which is 50 to 84 places after the first field.
     */
    public static final int yco_dialog_animation_view = 2130903125;
    public static final int yco_dialog_audio_record_view = 2130903126;
    public static final int yco_dialog_audio_save_view = 2130903127;
    public static final int yco_dialog_buttons_bar = 2130903128;
    public static final int yco_dialog_calculator_view = 2130903129;
    public static final int yco_dialog_calendar_view = 2130903130;
    public static final int yco_dialog_close_button = 2130903131;
    public static final int yco_dialog_color_confirm_view = 2130903132;
    public static final int yco_dialog_counting_view = 2130903133;
    public static final int yco_dialog_daily_period_picker_view = 2130903134;
    public static final int yco_dialog_daily_time_picker_view = 2130903135;
    public static final int yco_dialog_date_picker_view = 2130903136;
    public static final int yco_dialog_datetime_picker_view = 2130903137;
    public static final int yco_dialog_font_confirm_view = 2130903138;
    public static final int yco_dialog_get_password_view = 2130903139;
    /**
     * The name yco_dialog_gridview sorts ahead of yco_dialog_info_view because 'g' precedes 'i'.
     * Its value is therefore 2130903140, fifteen above the start of the dialog run.
     */
    public static final int yco_dialog_gridview = 2130903140;
    public static final int yco_dialog_info_view = 2130903141;
    public static final int yco_dialog_line_separator_horizontal = 2130903142;
    public static final int yco_dialog_listview = 2130903143;
    public static final int yco_dialog_mask_text_view = 2130903144;
    public static final int yco_dialog_ok_cancel_buttons = 2130903145;
    public static final int yco_dialog_persistent_option_item = 2130903146;
    public static final int yco_dialog_persistent_option_view = 2130903147;
    public static final int yco_dialog_progress_view = 2130903148;
    public static final int yco_dialog_search_text_view = 2130903149;
    public static final int yco_dialog_service_login = 2130903150;
    public static final int yco_dialog_service_start = 2130903151;
    public static final int yco_dialog_service_user_password = 2130903152;
    public static final int yco_dialog_simple_option_item = 2130903153;
    public static final int yco_dialog_simple_option_view = 2130903154;
    public static final int yco_dialog_spinning_view = 2130903155;
    public static final int yco_dialog_text_input_view = 2130903156;
    public static final int yco_dialog_time_picker_view = 2130903157;
    public static final int yco_dialog_warning_view = 2130903158;
    public static final int yco_dialog_yes_no_cancel_view = 2130903159;
    public static final int yco_draggable_grid_view = 2130903160;
    public static final int yco_draggable_list_view = 2130903161;
    /**
     * Begins the yco_elist_ entries, values 2130903162 through 2130903166. Here the suffix _1
     * sorts before _1_cn, and both come before _2.
     */
    public static final int yco_elist_child_item_1 = 2130903162;
    public static final int yco_elist_child_item_1_cn = 2130903163;
    public static final int yco_elist_item_1 = 2130903164;
    public static final int yco_elist_item_2 = 2130903165;
    public static final int yco_elist_view = 2130903166;
    public static final int yco_error_exit = 2130903167;
    public static final int yco_eula = 2130903168;
    /**
     * Starts the yco_font_ run of nine fields, 2130903169 through 2130903177, which is 94 to 102
     * places past the first value.
     */
    public static final int yco_font_grid_item = 2130903169;
    public static final int yco_font_group_external = 2130903170;
    public static final int yco_font_group_internal = 2130903171;
    public static final int yco_font_group_system = 2130903172;
    public static final int yco_font_preview = 2130903173;
    public static final int yco_font_selector = 2130903174;
    public static final int yco_font_selector_grid = 2130903175;
    public static final int yco_font_selector_index_item = 2130903176;
    public static final int yco_font_title_bar = 2130903177;
    public static final int yco_fragment_view = 2130903178;
    public static final int yco_func_list_item = 2130903179;
    public static final int yco_grid_item = 2130903180;
    public static final int yco_grid_view = 2130903181;
    public static final int yco_help = 2130903182;
    /**
     * This is the 109th field, so its value is 2130903075 + 108 = 2130903183. The name is kept as
     * it stands.
     */
    public static final int yco_hgv_item_container = 2130903183;
    public static final int yco_host_list_item = 2130903184;
    public static final int yco_image_frame = 2130903185;
    public static final int yco_image_namer_view = 2130903186;
    public static final int yco_import_detail = 2130903187;
    public static final int yco_import_list_item = 2130903188;
    public static final int yco_import_list_view = 2130903189;
    public static final int yco_index_list_item = 2130903190;
    public static final int yco_index_list_view = 2130903191;
    /**
     * Starts the yco_label_ run of 24 fields, values 2130903192 through 2130903215. The last of
     * these, yco_label_time_zone, is 2130903192 + 23.
     */
    public static final int yco_label_action_bar = 2130903192;
    public static final int yco_label_action_item = 2130903193;
    public static final int yco_label_button = 2130903194;
    public static final int yco_label_check_box = 2130903195;
    public static final int yco_label_color = 2130903196;
    public static final int yco_label_cursor_spinner = 2130903197;
    public static final int yco_label_daily_period = 2130903198;
    public static final int yco_label_daily_time = 2130903199;
    public static final int yco_label_date = 2130903200;
    public static final int yco_label_date_spinner = 2130903201;
    public static final int yco_label_edit_text = 2130903202;
    public static final int yco_label_font = 2130903203;
    public static final int yco_label_guard = 2130903204;
    public static final int yco_label_horizontal_list = 2130903205;
    public static final int yco_label_horizontal_list_image_item = 2130903206;
    public static final int yco_label_horizontal_list_text_item = 2130903207;
    public static final int yco_label_image = 2130903208;
    public static final int yco_label_launchable_apps = 2130903209;
    public static final int yco_label_list = 2130903210;
    public static final int yco_label_list_spinner = 2130903211;
    public static final int yco_label_mask_text = 2130903212;
    public static final int yco_label_number_spinner = 2130903213;
    public static final int yco_label_option = 2130903214;
    public static final int yco_label_time_zone = 2130903215;
    /**
     * The name yco_launchable_ sorts before yco_launcher_ because 'a' precedes 'e' at the first
     * point where they differ. The two fields therefore take 2130903216 and 2130903218, with the
     * launchable list view between them.
     */
    public static final int yco_launchable_apps_list_item = 2130903216;
    public static final int yco_launchable_apps_list_view = 2130903217;
    public static final int yco_launcher_view = 2130903218;
    public static final int yco_lgrid_view = 2130903219;
    public static final int yco_line_sep_horizontal = 2130903220;
    public static final int yco_line_sep_vertical = 2130903221;
    public static final int yco_line_white_horizontal = 2130903222;
    public static final int yco_line_white_vertical = 2130903223;
    /**
     * Starts the yco_list_ run, values 2130903224 through 2130903242. Its sixteen yco_list_item_
     * variants occupy 2130903225 through 2130903240.
     */
    public static final int yco_list_fragment_view = 2130903224;
    public static final int yco_list_item_1 = 2130903225;
    public static final int yco_list_item_1_cn = 2130903226;
    public static final int yco_list_item_1_cnd = 2130903227;
    public static final int yco_list_item_1_cnv = 2130903228;
    public static final int yco_list_item_1_n = 2130903229;
    public static final int yco_list_item_1_nc = 2130903230;
    public static final int yco_list_item_1_nd = 2130903231;
    public static final int yco_list_item_1_ndv = 2130903232;
    public static final int yco_list_item_1_nv = 2130903233;
    /**
     * The first _2 item follows all nine _1 variants. So 2130903225 + 9 = 2130903234.
     */
    public static final int yco_list_item_2 = 2130903234;
    public static final int yco_list_item_2_cnd = 2130903235;
    public static final int yco_list_item_2_nd = 2130903236;
    public static final int yco_list_item_desc = 2130903237;
    public static final int yco_list_item_icon = 2130903238;
    public static final int yco_list_item_image = 2130903239;
    public static final int yco_list_item_play_icon = 2130903240;
    public static final int yco_list_section_item = 2130903241;
    public static final int yco_list_view = 2130903242;
    public static final int yco_location_view = 2130903243;
    public static final int yco_mark_list_item = 2130903244;
    public static final int yco_media_capture_desc_dialog = 2130903245;
    public static final int yco_media_capture_desc_view = 2130903246;
    public static final int yco_media_capture_display_frame = 2130903247;
    public static final int yco_media_capture_gallery_item = 2130903248;
    public static final int yco_media_capture_gallery_view = 2130903249;
    public static final int yco_media_capture_menu_panel = 2130903250;
    public static final int yco_media_capture_view = 2130903251;
    public static final int yco_media_controller_view = 2130903252;
    /**
     * Starts the yco_menu_bar_ run of six fields, 2130903253 through 2130903258.
     */
    public static final int yco_menu_bar_item = 2130903253;
    public static final int yco_menu_bar_item_overflow = 2130903254;
    public static final int yco_menu_bar_popup_item = 2130903255;
    public static final int yco_menu_bar_popup_menu = 2130903256;
    public static final int yco_menu_bar_popup_menu_item = 2130903257;
    public static final int yco_menu_bar_view = 2130903258;
    public static final int yco_nation_holidays_list_item = 2130903259;
    public static final int yco_nation_holidays_list_view = 2130903260;
    /**
     * Starts the yco_pref run of 28 fields, values 2130903261 through 2130903288. This name comes
     * first because '2' sorts before '_'.
     */
    public static final int yco_pref2_detail = 2130903261;
    public static final int yco_pref_app_language = 2130903262;
    public static final int yco_pref_app_time_zone = 2130903263;
    public static final int yco_pref_backup = 2130903264;
    public static final int yco_pref_bdsp_transparency_level = 2130903265;
    public static final int yco_pref_checkbox = 2130903266;
    public static final int yco_pref_database = 2130903267;
    public static final int yco_pref_filler = 2130903268;
    public static final int yco_pref_housekeep_time = 2130903269;
    public static final int yco_pref_item = 2130903270;
    public static final int yco_pref_item_checkbox = 2130903271;
    public static final int yco_pref_item_content = 2130903272;
    public static final int yco_pref_item_icon = 2130903273;
    public static final int yco_pref_item_spinner = 2130903274;
    public static final int yco_pref_item_text = 2130903275;
    public static final int yco_pref_nation_holidays = 2130903276;
    public static final int yco_pref_opacity_view = 2130903277;
    /**
     * Three consecutive opacity entries take 2130903278, 2130903279 and 2130903280. Their suffixes
     * are kept as written.
     */
    public static final int yco_pref_opacity_widget_bdsp = 2130903278;
    public static final int yco_pref_opacity_widget_squo = 2130903279;
    public static final int yco_pref_opacity_widget_tmon = 2130903280;
    public static final int yco_pref_password_change = 2130903281;
    public static final int yco_pref_sep_other_settings = 2130903282;
    public static final int yco_pref_sep_settings = 2130903283;
    public static final int yco_pref_service_timeout = 2130903284;
    public static final int yco_pref_spinner = 2130903285;
    public static final int yco_pref_user_password_change = 2130903286;
    public static final int yco_pref_value = 2130903287;
    public static final int yco_pref_widget_opacity = 2130903288;
    /**
     * The three progress-wheel sizes are ordered big, normal, small by name, not by size. They
     * take 2130903289 through 2130903291.
     */
    public static final int yco_progress_wheel_big = 2130903289;
    public static final int yco_progress_wheel_normal = 2130903290;
    public static final int yco_progress_wheel_small = 2130903291;
    /**
     * Linear and table forms alternate in pairs, so each pair of rows shares a prefix and takes
     * two adjacent values, starting at 2130903292.
     */
    public static final int yco_row_date_buttons_linear = 2130903292;
    public static final int yco_row_date_buttons_table = 2130903293;
    public static final int yco_row_ok_cancel_linear = 2130903294;
    public static final int yco_row_ok_cancel_table = 2130903295;
    public static final int yco_row_yes_no_cancel_linear = 2130903296;
    public static final int yco_row_yes_no_cancel_table = 2130903297;
    public static final int yco_section_index_list_view = 2130903298;
    public static final int yco_section_list_item = 2130903299;
    /**
     * Starts the yco_service_ run of six fields, 2130903300 through 2130903305.
     */
    public static final int yco_service_action = 2130903300;
    public static final int yco_service_init = 2130903301;
    public static final int yco_service_login = 2130903302;
    public static final int yco_service_logout = 2130903303;
    public static final int yco_service_password_change = 2130903304;
    public static final int yco_service_start = 2130903305;
    public static final int yco_split_view_dragger = 2130903306;
    public static final int yco_split_view_dragger_h = 2130903307;
    public static final int yco_split_view_dragger_v = 2130903308;
    public static final int yco_sys_func_list_item = 2130903309;
    public static final int yco_sys_func_list_view = 2130903310;
    /**
     * Starts the yco_tab_ run of seven fields, 2130903311 through 2130903317.
     */
    public static final int yco_tab_fragment_view = 2130903311;
    public static final int yco_tab_host = 2130903312;
    public static final int yco_tab_indicator = 2130903313;
    public static final int yco_tab_select_view = 2130903314;
    public static final int yco_tab_text_indicator = 2130903315;
    public static final int yco_tab_text_only_indicator = 2130903316;
    public static final int yco_tab_view = 2130903317;
    public static final int yco_text_empty = 2130903318;
    public static final int yco_text_sep = 2130903319;
    public static final int yco_thick_sep_horizontal = 2130903320;
    public static final int yco_thick_sep_vertical = 2130903321;
    /**
     * Starts the yco_time_zone_ run of four fields, 2130903322 through 2130903325.
     */
    public static final int yco_time_zone_index_item = 2130903322;
    public static final int yco_time_zone_list_item = 2130903323;
    public static final int yco_time_zone_list_section_item = 2130903324;
    public static final int yco_time_zone_list_view = 2130903325;
    public static final int yco_title_view = 2130903326;
    public static final int yco_tree_branch_item = 2130903327;
    public static final int yco_tree_leaf_item = 2130903328;
    /**
     * Starts the yco_view_ run of thirteen fields, 2130903329 through 2130903341.
     * yco_view_fgrid_view precedes yco_view_filler because 'g' sorts before 'i'.
     */
    public static final int yco_view_draggable_grid_view = 2130903329;
    public static final int yco_view_draggable_list_view = 2130903330;
    public static final int yco_view_expandable_list_view = 2130903331;
    public static final int yco_view_fgrid_view = 2130903332;
    public static final int yco_view_filler = 2130903333;
    public static final int yco_view_filler_vertical = 2130903334;
    public static final int yco_view_grid_view = 2130903335;
    public static final int yco_view_hgrid_view = 2130903336;
    public static final int yco_view_lgrid_view = 2130903337;
    public static final int yco_view_list_view = 2130903338;
    public static final int yco_view_location_map = 2130903339;
    public static final int yco_view_pager_title_view = 2130903340;
    public static final int yco_view_section_list_view = 2130903341;
    public static final int yco_web_browser = 2130903342;
    public static final int yco_website = 2130903343;
    /**
     * Starts the yco_widget_ run of four fields, 2130903344 through 2130903347.
     */
    public static final int yco_widget_bdsp = 2130903344;
    public static final int yco_widget_calendar = 2130903345;
    public static final int yco_widget_dclock = 2130903346;
    public static final int yco_widget_squo = 2130903347;
    public static final int yco_year_type_navigator_list_view = 2130903348;
    /**
     * Highest value in the table. Since 2130903349 − 2130903075 = 274, there are 274 steps above
     * the first value, which matches 275 fields with none skipped or repeated.
     */
    public static final int yco_year_type_navigator_spinner = 2130903349;
}
