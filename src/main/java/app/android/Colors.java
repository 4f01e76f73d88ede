/*
 * Holds a flat table of named int constants that other code reads by name; the class has no
 * methods, no state and nothing to set up before use. Each value is built from a fixed high half
 * 0x7F0A plus a low 16-bit count. The count rises one per line from 0x7F0A0000 through groups of
 * related names. There is one swapped pair in the time zone index group and one jump before the
 * last four entries. Readers compare, store or switch on these values as plain ints, so the only
 * rule they rely on is that each name keeps a distinct, fixed number.
 */
package app.android;

/**
 * Every value in this class is a compile-time constant, so Java copies it into each class that
 * reads it when that class is compiled. After changing a number here, recompile every user, or
 * they keep the old value.
 */
public final class Colors {
    /**
     * In hex all values in this class share the high half 0x7F0A, and the low 16 bits count up
     * from here. This first entry is 2131361792 = 0x7F0A0000, and the next is 0x7F0A0001.
     */
    public static final int common_signin_btn_dark_text_default = 2131361792;
    /**
     * Each line below adds one to the low half, so this entry is 2131361793 = 0x7F0A0001. The low
     * count also gives the entry's position from zero, as long as declaration order matches value
     * order.
     */
    public static final int common_signin_btn_dark_text_pressed = 2131361793;
    /**
     * With 0x7F as the top byte, the sign bit is clear, so every value here is a positive int.
     * Sorting or comparing these as ints gives the same order as their hex form.
     */
    public static final int common_signin_btn_dark_text_disabled = 2131361794;
    /**
     * Keep new numbers at the end of the count. Renumbering the entries below to fit one in here
     * would change every later value, and every reader compiled against the old ones.
     */
    public static final int common_signin_btn_dark_text_focused = 2131361795;
    public static final int common_signin_btn_light_text_default = 2131361796;
    public static final int common_signin_btn_light_text_pressed = 2131361797;
    public static final int common_signin_btn_light_text_disabled = 2131361798;
    public static final int common_signin_btn_light_text_focused = 2131361799;
    /**
     * 2131361800 is 0x7F0A0008. It is the first value past the eight sign-in text entries, which
     * take 0x7F0A0000 to 0x7F0A0007.
     */
    public static final int common_signin_btn_default_background = 2131361800;
    /**
     * This entry is 0x7F0A0009, the last of the sign-in values before the wallet names begin.
     */
    public static final int common_action_bar_splitter = 2131361801;
    /**
     * The wallet run starts at 2131361802 = 0x7F0A000A and reaches 0x7F0A0016 at the link text
     * entry. That makes thirteen values, one per line.
     */
    public static final int wallet_bright_foreground_holo_dark = 2131361802;
    public static final int wallet_dim_foreground_holo_dark = 2131361803;
    public static final int wallet_dim_foreground_disabled_holo_dark = 2131361804;
    public static final int wallet_dim_foreground_inverse_holo_dark = 2131361805;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131361806;
    public static final int wallet_bright_foreground_disabled_holo_light = 2131361807;
    public static final int wallet_bright_foreground_holo_light = 2131361808;
    /**
     * The light and dark hint entries sit side by side at 0x7F0A0011 and 0x7F0A0012, with no value
     * between them.
     */
    public static final int wallet_hint_foreground_holo_light = 2131361809;
    public static final int wallet_hint_foreground_holo_dark = 2131361810;
    public static final int wallet_highlighted_text_holo_light = 2131361811;
    public static final int wallet_highlighted_text_holo_dark = 2131361812;
    public static final int wallet_holo_blue_light = 2131361813;
    public static final int wallet_link_text_light = 2131361814;
	
	/**
	 * This group continues the same count with no break. 2131361815 is 0x7F0A0017, one past the
	 * last wallet entry at 0x7F0A0016.
	 */
	public static final int yco_action_bar_background = 2131361815;
	/**
	 * The action bar run fills 0x7F0A0017 to 0x7F0A001D. Its last entry is 2131361821, so the
	 * waveform run must start at 2131361822.
	 */
	public static final int yco_action_bar_alt_background = 2131361816;
	public static final int yco_action_bar_divider = 2131361817;
	public static final int yco_action_bar_title_text = 2131361818;
	public static final int yco_action_bar_tabs_text = 2131361819;
	public static final int yco_action_bar_menu_text = 2131361820;
	public static final int yco_action_bar_menu_divider = 2131361821;
	
	/**
	 * Waveform entries take 0x7F0A001E to 0x7F0A0025, eight values. A blank line between groups
	 * carries no number, so the count does not skip at group breaks.
	 */
	public static final int yco_waveform_selected = 2131361822;
	public static final int yco_waveform_unselected = 2131361823;
	public static final int yco_waveform_unselected_background = 2131361824;
	public static final int yco_waveform_selection_border = 2131361825;
	public static final int yco_waveform_playback_indicator = 2131361826;
	public static final int yco_waveform_grid_line = 2131361827;
	public static final int yco_waveform_timecode = 2131361828;
	public static final int yco_waveform_timecode_shadow = 2131361829;
	
	/**
	 * This group has a single entry at 2131361830 = 0x7F0A0026. A lone entry still takes exactly
	 * one step of the count.
	 */
	public static final int yco_audio_record_timer_text = 2131361830;
	
	/**
	 * The panel run covers 0x7F0A0027 to 0x7F0A0031, eleven values. It ends at 2131361841 on the
	 * marker text line.
	 */
	public static final int yco_audio_editor_panel_background = 2131361831;
	public static final int yco_audio_editor_panel_border = 2131361832;
	public static final int yco_audio_editor_panel_control_background = 2131361833;
	public static final int yco_audio_editor_panel_control_border = 2131361834;
	public static final int yco_audio_editor_panel_info_background = 2131361835;
	public static final int yco_audio_editor_panel_info_border = 2131361836;
	public static final int yco_audio_editor_panel_info_text = 2131361837;	
	public static final int yco_audio_editor_panel_marker_background = 2131361838;
	public static final int yco_audio_editor_panel_marker_border = 2131361839;
	public static final int yco_audio_editor_panel_marker_label = 2131361840;
	public static final int yco_audio_editor_panel_marker_text = 2131361841;
	
	/**
	 * These three entries take 0x7F0A0032 to 0x7F0A0034, directly after the panel marker text.
	 */
	public static final int yco_audio_editor_ringdroid_background = 2131361842;
	public static final int yco_audio_editor_ringdroid_border = 2131361843;
	public static final int yco_audio_editor_ringdroid_text = 2131361844;
	
	/**
	 * The menu entries here run 0x7F0A0035 to 0x7F0A0038. The frame entry after them takes
	 * 0x7F0A0039 on its own.
	 */
	public static final int yco_audio_name_menu_background = 2131361845;
	public static final int yco_audio_name_menu_border = 2131361846;
	public static final int yco_audio_name_menu_item_background = 2131361847;
	public static final int yco_audio_name_menu_item_border = 2131361848;	
	
	public static final int yco_audio_frame = 2131361849;
	
	/**
	 * The battery run spans 0x7F0A003A to 0x7F0A0042, nine values. It ends at 2131361858, so the
	 * general run starts at 2131361859.
	 */
	public static final int yco_battery_bar_background = 2131361850;
	public static final int yco_battery_bar_border = 2131361851;
	public static final int yco_battery_bar_text = 2131361852;
	public static final int yco_battery_bar_text_shadow = 2131361853;
	public static final int yco_battery_bar_divider = 2131361854;
	public static final int yco_battery_status_charging = 2131361855;
	public static final int yco_battery_status_normal = 2131361856;
	public static final int yco_battery_status_alert = 2131361857;
	public static final int yco_battery_status_critical = 2131361858;
	
	/**
	 * Within this class each value appears only once. If two constants from it are ever case
	 * labels in the same switch, a repeated value would stop that switch from compiling.
	 */
	public static final int yco_color_transparent = 2131361859;
	/**
	 * From this entry to the if border entry, values go from 2131361860 (0x7F0A0044) to 2131361941
	 * (0x7F0A0095). That is eighty-two values on eighty-two lines, so counting lines checks this
	 * run for gaps.
	 */
	public static final int yco_color_black = 2131361860;
	public static final int yco_color_white = 2131361861;
	public static final int yco_color_red = 2131361862;
	public static final int yco_color_dark_red = 2131361863;
	public static final int yco_color_green = 2131361864;
	public static final int yco_color_dark_green = 2131361865;
	public static final int yco_color_blue = 2131361866;
	public static final int yco_color_dark_blue = 2131361867;
	public static final int yco_color_yellow = 2131361868;
	public static final int yco_color_dark_yellow = 2131361869;
	public static final int yco_color_gray = 2131361870;
	public static final int yco_color_dark_gray = 2131361871;
	public static final int yco_color_light_gray = 2131361872;
	public static final int yco_color_beige = 2131361873;
	/**
	 * A suffix on a name in this run changes only the name. The value stays in the same one-step
	 * count, here 2131361874 = 0x7F0A0052.
	 */
	public static final int yco_color_black_60 = 2131361874;
	public static final int yco_color_black_80 = 2131361875;
	public static final int yco_color_black_cc = 2131361876;
	public static final int yco_color_white_60 = 2131361877;
	public static final int yco_color_white_80 = 2131361878;
	public static final int yco_color_red_60 = 2131361879;
	public static final int yco_color_red_80 = 2131361880;
	public static final int yco_color_green_60 = 2131361881;
	public static final int yco_color_green_80 = 2131361882;
	public static final int yco_color_blue_60 = 2131361883;
	public static final int yco_color_blue_80 = 2131361884;
	public static final int yco_color_dark_blue_60 = 2131361885;
	public static final int yco_color_dark_blue_80 = 2131361886;
	public static final int yco_color_gray_60 = 2131361887;
	public static final int yco_color_gray_80 = 2131361888;
	public static final int yco_color_dark_gray_60 = 2131361889;
	public static final int yco_color_dark_gray_80 = 2131361890;
	public static final int yco_color_dark_gray_A0 = 2131361891;
	/**
	 * 2131361892 is 0x7F0A0064. The trans entries continue the count directly after the gray
	 * entries.
	 */
	public static final int yco_color_trans_red = 2131361892;
	public static final int yco_color_trans_green = 2131361893;
	public static final int yco_color_trans_blue = 2131361894;
    public static final int yco_color_trans_dark_blue = 2131361895;
    public static final int yco_color_trans_gray = 2131361896;
	public static final int yco_color_trans_dark_gray = 2131361897;
	/**
	 * The trailing 2 belongs to the name alone. 2131361898 = 0x7F0A006A is just one past the entry
	 * above.
	 */
	public static final int yco_color_trans_black_2 = 2131361898;
	public static final int yco_color_trans_red_2 = 2131361899;
	public static final int yco_color_trans_blue_2 = 2131361900;
	public static final int yco_color_trans_green_2 = 2131361901;
	public static final int yco_color_trans_gray_2 = 2131361902;
	public static final int yco_color_holo_light = 2131361903;
	public static final int yco_color_dim_foreground_dark = 2131361904;
	public static final int yco_color_widget_no_bitmap_background = 2131361905;
	public static final int yco_color_widget_no_bitmap_border = 2131361906;
	public static final int yco_color_shadow = 2131361907;
	public static final int yco_color_dark = 2131361908;
	public static final int yco_color_light = 2131361909;
	public static final int yco_color_default = 2131361910;
	public static final int yco_color_label = 2131361911;
	public static final int yco_color_warning = 2131361912;
	public static final int yco_color_separator = 2131361913;
	public static final int yco_color_separator_bkg = 2131361914;
	public static final int yco_color_background = 2131361915;
	/**
	 * The border start and end entries take neighbouring values, 0x7F0A007C and 0x7F0A007D, like
	 * any other pair in the run.
	 */
	public static final int yco_color_border_start = 2131361916;
	public static final int yco_color_border_end = 2131361917;
	public static final int yco_color_border_background = 2131361918;
	public static final int yco_color_border_dark = 2131361919;
	public static final int yco_color_border_light = 2131361920;
	public static final int yco_color_title_bar_background = 2131361921;
	public static final int yco_color_title_bar_border = 2131361922;
	public static final int yco_color_edit_text_background = 2131361923;
	public static final int yco_color_edit_text_border = 2131361924;
	public static final int yco_color_edit_text_text = 2131361925;
	public static final int yco_color_option_button_background = 2131361926;
	public static final int yco_color_option_button_border = 2131361927;
	public static final int yco_color_option_button_text = 2131361928;
	public static final int yco_color_check_box_background = 2131361929;
	public static final int yco_color_check_box_border = 2131361930;
	public static final int yco_color_spinner_background = 2131361931;
	public static final int yco_color_spinner_border = 2131361932;
	public static final int yco_color_spinner_separator = 2131361933;
	public static final int yco_color_tree_branch_item_background = 2131361934;
	public static final int yco_color_tree_branch_item_border = 2131361935;
	public static final int yco_color_tree_leaf_item_background = 2131361936;
	public static final int yco_color_tree_leaf_item_border = 2131361937;
	/**
	 * These four if entries take 0x7F0A0092 to 0x7F0A0095, which closes the general run.
	 */
	public static final int yco_color_if_background_color = 2131361938;
	public static final int yco_color_if_indicator_background_color = 2131361939;
	public static final int yco_color_if_error_background_color = 2131361940;
	public static final int yco_color_if_border_color = 2131361941;
	
	/**
	 * The contact section run covers 0x7F0A0096 to 0x7F0A009A, five values starting one past the
	 * if border entry.
	 */
	public static final int yco_contact_section_background = 2131361942;
	public static final int yco_contact_section_border = 2131361943;
	public static final int yco_contact_section_trans_background = 2131361944;
	public static final int yco_contact_section_trans_border = 2131361945;
	public static final int yco_contact_section_text = 2131361946;
	
	/**
	 * Values follow the lines as declared: background 0x7F0A009B, text 0x7F0A009C, border
	 * 0x7F0A009D. The order of the names does not have to match the order used in similar groups
	 * elsewhere.
	 */
	public static final int yco_contact_index_background = 2131361947;
	public static final int yco_contact_index_text = 2131361948;
	public static final int yco_contact_index_border = 2131361949;
	public static final int yco_contact_index_item_background = 2131361950;
	public static final int yco_contact_index_item_border = 2131361951;
	
	/**
	 * This single divider entry takes 0x7F0A00A0, between the contact index and call log groups.
	 */
	public static final int yco_contact_list_item_divider = 2131361952;
	
	/**
	 * The call log section mirrors the contact section's five names and takes 0x7F0A00A1 to
	 * 0x7F0A00A5.
	 */
	public static final int yco_call_log_section_background = 2131361953;
	public static final int yco_call_log_section_border = 2131361954;
	public static final int yco_call_log_section_trans_background = 2131361955;
	public static final int yco_call_log_section_trans_border = 2131361956;
	public static final int yco_call_log_section_text = 2131361957;
	
	public static final int yco_call_log_list_item_divider = 2131361958;
	/**
	 * The tab before the number is only whitespace. The value is still 2131361959 = 0x7F0A00A7,
	 * one past the divider above.
	 */
	public static final int yco_call_log_photo_border =	2131361959;
	public static final int yco_call_log_phone_border =	2131361960;
	public static final int yco_call_log_phone_background =	2131361961;
	public static final int yco_call_log_phone_text =	2131361962;
	public static final int yco_call_log_icon_separator = 2131361963;
	
	/**
	 * The photo run takes 0x7F0A00AC to 0x7F0A00B3, eight values. The two ringtone frame entries
	 * follow at 0x7F0A00B4 and 0x7F0A00B5.
	 */
	public static final int yco_contact_photo_frame_background =	2131361964;
	public static final int yco_contact_photo_frame_border =	2131361965;
	public static final int yco_contact_photo_desc_background =	2131361966;
	public static final int yco_contact_photo_desc_border =	2131361967;
	public static final int yco_contact_photo_desc_text =	2131361968;
	public static final int yco_contact_photo_delete_background = 2131361969;
	public static final int yco_contact_photo_delete_border = 2131361970;
	public static final int yco_contact_photo_delete_text = 2131361971;
	
	public static final int yco_contact_ringtone_frame_background =	2131361972;
	public static final int yco_contact_ringtone_frame_border =	2131361973;
	
	/**
	 * The gallery run covers 0x7F0A00B6 to 0x7F0A00BA. The data selector run after it continues at
	 * 0x7F0A00BB.
	 */
	public static final int yco_color_gallery_background = 2131361974;
	public static final int yco_color_gallery_border = 2131361975;
	public static final int yco_color_gallery_item_background = 2131361976;
	public static final int yco_color_gallery_item_normal = 2131361977;
	public static final int yco_color_gallery_item_selected = 2131361978;
	
	/**
	 * These six entries take 0x7F0A00BB to 0x7F0A00C0, ending at 2131361984.
	 */
	public static final int yco_data_selector_item_background = 2131361979;
	public static final int yco_data_selector_item_border = 2131361980;
	public static final int yco_data_selector_selected_item_background = 2131361981;
	public static final int yco_data_selector_selected_item_border = 2131361982;
	public static final int yco_data_download_item_background = 2131361983;
	public static final int yco_data_download_item_border = 2131361984;
	
	/**
	 * The dialog run spans 0x7F0A00C1 to 0x7F0A00D4, twenty values, from 2131361985 to 2131362004.
	 */
	public static final int yco_dialog_background =	2131361985;
	public static final int yco_dialog_text =	2131361986;
	public static final int yco_dialog_border =	2131361987;
	public static final int yco_dialog_separator =	2131361988;
	public static final int yco_dialog_title_background =	2131361989;
	public static final int yco_dialog_warning_background =	2131361990;
	public static final int yco_dialog_warning_border =	2131361991;
	public static final int yco_dialog_item_divider = 2131361992;
	public static final int yco_dialog_item_background = 2131361993;
	public static final int yco_dialog_item_border = 2131361994;
	public static final int yco_dialog_item_normal = 2131361995;
	public static final int yco_dialog_item_selected = 2131361996;
	public static final int yco_dialog_counting_background = 2131361997;
	public static final int yco_dialog_counting_text = 2131361998;
	public static final int yco_dialog_counting_border = 2131361999;
	/**
	 * The decimal value crosses 2131362000 here, but that round number plays no part. It is still
	 * 0x7F0A00D0, one past the counting border entry.
	 */
	public static final int yco_dialog_animation_background = 2131362000;
	public static final int yco_dialog_animation_border = 2131362001;
	public static final int yco_dialog_daily_period_sep_background = 2131362002;
	public static final int yco_dialog_daily_period_sep_border = 2131362003;
	public static final int yco_dialog_daily_period_sep_text = 2131362004;
	
	/**
	 * The image menu entries take 0x7F0A00D5 to 0x7F0A00D8. The frame entry after them is
	 * 0x7F0A00D9.
	 */
	public static final int yco_image_name_menu_background = 2131362005;
	public static final int yco_image_name_menu_border = 2131362006;
	public static final int yco_image_name_menu_item_background = 2131362007;
	public static final int yco_image_name_menu_item_border = 2131362008;	
	
	public static final int yco_image_frame = 2131362009;
	
	/**
	 * The launchable entries run 0x7F0A00DA to 0x7F0A00DD. The list divider below takes 0x7F0A00DE
	 * alone.
	 */
	public static final int yco_launchable_apps_item_background = 2131362010;
	public static final int yco_launchable_apps_item_border = 2131362011;
	public static final int yco_launchable_apps_selected_item_background = 2131362012;
	public static final int yco_launchable_apps_selected_item_border = 2131362013;
	
	public static final int yco_color_list_divider = 2131362014;
	
	/**
	 * The grid run covers 0x7F0A00DF to 0x7F0A00F4, twenty-two values across the five grid name
	 * prefixes, in declaration order.
	 */
	public static final int yco_color_grid_background = 2131362015;
	public static final int yco_color_grid_border = 2131362016;
	public static final int yco_color_grid_item_border = 2131362017;
	public static final int yco_color_grid_item_selected = 2131362018;
	public static final int yco_color_lgrid_background = 2131362019;
	public static final int yco_color_lgrid_border = 2131362020;
	public static final int yco_color_lgrid_item_border = 2131362021;
	public static final int yco_color_lgrid_item_selected = 2131362022;
	public static final int yco_color_fgrid_background = 2131362023;
	public static final int yco_color_fgrid_border = 2131362024;
	public static final int yco_color_fgrid_item_border = 2131362025;
	public static final int yco_color_fgrid_item_selected = 2131362026;
	public static final int yco_color_hgrid_background = 2131362027;
	public static final int yco_color_hgrid_border = 2131362028;
	public static final int yco_color_hgrid_item_background = 2131362029;
	public static final int yco_color_hgrid_item_border = 2131362030;
	public static final int yco_color_hgrid_item_selected_background = 2131362031;
	public static final int yco_color_hgrid_item_selected_border = 2131362032;
	public static final int yco_color_hlv_background = 2131362033;
	public static final int yco_color_hlv_border = 2131362034;
	public static final int yco_color_hlv_item_border = 2131362035;
	public static final int yco_color_hlv_item_selected = 2131362036;
	
	/**
	 * This run starts at 0x7F0A00F5 and goes on to the font item entry at 0x7F0A0100.
	 */
	public static final int yco_color_slv_section_background = 2131362037;
	public static final int yco_color_slv_section_border = 2131362038;
	public static final int yco_color_slv_section_trans_background = 2131362039;
	public static final int yco_color_slv_section_trans_border = 2131362040;
	public static final int yco_color_idx_background = 2131362041;
	public static final int yco_color_idx_border = 2131362042;
	public static final int yco_color_idx_item_background = 2131362043;
	public static final int yco_color_idx_item_border = 2131362044;
	public static final int yco_color_lhl_item_background = 2131362045;
	public static final int yco_color_lhl_item_border = 2131362046;
	/**
	 * This entry takes 2131362047 = 0x7F0A00FF, the last value whose low half fits in one byte,
	 * and the next line is 0x7F0A0100. Nothing in this class depends on that boundary; the count
	 * simply continues through it.
	 */
	public static final int yco_color_lhl_item_selected = 2131362047;
	public static final int yco_color_font_item_border = 2131362048;
	
	/**
	 * The mc run spans 0x7F0A0101 to 0x7F0A010F, fifteen values. The mctl run picks up at
	 * 0x7F0A0110.
	 */
	public static final int yco_mc_background = 2131362049;
	public static final int yco_mc_panel_border = 2131362050;
	public static final int yco_mc_menu_separator = 2131362051;
	public static final int yco_mc_menu_panel_background = 2131362052;
	public static final int yco_mc_menu_panel_border = 2131362053;
	public static final int yco_mc_menu_panel_text = 2131362054;
	public static final int yco_mc_msg_panel_background = 2131362055;
	public static final int yco_mc_msg_panel_text = 2131362056;
	public static final int yco_mc_desc_panel_background = 2131362057;
	public static final int yco_mc_desc_panel_text = 2131362058;
	public static final int yco_mc_gallery_frame_background = 2131362059;
	public static final int yco_mc_gallery_frame_border = 2131362060;
	public static final int yco_mc_media_item_background = 2131362061;
	public static final int yco_mc_media_item_normal = 2131362062;
	public static final int yco_mc_media_item_selected = 2131362063;
	
	/**
	 * These seven entries take 0x7F0A0110 to 0x7F0A0116. The play and pause pairs each sit on
	 * adjacent values.
	 */
	public static final int yco_mctl_background = 2131362064;
	public static final int yco_mctl_border = 2131362065;
	public static final int yco_mctl_time_text = 2131362066;
	public static final int yco_mctl_play_background = 2131362067;
	public static final int yco_mctl_play_border = 2131362068;
	public static final int yco_mctl_pause_background = 2131362069;
	public static final int yco_mctl_pause_border = 2131362070;
	
	/**
	 * The menu bar run covers 0x7F0A0117 to 0x7F0A0125, fifteen values, from 2131362071 to
	 * 2131362085.
	 */
	public static final int yco_menu_bar_background = 2131362071;
	public static final int yco_menu_bar_alt_background = 2131362072;
	public static final int yco_menu_bar_border = 2131362073;
	public static final int yco_menu_bar_text = 2131362074;
	public static final int yco_menu_bar_divider = 2131362075;
	public static final int yco_menu_bar_item_background = 2131362076;
	public static final int yco_menu_bar_item_border = 2131362077;
	public static final int yco_menu_bar_item_text = 2131362078;
	public static final int yco_menu_bar_item_divider = 2131362079;
	public static final int yco_menu_bar_popup_menu_background = 2131362080;
	public static final int yco_menu_bar_popup_menu_border = 2131362081;
	public static final int yco_menu_bar_popup_menu_divider = 2131362082;
	public static final int yco_menu_bar_popup_item_background = 2131362083;
	public static final int yco_menu_bar_popup_item_border = 2131362084;
	public static final int yco_menu_bar_popup_item_divider = 2131362085;
	
	/**
	 * The holidays pair takes 0x7F0A0126 and 0x7F0A0127. The nkp run below starts at 0x7F0A0128.
	 */
	public static final int yco_nation_holidays_item_background = 2131362086;
	public static final int yco_nation_holidays_item_border = 2131362087;
	
	public static final int yco_nkp_background = 2131362088;
	public static final int yco_nkp_border = 2131362089;
	public static final int yco_nkp_key_background = 2131362090;
	public static final int yco_nkp_key_border = 2131362091;
	public static final int yco_nkp_key_pressed = 2131362092;
	public static final int yco_nkp_key_text = 2131362093;
	
	/**
	 * The calc run spans 0x7F0A012E to 0x7F0A0135. The popup option pair follows at 0x7F0A0136 and
	 * 0x7F0A0137.
	 */
	public static final int yco_calc_background = 2131362094;
	public static final int yco_calc_border = 2131362095;
	public static final int yco_calc_display_background = 2131362096;
	public static final int yco_calc_display_border = 2131362097;
	public static final int yco_calc_display_text = 2131362098;
	public static final int yco_calc_indicator_background = 2131362099;
	public static final int yco_calc_indicator_border = 2131362100;
	public static final int yco_calc_dialog_border = 2131362101;
	
	public static final int yco_popup_option_background = 2131362102;
	public static final int yco_popup_option_border = 2131362103;
	
	/**
	 * The preference run covers 0x7F0A0138 to 0x7F0A0140, nine values ending at 2131362112.
	 */
	public static final int yco_pref_group_background = 2131362104;
	public static final int yco_pref_group_border = 2131362105;
	public static final int yco_pref_title_background = 2131362106;
	public static final int yco_pref_title_border = 2131362107;
	public static final int yco_pref_title_text = 2131362108;
	public static final int yco_pref_item_background = 2131362109;
	public static final int yco_pref_item_border = 2131362110;
	public static final int yco_pref_item_name_text = 2131362111;
	public static final int yco_pref_item_desc_text = 2131362112;
	
	/**
	 * The section run takes 0x7F0A0141 to 0x7F0A0146, and the index run continues at 0x7F0A0147.
	 */
	public static final int yco_section_background = 2131362113;
	public static final int yco_section_border = 2131362114;
	public static final int yco_section_trans_background = 2131362115;
	public static final int yco_section_trans_border = 2131362116;
	public static final int yco_section_text = 2131362117;
	public static final int yco_section_item_divider = 2131362118;
	
	public static final int yco_index_background = 2131362119;
	public static final int yco_index_text = 2131362120;
	public static final int yco_index_border = 2131362121;
	public static final int yco_index_item_background = 2131362122;
	public static final int yco_index_item_border = 2131362123;
	
	/**
	 * The time zone section run covers 0x7F0A014C to 0x7F0A0150. The index group below starts at
	 * 0x7F0A0151.
	 */
	public static final int yco_time_zone_section_background = 2131362124;
	public static final int yco_time_zone_section_border = 2131362125;
	public static final int yco_time_zone_section_trans_background = 2131362126;
	public static final int yco_time_zone_section_trans_border = 2131362127;
	public static final int yco_time_zone_section_text = 2131362128;
	
	/**
	 * In this group, declaration order does not follow value order. The border entry takes
	 * 2131362131 (0x7F0A0153) while the text entry below takes 2131362130 (0x7F0A0152). Take the
	 * next free number from the highest value in the class, not from the line above.
	 */
	public static final int yco_time_zone_index_background = 2131362129;
	public static final int yco_time_zone_index_border = 2131362131;
	/**
	 * Sorted by value, this group reads background 0x7F0A0151, text 0x7F0A0152, border 0x7F0A0153,
	 * and each value is still used once. Code that assumes line order equals value order would put
	 * border before text here.
	 */
	public static final int yco_time_zone_index_text = 2131362130;
	/**
	 * Declaration order and value order agree again from this line. 2131362132 = 0x7F0A0154 is one
	 * past the border entry's 0x7F0A0153.
	 */
	public static final int yco_time_zone_index_item_background = 2131362132;
	public static final int yco_time_zone_index_item_border = 2131362133;
	
	/**
	 * 2131362134 = 0x7F0A0156 is the highest value before the jump to the last four entries.
	 */
	public static final int yco_time_zone_list_item_divider = 2131362134;
	
	/**
	 * The count jumps here. Values 2131362135 to 2131362142 (0x7F0A0157 to 0x7F0A015E, eight
	 * numbers) are not used in this class. These four entries sit at 0x7F0A015F to 0x7F0A0162,
	 * after every other entry.
	 */
	public static final int common_signin_btn_text_dark = 2131362143;
	/**
	 * These entries keep the high half 0x7F0A; only the low half jumped. That keeps them clear of
	 * the 0x7F0B values in Integers.
	 */
	public static final int common_signin_btn_text_light = 2131362144;
	public static final int wallet_primary_text_holo_light = 2131362145;
	/**
	 * This is the highest value in the class, 2131362146 = 0x7F0A0162, so the next free number is
	 * 2131362147 = 0x7F0A0163. The low half has room up to 0xFFFF before a new entry would reach
	 * 0x7F0B0000 = 2131427328, the first value in Integers.
	 */
	public static final int wallet_secondary_text_holo_dark = 2131362146;
}
