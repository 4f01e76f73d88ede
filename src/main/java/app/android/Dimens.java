package app.android;

/**
 * Dimension 리소스들 선언.
*/
public final class Dimens {

    /** yco_action_bar_text_size */
    public static final int      yco_action_bar_text_size           = 0x7f0c0000;
    /** yco_action_bar_height */
    public static final int      yco_action_bar_height              = 0x7f0c0001;
    /** yco_action_bar_divider_height */
    public static final int      yco_action_bar_divider_height      = 0x7f0c0002;
    /** yco_waveform_timecode_width */
    public static final int      yco_waveform_timecode_width        = 0x7f0c0003;
    /** yco_waveform_timecode_text */
    public static final int      yco_waveform_timecode_text         = 0x7f0c0004;
    /** yco_audio_record_timer_text */
    public static final int      yco_audio_record_timer_text        = 0x7f0c0005;
    /** yco_audio_editor_padding_vertical */
    public static final int      yco_audio_editor_padding_vertical  = 0x7f0c0006;
    /** yco_audio_editor_padding_horizontal */
    public static final int      yco_audio_editor_padding_horizontal = 0x7f0c0007;
    /** yco_audio_editor_panel_border */
    public static final int      yco_audio_editor_panel_border      = 0x7f0c0008;
    /** yco_audio_editor_panel_radius */
    public static final int      yco_audio_editor_panel_radius      = 0x7f0c0009;

    /** yco_audio_editor_panel_control_height */
    public static final int      yco_audio_editor_panel_control_height = 0x7f0c000a;
    /** yco_audio_editor_panel_control_border */
    public static final int      yco_audio_editor_panel_control_border = 0x7f0c000b;
    /** yco_audio_editor_panel_control_radius */
    public static final int      yco_audio_editor_panel_control_radius = 0x7f0c000c;
    /** yco_audio_editor_panel_marker_height */
    public static final int      yco_audio_editor_panel_marker_height = 0x7f0c000d;
    /** yco_audio_editor_panel_marker_border */
    public static final int      yco_audio_editor_panel_marker_border = 0x7f0c000e;
    /** yco_audio_editor_panel_marker_radius */
    public static final int      yco_audio_editor_panel_marker_radius = 0x7f0c000f;

    /** yco_audio_editor_panel_text_width */
    public static final int      yco_audio_editor_panel_text_width  = 0x7f0c0010;
    /** yco_audio_editor_panel_text_height */
    public static final int      yco_audio_editor_panel_text_height = 0x7f0c0011;
    /** yco_audio_editor_panel_text_spacing */
    public static final int      yco_audio_editor_panel_text_spacing = 0x7f0c0012;
    /** yco_audio_editor_panel_marker_label */
    public static final int      yco_audio_editor_panel_marker_label = 0x7f0c0013;
    /** yco_audio_editor_panel_marker_text */
    public static final int      yco_audio_editor_panel_marker_text = 0x7f0c0014;
    /** yco_audio_editor_panel_info_border */
    public static final int      yco_audio_editor_panel_info_border = 0x7f0c0015;
    /** yco_audio_editor_panel_info_radius */
    public static final int      yco_audio_editor_panel_info_radius = 0x7f0c0016;
    /** yco_audio_editor_panel_info_text */
    public static final int      yco_audio_editor_panel_info_text   = 0x7f0c0017;
    /** yco_audio_editor_ringdroid_border */
    public static final int      yco_audio_editor_ringdroid_border  = 0x7f0c0018;
    /** yco_audio_editor_ringdroid_radius */
    public static final int      yco_audio_editor_ringdroid_radius  = 0x7f0c0019;
    /** yco_audio_editor_ringdroid_text */
    public static final int      yco_audio_editor_ringdroid_text    = 0x7f0c001a;

    /** yco_audio_controller_width */
    public static final int      yco_audio_controller_width         = 0x7f0c001b;
    /** yco_audio_controller_height */
    public static final int      yco_audio_controller_height        = 0x7f0c001c;
    /** yco_audio_frame_size */
    public static final int      yco_audio_frame_size               = 0x7f0c001d;
    /** yco_audio_frame_radius */
    public static final int      yco_audio_frame_radius             = 0x7f0c001e;
    /** yco_audio_icon_size */
    public static final int      yco_audio_icon_size                = 0x7f0c001f;
    /** yco_audio_name_menu_border */
    public static final int      yco_audio_name_menu_border         = 0x7f0c0020;
    /** yco_audio_name_menu_radius */
    public static final int      yco_audio_name_menu_radius         = 0x7f0c0021;
    /** yco_audio_name_menu_item_size */
    public static final int      yco_audio_name_menu_item_size      = 0x7f0c0022;
    /** yco_audio_name_menu_item_border */
    public static final int      yco_audio_name_menu_item_border    = 0x7f0c0023;
    /** yco_audio_name_menu_item_radius */
    public static final int      yco_audio_name_menu_item_radius    = 0x7f0c0024;

    /** yco_battery_bar_height */
    public static final int      yco_battery_bar_height             = 0x7f0c0025;
    /** yco_battery_bar_border */
    public static final int      yco_battery_bar_border             = 0x7f0c0026;
    /** yco_battery_bar_radius */
    public static final int      yco_battery_bar_radius             = 0x7f0c0027;
    /** yco_battery_bar_text */
    public static final int      yco_battery_bar_text               = 0x7f0c0028;
    /** yco_battery_bar_padding_vertical */
    public static final int      yco_battery_bar_padding_vertical   = 0x7f0c0029;
    /** yco_battery_bar_padding_horizontal */
    public static final int      yco_battery_bar_padding_horizontal = 0x7f0c002a;

    /** yco_space_contact_list_height */
    public static final int      yco_space_contact_list_height      = 0x7f0c002b;
    /** yco_contact_list_raw_item_height */
    public static final int      yco_contact_list_raw_item_height   = 0x7f0c002c;
    /** yco_contact_data_list_item_height */
    public static final int      yco_contact_data_list_item_height  = 0x7f0c002d;
    /** yco_contact_group_list_item_height */
    public static final int      yco_contact_group_list_item_height = 0x7f0c002e;
    /** yco_contact_list_item_height */
    public static final int      yco_contact_list_item_height       = 0x7f0c002f;
    /** yco_contact_list_item_padding_horizontal */
    public static final int      yco_contact_list_item_padding_horizontal = 0x7f0c0030;
    /** yco_contact_list_item_divider */
    public static final int      yco_contact_list_item_divider      = 0x7f0c0031;
    /** yco_contact_section_height */
    public static final int      yco_contact_section_height         = 0x7f0c0032;
    /** yco_contact_section_text_size */
    public static final int      yco_contact_section_text_size      = 0x7f0c0033;
    /** yco_contact_section_border */
    public static final int      yco_contact_section_border         = 0x7f0c0034;
    /** yco_contact_section_radius */
    public static final int      yco_contact_section_radius         = 0x7f0c0035;
    /** yco_contact_section_padding_horizontal */
    public static final int      yco_contact_section_padding_horizontal = 0x7f0c0036;
    /** yco_contact_index_size */
    public static final int      yco_contact_index_size             = 0x7f0c0037;
    /** yco_contact_index_border */
    public static final int      yco_contact_index_border           = 0x7f0c0038;
    /** yco_contact_index_radius */
    public static final int      yco_contact_index_radius           = 0x7f0c0039;
    /** yco_contact_index_padding_horizontal */
    public static final int      yco_contact_index_padding_horizontal = 0x7f0c003a;
    /** yco_contact_index_padding_vertical */
    public static final int      yco_contact_index_padding_vertical = 0x7f0c003b;
    /** yco_contact_index_text_size */
    public static final int      yco_contact_index_text_size        = 0x7f0c003c;
    /** yco_contact_index_item_border */
    public static final int      yco_contact_index_item_border      = 0x7f0c003d;
    /** yco_contact_index_item_radius */
    public static final int      yco_contact_index_item_radius      = 0x7f0c003e;
    /** yco_contact_index_item_padding */
    public static final int      yco_contact_index_item_padding     = 0x7f0c003f;
    /** yco_contact_index_grid_horizontal */
    public static final int      yco_contact_index_grid_horizontal  = 0x7f0c0040;
    /** yco_contact_index_grid_vertical */
    public static final int      yco_contact_index_grid_vertical    = 0x7f0c0041;
    /** yco_contact_index_grid_width */
    public static final int      yco_contact_index_grid_width       = 0x7f0c0042;

    /** yco_call_log_list_item_height */
    public static final int      yco_call_log_list_item_height      = 0x7f0c0043;
    /** yco_call_log_list_item_padding_horizontal */
    public static final int      yco_call_log_list_item_padding_horizontal = 0x7f0c0044;
    /** yco_call_log_list_item_divider */
    public static final int      yco_call_log_list_item_divider     = 0x7f0c0045;
    /** yco_call_log_section_height */
    public static final int      yco_call_log_section_height        = 0x7f0c0046;
    /** yco_call_log_section_text_size */
    public static final int      yco_call_log_section_text_size     = 0x7f0c0047;
    /** yco_call_log_section_border */
    public static final int      yco_call_log_section_border        = 0x7f0c0048;
    /** yco_call_log_section_radius */
    public static final int      yco_call_log_section_radius        = 0x7f0c0049;
    /** yco_call_log_section_padding_horizontal */
    public static final int      yco_call_log_section_padding_horizontal = 0x7f0c004a;
    /** yco_call_log_header_padding */
    public static final int      yco_call_log_header_padding        = 0x7f0c004b;
    /** yco_call_log_header_padding_horizontal */
    public static final int      yco_call_log_header_padding_horizontal = 0x7f0c004c;
    /** yco_call_log_header_padding_vertical */
    public static final int      yco_call_log_header_padding_vertical = 0x7f0c004d;
    /** yco_call_log_photo_size */
    public static final int      yco_call_log_photo_size            = 0x7f0c004e;
    /** yco_call_log_photo_border */
    public static final int      yco_call_log_photo_border          = 0x7f0c004f;
    /** yco_call_log_photo_radius */
    public static final int      yco_call_log_photo_radius          = 0x7f0c0050;
    /** yco_call_log_phone_text_size */
    public static final int      yco_call_log_phone_text_size       = 0x7f0c0051;
    /** yco_call_log_phone_padding_horizontal */
    public static final int      yco_call_log_phone_padding_horizontal = 0x7f0c0052;
    /** yco_call_log_phone_padding_vertical */
    public static final int      yco_call_log_phone_padding_vertical = 0x7f0c0053;
    /** yco_call_log_phone_border */
    public static final int      yco_call_log_phone_border          = 0x7f0c0054;
    /** yco_call_log_phone_radius */
    public static final int      yco_call_log_phone_radius          = 0x7f0c0055;
    /** yco_call_log_icon_size */
    public static final int      yco_call_log_icon_size             = 0x7f0c0056;
    /** yco_call_log_icon_separator */
    public static final int      yco_call_log_icon_separator        = 0x7f0c0057;

    /** yco_contact_photo_padding_horizontal */
    public static final int      yco_contact_photo_padding_horizontal = 0x7f0c0058;
    /** yco_contact_photo_padding_vertical */
    public static final int      yco_contact_photo_padding_vertical = 0x7f0c0059;
    /** yco_contact_photo_frame_width */
    public static final int      yco_contact_photo_frame_width      = 0x7f0c005a;
    /** yco_contact_photo_frame_height */
    public static final int      yco_contact_photo_frame_height     = 0x7f0c005b;
    /** yco_contact_photo_frame_border */
    public static final int      yco_contact_photo_frame_border     = 0x7f0c005c;
    /** yco_contact_photo_frame_radius */
    public static final int      yco_contact_photo_frame_radius     = 0x7f0c005d;
    /** yco_contact_photo_desc_border */
    public static final int      yco_contact_photo_desc_border      = 0x7f0c005e;
    /** yco_contact_photo_desc_radius */
    public static final int      yco_contact_photo_desc_radius      = 0x7f0c005f;
    /** yco_contact_photo_desc_text_size */
    public static final int      yco_contact_photo_desc_text_size   = 0x7f0c0060;
    /** yco_contact_photo_delete_border */
    public static final int      yco_contact_photo_delete_border    = 0x7f0c0061;
    /** yco_contact_photo_delete_radius */
    public static final int      yco_contact_photo_delete_radius    = 0x7f0c0062;
    /** yco_contact_photo_delete_text_size */
    public static final int      yco_contact_photo_delete_text_size = 0x7f0c0063;
    /** yco_contact_ringtone_frame_height */
    public static final int      yco_contact_ringtone_frame_height  = 0x7f0c0064;
    /** yco_contact_ringtone_frame_border */
    public static final int      yco_contact_ringtone_frame_border  = 0x7f0c0065;
    /** yco_contact_ringtone_frame_radius */
    public static final int      yco_contact_ringtone_frame_radius  = 0x7f0c0066;

    /** yco_space_gallery_border */
    public static final int      yco_space_gallery_border           = 0x7f0c0067;
    /** yco_space_gallery_radius */
    public static final int      yco_space_gallery_radius           = 0x7f0c0068;
    /** yco_space_gallery_spacing */
    public static final int      yco_space_gallery_spacing          = 0x7f0c0069;
    /** yco_space_gallery_padding_horizontal */
    public static final int      yco_space_gallery_padding_horizontal = 0x7f0c006a;
    /** yco_space_gallery_padding_vertical */
    public static final int      yco_space_gallery_padding_vertical = 0x7f0c006b;
    /** yco_space_gallery_item_border */
    public static final int      yco_space_gallery_item_border      = 0x7f0c006c;
    /** yco_space_gallery_item_radius */
    public static final int      yco_space_gallery_item_radius      = 0x7f0c006d;
    /** yco_value_gallery_unselected_alpha */
    public static final int      yco_value_gallery_unselected_alpha = 0x7f0c006e;

    /** yco_data_selector_item_height */
    public static final int      yco_data_selector_item_height      = 0x7f0c006f;
    /** yco_data_selector_item_border */
    public static final int      yco_data_selector_item_border      = 0x7f0c0070;
    /** yco_data_selector_item_radius */
    public static final int      yco_data_selector_item_radius      = 0x7f0c0071;
    /** yco_data_selector_selected_item_border */
    public static final int      yco_data_selector_selected_item_border = 0x7f0c0072;
    /** yco_data_selector_selected_item_radius */
    public static final int      yco_data_selector_selected_item_radius = 0x7f0c0073;
    /** yco_data_namer_dialog_width */
    public static final int      yco_data_namer_dialog_width        = 0x7f0c0074;
    /** yco_data_download_item_height */
    public static final int      yco_data_download_item_height      = 0x7f0c0075;
    /** yco_data_download_item_border */
    public static final int      yco_data_download_item_border      = 0x7f0c0076;
    /** yco_data_download_item_radius */
    public static final int      yco_data_download_item_radius      = 0x7f0c0077;

    /** yco_dialog_normal_width */
    public static final int      yco_dialog_normal_width            = 0x7f0c0078;
    /** yco_dialog_small_width */
    public static final int      yco_dialog_small_width             = 0x7f0c0079;
    /** yco_dialog_big_width */
    public static final int      yco_dialog_big_width               = 0x7f0c007a;
    /** yco_dialog_title_height */
    public static final int      yco_dialog_title_height            = 0x7f0c007b;
    /** yco_dialog_corner_radius */
    public static final int      yco_dialog_corner_radius           = 0x7f0c007c;
    /** yco_dialog_border_width */
    public static final int      yco_dialog_border_width            = 0x7f0c007d;
    /** yco_dialog_line_width */
    public static final int      yco_dialog_line_width              = 0x7f0c007e;
    /** yco_dialog_padding */
    public static final int      yco_dialog_padding                 = 0x7f0c007f;
    /** yco_dialog_padding_horizontal */
    public static final int      yco_dialog_padding_horizontal      = 0x7f0c0080;
    /** yco_dialog_padding_vertical */
    public static final int      yco_dialog_padding_vertical        = 0x7f0c0081;
    /** yco_dialog_text_size */
    public static final int      yco_dialog_text_size               = 0x7f0c0082;
    /** yco_dialog_title_text_size */
    public static final int      yco_dialog_title_text_size         = 0x7f0c0083;
    /** yco_dialog_small_text_size */
    public static final int      yco_dialog_small_text_size         = 0x7f0c0084;
    /** yco_dialog_item_height */
    public static final int      yco_dialog_item_height             = 0x7f0c0085;
    /** yco_dialog_item_divider_height */
    public static final int      yco_dialog_item_divider_height     = 0x7f0c0086;
    /** yco_dialog_item_padding_horizontal */
    public static final int      yco_dialog_item_padding_horizontal = 0x7f0c0087;
    /** yco_dialog_item_padding_vertical */
    public static final int      yco_dialog_item_padding_vertical   = 0x7f0c0088;
    /** yco_dialog_item_border */
    public static final int      yco_dialog_item_border             = 0x7f0c0089;
    /** yco_dialog_item_radius */
    public static final int      yco_dialog_item_radius             = 0x7f0c008a;
    /** yco_dialog_grid_horizontal */
    public static final int      yco_dialog_grid_horizontal         = 0x7f0c008b;
    /** yco_dialog_grid_vertical */
    public static final int      yco_dialog_grid_vertical           = 0x7f0c008c;
    /** yco_dialog_grid_width */
    public static final int      yco_dialog_grid_width              = 0x7f0c008d;
    /** yco_dialog_grid_border */
    public static final int      yco_dialog_grid_border             = 0x7f0c008e;
    /** yco_dialog_grid_radius */
    public static final int      yco_dialog_grid_radius             = 0x7f0c008f;
    /** yco_dialog_grid_spacing */
    public static final int      yco_dialog_grid_spacing            = 0x7f0c0090;
    /** yco_dialog_grid_item_width */
    public static final int      yco_dialog_grid_item_width         = 0x7f0c0091;
    /** yco_dialog_info_width */
    public static final int      yco_dialog_info_width              = 0x7f0c0092;
    /** yco_dialog_info_padding_horizontal */
    public static final int      yco_dialog_info_padding_horizontal = 0x7f0c0093;
    /** yco_dialog_info_padding_vertical */
    public static final int      yco_dialog_info_padding_vertical   = 0x7f0c0094;
    /** yco_dialog_warning_width */
    public static final int      yco_dialog_warning_width           = 0x7f0c0095;
    /** yco_dialog_warning_padding_horizontal */
    public static final int      yco_dialog_warning_padding_horizontal = 0x7f0c0096;
    /** yco_dialog_warning_padding_vertical */
    public static final int      yco_dialog_warning_padding_vertical = 0x7f0c0097;
    /** yco_dialog_warning_text_size */
    public static final int      yco_dialog_warning_text_size       = 0x7f0c0098;
    /** yco_dialog_confirm */
    public static final int      yco_dialog_confirm                 = 0x7f0c0099;
    /** yco_dialog_service_width */
    public static final int      yco_dialog_service_width           = 0x7f0c009a;
    /** yco_dialog_progress_width */
    public static final int      yco_dialog_progress_width          = 0x7f0c009b;
    /** yco_dialog_progress_padding_horizontal */
    public static final int      yco_dialog_progress_padding_horizontal = 0x7f0c009c;
    /** yco_dialog_progress_padding_vertical */
    public static final int      yco_dialog_progress_padding_vertical = 0x7f0c009d;
    /** yco_dialog_calendar_corner_radius */
    public static final int      yco_dialog_calendar_corner_radius  = 0x7f0c009e;
    /** yco_dialog_calculator_width */
    public static final int      yco_dialog_calculator_width        = 0x7f0c009f;
    /** yco_dialog_calculator_height */
    public static final int      yco_dialog_calculator_height       = 0x7f0c00a0;
    /** yco_dialog_get_password_width */
    public static final int      yco_dialog_get_password_width      = 0x7f0c00a1;
    /** yco_dialog_get_password_padding_horizontal */
    public static final int      yco_dialog_get_password_padding_horizontal = 0x7f0c00a2;
    /** yco_dialog_get_password_padding_vertical */
    public static final int      yco_dialog_get_password_padding_vertical = 0x7f0c00a3;
    /** yco_dialog_search_text_width */
    public static final int      yco_dialog_search_text_width       = 0x7f0c00a4;
    /** yco_dialog_search_text_padding_horizontal */
    public static final int      yco_dialog_search_text_padding_horizontal = 0x7f0c00a5;
    /** yco_dialog_search_text_padding_vertical */
    public static final int      yco_dialog_search_text_padding_vertical = 0x7f0c00a6;
    /** yco_dialog_mask_text_width */
    public static final int      yco_dialog_mask_text_width         = 0x7f0c00a7;
    /** yco_dialog_mask_text_padding_horizontal */
    public static final int      yco_dialog_mask_text_padding_horizontal = 0x7f0c00a8;
    /** yco_dialog_mask_text_padding_vertical */
    public static final int      yco_dialog_mask_text_padding_vertical = 0x7f0c00a9;
    /** yco_dialog_counting_size */
    public static final int      yco_dialog_counting_size           = 0x7f0c00aa;
    /** yco_dialog_counting_border */
    public static final int      yco_dialog_counting_border         = 0x7f0c00ab;
    /** yco_dialog_counting_radius */
    public static final int      yco_dialog_counting_radius         = 0x7f0c00ac;
    /** yco_dialog_counting_padding */
    public static final int      yco_dialog_counting_padding        = 0x7f0c00ad;
    /** yco_dialog_animation_size */
    public static final int      yco_dialog_animation_size          = 0x7f0c00ae;
    /** yco_dialog_animation_border */
    public static final int      yco_dialog_animation_border        = 0x7f0c00af;
    /** yco_dialog_animation_radius */
    public static final int      yco_dialog_animation_radius        = 0x7f0c00b0;
    /** yco_dialog_animation_padding */
    public static final int      yco_dialog_animation_padding       = 0x7f0c00b1;
    /** yco_dialog_date_width */
    public static final int      yco_dialog_date_width              = 0x7f0c00b2;
    /** yco_dialog_time_width */
    public static final int      yco_dialog_time_width              = 0x7f0c00b3;
    /** yco_dialog_date_time_width */
    public static final int      yco_dialog_date_time_width         = 0x7f0c00b4;
    /** yco_dialog_daily_time_width */
    public static final int      yco_dialog_daily_time_width        = 0x7f0c00b5;
    /** yco_dialog_daily_period_width */
    public static final int      yco_dialog_daily_period_width      = 0x7f0c00b6;
    /** yco_dialog_daily_period_sep_width */
    public static final int      yco_dialog_daily_period_sep_width  = 0x7f0c00b7;
    /** yco_dialog_daily_period_sep_border */
    public static final int      yco_dialog_daily_period_sep_border = 0x7f0c00b8;
    /** yco_dialog_daily_period_sep_radius */
    public static final int      yco_dialog_daily_period_sep_radius = 0x7f0c00b9;
    /** yco_dialog_daily_period_sep_padding_horizontal */
    public static final int      yco_dialog_daily_period_sep_padding_horizontal = 0x7f0c00ba;
    /** yco_dialog_daily_period_sep_padding_vertical */
    public static final int      yco_dialog_daily_period_sep_padding_vertical = 0x7f0c00bb;
    /** yco_dialog_daily_period_text_size */
    public static final int      yco_dialog_daily_period_text_size  = 0x7f0c00bc;
    /** yco_dialog_option_width */
    public static final int      yco_dialog_option_width            = 0x7f0c00bd;
    /** yco_dialog_backup_width */
    public static final int      yco_dialog_backup_width            = 0x7f0c00be;
    /** yco_dialog_color_width */
    public static final int      yco_dialog_color_width             = 0x7f0c00bf;
    /** yco_dialog_font_width */
    public static final int      yco_dialog_font_width              = 0x7f0c00c0;
    /** yco_dialog_text_input_width */
    public static final int      yco_dialog_text_input_width        = 0x7f0c00c1;

    /** yco_space_default */
    public static final int      yco_space_default                  = 0x7f0c00c2;
    /** yco_space_section */
    public static final int      yco_space_section                  = 0x7f0c00c3;
    /** yco_space_min_field_height */
    public static final int      yco_space_min_field_height         = 0x7f0c00c4;
    /** yco_space_min_field_radius */
    public static final int      yco_space_min_field_radius         = 0x7f0c00c5;
    /** yco_space_field_padding_horizontal */
    public static final int      yco_space_field_padding_horizontal = 0x7f0c00c6;
    /** yco_space_field_padding_vertical */
    public static final int      yco_space_field_padding_vertical   = 0x7f0c00c7;
    /** yco_space_line */
    public static final int      yco_space_line                     = 0x7f0c00c8;
    /** yco_space_line_thick */
    public static final int      yco_space_line_thick               = 0x7f0c00c9;
    /** yco_space_border_width */
    public static final int      yco_space_border_width             = 0x7f0c00ca;
    /** yco_space_border_visible */
    public static final int      yco_space_border_visible           = 0x7f0c00cb;
    /** yco_space_title_bar_height */
    public static final int      yco_space_title_bar_height         = 0x7f0c00cc;
    /** yco_space_title_bar_item_width */
    public static final int      yco_space_title_bar_item_width     = 0x7f0c00cd;
    /** yco_space_thumbnail_width */
    public static final int      yco_space_thumbnail_width          = 0x7f0c00ce;
    /** yco_space_thumbnail_height */
    public static final int      yco_space_thumbnail_height         = 0x7f0c00cf;

    /** yco_indent_pref_item */
    public static final int      yco_indent_pref_item               = 0x7f0c00d0;
    /** yco_indent_list_item */
    public static final int      yco_indent_list_item               = 0x7f0c00d1;

    /** yco_size_title_text */
    public static final int      yco_size_title_text                = 0x7f0c00d2;
    /** yco_size_tiny_text */
    public static final int      yco_size_tiny_text                 = 0x7f0c00d3;
    /** yco_size_small_text */
    public static final int      yco_size_small_text                = 0x7f0c00d4;
    /** yco_size_medium_text */
    public static final int      yco_size_medium_text               = 0x7f0c00d5;
    /** yco_size_standard_text */
    public static final int      yco_size_standard_text             = 0x7f0c00d6;
    /** yco_size_big_text */
    public static final int      yco_size_big_text                  = 0x7f0c00d7;
    /** yco_size_appwidget_1cell */
    public static final int      yco_size_appwidget_1cell           = 0x7f0c00d8;
    /** yco_size_appwidget_2cell */
    public static final int      yco_size_appwidget_2cell           = 0x7f0c00d9;
    /** yco_size_appwidget_3cell */
    public static final int      yco_size_appwidget_3cell           = 0x7f0c00da;
    /** yco_size_appwidget_4cell */
    public static final int      yco_size_appwidget_4cell           = 0x7f0c00db;

    /** yco_space_widget_opacity */
    public static final int      yco_space_widget_opacity           = 0x7f0c00dc;
    /** yco_space_widget_default_width */
    public static final int      yco_space_widget_default_width     = 0x7f0c00dd;
    /** yco_space_widget_default_height */
    public static final int      yco_space_widget_default_height    = 0x7f0c00de;
    /** yco_space_widget_no_bitmap_border */
    public static final int      yco_space_widget_no_bitmap_border  = 0x7f0c00df;
    /** yco_space_widget_no_bitmap_radius */
    public static final int      yco_space_widget_no_bitmap_radius  = 0x7f0c00e0;
    /** yco_space_widget_no_bitmap_padding */
    public static final int      yco_space_widget_no_bitmap_padding = 0x7f0c00e1;

    /** yco_space_edit_text_height */
    public static final int      yco_space_edit_text_height         = 0x7f0c00e2;
    /** yco_space_edit_text_border */
    public static final int      yco_space_edit_text_border         = 0x7f0c00e3;
    /** yco_space_edit_text_radius */
    public static final int      yco_space_edit_text_radius         = 0x7f0c00e4;
    /** yco_size_edit_text_text */
    public static final int      yco_size_edit_text_text            = 0x7f0c00e5;

    /** yco_space_option_button_height */
    public static final int      yco_space_option_button_height     = 0x7f0c00e6;
    /** yco_space_option_button_border */
    public static final int      yco_space_option_button_border     = 0x7f0c00e7;
    /** yco_space_option_button_radius */
    public static final int      yco_space_option_button_radius     = 0x7f0c00e8;
    /** yco_size_option_button_text */
    public static final int      yco_size_option_button_text        = 0x7f0c00e9;

    /** yco_space_check_box_height */
    public static final int      yco_space_check_box_height         = 0x7f0c00ea;
    /** yco_space_check_box_border */
    public static final int      yco_space_check_box_border         = 0x7f0c00eb;
    /** yco_space_check_box_radius */
    public static final int      yco_space_check_box_radius         = 0x7f0c00ec;

    /** yco_space_spinner_height */
    public static final int      yco_space_spinner_height           = 0x7f0c00ed;
    /** yco_space_spinner_border */
    public static final int      yco_space_spinner_border           = 0x7f0c00ee;
    /** yco_space_spinner_radius */
    public static final int      yco_space_spinner_radius           = 0x7f0c00ef;
    /** yco_size_spinner_text */
    public static final int      yco_size_spinner_text              = 0x7f0c00f0;

    /** yco_space_vgrid_horizontal */
    public static final int      yco_space_vgrid_horizontal         = 0x7f0c00f1;
    /** yco_space_vgrid_vertical */
    public static final int      yco_space_vgrid_vertical           = 0x7f0c00f2;
    /** yco_space_vgrid_width */
    public static final int      yco_space_vgrid_width              = 0x7f0c00f3;
    /** yco_space_vgrid_border */
    public static final int      yco_space_vgrid_border             = 0x7f0c00f4;
    /** yco_space_vgrid_radius */
    public static final int      yco_space_vgrid_radius             = 0x7f0c00f5;
    /** yco_space_vgrid_spacing */
    public static final int      yco_space_vgrid_spacing            = 0x7f0c00f6;
    /** yco_space_vgrid_item_width */
    public static final int      yco_space_vgrid_item_width         = 0x7f0c00f7;
    /** yco_space_vgrid_item_border */
    public static final int      yco_space_vgrid_item_border        = 0x7f0c00f8;
    /** yco_space_vgrid_item_radius */
    public static final int      yco_space_vgrid_item_radius        = 0x7f0c00f9;

    /** yco_space_title_bar_border */
    public static final int      yco_space_title_bar_border         = 0x7f0c00fa;
    /** yco_space_title_bar_radius */
    public static final int      yco_space_title_bar_radius         = 0x7f0c00fb;
    /** yco_title_view_button_margin */
    public static final int      yco_title_view_button_margin       = 0x7f0c00fc;
    /** yco_title_view_button_size */
    public static final int      yco_title_view_button_size         = 0x7f0c00fd;
    /** yco_space_tab_height */
    public static final int      yco_space_tab_height               = 0x7f0c00fe;
    /** yco_space_tab_width */
    public static final int      yco_space_tab_width                = 0x7f0c00ff;
    /** yco_size_tab_text */
    public static final int      yco_size_tab_text                  = 0x7f0c0100;
    /** yco_size_tab_text_only_text */
    public static final int      yco_size_tab_text_only_text        = 0x7f0c0101;

    /** yco_space_color_height */
    public static final int      yco_space_color_height             = 0x7f0c0102;
    /** yco_space_color_padding */
    public static final int      yco_space_color_padding            = 0x7f0c0103;
    /** yco_space_color_value_height */
    public static final int      yco_space_color_value_height       = 0x7f0c0104;
    /** yco_space_color_sample_height */
    public static final int      yco_space_color_sample_height      = 0x7f0c0105;
    /** yco_space_color_border */
    public static final int      yco_space_color_border             = 0x7f0c0106;
    /** yco_space_color_radius */
    public static final int      yco_space_color_radius             = 0x7f0c0107;
    /** yco_size_color_value_text */
    public static final int      yco_size_color_value_text          = 0x7f0c0108;
    /** yco_size_color_title_text */
    public static final int      yco_size_color_title_text          = 0x7f0c0109;
    /** yco_space_color_grid_spacing */
    public static final int      yco_space_color_grid_spacing       = 0x7f0c010a;
    /** yco_space_color_grid_width */
    public static final int      yco_space_color_grid_width         = 0x7f0c010b;

    /** yco_space_font_grid_vertical */
    public static final int      yco_space_font_grid_vertical       = 0x7f0c010c;
    /** yco_space_font_grid_horizontal */
    public static final int      yco_space_font_grid_horizontal     = 0x7f0c010d;
    /** yco_space_font_item_height */
    public static final int      yco_space_font_item_height         = 0x7f0c010e;
    /** yco_space_font_item_border */
    public static final int      yco_space_font_item_border         = 0x7f0c010f;

    /** yco_space_tree_grid_vertical */
    public static final int      yco_space_tree_grid_vertical       = 0x7f0c0110;
    /** yco_space_tree_grid_horizontal */
    public static final int      yco_space_tree_grid_horizontal     = 0x7f0c0111;
    /** yco_space_tree_branch_item_height */
    public static final int      yco_space_tree_branch_item_height  = 0x7f0c0112;
    /** yco_space_tree_branch_item_border */
    public static final int      yco_space_tree_branch_item_border  = 0x7f0c0113;
    /** yco_space_tree_branch_item_radius */
    public static final int      yco_space_tree_branch_item_radius  = 0x7f0c0114;
    /** yco_space_tree_leaf_item_height */
    public static final int      yco_space_tree_leaf_item_height    = 0x7f0c0115;
    /** yco_space_tree_leaf_item_border */
    public static final int      yco_space_tree_leaf_item_border    = 0x7f0c0116;
    /** yco_space_tree_leaf_item_radius */
    public static final int      yco_space_tree_leaf_item_radius    = 0x7f0c0117;
    /** yco_indent_tree_item */
    public static final int      yco_indent_tree_item               = 0x7f0c0118;

    /** yco_space_if_thumbnail_width */
    public static final int      yco_space_if_thumbnail_width       = 0x7f0c0119;
    /** yco_space_if_thumbnail_height */
    public static final int      yco_space_if_thumbnail_height      = 0x7f0c011a;
    /** yco_space_if_thumbnail_radius */
    public static final int      yco_space_if_thumbnail_radius      = 0x7f0c011b;
    /** yco_space_if_normal_radius */
    public static final int      yco_space_if_normal_radius         = 0x7f0c011c;
    /** yco_space_if_modal_radius */
    public static final int      yco_space_if_modal_radius          = 0x7f0c011d;
    /** yco_space_if_indicator_radius */
    public static final int      yco_space_if_indicator_radius      = 0x7f0c011e;
    /** yco_space_if_error_radius */
    public static final int      yco_space_if_error_radius          = 0x7f0c011f;
    /** yco_space_if_border_width */
    public static final int      yco_space_if_border_width          = 0x7f0c0120;
    /** yco_space_if_item_width */
    public static final int      yco_space_if_item_width            = 0x7f0c0121;
    /** yco_space_if_item_height */
    public static final int      yco_space_if_item_height           = 0x7f0c0122;

    /** yco_space_ivp_thumbnail_width */
    public static final int      yco_space_ivp_thumbnail_width      = 0x7f0c0123;
    /** yco_space_ivp_thumbnail_height */
    public static final int      yco_space_ivp_thumbnail_height     = 0x7f0c0124;
    /** yco_space_wb_button_size */
    public static final int      yco_space_wb_button_size           = 0x7f0c0125;
    /** yco_space_lab_padding_horizontal */
    public static final int      yco_space_lab_padding_horizontal   = 0x7f0c0126;

    /** yco_image_image_width */
    public static final int      yco_image_image_width              = 0x7f0c0127;
    /** yco_image_image_height */
    public static final int      yco_image_image_height             = 0x7f0c0128;
    /** yco_image_frame_size */
    public static final int      yco_image_frame_size               = 0x7f0c0129;
    /** yco_image_frame_radius */
    public static final int      yco_image_frame_radius             = 0x7f0c012a;
    /** yco_image_icon_size */
    public static final int      yco_image_icon_size                = 0x7f0c012b;
    /** yco_image_name_menu_border */
    public static final int      yco_image_name_menu_border         = 0x7f0c012c;
    /** yco_image_name_menu_radius */
    public static final int      yco_image_name_menu_radius         = 0x7f0c012d;
    /** yco_image_name_menu_item_size */
    public static final int      yco_image_name_menu_item_size      = 0x7f0c012e;
    /** yco_image_name_menu_item_border */
    public static final int      yco_image_name_menu_item_border    = 0x7f0c012f;
    /** yco_image_name_menu_item_radius */
    public static final int      yco_image_name_menu_item_radius    = 0x7f0c0130;

    /** yco_launchable_apps_item_height */
    public static final int      yco_launchable_apps_item_height    = 0x7f0c0131;
    /** yco_launchable_apps_item_border */
    public static final int      yco_launchable_apps_item_border    = 0x7f0c0132;
    /** yco_launchable_apps_item_radius */
    public static final int      yco_launchable_apps_item_radius    = 0x7f0c0133;
    /** yco_launchable_apps_selected_item_border */
    public static final int      yco_launchable_apps_selected_item_border = 0x7f0c0134;
    /** yco_launchable_apps_selected_item_radius */
    public static final int      yco_launchable_apps_selected_item_radius = 0x7f0c0135;
    /** yco_launchable_apps_drawable_size */
    public static final int      yco_launchable_apps_drawable_size  = 0x7f0c0136;

    /** yco_space_list_item */
    public static final int      yco_space_list_item                = 0x7f0c0137;
    /** yco_space_list_item_thick */
    public static final int      yco_space_list_item_thick          = 0x7f0c0138;
    /** yco_space_list_divider */
    public static final int      yco_space_list_divider             = 0x7f0c0139;
    /** yco_space_list_height */
    public static final int      yco_space_list_height              = 0x7f0c013a;
    /** yco_space_list_item_icon_size */
    public static final int      yco_space_list_item_icon_size      = 0x7f0c013b;
    /** yco_space_list_item_icon_width */
    public static final int      yco_space_list_item_icon_width     = 0x7f0c013c;
    /** yco_space_2list_padding */
    public static final int      yco_space_2list_padding            = 0x7f0c013d;
    /** yco_space_2list_margin */
    public static final int      yco_space_2list_margin             = 0x7f0c013e;
    /** yco_space_func_list_height */
    public static final int      yco_space_func_list_height         = 0x7f0c013f;
    /** yco_space_pref_item */
    public static final int      yco_space_pref_item                = 0x7f0c0140;
    /** yco_space_pref_height */
    public static final int      yco_space_pref_height              = 0x7f0c0141;

    /** yco_space_grid_horizontal */
    public static final int      yco_space_grid_horizontal          = 0x7f0c0142;
    /** yco_space_grid_vertical */
    public static final int      yco_space_grid_vertical            = 0x7f0c0143;
    /** yco_space_grid_width */
    public static final int      yco_space_grid_width               = 0x7f0c0144;
    /** yco_space_grid_border */
    public static final int      yco_space_grid_border              = 0x7f0c0145;
    /** yco_space_grid_radius */
    public static final int      yco_space_grid_radius              = 0x7f0c0146;
    /** yco_space_grid_spacing */
    public static final int      yco_space_grid_spacing             = 0x7f0c0147;
    /** yco_space_grid_item_width */
    public static final int      yco_space_grid_item_width          = 0x7f0c0148;
    /** yco_space_grid_item_border */
    public static final int      yco_space_grid_item_border         = 0x7f0c0149;
    /** yco_space_grid_item_radius */
    public static final int      yco_space_grid_item_radius         = 0x7f0c014a;

    /** yco_space_lgrid_horizontal */
    public static final int      yco_space_lgrid_horizontal         = 0x7f0c014b;
    /** yco_space_lgrid_vertical */
    public static final int      yco_space_lgrid_vertical           = 0x7f0c014c;
    /** yco_space_lgrid_width */
    public static final int      yco_space_lgrid_width              = 0x7f0c014d;
    /** yco_space_lgrid_border */
    public static final int      yco_space_lgrid_border             = 0x7f0c014e;
    /** yco_space_lgrid_radius */
    public static final int      yco_space_lgrid_radius             = 0x7f0c014f;
    /** yco_space_lgrid_spacing */
    public static final int      yco_space_lgrid_spacing            = 0x7f0c0150;
    /** yco_space_lgrid_item_width */
    public static final int      yco_space_lgrid_item_width         = 0x7f0c0151;
    /** yco_space_lgrid_item_border */
    public static final int      yco_space_lgrid_item_border        = 0x7f0c0152;
    /** yco_space_lgrid_item_radius */
    public static final int      yco_space_lgrid_item_radius        = 0x7f0c0153;

    /** yco_space_fgrid_horizontal */
    public static final int      yco_space_fgrid_horizontal         = 0x7f0c0154;
    /** yco_space_fgrid_vertical */
    public static final int      yco_space_fgrid_vertical           = 0x7f0c0155;
    /** yco_space_fgrid_width */
    public static final int      yco_space_fgrid_width              = 0x7f0c0156;
    /** yco_space_fgrid_border */
    public static final int      yco_space_fgrid_border             = 0x7f0c0157;
    /** yco_space_fgrid_radius */
    public static final int      yco_space_fgrid_radius             = 0x7f0c0158;
    /** yco_space_fgrid_spacing */
    public static final int      yco_space_fgrid_spacing            = 0x7f0c0159;
    /** yco_space_fgrid_item_width */
    public static final int      yco_space_fgrid_item_width         = 0x7f0c015a;
    /** yco_space_fgrid_item_border */
    public static final int      yco_space_fgrid_item_border        = 0x7f0c015b;
    /** yco_space_fgrid_item_radius */
    public static final int      yco_space_fgrid_item_radius        = 0x7f0c015c;

    /** yco_space_hgrid_horizontal */
    public static final int      yco_space_hgrid_horizontal         = 0x7f0c015d;
    /** yco_space_hgrid_vertical */
    public static final int      yco_space_hgrid_vertical           = 0x7f0c015e;
    /** yco_space_hgrid_width */
    public static final int      yco_space_hgrid_width              = 0x7f0c015f;
    /** yco_space_hgrid_border */
    public static final int      yco_space_hgrid_border             = 0x7f0c0160;
    /** yco_space_hgrid_radius */
    public static final int      yco_space_hgrid_radius             = 0x7f0c0161;
    /** yco_space_hgrid_padding_horizontal */
    public static final int      yco_space_hgrid_padding_horizontal = 0x7f0c0162;
    /** yco_space_hgrid_padding_vertical */
    public static final int      yco_space_hgrid_padding_vertical   = 0x7f0c0163;
    /** yco_space_hgrid_spacing */
    public static final int      yco_space_hgrid_spacing            = 0x7f0c0164;
    /** yco_space_hgrid_item_width */
    public static final int      yco_space_hgrid_item_width         = 0x7f0c0165;
    /** yco_space_hgrid_item_border */
    public static final int      yco_space_hgrid_item_border        = 0x7f0c0166;
    /** yco_space_hgrid_item_radius */
    public static final int      yco_space_hgrid_item_radius        = 0x7f0c0167;
    /** yco_space_hgrid_icon_size */
    public static final int      yco_space_hgrid_icon_size          = 0x7f0c0168;

    /** yco_space_hlv_border */
    public static final int      yco_space_hlv_border               = 0x7f0c0169;
    /** yco_space_hlv_radius */
    public static final int      yco_space_hlv_radius               = 0x7f0c016a;
    /** yco_space_hlv_spacing */
    public static final int      yco_space_hlv_spacing              = 0x7f0c016b;
    /** yco_space_hlv_item_width */
    public static final int      yco_space_hlv_item_width           = 0x7f0c016c;
    /** yco_space_hlv_item_border */
    public static final int      yco_space_hlv_item_border          = 0x7f0c016d;
    /** yco_space_hlv_item_radius */
    public static final int      yco_space_hlv_item_radius          = 0x7f0c016e;

    /** yco_space_slv_section_border */
    public static final int      yco_space_slv_section_border       = 0x7f0c016f;
    /** yco_space_slv_section_radius */
    public static final int      yco_space_slv_section_radius       = 0x7f0c0170;

    /** yco_space_idx_border */
    public static final int      yco_space_idx_border               = 0x7f0c0171;
    /** yco_space_idx_radius */
    public static final int      yco_space_idx_radius               = 0x7f0c0172;
    /** yco_space_idx_spacing */
    public static final int      yco_space_idx_spacing              = 0x7f0c0173;
    /** yco_space_idx_item_border */
    public static final int      yco_space_idx_item_border          = 0x7f0c0174;
    /** yco_space_idx_item_radius */
    public static final int      yco_space_idx_item_radius          = 0x7f0c0175;

    /** yco_space_lhl_padding_horizontal */
    public static final int      yco_space_lhl_padding_horizontal   = 0x7f0c0176;
    /** yco_space_lhl_padding_vertical */
    public static final int      yco_space_lhl_padding_vertical     = 0x7f0c0177;
    /** yco_space_lhl_spacing_horizontal */
    public static final int      yco_space_lhl_spacing_horizontal   = 0x7f0c0178;
    /** yco_space_lhl_spacing_vertical */
    public static final int      yco_space_lhl_spacing_vertical     = 0x7f0c0179;
    /** yco_space_lhl_item_height */
    public static final int      yco_space_lhl_item_height          = 0x7f0c017a;
    /** yco_space_lhl_item_width */
    public static final int      yco_space_lhl_item_width           = 0x7f0c017b;
    /** yco_space_lhl_item_border */
    public static final int      yco_space_lhl_item_border          = 0x7f0c017c;
    /** yco_space_lhl_item_radius */
    public static final int      yco_space_lhl_item_radius          = 0x7f0c017d;
    /** yco_space_lhl_image_item_width */
    public static final int      yco_space_lhl_image_item_width     = 0x7f0c017e;
    /** yco_space_lhl_image_item_height */
    public static final int      yco_space_lhl_image_item_height    = 0x7f0c017f;
    /** yco_space_lhl_text_item_width */
    public static final int      yco_space_lhl_text_item_width      = 0x7f0c0180;
    /** yco_space_lhl_text_item_height */
    public static final int      yco_space_lhl_text_item_height     = 0x7f0c0181;

    /** yco_mc_panel_padding_horizontal */
    public static final int      yco_mc_panel_padding_horizontal    = 0x7f0c0182;
    /** yco_mc_panel_padding_vertical */
    public static final int      yco_mc_panel_padding_vertical      = 0x7f0c0183;
    /** yco_mc_panel_border */
    public static final int      yco_mc_panel_border                = 0x7f0c0184;
    /** yco_mc_menu_panel_border */
    public static final int      yco_mc_menu_panel_border           = 0x7f0c0185;
    /** yco_mc_menu_panel_radius */
    public static final int      yco_mc_menu_panel_radius           = 0x7f0c0186;
    /** yco_mc_menu_separator_width */
    public static final int      yco_mc_menu_separator_width        = 0x7f0c0187;
    /** yco_mc_menu_panel_text_size */
    public static final int      yco_mc_menu_panel_text_size        = 0x7f0c0188;
    /** yco_mc_msg_panel_radius */
    public static final int      yco_mc_msg_panel_radius            = 0x7f0c0189;
    /** yco_mc_msg_panel_text_size */
    public static final int      yco_mc_msg_panel_text_size         = 0x7f0c018a;
    /** yco_mc_desc_panel_radius */
    public static final int      yco_mc_desc_panel_radius           = 0x7f0c018b;
    /** yco_mc_desc_panel_text_size */
    public static final int      yco_mc_desc_panel_text_size        = 0x7f0c018c;
    /** yco_mc_gallery_frame_height */
    public static final int      yco_mc_gallery_frame_height        = 0x7f0c018d;
    /** yco_mc_gallery_frame_padding_horizontal */
    public static final int      yco_mc_gallery_frame_padding_horizontal = 0x7f0c018e;
    /** yco_mc_gallery_frame_padding_vertical */
    public static final int      yco_mc_gallery_frame_padding_vertical = 0x7f0c018f;
    /** yco_mc_gallery_frame_border */
    public static final int      yco_mc_gallery_frame_border        = 0x7f0c0190;
    /** yco_mc_gallery_frame_radius */
    public static final int      yco_mc_gallery_frame_radius        = 0x7f0c0191;
    /** yco_mc_control_button_size */
    public static final int      yco_mc_control_button_size         = 0x7f0c0192;
    /** yco_mc_media_item_width */
    public static final int      yco_mc_media_item_width            = 0x7f0c0193;
    /** yco_mc_media_item_height */
    public static final int      yco_mc_media_item_height           = 0x7f0c0194;
    /** yco_mc_media_item_border */
    public static final int      yco_mc_media_item_border           = 0x7f0c0195;
    /** yco_mc_media_item_radius */
    public static final int      yco_mc_media_item_radius           = 0x7f0c0196;
    /** yco_mc_media_item_padding_horizontal */
    public static final int      yco_mc_media_item_padding_horizontal = 0x7f0c0197;
    /** yco_mc_media_item_padding_vertical */
    public static final int      yco_mc_media_item_padding_vertical = 0x7f0c0198;
    /** yco_mc_media_item_spacing_horizontal */
    public static final int      yco_mc_media_item_spacing_horizontal = 0x7f0c0199;
    /** yco_mc_media_item_spacing_vertical */
    public static final int      yco_mc_media_item_spacing_vertical = 0x7f0c019a;
    /** yco_mc_media_item_mark_icon_size */
    public static final int      yco_mc_media_item_mark_icon_size   = 0x7f0c019b;
    /** yco_mc_media_item_play_icon_size */
    public static final int      yco_mc_media_item_play_icon_size   = 0x7f0c019c;
    /** yco_mc_media_item_mark_icon_padding */
    public static final int      yco_mc_media_item_mark_icon_padding = 0x7f0c019d;
    /** yco_mc_desc_dialog_width */
    public static final int      yco_mc_desc_dialog_width           = 0x7f0c019e;
    /** yco_mc_desc_dialog_padding_horizontal */
    public static final int      yco_mc_desc_dialog_padding_horizontal = 0x7f0c019f;
    /** yco_mc_desc_dialog_padding_vertical */
    public static final int      yco_mc_desc_dialog_padding_vertical = 0x7f0c01a0;

    /** yco_mctl_border */
    public static final int      yco_mctl_border                    = 0x7f0c01a1;
    /** yco_mctl_radius */
    public static final int      yco_mctl_radius                    = 0x7f0c01a2;
    /** yco_mctl_padding_horizontal */
    public static final int      yco_mctl_padding_horizontal        = 0x7f0c01a3;
    /** yco_mctl_padding_vertical */
    public static final int      yco_mctl_padding_vertical          = 0x7f0c01a4;
    /** yco_mctl_time_text_size */
    public static final int      yco_mctl_time_text_size            = 0x7f0c01a5;
    /** yco_mctl_progress_bar_height */
    public static final int      yco_mctl_progress_bar_height       = 0x7f0c01a6;
    /** yco_mctl_button_size */
    public static final int      yco_mctl_button_size               = 0x7f0c01a7;
    /** yco_mctl_button_border */
    public static final int      yco_mctl_button_border             = 0x7f0c01a8;
    /** yco_mctl_button_radius */
    public static final int      yco_mctl_button_radius             = 0x7f0c01a9;
    /** yco_mctl_button_padding_horizontal */
    public static final int      yco_mctl_button_padding_horizontal = 0x7f0c01aa;
    /** yco_mctl_button_padding_vertical */
    public static final int      yco_mctl_button_padding_vertical   = 0x7f0c01ab;

    /** yco_menu_bar_height */
    public static final int      yco_menu_bar_height                = 0x7f0c01ac;
    /** yco_menu_bar_border */
    public static final int      yco_menu_bar_border                = 0x7f0c01ad;
    /** yco_menu_bar_radius */
    public static final int      yco_menu_bar_radius                = 0x7f0c01ae;
    /** yco_menu_bar_text */
    public static final int      yco_menu_bar_text                  = 0x7f0c01af;
    /** yco_menu_bar_padding_vertical */
    public static final int      yco_menu_bar_padding_vertical      = 0x7f0c01b0;
    /** yco_menu_bar_padding_horizontal */
    public static final int      yco_menu_bar_padding_horizontal    = 0x7f0c01b1;
    /** yco_menu_bar_title_separator */
    public static final int      yco_menu_bar_title_separator       = 0x7f0c01b2;
    /** yco_menu_bar_item_size */
    public static final int      yco_menu_bar_item_size             = 0x7f0c01b3;
    /** yco_menu_bar_item_border */
    public static final int      yco_menu_bar_item_border           = 0x7f0c01b4;
    /** yco_menu_bar_item_radius */
    public static final int      yco_menu_bar_item_radius           = 0x7f0c01b5;
    /** yco_menu_bar_item_text */
    public static final int      yco_menu_bar_item_text             = 0x7f0c01b6;
    /** yco_menu_bar_item_divider */
    public static final int      yco_menu_bar_item_divider          = 0x7f0c01b7;
    /** yco_menu_bar_item_padding_vertical */
    public static final int      yco_menu_bar_item_padding_vertical = 0x7f0c01b8;
    /** yco_menu_bar_item_padding_horizontal */
    public static final int      yco_menu_bar_item_padding_horizontal = 0x7f0c01b9;
    /** yco_menu_bar_popup_menu_width */
    public static final int      yco_menu_bar_popup_menu_width      = 0x7f0c01ba;
    /** yco_menu_bar_popup_menu_border */
    public static final int      yco_menu_bar_popup_menu_border     = 0x7f0c01bb;
    /** yco_menu_bar_popup_menu_radius */
    public static final int      yco_menu_bar_popup_menu_radius     = 0x7f0c01bc;
    /** yco_menu_bar_popup_menu_divider */
    public static final int      yco_menu_bar_popup_menu_divider    = 0x7f0c01bd;
    /** yco_menu_bar_popup_menu_padding_vertical */
    public static final int      yco_menu_bar_popup_menu_padding_vertical = 0x7f0c01be;
    /** yco_menu_bar_popup_menu_padding_horizontal */
    public static final int      yco_menu_bar_popup_menu_padding_horizontal = 0x7f0c01bf;
    /** yco_menu_bar_popup_item_width */
    public static final int      yco_menu_bar_popup_item_width      = 0x7f0c01c0;
    /** yco_menu_bar_popup_item_height */
    public static final int      yco_menu_bar_popup_item_height     = 0x7f0c01c1;
    /** yco_menu_bar_popup_item_border */
    public static final int      yco_menu_bar_popup_item_border     = 0x7f0c01c2;
    /** yco_menu_bar_popup_item_radius */
    public static final int      yco_menu_bar_popup_item_radius     = 0x7f0c01c3;
    /** yco_menu_bar_popup_item_padding_vertical */
    public static final int      yco_menu_bar_popup_item_padding_vertical = 0x7f0c01c4;
    /** yco_menu_bar_popup_item_padding_horizontal */
    public static final int      yco_menu_bar_popup_item_padding_horizontal = 0x7f0c01c5;

    /** yco_nation_holidays_item_height */
    public static final int      yco_nation_holidays_item_height    = 0x7f0c01c6;
    /** yco_nation_holidays_item_border */
    public static final int      yco_nation_holidays_item_border    = 0x7f0c01c7;
    /** yco_nation_holidays_item_radius */
    public static final int      yco_nation_holidays_item_radius    = 0x7f0c01c8;

    /** yco_nkp_border */
    public static final int      yco_nkp_border                     = 0x7f0c01c9;
    /** yco_nkp_radius */
    public static final int      yco_nkp_radius                     = 0x7f0c01ca;
    /** yco_nkp_padding_horizontal */
    public static final int      yco_nkp_padding_horizontal         = 0x7f0c01cb;
    /** yco_nkp_padding_vertical */
    public static final int      yco_nkp_padding_vertical           = 0x7f0c01cc;
    /** yco_nkp_key_size */
    public static final int      yco_nkp_key_size                   = 0x7f0c01cd;
    /** yco_nkp_key_border */
    public static final int      yco_nkp_key_border                 = 0x7f0c01ce;
    /** yco_nkp_key_radius */
    public static final int      yco_nkp_key_radius                 = 0x7f0c01cf;
    /** yco_nkp_key_spacing */
    public static final int      yco_nkp_key_spacing                = 0x7f0c01d0;
    /** yco_nkp_key_padding_vertical */
    public static final int      yco_nkp_key_padding_vertical       = 0x7f0c01d1;
    /** yco_nkp_key_padding_horizontal */
    public static final int      yco_nkp_key_padding_horizontal     = 0x7f0c01d2;
    /** yco_nkp_key_text */
    public static final int      yco_nkp_key_text                   = 0x7f0c01d3;

    /** yco_calc_border */
    public static final int      yco_calc_border                    = 0x7f0c01d4;
    /** yco_calc_radius */
    public static final int      yco_calc_radius                    = 0x7f0c01d5;
    /** yco_calc_padding_horizontal */
    public static final int      yco_calc_padding_horizontal        = 0x7f0c01d6;
    /** yco_calc_padding_vertical */
    public static final int      yco_calc_padding_vertical          = 0x7f0c01d7;
    /** yco_calc_display_height */
    public static final int      yco_calc_display_height            = 0x7f0c01d8;
    /** yco_calc_display_border */
    public static final int      yco_calc_display_border            = 0x7f0c01d9;
    /** yco_calc_display_radius */
    public static final int      yco_calc_display_radius            = 0x7f0c01da;
    /** yco_calc_display_spacing */
    public static final int      yco_calc_display_spacing           = 0x7f0c01db;
    /** yco_calc_display_padding_horizontal */
    public static final int      yco_calc_display_padding_horizontal = 0x7f0c01dc;
    /** yco_calc_display_padding_vertical */
    public static final int      yco_calc_display_padding_vertical  = 0x7f0c01dd;
    /** yco_calc_indicator_size */
    public static final int      yco_calc_indicator_size            = 0x7f0c01de;
    /** yco_calc_indicator_border */
    public static final int      yco_calc_indicator_border          = 0x7f0c01df;
    /** yco_calc_indicator_radius */
    public static final int      yco_calc_indicator_radius          = 0x7f0c01e0;
    /** yco_calc_indicator_padding_horizontal */
    public static final int      yco_calc_indicator_padding_horizontal = 0x7f0c01e1;
    /** yco_calc_indicator_padding_vertical */
    public static final int      yco_calc_indicator_padding_vertical = 0x7f0c01e2;
    /** yco_calc_dialog_key_size */
    public static final int      yco_calc_dialog_key_size           = 0x7f0c01e3;
    /** yco_calc_dialog_key_spacing */
    public static final int      yco_calc_dialog_key_spacing        = 0x7f0c01e4;
    /** yco_calc_dialog_border */
    public static final int      yco_calc_dialog_border             = 0x7f0c01e5;
    /** yco_calc_dialog_radius */
    public static final int      yco_calc_dialog_radius             = 0x7f0c01e6;

    /** yco_popup_option_width */
    public static final int      yco_popup_option_width             = 0x7f0c01e7;
    /** yco_popup_option_height */
    public static final int      yco_popup_option_height            = 0x7f0c01e8;
    /** yco_popup_option_border */
    public static final int      yco_popup_option_border            = 0x7f0c01e9;
    /** yco_popup_option_radius */
    public static final int      yco_popup_option_radius            = 0x7f0c01ea;
    /** yco_popup_option_padding_horizontal */
    public static final int      yco_popup_option_padding_horizontal = 0x7f0c01eb;
    /** yco_popup_option_padding_vertical */
    public static final int      yco_popup_option_padding_vertical  = 0x7f0c01ec;

    /** yco_pref_title_height */
    public static final int      yco_pref_title_height              = 0x7f0c01ed;
    /** yco_pref_title_border */
    public static final int      yco_pref_title_border              = 0x7f0c01ee;
    /** yco_pref_title_radius */
    public static final int      yco_pref_title_radius              = 0x7f0c01ef;
    /** yco_pref_title_text */
    public static final int      yco_pref_title_text                = 0x7f0c01f0;
    /** yco_pref_title_padding_horizontal */
    public static final int      yco_pref_title_padding_horizontal  = 0x7f0c01f1;
    /** yco_pref_title_padding_vertical */
    public static final int      yco_pref_title_padding_vertical    = 0x7f0c01f2;
    /** yco_pref_item_height */
    public static final int      yco_pref_item_height               = 0x7f0c01f3;
    /** yco_pref_item_border */
    public static final int      yco_pref_item_border               = 0x7f0c01f4;
    /** yco_pref_item_radius */
    public static final int      yco_pref_item_radius               = 0x7f0c01f5;
    /** yco_pref_item_padding_horizontal */
    public static final int      yco_pref_item_padding_horizontal   = 0x7f0c01f6;
    /** yco_pref_item_padding_vertical */
    public static final int      yco_pref_item_padding_vertical     = 0x7f0c01f7;
    /** yco_pref_item_name_text */
    public static final int      yco_pref_item_name_text            = 0x7f0c01f8;
    /** yco_pref_item_desc_text */
    public static final int      yco_pref_item_desc_text            = 0x7f0c01f9;

    /** yco_section_height */
    public static final int      yco_section_height                 = 0x7f0c01fa;
    /** yco_section_text_size */
    public static final int      yco_section_text_size              = 0x7f0c01fb;
    /** yco_section_border */
    public static final int      yco_section_border                 = 0x7f0c01fc;
    /** yco_section_radius */
    public static final int      yco_section_radius                 = 0x7f0c01fd;
    /** yco_section_padding_horizontal */
    public static final int      yco_section_padding_horizontal     = 0x7f0c01fe;
    /** yco_section_item_divider */
    public static final int      yco_section_item_divider           = 0x7f0c01ff;

    /** yco_index_width */
    public static final int      yco_index_width                    = 0x7f0c0200;
    /** yco_index_height */
    public static final int      yco_index_height                   = 0x7f0c0201;
    /** yco_index_border */
    public static final int      yco_index_border                   = 0x7f0c0202;
    /** yco_index_radius */
    public static final int      yco_index_radius                   = 0x7f0c0203;
    /** yco_index_padding_horizontal */
    public static final int      yco_index_padding_horizontal       = 0x7f0c0204;
    /** yco_index_padding_vertical */
    public static final int      yco_index_padding_vertical         = 0x7f0c0205;
    /** yco_index_text_size */
    public static final int      yco_index_text_size                = 0x7f0c0206;
    /** yco_index_item_border */
    public static final int      yco_index_item_border              = 0x7f0c0207;
    /** yco_index_item_radius */
    public static final int      yco_index_item_radius              = 0x7f0c0208;
    /** yco_index_item_padding */
    public static final int      yco_index_item_padding             = 0x7f0c0209;
    /** yco_index_grid_horizontal */
    public static final int      yco_index_grid_horizontal          = 0x7f0c020a;
    /** yco_index_grid_vertical */
    public static final int      yco_index_grid_vertical            = 0x7f0c020b;
    /** yco_index_grid_width */
    public static final int      yco_index_grid_width               = 0x7f0c020c;

    /** yco_space_time_zone_list_height */
    public static final int      yco_space_time_zone_list_height    = 0x7f0c020d;
    /** yco_time_zone_list_item_height */
    public static final int      yco_time_zone_list_item_height     = 0x7f0c020e;
    /** yco_time_zone_list_item_padding_horizontal */
    public static final int      yco_time_zone_list_item_padding_horizontal = 0x7f0c020f;
    /** yco_time_zone_list_item_divider */
    public static final int      yco_time_zone_list_item_divider    = 0x7f0c0210;
    /** yco_time_zone_section_height */
    public static final int      yco_time_zone_section_height       = 0x7f0c0211;
    /** yco_time_zone_section_text_size */
    public static final int      yco_time_zone_section_text_size    = 0x7f0c0212;
    /** yco_time_zone_section_border */
    public static final int      yco_time_zone_section_border       = 0x7f0c0213;
    /** yco_time_zone_section_radius */
    public static final int      yco_time_zone_section_radius       = 0x7f0c0214;
    /** yco_time_zone_section_padding_horizontal */
    public static final int      yco_time_zone_section_padding_horizontal = 0x7f0c0215;
    /** yco_time_zone_index_width */
    public static final int      yco_time_zone_index_width          = 0x7f0c0216;
    /** yco_time_zone_index_height */
    public static final int      yco_time_zone_index_height         = 0x7f0c0217;
    /** yco_time_zone_index_border */
    public static final int      yco_time_zone_index_border         = 0x7f0c0218;
    /** yco_time_zone_index_radius */
    public static final int      yco_time_zone_index_radius         = 0x7f0c0219;
    /** yco_time_zone_index_padding_horizontal */
    public static final int      yco_time_zone_index_padding_horizontal = 0x7f0c021a;
    /** yco_time_zone_index_padding_vertical */
    public static final int      yco_time_zone_index_padding_vertical = 0x7f0c021b;
    /** yco_time_zone_index_text_size */
    public static final int      yco_time_zone_index_text_size      = 0x7f0c021c;
    /** yco_time_zone_index_item_border */
    public static final int      yco_time_zone_index_item_border    = 0x7f0c021d;
    /** yco_time_zone_index_item_radius */
    public static final int      yco_time_zone_index_item_radius    = 0x7f0c021e;
    /** yco_time_zone_index_item_padding */
    public static final int      yco_time_zone_index_item_padding   = 0x7f0c021f;
    /** yco_time_zone_index_grid_horizontal */
    public static final int      yco_time_zone_index_grid_horizontal = 0x7f0c0220;
    /** yco_time_zone_index_grid_vertical */
    public static final int      yco_time_zone_index_grid_vertical  = 0x7f0c0221;
    /** yco_time_zone_index_grid_width */
    public static final int      yco_time_zone_index_grid_width     = 0x7f0c0222;

    /** yco_item_height_default */
    public static final int      yco_item_height_default            = 0x7f0c0223;

    /** yco_widget_bdsp_width */
    public static final int      yco_widget_bdsp_width              = 0x7f0c0224;
    /** yco_widget_bdsp_height */
    public static final int      yco_widget_bdsp_height             = 0x7f0c0225;
    /** yco_widget_bdsp_min_width */
    public static final int      yco_widget_bdsp_min_width          = 0x7f0c0226;
    /** yco_widget_bdsp_min_height */
    public static final int      yco_widget_bdsp_min_height         = 0x7f0c0227;
    /** yco_widget_squo_width */
    public static final int      yco_widget_squo_width              = 0x7f0c0228;
    /** yco_widget_squo_height */
    public static final int      yco_widget_squo_height             = 0x7f0c0229;
    /** yco_widget_squo_min_width */
    public static final int      yco_widget_squo_min_width          = 0x7f0c022a;
    /** yco_widget_squo_min_height */
    public static final int      yco_widget_squo_min_height         = 0x7f0c022b;
    /** yco_widget_tmon_width */
    public static final int      yco_widget_tmon_width              = 0x7f0c022c;
    /** yco_widget_tmon_height */
    public static final int      yco_widget_tmon_height             = 0x7f0c022d;
    /** yco_widget_tmon_min_width */
    public static final int      yco_widget_tmon_min_width          = 0x7f0c022e;
    /** yco_widget_tmon_min_height */
    public static final int      yco_widget_tmon_min_height         = 0x7f0c022f;
}
