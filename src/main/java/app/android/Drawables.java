/*
 * Gives each drawable a named int constant, so callers use a field name instead of a raw ID
 * number. Most fields get their value in the declaration, and the rest are blank finals that the
 * static initializer at the bottom fills in. Both kinds share one numbering: read top to bottom,
 * the values rise strictly from 2130837504 to 2130837965, so no two fields hold the same ID. Names
 * run in character-code order and the values follow that order. There are no methods and no
 * instance state, and Java's class initialization guarantees the static block has finished before
 * any blank final can be read.
 */
package app.android;

/**
 * Resource IDs of the drawables.
 */
final public class Drawables {

	// -------------------------------------------------------------------------
	// [Drawables]

	public static final int cast_ic_notification_0 = 2130837504;
	/**
	 * A field given its value in place, like this one, is a compile-time constant. The Java
	 * compiler copies the value into each class that reads it, so if a value here changes, callers
	 * built earlier keep the old number until they are recompiled. Reading such a field also does
	 * not by itself trigger initialization of this class.
	 */
	public static final int cast_ic_notification_1 = 2130837505;
	/**
	 * This entry and the two above sit on the consecutive values 2130837504 to 2130837506, but
	 * that is only where name order puts them. Nothing ties the trailing digit to an offset, so
	 * look each one up by name rather than adding an index to the first.
	 */
	public static final int cast_ic_notification_2 = 2130837506;
	public static final int cast_ic_notification_connecting = 2130837507;
	public static final int cast_ic_notification_on = 2130837508;
	/**
	 * From here down to common_signin_btn_text_pressed_light, the 26 values run without a break
	 * from 2130837509 to 2130837534, one per field.
	 */
	public static final int common_full_open_on_phone = 2130837509;
	public static final int common_ic_googleplayservices = 2130837510;
	public static final int common_signin_btn_icon_dark = 2130837511;
	/**
	 * Values follow name order, not dark/light pairing. disabled_dark is 2130837512 and
	 * disabled_light is 2130837515, three apart, because the two disabled_focus names sort between
	 * them. A light ID therefore cannot be derived from its dark twin by a fixed step.
	 */
	public static final int common_signin_btn_icon_disabled_dark = 2130837512;
	public static final int common_signin_btn_icon_disabled_focus_dark = 2130837513;
	public static final int common_signin_btn_icon_disabled_focus_light = 2130837514;
	public static final int common_signin_btn_icon_disabled_light = 2130837515;
	public static final int common_signin_btn_icon_focus_dark = 2130837516;
	public static final int common_signin_btn_icon_focus_light = 2130837517;
	public static final int common_signin_btn_icon_light = 2130837518;
	public static final int common_signin_btn_icon_normal_dark = 2130837519;
	public static final int common_signin_btn_icon_normal_light = 2130837520;
	public static final int common_signin_btn_icon_pressed_dark = 2130837521;
	public static final int common_signin_btn_icon_pressed_light = 2130837522;
	public static final int common_signin_btn_text_dark = 2130837523;
	public static final int common_signin_btn_text_disabled_dark = 2130837524;
	public static final int common_signin_btn_text_disabled_focus_dark = 2130837525;
	public static final int common_signin_btn_text_disabled_focus_light = 2130837526;
	public static final int common_signin_btn_text_disabled_light = 2130837527;
	public static final int common_signin_btn_text_focus_dark = 2130837528;
	public static final int common_signin_btn_text_focus_light = 2130837529;
	public static final int common_signin_btn_text_light = 2130837530;
	public static final int common_signin_btn_text_normal_dark = 2130837531;
	public static final int common_signin_btn_text_normal_light = 2130837532;
	public static final int common_signin_btn_text_pressed_dark = 2130837533;
	public static final int common_signin_btn_text_pressed_light = 2130837534;
	/**
	 * The value jumps here from 2130837534 on the line above to 2130837539, so 2130837535 to
	 * 2130837538 belong to no field in this class. The number of fields therefore does not equal
	 * the width of the value range.
	 */
	public static final int ic_plusone_medium_off_client = 2130837539;
	public static final int ic_plusone_small_off_client = 2130837540;
	public static final int ic_plusone_standard_off_client = 2130837541;
	public static final int ic_plusone_tall_off_client = 2130837542;
	public static final int powered_by_google_dark = 2130837543;
	public static final int powered_by_google_light = 2130837544;
	/**
	 * From this line to the end, every name starts with yco_. These names sort after the first
	 * block, so they take the higher values, starting at 2130837545, which is 41 above the first
	 * ID, 2130837504.
	 */
	public static final int yco_about_icon = 2130837545;
	public static final int yco_action_bar_alt_background = 2130837546;
	public static final int yco_action_bar_background = 2130837547;
	public static final int yco_alib_icon = 2130837548;
	public static final int yco_anim_wheel_01 = 2130837549;
	public static final int yco_app_unknown = 2130837550;
	/**
	 * yco_audio_editor_marker_right at 2130837555 is 4 above yco_audio_editor_marker_left at
	 * 2130837551. The gap exists only because the three left_ state variants sort between them;
	 * the two sides share no fixed offset by design.
	 */
	public static final int yco_audio_editor_marker_left = 2130837551;
	public static final int yco_audio_editor_marker_left_focused = 2130837552;
	public static final int yco_audio_editor_marker_left_normal = 2130837553;
	public static final int yco_audio_editor_marker_left_pressed = 2130837554;
	public static final int yco_audio_editor_marker_right = 2130837555;
	public static final int yco_audio_editor_marker_right_focused = 2130837556;
	public static final int yco_audio_editor_marker_right_normal = 2130837557;
	public static final int yco_audio_editor_marker_right_pressed = 2130837558;
	public static final int yco_audio_editor_panel_background = 2130837559;
	public static final int yco_audio_editor_panel_control_background = 2130837560;
	public static final int yco_audio_editor_panel_info_background = 2130837561;
	public static final int yco_audio_editor_panel_marker_background = 2130837562;
	public static final int yco_audio_editor_ringdroid_background = 2130837563;
	public static final int yco_battery_bar_background = 2130837564;
	public static final int yco_border_beige = 2130837565;
	public static final int yco_border_blue = 2130837566;
	public static final int yco_border_example = 2130837567;
	public static final int yco_border_green = 2130837568;
	public static final int yco_border_red = 2130837569;
	public static final int yco_border_white = 2130837570;
	/**
	 * Declared without a value, this is a blank final that the static initializer assigns exactly
	 * once. It is therefore not a constant expression: callers read it at run time, the first read
	 * runs the class initializer, and it cannot serve as a switch case label or annotation value
	 * the way the in-place fields can.
	 */
	public static final int yco_btn_check_off;
	public static final int yco_btn_check_on;
	/**
	 * yco_btn_lock_locked is initialized in place at 2130837573 but sits between two pairs of
	 * blank finals. Neighbouring fields in one group can differ in whether they are constant
	 * expressions, so check the declaration before using a field as a case label.
	 */
	public static final int yco_btn_lock_locked = 2130837573;
	public static final int yco_btn_radio_off;
	public static final int yco_btn_radio_on;
	public static final int yco_calc_background = 2130837576;
	public static final int yco_calc_dialog_background = 2130837577;
	/**
	 * These two blank finals receive 2130837578 and 2130837579 in the static block, filling the
	 * values between yco_calc_dialog_background at 2130837577 and yco_call_log_phone_background at
	 * 2130837580.
	 */
	public static final int yco_calc_display_background;
	public static final int yco_calc_indicator_background;
	public static final int yco_call_log_phone_background = 2130837580;
	public static final int yco_call_log_photo_background = 2130837581;
	public static final int yco_call_log_section_item_background = 2130837582;
	public static final int yco_call_log_section_item_normal_background = 2130837583;
	public static final int yco_call_log_section_item_trans_background = 2130837584;
	public static final int yco_check_box_background = 2130837585;
	public static final int yco_check_box_button = 2130837586;
	public static final int yco_color_selector_spinner = 2130837587;
	/**
	 * The four title_ entries are blank finals that get 2130837588 to 2130837591 in the static
	 * block. That keeps the run from 2130837587 on the line above to 2130837592 below free of
	 * gaps.
	 */
	public static final int yco_color_selector_title_alpha;
	public static final int yco_color_selector_title_blue;
	public static final int yco_color_selector_title_green;
	public static final int yco_color_selector_title_red;
	public static final int yco_contact_index_background = 2130837592;
	public static final int yco_contact_index_item_background = 2130837593;
	public static final int yco_contact_photo_delete_background = 2130837594;
	public static final int yco_contact_photo_desc_background = 2130837595;
	public static final int yco_contact_photo_frame_background = 2130837596;
	public static final int yco_contact_ringtone_frame_background = 2130837597;
	public static final int yco_contact_section_item_background = 2130837598;
	public static final int yco_contact_section_item_normal_background = 2130837599;
	public static final int yco_contact_section_item_trans_background = 2130837600;
	public static final int yco_data_download_item_background = 2130837601;
	public static final int yco_data_selector_item_background = 2130837602;
	public static final int yco_data_selector_selected_item_background = 2130837603;
	/**
	 * The value steps from 2130837603 on the line above to 2130837605 here, so 2130837604 is held
	 * by no field in this class.
	 */
	public static final int yco_dialog_animation_background = 2130837605;
	public static final int yco_dialog_background = 2130837606;
	public static final int yco_dialog_counting_background = 2130837607;
	public static final int yco_dialog_daily_period_sep_background = 2130837608;
	public static final int yco_dialog_item_background = 2130837609;
	public static final int yco_dialog_item_normal = 2130837610;
	public static final int yco_dialog_item_selected = 2130837611;
	public static final int yco_dialog_title_background = 2130837612;
	public static final int yco_dialog_warning_background = 2130837613;
	public static final int yco_edit_text_background = 2130837614;
	public static final int yco_edit_text_cursor = 2130837615;
	public static final int yco_edit_text_inside_background = 2130837616;
	public static final int yco_error_exit_msg_background = 2130837617;
	public static final int yco_expander_close_holo_dark = 2130837618;
	public static final int yco_expander_close_holo_light = 2130837619;
	public static final int yco_expander_open_holo_dark = 2130837620;
	public static final int yco_expander_open_holo_light = 2130837621;
	public static final int yco_fgrid_item_background = 2130837622;
	public static final int yco_fgrid_item_border = 2130837623;
	public static final int yco_fgrid_item_selected = 2130837624;
	public static final int yco_font_item_border = 2130837625;
	public static final int yco_font_title_bar_background = 2130837626;
	public static final int yco_func_settings = 2130837627;
	public static final int yco_gallery_background = 2130837628;
	public static final int yco_gallery_item_background = 2130837629;
	public static final int yco_gallery_item_normal = 2130837630;
	public static final int yco_gallery_item_selected = 2130837631;
	public static final int yco_grid_item_background = 2130837632;
	public static final int yco_grid_item_border = 2130837633;
	public static final int yco_grid_item_selected = 2130837634;
	public static final int yco_grid_selector = 2130837635;
	/**
	 * This field is blank, so yco_grid_selector_background is not a constant expression, although
	 * its focus and pressed variants just below are. Its static-block value, 2130837636, lies
	 * between 2130837635 above and 2130837637 below.
	 */
	public static final int yco_grid_selector_background;
	public static final int yco_grid_selector_background_focus = 2130837637;
	public static final int yco_grid_selector_background_pressed = 2130837638;
	public static final int yco_hgrid_item_background = 2130837639;
	public static final int yco_hgrid_item_normal = 2130837640;
	public static final int yco_hgrid_item_selected = 2130837641;
	public static final int yco_hgrid_view_background = 2130837642;
	public static final int yco_hlv_background = 2130837643;
	public static final int yco_hlv_item_background = 2130837644;
	public static final int yco_hlv_item_border = 2130837645;
	public static final int yco_hlv_item_selected = 2130837646;
	public static final int yco_icon_audio = 2130837647;
	public static final int yco_icon_audio_black = 2130837648;
	public static final int yco_icon_audio_blue = 2130837649;
	public static final int yco_icon_book = 2130837650;
	public static final int yco_icon_calculate = 2130837651;
	public static final int yco_icon_call = 2130837652;
	public static final int yco_icon_call_incoming = 2130837653;
	public static final int yco_icon_call_log = 2130837654;
	public static final int yco_icon_call_missed = 2130837655;
	public static final int yco_icon_call_outgoing = 2130837656;
	public static final int yco_icon_camera = 2130837657;
	/**
	 * yco_icon_cancel_on is blank and receives 2130837658 in the static block, between camera at
	 * 2130837657 and chart at 2130837659.
	 */
	public static final int yco_icon_cancel_on;
	public static final int yco_icon_chart = 2130837659;
	public static final int yco_icon_clear = 2130837660;
	public static final int yco_icon_contact_photo = 2130837661;
	public static final int yco_icon_currency = 2130837662;
	public static final int yco_icon_currency_white = 2130837663;
	public static final int yco_icon_cut = 2130837664;
	public static final int yco_icon_disabled = 2130837665;
	public static final int yco_icon_drag = 2130837666;
	public static final int yco_icon_dragger_h = 2130837667;
	public static final int yco_icon_dragger_v = 2130837668;
	public static final int yco_icon_dropdown = 2130837669;
	public static final int yco_icon_edit = 2130837670;
	public static final int yco_icon_enabled = 2130837671;
	public static final int yco_icon_file = 2130837672;
	public static final int yco_icon_flag = 2130837673;
	public static final int yco_icon_flag_white = 2130837674;
	public static final int yco_icon_folder_2 = 2130837675;
	public static final int yco_icon_folder_3 = 2130837676;
	public static final int yco_icon_generate = 2130837677;
	public static final int yco_icon_info = 2130837678;
	public static final int yco_icon_list = 2130837679;
	public static final int yco_icon_location = 2130837680;
	public static final int yco_icon_market = 2130837681;
	public static final int yco_icon_message = 2130837682;
	public static final int yco_icon_microphone = 2130837683;
	public static final int yco_icon_more = 2130837684;
	public static final int yco_icon_plus = 2130837685;
	public static final int yco_icon_register = 2130837686;
	public static final int yco_icon_registered = 2130837687;
	public static final int yco_icon_save = 2130837688;
	public static final int yco_icon_search = 2130837689;
	public static final int yco_icon_select = 2130837690;
	/**
	 * yco_icon_select_off is assigned 2130837691 in the static block, one above yco_icon_select
	 * here and one below yco_icon_stamp.
	 */
	public static final int yco_icon_select_off;
	public static final int yco_icon_stamp = 2130837692;
	public static final int yco_icon_stamp_white = 2130837693;
	public static final int yco_icon_star_big_off = 2130837694;
	public static final int yco_icon_star_big_on = 2130837695;
	public static final int yco_icon_star_med_off = 2130837696;
	public static final int yco_icon_star_med_on = 2130837697;
	public static final int yco_icon_star_small_off = 2130837698;
	public static final int yco_icon_star_small_on = 2130837699;
	public static final int yco_icon_switch_off = 2130837700;
	public static final int yco_icon_switch_on = 2130837701;
	public static final int yco_icon_unregistered = 2130837702;
	public static final int yco_icon_wifi_available = 2130837703;
	public static final int yco_icon_wifi_connect_failed = 2130837704;
	public static final int yco_icon_wifi_connected = 2130837705;
	public static final int yco_icon_wifi_connecting = 2130837706;
	public static final int yco_icon_wifi_connecting_1 = 2130837707;
	public static final int yco_icon_wifi_connecting_2 = 2130837708;
	public static final int yco_icon_wifi_connecting_3 = 2130837709;
	public static final int yco_icon_wifi_p2p_off = 2130837710;
	public static final int yco_icon_wifi_p2p_on = 2130837711;
	public static final int yco_icon_wifi_ready = 2130837712;
	public static final int yco_icon_wifi_unavailable = 2130837713;
	public static final int yco_idx_background = 2130837714;
	public static final int yco_idx_item_background = 2130837715;
	public static final int yco_if_background = 2130837716;
	public static final int yco_if_error_background = 2130837717;
	public static final int yco_if_indicator_background = 2130837718;
	/**
	 * These three blank if_ entries take 2130837719 to 2130837721 from the static block, right
	 * after yco_if_indicator_background at 2130837718.
	 */
	public static final int yco_if_modal_background;
	public static final int yco_if_normal_background;
	public static final int yco_if_thumbnail_background;
	public static final int yco_image_namer_menu_background = 2130837722;
	public static final int yco_image_namer_menu_item_background = 2130837723;
	/**
	 * yco_image_place_holder and yco_ind_alert are blank and take 2130837724 and 2130837725. That
	 * places them between the two image_namer entries above and yco_ind_arrow_down at 2130837726.
	 */
	public static final int yco_image_place_holder;
	public static final int yco_ind_alert;
	public static final int yco_ind_arrow_down = 2130837726;
	public static final int yco_ind_arrow_up = 2130837727;
	public static final int yco_ind_circle_green = 2130837728;
	public static final int yco_ind_circle_white = 2130837729;
	public static final int yco_ind_error = 2130837730;
	public static final int yco_ind_info;
	public static final int yco_ind_scroll_horizontal = 2130837732;
	public static final int yco_ind_scroll_vertical = 2130837733;
	public static final int yco_index_background = 2130837734;
	public static final int yco_index_item_background = 2130837735;
	/**
	 * The two launchable_apps entries are blank finals set to 2130837736 and 2130837737 in the
	 * static block.
	 */
	public static final int yco_launchable_apps_item_background;
	public static final int yco_launchable_apps_selected_item_background;
	public static final int yco_lgrid_item_background = 2130837738;
	public static final int yco_lgrid_item_border = 2130837739;
	public static final int yco_lgrid_item_selected = 2130837740;
	public static final int yco_lhl_item_background = 2130837741;
	public static final int yco_lhl_item_border = 2130837742;
	public static final int yco_lhl_item_selected = 2130837743;
	public static final int yco_list_divider_holo_dark = 2130837744;
	public static final int yco_list_selector_background = 2130837745;
	public static final int yco_list_selector_background_disabled = 2130837746;
	public static final int yco_list_selector_background_focus = 2130837747;
	public static final int yco_list_selector_background_longpress = 2130837748;
	public static final int yco_list_selector_background_pressed = 2130837749;
	public static final int yco_list_selector_background_transition = 2130837750;
	/**
	 * The double-underscore name sorts before yco_location_map_label because '_' has a lower
	 * character code than 'l'. It therefore gets 2130837751, one below the single-underscore name.
	 */
	public static final int yco_location_map__label = 2130837751;
	public static final int yco_location_map_label = 2130837752;
	public static final int yco_logo = 2130837753;
	public static final int yco_mc_desc_panel_background = 2130837754;
	public static final int yco_mc_gallery_frame_background = 2130837755;
	public static final int yco_mc_media_item_background = 2130837756;
	public static final int yco_mc_media_item_normal = 2130837757;
	public static final int yco_mc_media_item_selected = 2130837758;
	public static final int yco_mc_menu_panel_background = 2130837759;
	public static final int yco_mc_msg_panel_background = 2130837760;
	public static final int yco_mctl_background = 2130837761;
	public static final int yco_mctl_pause_background = 2130837762;
	public static final int yco_mctl_play_background = 2130837763;
	public static final int yco_menu_about;
	/**
	 * Of the four angle entries, down, left and up are blank finals assigned 2130837765,
	 * 2130837766 and 2130837768. angle_right is initialized in place at 2130837767, so this group
	 * mixes both kinds of field.
	 */
	public static final int yco_menu_angle_down;
	public static final int yco_menu_angle_left;
	public static final int yco_menu_angle_right = 2130837767;
	public static final int yco_menu_angle_up;
	public static final int yco_menu_audio = 2130837769;
	public static final int yco_menu_bar_background = 2130837770;
	public static final int yco_menu_bar_item_background = 2130837771;
	public static final int yco_menu_bar_popup_item_background;
	public static final int yco_menu_bar_popup_menu_background;
	public static final int yco_menu_calculate = 2130837774;
	public static final int yco_menu_calendar = 2130837775;
	public static final int yco_menu_call_log = 2130837776;
	public static final int yco_menu_camera = 2130837777;
	public static final int yco_menu_cancel;
	public static final int yco_menu_chart = 2130837779;
	public static final int yco_menu_color = 2130837780;
	public static final int yco_menu_contact = 2130837781;
	public static final int yco_menu_copy = 2130837782;
	public static final int yco_menu_copy_holo_light = 2130837783;
	public static final int yco_menu_corner = 2130837784;
	public static final int yco_menu_corner_round = 2130837785;
	public static final int yco_menu_cut = 2130837786;
	public static final int yco_menu_cut_holo_light = 2130837787;
	public static final int yco_menu_disk;
	public static final int yco_menu_dollar = 2130837789;
	public static final int yco_menu_download = 2130837790;
	public static final int yco_menu_export = 2130837791;
	public static final int yco_menu_folder = 2130837792;
	public static final int yco_menu_frame = 2130837793;
	public static final int yco_menu_frame_round = 2130837794;
	public static final int yco_menu_gift = 2130837795;
	public static final int yco_menu_globe = 2130837796;
	public static final int yco_menu_grid;
	public static final int yco_menu_help;
	public static final int yco_menu_key = 2130837799;
	public static final int yco_menu_list = 2130837800;
	public static final int yco_menu_microphone = 2130837801;
	/**
	 * move_h, move_v and order are blank and take the consecutive values 2130837802 to 2130837804
	 * from the static block.
	 */
	public static final int yco_menu_move_h;
	public static final int yco_menu_move_v;
	public static final int yco_menu_order;
	public static final int yco_menu_overflow = 2130837805;
	public static final int yco_menu_paste = 2130837806;
	public static final int yco_menu_paste_holo_light = 2130837807;
	public static final int yco_menu_pencil = 2130837808;
	public static final int yco_menu_pin = 2130837809;
	public static final int yco_menu_plus;
	public static final int yco_menu_question = 2130837811;
	/**
	 * These four blank menu entries receive 2130837812 to 2130837815, so the run continues
	 * unbroken from yco_menu_question at 2130837811 to yco_menu_select_all at 2130837816.
	 */
	public static final int yco_menu_refresh;
	public static final int yco_menu_register;
	public static final int yco_menu_search;
	public static final int yco_menu_select;
	public static final int yco_menu_select_all = 2130837816;
	public static final int yco_menu_settings;
	public static final int yco_menu_share = 2130837818;
	public static final int yco_menu_show_hide;
	public static final int yco_menu_sort;
	public static final int yco_menu_square = 2130837821;
	public static final int yco_menu_stamp = 2130837822;
	public static final int yco_menu_text_size;
	public static final int yco_menu_transfer = 2130837824;
	public static final int yco_menu_trash;
	public static final int yco_menu_triangle_right = 2130837826;
	public static final int yco_menu_unclassified;
	public static final int yco_menu_undo;
	public static final int yco_menu_unselect_all = 2130837829;
	public static final int yco_menu_upload = 2130837830;
	public static final int yco_menu_video = 2130837831;
	public static final int yco_menu_widget;
	/**
	 * Eight of the nine mimetype entries are blank finals set in the static block, spanning
	 * 2130837833 to 2130837841. Only yco_mimetype_phone_disabled is a compile-time constant.
	 */
	public static final int yco_mimetype_email;
	public static final int yco_mimetype_event;
	public static final int yco_mimetype_message;
	public static final int yco_mimetype_note;
	public static final int yco_mimetype_phone;
	public static final int yco_mimetype_phone_disabled = 2130837838;
	public static final int yco_mimetype_photo;
	public static final int yco_mimetype_postal;
	public static final int yco_mimetype_website;
	public static final int yco_nation_holidays_item_background = 2130837842;
	public static final int yco_nkp_background = 2130837843;
	public static final int yco_nkp_key_background;
	public static final int yco_nkp_key_normal = 2130837845;
	public static final int yco_nkp_key_pressed = 2130837846;
	public static final int yco_numeric_key_clear_black;
	public static final int yco_numeric_key_clear_white;
	/**
	 * The d00 keys are initialized in place, while every d0 to d9 key below is blank. That makes
	 * d00 usable as a case label and the single digits not. The d00 names also sort before d0
	 * because '0' has a lower character code than '_', giving 2130837849 and 2130837850.
	 */
	public static final int yco_numeric_key_d00_black = 2130837849;
	public static final int yco_numeric_key_d00_white = 2130837850;
	/**
	 * From here to sign_white, 39 blank finals take the unbroken values 2130837851 to 2130837889.
	 * Each white entry is one above its black twin; for example, d5_black is 2130837861 and
	 * d5_white is 2130837862.
	 */
	public static final int yco_numeric_key_d0_black;
	public static final int yco_numeric_key_d0_white;
	public static final int yco_numeric_key_d1_black;
	public static final int yco_numeric_key_d1_white;
	public static final int yco_numeric_key_d2_black;
	public static final int yco_numeric_key_d2_white;
	public static final int yco_numeric_key_d3_black;
	public static final int yco_numeric_key_d3_white;
	public static final int yco_numeric_key_d4_black;
	public static final int yco_numeric_key_d4_white;
	public static final int yco_numeric_key_d5_black;
	public static final int yco_numeric_key_d5_white;
	public static final int yco_numeric_key_d6_black;
	public static final int yco_numeric_key_d6_white;
	public static final int yco_numeric_key_d7_black;
	public static final int yco_numeric_key_d7_white;
	public static final int yco_numeric_key_d8_black;
	public static final int yco_numeric_key_d8_white;
	public static final int yco_numeric_key_d9_black;
	public static final int yco_numeric_key_d9_white;
	public static final int yco_numeric_key_del_black;
	public static final int yco_numeric_key_del_white;
	public static final int yco_numeric_key_divide_black;
	public static final int yco_numeric_key_divide_white;
	public static final int yco_numeric_key_dot_black;
	public static final int yco_numeric_key_dot_white;
	public static final int yco_numeric_key_equal_black;
	public static final int yco_numeric_key_equal_white;
	/**
	 * The lone error_indicator at 2130837879 shifts the pairing. Black keys above it have odd
	 * values such as 2130837851, while those after it have even values such as minus_black at
	 * 2130837880, so a value's parity says nothing about colour.
	 */
	public static final int yco_numeric_key_error_indicator;
	public static final int yco_numeric_key_minus_black;
	public static final int yco_numeric_key_minus_white;
	public static final int yco_numeric_key_multiply_black;
	public static final int yco_numeric_key_multiply_white;
	public static final int yco_numeric_key_percent_black;
	public static final int yco_numeric_key_percent_white;
	public static final int yco_numeric_key_plus_black;
	public static final int yco_numeric_key_plus_white;
	public static final int yco_numeric_key_sign_black;
	public static final int yco_numeric_key_sign_white;
	public static final int yco_option_button_background = 2130837890;
	public static final int yco_option_button_inside_background = 2130837891;
	public static final int yco_popup_option_background;
	public static final int yco_pref_item_background = 2130837893;
	public static final int yco_pref_title_background = 2130837894;
	public static final int yco_round_background = 2130837895;
	public static final int yco_section_item_background = 2130837896;
	public static final int yco_section_item_normal_background = 2130837897;
	public static final int yco_section_item_trans_background = 2130837898;
	public static final int yco_seekbar_progress_blue = 2130837899;
	public static final int yco_seekbar_progress_green = 2130837900;
	public static final int yco_seekbar_progress_red = 2130837901;
	public static final int yco_slv_section_item_background = 2130837902;
	public static final int yco_slv_section_item_normal_background = 2130837903;
	public static final int yco_slv_section_item_trans_background = 2130837904;
	/**
	 * spin_backward, downward and forward are blank and take 2130837905 to 2130837907. spin_minus
	 * and spin_plus are constants at 2130837908 and 2130837909, and upward and spinner_background
	 * are blank again at 2130837910 and 2130837911.
	 */
	public static final int yco_spin_backward;
	public static final int yco_spin_downward;
	public static final int yco_spin_forward;
	public static final int yco_spin_minus = 2130837908;
	public static final int yco_spin_plus = 2130837909;
	public static final int yco_spin_upward;
	public static final int yco_spinner_background;
	public static final int yco_stat_service_closed = 2130837912;
	public static final int yco_stat_service_opened = 2130837913;
	public static final int yco_switch_box_button = 2130837914;
	/**
	 * yco_t_video_preview_unavailable sorts before every yco_tab_ name because '_' has a lower
	 * character code than 'a', so it gets 2130837915, just below yco_tab_focus.
	 */
	public static final int yco_t_video_preview_unavailable = 2130837915;
	public static final int yco_tab_focus = 2130837916;
	public static final int yco_tab_indicator_background = 2130837917;
	public static final int yco_tab_press = 2130837918;
	public static final int yco_tab_selected = 2130837919;
	public static final int yco_tab_settings = 2130837920;
	public static final int yco_tab_settings_selected = 2130837921;
	public static final int yco_tab_settings_unselected = 2130837922;
	public static final int yco_tab_text_indicator_background = 2130837923;
	public static final int yco_tab_trans = 2130837924;
	public static final int yco_tab_trans_selected = 2130837925;
	public static final int yco_tab_trans_unselected = 2130837926;
	public static final int yco_tab_unselected = 2130837927;
	public static final int yco_tab_widget = 2130837928;
	public static final int yco_tab_widget_selected = 2130837929;
	public static final int yco_tab_widget_unselected = 2130837930;
	public static final int yco_time_zone_index_background = 2130837931;
	public static final int yco_time_zone_index_item_background = 2130837932;
	public static final int yco_time_zone_section_item_background = 2130837933;
	public static final int yco_time_zone_section_item_normal_background = 2130837934;
	public static final int yco_time_zone_section_item_trans_background = 2130837935;
	/**
	 * The two tree_branch blank finals get 2130837936 and 2130837938. They interleave with the
	 * in-place border entries at 2130837937 and 2130837939.
	 */
	public static final int yco_tree_branch_indicator;
	public static final int yco_tree_branch_item_border = 2130837937;
	public static final int yco_tree_branch_selector;
	public static final int yco_tree_leaf_item_border = 2130837939;
	/**
	 * The eight blank entries from arrow_left through backward_2 take 2130837940 to 2130837947 in
	 * the static block, in this declaration order.
	 */
	public static final int yco_v_arrow_left;
	public static final int yco_v_arrow_left_2;
	public static final int yco_v_arrow_left_3;
	public static final int yco_v_arrow_right;
	public static final int yco_v_arrow_right_2;
	public static final int yco_v_arrow_right_3;
	public static final int yco_v_backward;
	public static final int yco_v_backward_2;
	/**
	 * backward_disable is a constant at 2130837948, although the backward entries just above are
	 * blank. backward_2 sorts before backward_disable because '2' has a lower character code than
	 * 'd'.
	 */
	public static final int yco_v_backward_disable = 2130837948;
	public static final int yco_v_collapse = 2130837949;
	public static final int yco_v_downward;
	public static final int yco_v_downward_disable;
	public static final int yco_v_expand = 2130837952;
	public static final int yco_v_forward;
	public static final int yco_v_forward_2;
	public static final int yco_v_forward_disable = 2130837955;
	public static final int yco_v_minus = 2130837956;
	public static final int yco_v_minus_disable = 2130837957;
	public static final int yco_v_plus = 2130837958;
	public static final int yco_v_plus_disable = 2130837959;
	/**
	 * selected, upward and upward_disable are blank and receive 2130837960 to 2130837962, just
	 * below the two in-place wb_ constants.
	 */
	public static final int yco_v_selected;
	public static final int yco_v_upward;
	public static final int yco_v_upward_disable;
	public static final int yco_wb_backward = 2130837963;
	public static final int yco_wb_forward = 2130837964;
	/**
	 * The last field declared is blank; its static-block value, 2130837965, is the largest ID in
	 * the class.
	 */
	public static final int yco_widget_no_bitmap_background;

	static {
		// Runs once during class initialization and gives each blank final declared above its
		// single value, as Java requires of a static blank final. A new blank field without an
		// assignment here, or a second assignment to any field, makes the class fail to compile.
		// The statements follow declaration order, so each value is larger than the one on the
		// line before.
		yco_btn_check_off = 2130837571;
		yco_btn_check_on = 2130837572;
		yco_btn_radio_off = 2130837574;
		yco_btn_radio_on = 2130837575;
		yco_calc_display_background = 2130837578;
		yco_calc_indicator_background = 2130837579;
		yco_color_selector_title_alpha = 2130837588;
		yco_color_selector_title_blue = 2130837589;
		yco_color_selector_title_green = 2130837590;
		yco_color_selector_title_red = 2130837591;
		yco_grid_selector_background = 2130837636;
		yco_icon_cancel_on = 2130837658;
		yco_icon_select_off = 2130837691;
		yco_if_modal_background = 2130837719;
		yco_if_normal_background = 2130837720;
		yco_if_thumbnail_background = 2130837721;
		yco_image_place_holder = 2130837724;
		yco_ind_alert = 2130837725;
		yco_ind_info = 2130837731;
		yco_launchable_apps_item_background = 2130837736;
		yco_launchable_apps_selected_item_background = 2130837737;
		// yco_menu_about gets 2130837764, one above yco_mctl_play_background, which is 2130837763
		// and set in place.
		yco_menu_about = 2130837764;
		yco_menu_angle_down = 2130837765;
		yco_menu_angle_left = 2130837766;
		yco_menu_angle_up = 2130837768;
		yco_menu_bar_popup_item_background = 2130837772;
		yco_menu_bar_popup_menu_background = 2130837773;
		yco_menu_cancel = 2130837778;
		yco_menu_disk = 2130837788;
		yco_menu_grid = 2130837797;
		yco_menu_help = 2130837798;
		yco_menu_move_h = 2130837802;
		yco_menu_move_v = 2130837803;
		yco_menu_order = 2130837804;
		yco_menu_plus = 2130837810;
		yco_menu_refresh = 2130837812;
		yco_menu_register = 2130837813;
		yco_menu_search = 2130837814;
		yco_menu_select = 2130837815;
		yco_menu_settings = 2130837817;
		yco_menu_show_hide = 2130837819;
		yco_menu_sort = 2130837820;
		yco_menu_text_size = 2130837823;
		yco_menu_trash = 2130837825;
		yco_menu_unclassified = 2130837827;
		yco_menu_undo = 2130837828;
		yco_menu_widget = 2130837832;
		yco_mimetype_email = 2130837833;
		yco_mimetype_event = 2130837834;
		yco_mimetype_message = 2130837835;
		yco_mimetype_note = 2130837836;
		yco_mimetype_phone = 2130837837;
		// The step from 2130837837 on the line above to 2130837839 is not a hole. 2130837838
		// belongs to yco_mimetype_phone_disabled, which gets its value at its declaration instead
		// of here.
		yco_mimetype_photo = 2130837839;
		yco_mimetype_postal = 2130837840;
		yco_mimetype_website = 2130837841;
		yco_nkp_key_background = 2130837844;
		yco_numeric_key_clear_black = 2130837847;
		yco_numeric_key_clear_white = 2130837848;
		// The value jumps from 2130837848 on the line above to 2130837851. The two values between
		// are the in-place d00 constants, which sort between clear and d0.
		yco_numeric_key_d0_black = 2130837851;
		yco_numeric_key_d0_white = 2130837852;
		yco_numeric_key_d1_black = 2130837853;
		yco_numeric_key_d1_white = 2130837854;
		yco_numeric_key_d2_black = 2130837855;
		yco_numeric_key_d2_white = 2130837856;
		yco_numeric_key_d3_black = 2130837857;
		yco_numeric_key_d3_white = 2130837858;
		yco_numeric_key_d4_black = 2130837859;
		yco_numeric_key_d4_white = 2130837860;
		yco_numeric_key_d5_black = 2130837861;
		yco_numeric_key_d5_white = 2130837862;
		yco_numeric_key_d6_black = 2130837863;
		yco_numeric_key_d6_white = 2130837864;
		yco_numeric_key_d7_black = 2130837865;
		yco_numeric_key_d7_white = 2130837866;
		yco_numeric_key_d8_black = 2130837867;
		yco_numeric_key_d8_white = 2130837868;
		yco_numeric_key_d9_black = 2130837869;
		yco_numeric_key_d9_white = 2130837870;
		yco_numeric_key_del_black = 2130837871;
		yco_numeric_key_del_white = 2130837872;
		yco_numeric_key_divide_black = 2130837873;
		yco_numeric_key_divide_white = 2130837874;
		yco_numeric_key_dot_black = 2130837875;
		yco_numeric_key_dot_white = 2130837876;
		yco_numeric_key_equal_black = 2130837877;
		yco_numeric_key_equal_white = 2130837878;
		yco_numeric_key_error_indicator = 2130837879;
		yco_numeric_key_minus_black = 2130837880;
		yco_numeric_key_minus_white = 2130837881;
		yco_numeric_key_multiply_black = 2130837882;
		yco_numeric_key_multiply_white = 2130837883;
		yco_numeric_key_percent_black = 2130837884;
		yco_numeric_key_percent_white = 2130837885;
		yco_numeric_key_plus_black = 2130837886;
		yco_numeric_key_plus_white = 2130837887;
		yco_numeric_key_sign_black = 2130837888;
		yco_numeric_key_sign_white = 2130837889;
		yco_popup_option_background = 2130837892;
		// Between the spin_forward value on the next line and spin_upward lie 2130837908 and
		// 2130837909. Those belong to spin_minus and spin_plus, which are set where they are
		// declared.
		yco_spin_backward = 2130837905;
		yco_spin_downward = 2130837906;
		yco_spin_forward = 2130837907;
		yco_spin_upward = 2130837910;
		yco_spinner_background = 2130837911;
		yco_tree_branch_indicator = 2130837936;
		yco_tree_branch_selector = 2130837938;
		// The eight v_ arrow and backward assignments from here run consecutively to 2130837947.
		// The next value, 2130837948, is skipped because it belongs to the in-place
		// yco_v_backward_disable.
		yco_v_arrow_left = 2130837940;
		yco_v_arrow_left_2 = 2130837941;
		yco_v_arrow_left_3 = 2130837942;
		yco_v_arrow_right = 2130837943;
		yco_v_arrow_right_2 = 2130837944;
		yco_v_arrow_right_3 = 2130837945;
		yco_v_backward = 2130837946;
		yco_v_backward_2 = 2130837947;
		yco_v_downward = 2130837950;
		yco_v_downward_disable = 2130837951;
		yco_v_forward = 2130837953;
		yco_v_forward_2 = 2130837954;
		yco_v_selected = 2130837960;
		yco_v_upward = 2130837961;
		yco_v_upward_disable = 2130837962;
		// The final assignment gives 2130837965, one above the in-place yco_wb_forward at
		// 2130837964, completing the ascending sequence.
		yco_widget_no_bitmap_background = 2130837965;
	}

}
