/*
 * Gives fixed int numbers to symbolic names, one public static final int per entry, so that other
 * code can name an entry instead of writing its number. There is no behaviour, no state and no
 * call order, only constants. Related entries share a name prefix such as yco_option_, yco_gen_ or
 * yco_mime_. Taken together the numbers form one block running from 2131230720 to 2131231633.
 * Declaration order and numeric order differ in a number of places, so where a field sits in the
 * listing does not reliably tell its value.
 */
package app.android;

// String resource identifiers.
public final class ResourceIds {
	/**
	 * This is the smallest value in the class. Each field is a static final int with a literal
	 * initializer, which makes it a compile-time constant, so the Java compiler copies the number
	 * itself into every class that reads it. A changed number therefore only reaches classes that
	 * are compiled again. Until then, a class keeps the old number even though it names the same
	 * field.
	 */
	public static final int store_picture_title = 2131230720;
	/**
	 * From the first entry down to wallet_buy_button_place_holder, the value goes up by exactly
	 * one per line. Within that run, a field's value is 2131230720 plus its position counted from
	 * zero. For example, this second entry is 2131230720 + 1 = 2131230721.
	 */
	public static final int store_picture_message = 2131230721;
	/**
	 * The accept and decline entries have adjacent values, 2131230722 and 2131230723. Nothing in
	 * the class links them beyond that, so code that needs both has to name both fields.
	 */
	public static final int accept = 2131230722;
	public static final int decline = 2131230723;
	/**
	 * The calendar title and message are one apart, the same title-then-message pattern as the
	 * picture pair above them (2131230720/2131230721 and 2131230724/2131230725).
	 */
	public static final int create_calendar_title = 2131230724;
	public static final int create_calendar_message = 2131230725;
	/**
	 * These two display-name entries and the two sign-in button texts after them keep the one-step
	 * run going. The long button text is the short one plus one: 2131230728 becomes 2131230729.
	 */
	public static final int auth_google_play_services_client_google_display_name = 2131230726;
	public static final int auth_google_play_services_client_facebook_display_name = 2131230727;
	public static final int common_signin_button_text = 2131230728;
	public static final int common_signin_button_text_long = 2131230729;
	/**
	 * The three notification entries fill 2131230730 to 2131230732 in declaration order:
	 * connecting, then connected, then disconnect.
	 */
	public static final int cast_notification_connecting_message = 2131230730;
	public static final int cast_notification_connected_message = 2131230731;
	public static final int cast_notification_disconnect = 2131230732;
	/**
	 * From here to common_google_play_services_sign_in_failed_text, thirty common_ entries fill
	 * 2131230733 to 2131230762 with no gaps and no reordering. The android_wear entries are mixed
	 * in among the others rather than grouped, at 2131230735, 2131230746 and 2131230748.
	 */
	public static final int common_google_play_services_notification_ticker = 2131230733;
	public static final int common_google_play_services_notification_needs_update_title = 2131230734;
	public static final int common_android_wear_notification_needs_update_text = 2131230735;
	public static final int common_google_play_services_needs_enabling_title = 2131230736;
	public static final int common_google_play_services_error_notification_requested_by_msg = 2131230737;
	public static final int common_google_play_services_install_title = 2131230738;
	public static final int common_google_play_services_install_text_phone = 2131230739;
	/**
	 * The phone and tablet install texts are one apart, 2131230739 and 2131230740. They are
	 * separate entries, and neither can be derived from the other.
	 */
	public static final int common_google_play_services_install_text_tablet = 2131230740;
	public static final int common_google_play_services_install_button = 2131230741;
	public static final int common_google_play_services_enable_title = 2131230742;
	public static final int common_google_play_services_enable_text = 2131230743;
	public static final int common_google_play_services_enable_button = 2131230744;
	public static final int common_google_play_services_update_title = 2131230745;
	public static final int common_android_wear_update_title = 2131230746;
	public static final int common_google_play_services_update_text = 2131230747;
	public static final int common_android_wear_update_text = 2131230748;
	public static final int common_google_play_services_updating_title = 2131230749;
	public static final int common_google_play_services_updating_text = 2131230750;
	public static final int common_google_play_services_network_error_title = 2131230751;
	public static final int common_google_play_services_network_error_text = 2131230752;
	public static final int common_google_play_services_invalid_account_title = 2131230753;
	public static final int common_google_play_services_invalid_account_text = 2131230754;
	public static final int common_google_play_services_unknown_issue = 2131230755;
	public static final int common_google_play_services_unsupported_title = 2131230756;
	public static final int common_google_play_services_unsupported_text = 2131230757;
	public static final int common_google_play_services_update_button = 2131230758;
	public static final int common_open_on_phone = 2131230759;
	public static final int common_google_play_services_api_unavailable_text = 2131230760;
	public static final int common_google_play_services_sign_in_failed_title = 2131230761;
	public static final int common_google_play_services_sign_in_failed_text = 2131230762;
	/**
	 * This is the last field whose value still equals its position in the one-step run
	 * (2131230763). The next line jumps to 2131230765 because the pair that follows is declared in
	 * reverse value order.
	 */
	public static final int wallet_buy_button_place_holder = 2131230763;
	/**
	 * The _prod field is declared first but holds the larger value: 2131230765, against 2131230764
	 * for yco_gapi_project_id on the next line. In this pair the plain name has the lower number
	 * and the _prod name the higher one.
	 */
	public static final int yco_gapi_project_id_prod = 2131230765;
	public static final int yco_gapi_project_id = 2131230764;
 	/**
 	 * The gcm host pair repeats the same inversion: _prod is 2131230767 and is declared before the
 	 * plain entry, which is 2131230766. Together the two pairs fill 2131230764 to 2131230767 with
 	 * no gap.
 	 */
 	public static final int yco_gapi_gcm_host_prod = 2131230767;
	public static final int yco_gapi_gcm_host = 2131230766;
	/**
	 * Declaration order and value order match again from 2131230768. They stay in step, one per
	 * line, down to yco_help_not_available at 2131231176.
	 */
	public static final int yco_api_key_pis_session = 2131230768;
	/**
	 * The five photo-size entries are declared in the order of the number in their names, 480 up
	 * to 2048, and their values rise in the same order from 2131230769 to 2131230773. Sorting
	 * these fields by value therefore gives the same order as sorting them by that number.
	 */
	public static final int yco_contact_photo_size_480 = 2131230769;
	public static final int yco_contact_photo_size_720 = 2131230770;
	public static final int yco_contact_photo_size_1024 = 2131230771;
	public static final int yco_contact_photo_size_1440 = 2131230772;
	public static final int yco_contact_photo_size_2048 = 2131230773;
	/**
	 * This column-count entry is an int id like every other field here. The class declares only
	 * ids, so the number of columns itself is not in this class.
	 */
	public static final int yco_dialog_grid_num_columns = 2131230774;
	public static final int yco_resource_folder_id = 2131230775;
	public static final int yco_widget_skin_name = 2131230776;
	/**
	 * The three language-name entries are followed by the default option name at 2131230780, then
	 * the title and hint of the language preference at 2131230781 and 2131230782.
	 */
	public static final int yco_s_lang_cn_name = 2131230777;
	public static final int yco_s_lang_en_name = 2131230778;
	public static final int yco_s_lang_zh_name = 2131230779;
	public static final int yco_s_lang_option_name_def = 2131230780;
	public static final int yco_s_pref_app_language_title = 2131230781;
	public static final int yco_s_pref_app_language_hint = 2131230782;
	/**
	 * The five nation-holiday entries fill 2131230783 to 2131230787 in title, nation_label,
	 * nation_hint, prompt, none order.
	 */
	public static final int yco_nation_holidays_title = 2131230783;
	public static final int yco_nation_holidays_nation_label = 2131230784;
	public static final int yco_nation_holidays_nation_hint = 2131230785;
	public static final int yco_nation_holidays_prompt = 2131230786;
	public static final int yco_nation_holidays_none = 2131230787;
	/**
	 * The holiday-calendar name list runs alphabetically from australian at 2131230788 to
	 * vietnamese at 2131230826. The id list below uses the same order, so each name and its id
	 * differ by exactly 40. For example, australian is 2131230788 and 2131230828, and usa is
	 * 2131230825 and 2131230865.
	 */
	public static final int yco_hcal_name_australian = 2131230788;
	public static final int yco_hcal_name_austrian = 2131230789;
	public static final int yco_hcal_name_brazilian = 2131230790;
	public static final int yco_hcal_name_canadian = 2131230791;
	public static final int yco_hcal_name_china = 2131230792;
	public static final int yco_hcal_name_christian = 2131230793;
	public static final int yco_hcal_name_danish = 2131230794;
	public static final int yco_hcal_name_dutch = 2131230795;
	public static final int yco_hcal_name_finnish = 2131230796;
	public static final int yco_hcal_name_french = 2131230797;
	public static final int yco_hcal_name_german = 2131230798;
	public static final int yco_hcal_name_greek = 2131230799;
	public static final int yco_hcal_name_hong_kong = 2131230800;
	public static final int yco_hcal_name_indian = 2131230801;
	public static final int yco_hcal_name_indonesian = 2131230802;
	public static final int yco_hcal_name_iranian = 2131230803;
	public static final int yco_hcal_name_irish = 2131230804;
	public static final int yco_hcal_name_islamic = 2131230805;
	public static final int yco_hcal_name_italian = 2131230806;
	public static final int yco_hcal_name_japanese = 2131230807;
	public static final int yco_hcal_name_jewish = 2131230808;
	public static final int yco_hcal_name_malaysian = 2131230809;
	public static final int yco_hcal_name_mexican = 2131230810;
	public static final int yco_hcal_name_new_zealand = 2131230811;
	public static final int yco_hcal_name_norwegian = 2131230812;
	public static final int yco_hcal_name_philippines = 2131230813;
	public static final int yco_hcal_name_polish = 2131230814;
	public static final int yco_hcal_name_portuguese = 2131230815;
	public static final int yco_hcal_name_russian = 2131230816;
	public static final int yco_hcal_name_singapore = 2131230817;
	public static final int yco_hcal_name_south_africa = 2131230818;
	public static final int yco_hcal_name_south_korea = 2131230819;
	public static final int yco_hcal_name_spain = 2131230820;
	public static final int yco_hcal_name_swedish = 2131230821;
	public static final int yco_hcal_name_taiwan = 2131230822;
	public static final int yco_hcal_name_thailand = 2131230823;
	public static final int yco_hcal_name_uk = 2131230824;
	public static final int yco_hcal_name_usa = 2131230825;
	public static final int yco_hcal_name_vietnamese = 2131230826;
	/**
	 * yco_hcal_name_none is the only name entry with no id partner. This makes the name list 40
	 * entries long against 39 ids, and it is why partners are 40 apart rather than 39: the id list
	 * starts only after this entry, at 2131230788 + 40.
	 */
	public static final int yco_hcal_name_none = 2131230827;
	/**
	 * There are thirty-nine id entries, 2131230828 to 2131230866, in the same order as the names.
	 * A calendar added to only one list, or at a different position in each, would break the fixed
	 * gap of 40 between partners.
	 */
	public static final int yco_hcal_id_australian = 2131230828;
	public static final int yco_hcal_id_austrian = 2131230829;
	public static final int yco_hcal_id_brazilian = 2131230830;
	public static final int yco_hcal_id_canadian = 2131230831;
	public static final int yco_hcal_id_china = 2131230832;
	public static final int yco_hcal_id_christian = 2131230833;
	public static final int yco_hcal_id_danish = 2131230834;
	public static final int yco_hcal_id_dutch = 2131230835;
	public static final int yco_hcal_id_finnish = 2131230836;
	public static final int yco_hcal_id_french = 2131230837;
	public static final int yco_hcal_id_german = 2131230838;
	public static final int yco_hcal_id_greek = 2131230839;
	public static final int yco_hcal_id_hong_kong = 2131230840;
	public static final int yco_hcal_id_indian = 2131230841;
	public static final int yco_hcal_id_indonesian = 2131230842;
	public static final int yco_hcal_id_iranian = 2131230843;
	public static final int yco_hcal_id_irish = 2131230844;
	public static final int yco_hcal_id_islamic = 2131230845;
	public static final int yco_hcal_id_italian = 2131230846;
	public static final int yco_hcal_id_japanese = 2131230847;
	public static final int yco_hcal_id_jewish = 2131230848;
	public static final int yco_hcal_id_malaysian = 2131230849;
	public static final int yco_hcal_id_mexican = 2131230850;
	public static final int yco_hcal_id_new_zealand = 2131230851;
	public static final int yco_hcal_id_norwegian = 2131230852;
	public static final int yco_hcal_id_philippines = 2131230853;
	public static final int yco_hcal_id_polish = 2131230854;
	public static final int yco_hcal_id_portuguese = 2131230855;
	public static final int yco_hcal_id_russian = 2131230856;
	public static final int yco_hcal_id_singapore = 2131230857;
	public static final int yco_hcal_id_south_africa = 2131230858;
	public static final int yco_hcal_id_south_korea = 2131230859;
	public static final int yco_hcal_id_spain = 2131230860;
	public static final int yco_hcal_id_swedish = 2131230861;
	public static final int yco_hcal_id_taiwan = 2131230862;
	public static final int yco_hcal_id_thailand = 2131230863;
	public static final int yco_hcal_id_uk = 2131230864;
	public static final int yco_hcal_id_usa = 2131230865;
	/**
	 * This is the last calendar id at 2131230866, paired with yco_hcal_name_vietnamese at
	 * 2131230826 (2131230826 + 40 = 2131230866).
	 */
	public static final int yco_hcal_id_vietnamese = 2131230866;
	public static final int yco_index_num_columns = 2131230867;
	public static final int yco_split_view_dragger_tag = 2131230868;
	/**
	 * The ten audio-editor entries fill 2131230869 to 2131230878 in declaration order. The start
	 * and end label pair, 2131230873/2131230874, and the start and end marker pair,
	 * 2131230876/2131230877, each sit one apart.
	 */
	public static final int yco_audio_editor_title = 2131230869;
	public static final int yco_audio_editor_edit_intent_title = 2131230870;
	public static final int yco_audio_editor_option_save = 2131230871;
	public static final int yco_audio_editor_option_reset = 2131230872;
	public static final int yco_audio_editor_start_label = 2131230873;
	public static final int yco_audio_editor_end_label = 2131230874;
	public static final int yco_audio_editor_seconds_text = 2131230875;
	public static final int yco_audio_editor_start_marker_text = 2131230876;
	public static final int yco_audio_editor_end_marker_text = 2131230877;
	public static final int yco_audio_editor_ringdroid_text = 2131230878;
	public static final int yco_hello_text = 2131230879;
	public static final int yco_lib_name = 2131230880;
	public static final int yco_sync_name = 2131230881;
	/**
	 * The four number-hint entries run any, from_to, up_to, from, at 2131230882 to 2131230885.
	 * This is not an order sorted by name.
	 */
	public static final int yco_dialog_number_hint_any = 2131230882;
	public static final int yco_dialog_number_hint_from_to = 2131230883;
	public static final int yco_dialog_number_hint_up_to = 2131230884;
	public static final int yco_dialog_number_hint_from = 2131230885;
	public static final int yco_dialog_mask_text_title = 2131230886;
	public static final int yco_dialog_get_password_title = 2131230887;
	public static final int yco_dialog_daily_period_sep_text = 2131230888;
	public static final int yco_dialog_search_text_title = 2131230889;
	/**
	 * The title comes before the two database error entries, with values 2131230890 to 2131230892.
	 */
	public static final int yco_db_title_get_data = 2131230890;
	public static final int yco_db_err_connect = 2131230891;
	public static final int yco_db_err_get_data = 2131230892;
	public static final int yco_spinner_option_title = 2131230893;
	public static final int yco_spinner_number_hint = 2131230894;
	public static final int yco_pref_separator_text = 2131230895;
	public static final int yco_pref_settings_text = 2131230896;
	public static final int yco_pref_other_settings_text = 2131230897;
	/**
	 * The hotkey entries are not contiguous. yco_pref_not_set_hint and yco_pref_opacity_text, at
	 * 2131230899 and 2131230900, sit between title at 2131230898 and none at 2131230901.
	 */
	public static final int yco_pref_title_hotkey_title = 2131230898;
	public static final int yco_pref_not_set_hint = 2131230899;
	public static final int yco_pref_opacity_text = 2131230900;
	public static final int yco_pref_title_hotkey_none = 2131230901;
	public static final int yco_pref_title_hotkey_help = 2131230902;
	public static final int yco_pref_title_hotkey_settings = 2131230903;
	public static final int yco_pref_backup_title = 2131230904;
	public static final int yco_pref_backup_desc = 2131230905;
	public static final int yco_pref_housekeep_time_title = 2131230906;
	public static final int yco_pref_housekeep_time_desc = 2131230907;
	public static final int yco_pref_nation_holidays_title = 2131230908;
	public static final int yco_pref_nation_holidays_prompt = 2131230909;
	/**
	 * There are sixteen text-size entries, for 50 through 200 in steps of 10, valued 2131230910 to
	 * 2131230925. The value rises by one for each step of 10 in the name, so the entry for size s
	 * is 2131230910 + (s - 50) / 10. For 120 that gives 2131230910 + 7 = 2131230917, which matches
	 * the field.
	 */
	public static final int yco_pref_text_size_50 = 2131230910;
	public static final int yco_pref_text_size_60 = 2131230911;
	public static final int yco_pref_text_size_70 = 2131230912;
	public static final int yco_pref_text_size_80 = 2131230913;
	public static final int yco_pref_text_size_90 = 2131230914;
	public static final int yco_pref_text_size_100 = 2131230915;
	public static final int yco_pref_text_size_110 = 2131230916;
	public static final int yco_pref_text_size_120 = 2131230917;
	public static final int yco_pref_text_size_130 = 2131230918;
	public static final int yco_pref_text_size_140 = 2131230919;
	public static final int yco_pref_text_size_150 = 2131230920;
	public static final int yco_pref_text_size_160 = 2131230921;
	public static final int yco_pref_text_size_170 = 2131230922;
	public static final int yco_pref_text_size_180 = 2131230923;
	public static final int yco_pref_text_size_190 = 2131230924;
	/**
	 * This is the largest text-size entry, at 2131230925 = 2131230910 + (200 - 50) / 10. Adding a
	 * larger size here would shift every value declared after it unless the number was written out
	 * separately.
	 */
	public static final int yco_pref_text_size_200 = 2131230925;
	/**
	 * After the three title entries, the yco_option_ entries from about at 2131230929 to widget at
	 * 2131230990 are declared in alphabetical order, each one value above the previous one.
	 */
	public static final int yco_option_title = 2131230926;
	public static final int yco_option_sort_title = 2131230927;
	public static final int yco_option_text_size_title = 2131230928;
	public static final int yco_option_about = 2131230929;
	public static final int yco_option_backup = 2131230930;
	public static final int yco_option_cancel = 2131230931;
	public static final int yco_option_cancel_changes = 2131230932;
	public static final int yco_option_cancel_delete = 2131230933;
	public static final int yco_option_cancel_edit = 2131230934;
	public static final int yco_option_cancel_new = 2131230935;
	public static final int yco_option_cancel_order = 2131230936;
	public static final int yco_option_change = 2131230937;
	public static final int yco_option_change_order = 2131230938;
	public static final int yco_option_clear = 2131230939;
	public static final int yco_option_confirm_delete = 2131230940;
	public static final int yco_option_confirm_order = 2131230941;
	public static final int yco_option_confirm_select = 2131230942;
	public static final int yco_option_copy = 2131230943;
	public static final int yco_option_delete = 2131230944;
	public static final int yco_option_delete_all = 2131230945;
	public static final int yco_option_download = 2131230946;
	public static final int yco_option_edit = 2131230947;
	public static final int yco_option_export = 2131230948;
	public static final int yco_option_help = 2131230949;
	public static final int yco_option_hide = 2131230950;
	public static final int yco_option_import = 2131230951;
	public static final int yco_option_mark = 2131230952;
	public static final int yco_option_more_apps = 2131230953;
	public static final int yco_option_nation_holidays = 2131230954;
	public static final int yco_option_new = 2131230955;
	public static final int yco_option_next = 2131230956;
	public static final int yco_option_next_chunk = 2131230957;
	public static final int yco_option_no = 2131230958;
	public static final int yco_option_order = 2131230959;
	public static final int yco_option_photo = 2131230960;
	public static final int yco_option_phone_ringtone = 2131230961;
	public static final int yco_option_previous = 2131230962;
	public static final int yco_option_previous_chunk = 2131230963;
	public static final int yco_option_refresh = 2131230964;
	public static final int yco_option_register = 2131230965;
	public static final int yco_option_remove = 2131230966;
	public static final int yco_option_rename = 2131230967;
	public static final int yco_option_reset = 2131230968;
	public static final int yco_option_reset_widget = 2131230969;
	public static final int yco_option_restore = 2131230970;
	public static final int yco_option_ringtone = 2131230971;
	public static final int yco_option_save = 2131230972;
	public static final int yco_option_save_changes = 2131230973;
	public static final int yco_option_save_order = 2131230974;
	public static final int yco_option_search = 2131230975;
	public static final int yco_option_select = 2131230976;
	public static final int yco_option_select_all = 2131230977;
	public static final int yco_option_select_function = 2131230978;
	public static final int yco_option_settings = 2131230979;
	public static final int yco_option_show = 2131230980;
	public static final int yco_option_sort = 2131230981;
	public static final int yco_option_sync = 2131230982;
	public static final int yco_option_text_size = 2131230983;
	public static final int yco_option_unclassified = 2131230984;
	public static final int yco_option_unselect_all = 2131230985;
	public static final int yco_option_update = 2131230986;
	public static final int yco_option_upload = 2131230987;
	public static final int yco_option_yes = 2131230988;
	public static final int yco_option_website = 2131230989;
	public static final int yco_option_widget = 2131230990;
	/**
	 * yco_action_title_bar, at 2131230991, sits between the alphabetical option list and the four
	 * yco_option_title_ date-part entries. So the yco_option_ prefix alone does not mark one
	 * unbroken range of values.
	 */
	public static final int yco_action_title_bar = 2131230991;
	public static final int yco_option_title_year = 2131230992;
	public static final int yco_option_title_month = 2131230993;
	public static final int yco_option_title_day = 2131230994;
	public static final int yco_option_title_type = 2131230995;
	/**
	 * The yco_gen_ entries fill 2131230996 to 2131231038 in declaration order. Among them, the six
	 * _wait entries for sorting through deleting are consecutive, from 2131231023 to 2131231027.
	 */
	public static final int yco_gen_save_change = 2131230996;
	public static final int yco_gen_delete = 2131230997;
	public static final int yco_gen_remove = 2131230998;
	public static final int yco_gen_ok = 2131230999;
	public static final int yco_gen_cancel = 2131231000;
	public static final int yco_gen_cancelling = 2131231001;
	public static final int yco_gen_clear = 2131231002;
	public static final int yco_gen_close = 2131231003;
	public static final int yco_gen_select = 2131231004;
	public static final int yco_gen_preview = 2131231005;
	public static final int yco_gen_no_data = 2131231006;
	public static final int yco_gen_no_function = 2131231007;
	public static final int yco_gen_no_option = 2131231008;
	public static final int yco_gen_today = 2131231009;
	public static final int yco_gen_time_now = 2131231010;
	public static final int yco_gen_null_date = 2131231011;
	public static final int yco_gen_null_time = 2131231012;
	public static final int yco_gen_exit = 2131231013;
	public static final int yco_gen_export = 2131231014;
	public static final int yco_gen_import = 2131231015;
	public static final int yco_gen_restore = 2131231016;
	public static final int yco_gen_retry = 2131231017;
	public static final int yco_gen_report = 2131231018;
	public static final int yco_gen_sorting = 2131231019;
	public static final int yco_gen_uploading_wait = 2131231020;
	public static final int yco_gen_downloading_wait = 2131231021;
	public static final int yco_gen_processing_wait = 2131231022;
	public static final int yco_gen_sorting_wait = 2131231023;
	public static final int yco_gen_importing_wait = 2131231024;
	public static final int yco_gen_exporting_wait = 2131231025;
	public static final int yco_gen_backup_wait = 2131231026;
	public static final int yco_gen_deleting_wait = 2131231027;
	public static final int yco_gen_select_calendar = 2131231028;
	public static final int yco_gen_remember_selection = 2131231029;
	public static final int yco_gen_yesterday = 2131231030;
	public static final int yco_gen_tomorrow = 2131231031;
	public static final int yco_gen_yes = 2131231032;
	public static final int yco_gen_no = 2131231033;
	public static final int yco_gen_new = 2131231034;
	public static final int yco_gen_search = 2131231035;
	public static final int yco_gen_searching_wait = 2131231036;
	public static final int yco_gen_loading = 2131231037;
	public static final int yco_gen_stop = 2131231038;
	/**
	 * There are twenty-two format entries, 2131231039 to 2131231060. The three number_datetime
	 * variants at the end are consecutive, and the day variant comes last at 2131231060.
	 */
	public static final int yco_fmt_date = 2131231039;
	public static final int yco_fmt_date_only = 2131231040;
	public static final int yco_fmt_date_number = 2131231041;
	public static final int yco_fmt_date_number_day = 2131231042;
	public static final int yco_fmt_month = 2131231043;
	public static final int yco_fmt_month_only = 2131231044;
	public static final int yco_fmt_month_number = 2131231045;
	public static final int yco_fmt_month_long_only = 2131231046;
	public static final int yco_fmt_day = 2131231047;
	public static final int yco_fmt_year = 2131231048;
	public static final int yco_fmt_fiscal_year = 2131231049;
	public static final int yco_fmt_time = 2131231050;
	public static final int yco_fmt_quantity = 2131231051;
	public static final int yco_fmt_amount = 2131231052;
	public static final int yco_fmt_exch_rate = 2131231053;
	public static final int yco_fmt_number_year = 2131231054;
	public static final int yco_fmt_group_content_count = 2131231055;
	public static final int yco_fmt_zero_value = 2131231056;
	public static final int yco_fmt_file_time = 2131231057;
	public static final int yco_fmt_number_datetime = 2131231058;
	public static final int yco_fmt_number_datetime_2 = 2131231059;
	public static final int yco_fmt_number_datetime_day = 2131231060;
	/**
	 * The four day-of-week range entries fill 2131231061 to 2131231064.
	 */
	public static final int yco_dow_full_week = 2131231061;
	public static final int yco_dow_weekday = 2131231062;
	public static final int yco_dow_sun_to_fri = 2131231063;
	public static final int yco_dow_mon_to_sat = 2131231064;
	/**
	 * Each of the two three-entry groups keeps its names in the order listed: rounding normal,
	 * down, up at 2131231065 to 2131231067, then accounting none, credit, debit at 2131231068 to
	 * 2131231070.
	 */
	public static final int yco_value_rounding_normal = 2131231065;
	public static final int yco_value_rounding_down = 2131231066;
	public static final int yco_value_rounding_up = 2131231067;
	public static final int yco_value_accounting_none = 2131231068;
	public static final int yco_value_accounting_credit = 2131231069;
	public static final int yco_value_accounting_debit = 2131231070;
	/**
	 * The five byte-unit entries go from b to tb, one value apart, starting at 2131231071. The
	 * unit at position k (b = 0, kb = 1, mb = 2, gb = 3, tb = 4) has the value 2131231071 + k, so
	 * gb is 2131231071 + 3 = 2131231074. The throughput entry follows at 2131231076.
	 */
	public static final int yco_value_byte_size_b = 2131231071;
	public static final int yco_value_byte_size_kb = 2131231072;
	public static final int yco_value_byte_size_mb = 2131231073;
	public static final int yco_value_byte_size_gb = 2131231074;
	public static final int yco_value_byte_size_tb = 2131231075;
	public static final int yco_value_byte_tput = 2131231076;
	/**
	 * The backup group runs from 2131231077 to yco_no_backups at 2131231102 with no gaps.
	 */
	public static final int yco_backup_title = 2131231077;
	public static final int yco_backup_list_title = 2131231078;
	public static final int yco_backup_new_title = 2131231079;
	public static final int yco_backup_detail_title = 2131231080;
	public static final int yco_backup_name_label = 2131231081;
	public static final int yco_backup_name_hint = 2131231082;
	public static final int yco_backup_file_label = 2131231083;
	public static final int yco_backup_time_label = 2131231084;
	public static final int yco_backup_size_label = 2131231085;
	public static final int yco_backup_db_version_label = 2131231086;
	public static final int yco_backup_desc_format = 2131231087;
	public static final int yco_backup_time_format = 2131231088;
	/**
	 * Four yco_option_backup_ entries sit inside the backup group, at 2131231089 to 2131231092,
	 * rather than in the yco_option_ block above. This is another place where the option prefix
	 * does not mark one range.
	 */
	public static final int yco_option_backup_delete = 2131231089;
	public static final int yco_option_backup_new = 2131231090;
	public static final int yco_option_backup_restore = 2131231091;
	public static final int yco_option_backup_import = 2131231092;
	public static final int yco_backup_msg_delete = 2131231093;
	public static final int yco_backup_msg_restore = 2131231094;
	public static final int yco_backup_msg_import = 2131231095;
	public static final int yco_backup_msg_invalid = 2131231096;
	public static final int yco_backup_msg_name = 2131231097;
	public static final int yco_backup_restore_failed = 2131231098;
	public static final int yco_backup_restore_success = 2131231099;
	public static final int yco_backup_confirm_delete = 2131231100;
	public static final int yco_backup_save_order = 2131231101;
	public static final int yco_no_backups = 2131231102;
	/**
	 * The font entries fill 2131231103 to 2131231116, and the color entries follow directly from
	 * 2131231117 to 2131231122.
	 */
	public static final int yco_font_title = 2131231103;
	public static final int yco_font_selector_title = 2131231104;
	public static final int yco_font_preview_title = 2131231105;
	public static final int yco_font_group_internal_title = 2131231106;
	public static final int yco_font_group_external_title = 2131231107;
	public static final int yco_font_group_system_title = 2131231108;
	public static final int yco_font_option_select = 2131231109;
	public static final int yco_font_option_unselect = 2131231110;
	public static final int yco_font_option_custom = 2131231111;
	public static final int yco_font_custom_title = 2131231112;
	public static final int yco_font_custom_msg = 2131231113;
	public static final int yco_font_msg_name = 2131231114;
	public static final int yco_font_msg_invalid = 2131231115;
	public static final int yco_no_fonts = 2131231116;
	public static final int yco_color_selector_title = 2131231117;
	public static final int yco_color_preview_title = 2131231118;
	public static final int yco_color_option_select = 2131231119;
	public static final int yco_color_old_color_label = 2131231120;
	public static final int yco_color_new_color_label = 2131231121;
	public static final int yco_color_option_value = 2131231122;
	public static final int yco_location_title = 2131231123;
	public static final int yco_location_msg_not_identified = 2131231124;
	/**
	 * The import entries fill 2131231125 to 2131231137. The three error entries at the end are
	 * consecutive.
	 */
	public static final int yco_import_title = 2131231125;
	public static final int yco_import_list_title = 2131231126;
	public static final int yco_import_file_name_label = 2131231127;
	public static final int yco_import_file_name_hint = 2131231128;
	public static final int yco_import_clear_table_label = 2131231129;
	public static final int yco_import_replace_data_label = 2131231130;
	public static final int yco_import_skip_error_label = 2131231131;
	public static final int yco_import_option_import = 2131231132;
	public static final int yco_import_table_select_text = 2131231133;
	public static final int yco_import_table_all_label = 2131231134;
	public static final int yco_import_err_no_file_name = 2131231135;
	public static final int yco_import_err_import = 2131231136;
	public static final int yco_import_err_no_table_selected = 2131231137;
	/**
	 * The four demo entries, 2131231138 to 2131231141, are followed by the about group from
	 * 2131231142 to 2131231151.
	 */
	public static final int yco_demo_start_text = 2131231138;
	public static final int yco_demo_run_text = 2131231139;
	public static final int yco_demo_expired_text = 2131231140;
	public static final int yco_demo_no_restore_text = 2131231141;
	public static final int yco_about_title = 2131231142;
	public static final int yco_about_version = 2131231143;
	public static final int yco_about_version_db = 2131231144;
	public static final int yco_about_disclaimer_label = 2131231145;
	public static final int yco_about_contact_us_label = 2131231146;
	public static final int yco_about_eula_label = 2131231147;
	public static final int yco_about_email = 2131231148;
	public static final int yco_about_copyright = 2131231149;
	public static final int yco_about_disclaimer_free = 2131231150;
	public static final int yco_about_disclaimer = 2131231151;
	public static final int yco_system_func_title = 2131231152;
	public static final int yco_system_func_tab_title = 2131231153;
	/**
	 * Each yco_func_ feature has a title entry directly followed by a desc entry one higher, for
	 * example settings at 2131231154/2131231155 and get_start at 2131231172/2131231173. All ten
	 * pairs keep this title-then-desc order, so every title value in this range is even and every
	 * desc value odd.
	 */
	public static final int yco_func_settings_title = 2131231154;
	public static final int yco_func_settings_desc = 2131231155;
	public static final int yco_func_password_title = 2131231156;
	public static final int yco_func_password_desc = 2131231157;
	public static final int yco_func_user_password_title = 2131231158;
	public static final int yco_func_user_password_desc = 2131231159;
	public static final int yco_func_backup_title = 2131231160;
	public static final int yco_func_backup_desc = 2131231161;
	public static final int yco_func_database_title = 2131231162;
	public static final int yco_func_database_desc = 2131231163;
	public static final int yco_func_website_title = 2131231164;
	public static final int yco_func_website_desc = 2131231165;
	public static final int yco_func_about_title = 2131231166;
	public static final int yco_func_about_desc = 2131231167;
	public static final int yco_func_lite_info_title = 2131231168;
	public static final int yco_func_lite_info_desc = 2131231169;
	public static final int yco_func_more_apps_title = 2131231170;
	public static final int yco_func_more_apps_desc = 2131231171;
	public static final int yco_func_get_start_title = 2131231172;
	public static final int yco_func_get_start_desc = 2131231173;
	public static final int yco_help_title = 2131231174;
	public static final int yco_help_url = 2131231175;
	/**
	 * This is the last field of the run that began at 2131230768 where the value equals line
	 * order. The eula pair after it is declared in reverse value order.
	 */
	public static final int yco_help_not_available = 2131231176;
	/**
	 * The eula title is declared before the eula url but has the larger value, 2131231178 against
	 * 2131231177. This is the same declared-out-of-order pattern as the gapi pairs near the top.
	 */
	public static final int yco_eula_title = 2131231178;
	public static final int yco_eula_url = 2131231177;
	/**
	 * The value order lines up with declaration order again at 2131231179. It stays in step up to
	 * yco_audio_selector_option_library at 2131231219.
	 */
	public static final int yco_eula_accept_msg = 2131231179;
	public static final int yco_error_exit_title = 2131231180;
	public static final int yco_error_exit_msg = 2131231181;
	public static final int yco_error_exit_email_subject = 2131231182;
	public static final int yco_error_exit_email_sent = 2131231183;
	public static final int yco_error_exit_email_not_sent = 2131231184;
	public static final int yco_website_url = 2131231185;
	public static final int yco_website_title = 2131231186;
	public static final int yco_website_content = 2131231187;
	public static final int yco_msg_proceed = 2131231188;
	public static final int yco_msg_not_found = 2131231189;
	public static final int yco_msg_upload_success = 2131231190;
	public static final int yco_msg_upload_failed = 2131231191;
	public static final int yco_err_no_backup_name = 2131231192;
	public static final int yco_err_backup = 2131231193;
	public static final int yco_err_backup_file_invalid = 2131231194;
	public static final int yco_err_delete = 2131231195;
	public static final int yco_err_exceed_limit = 2131231196;
	public static final int yco_err_no_search_text = 2131231197;
	/**
	 * The five audio-type entries run music, alarm, notification, ringtone, podcast, at 2131231198
	 * to 2131231202.
	 */
	public static final int yco_audio_type_music = 2131231198;
	public static final int yco_audio_type_alarm = 2131231199;
	public static final int yco_audio_type_notification = 2131231200;
	public static final int yco_audio_type_ringtone = 2131231201;
	public static final int yco_audio_type_podcast = 2131231202;
	public static final int yco_dialog_audio_save_title = 2131231203;
	public static final int yco_dialog_audio_type_label = 2131231204;
	public static final int yco_dialog_audio_type_hint = 2131231205;
	public static final int yco_dialog_audio_name_label = 2131231206;
	public static final int yco_dialog_audio_name_hint = 2131231207;
	public static final int yco_dialog_audio_record_title = 2131231208;
	public static final int yco_dialog_audio_record_proceed_msg = 2131231209;
	public static final int yco_audio_loading_wait = 2131231210;
	public static final int yco_audio_saving_wait = 2131231211;
	public static final int yco_audio_err_play_failed = 2131231212;
	public static final int yco_audio_err_load_failed = 2131231213;
	public static final int yco_audio_err_save_failed = 2131231214;
	public static final int yco_audio_err_reload_failed = 2131231215;
	public static final int yco_audio_err_record_failed = 2131231216;
	public static final int yco_audio_selector_title = 2131231217;
	public static final int yco_audio_selector_option_recorder = 2131231218;
	public static final int yco_audio_selector_option_library = 2131231219;
	/**
	 * Delete and rename are declared in the opposite order from their values. Delete holds
	 * 2131231221, and rename, on the next line, holds 2131231220.
	 */
	public static final int yco_audio_selector_option_delete = 2131231221;
	public static final int yco_audio_selector_option_rename = 2131231220;
	public static final int yco_audio_selector_option_download = 2131231222;
	public static final int yco_audio_selector_option_upload = 2131231223;
	public static final int yco_audio_selector_none = 2131231224;
	public static final int yco_audio_select_chooser_title = 2131231225;
	public static final int yco_audio_crop_chooser_title = 2131231226;
	public static final int yco_audio_no_crop_app_msg = 2131231227;
	public static final int yco_audio_skip_cropping_title = 2131231228;
	public static final int yco_audio_delete_title = 2131231229;
	public static final int yco_audio_delete_msg = 2131231230;
	public static final int yco_audio_download_title = 2131231231;
	public static final int yco_audio_download_none = 2131231232;
	/**
	 * yco_audio_download_err_get_list holds 2131231244, the highest value among the audio entries,
	 * even though it is declared between download_none at 2131231232 and name_title at 2131231233.
	 * From name_title on, the values continue one above download_none.
	 */
	public static final int yco_audio_download_err_get_list = 2131231244;
	public static final int yco_audio_name_title = 2131231233;
	public static final int yco_audio_rename_title = 2131231234;
	public static final int yco_audio_name_label = 2131231235;
	public static final int yco_audio_name_hint = 2131231236;
	public static final int yco_audio_name_option_msg = 2131231237;
	public static final int yco_audio_frame_title = 2131231238;
	public static final int yco_audio_err_no_name = 2131231239;
	public static final int yco_audio_err_name_exist = 2131231240;
	public static final int yco_audio_err_name_not_change = 2131231241;
	public static final int yco_audio_err_rename_failed = 2131231242;
	public static final int yco_audio_err_prepare_failed = 2131231243;
	/**
	 * The contact entries continue at 2131231245, one above the displaced 2131231244. They run in
	 * declaration order through the call-log and call-type entries.
	 */
	public static final int yco_contact_list_title = 2131231245;
	public static final int yco_contact_option_title = 2131231246;
	public static final int yco_contact_option_delete = 2131231247;
	public static final int yco_contact_option_show_raw = 2131231248;
	public static final int yco_contact_option_delete_all = 2131231249;
	public static final int yco_contact_option_set_photo = 2131231250;
	public static final int yco_contact_option_set_ringtone = 2131231251;
	public static final int yco_contact_none = 2131231252;
	public static final int yco_contact_confirm_delete = 2131231253;
	public static final int yco_contact_group_list_title = 2131231254;
	public static final int yco_contact_group_option_delete = 2131231255;
	public static final int yco_contact_group_option_delete_all = 2131231256;
	public static final int yco_contact_group_none = 2131231257;
	public static final int yco_contact_group_confirm_delete = 2131231258;
	public static final int yco_contact_group_visible_text = 2131231259;
	public static final int yco_contact_raw_list_title = 2131231260;
	public static final int yco_contact_raw_option_delete = 2131231261;
	public static final int yco_contact_raw_none = 2131231262;
	public static final int yco_contact_raw_confirm_delete = 2131231263;
	public static final int yco_contact_data_list_title = 2131231264;
	public static final int yco_contact_list_stroke_title = 2131231265;
	public static final int yco_contact_count_msg = 2131231266;
	public static final int yco_contact_email_select_title = 2131231267;
	public static final int yco_call_log_list_title = 2131231268;
	public static final int yco_call_log_none = 2131231269;
	/**
	 * The two zero-duration call-log entries, outgoing and missed, are adjacent at 2131231270 and
	 * 2131231271, ahead of the show_all option.
	 */
	public static final int yco_call_log_duration_zero_outgoing = 2131231270;
	public static final int yco_call_log_duration_zero_missed = 2131231271;
	public static final int yco_call_log_option_show_all = 2131231272;
	public static final int yco_call_type_incoming = 2131231273;
	public static final int yco_call_type_outgoing = 2131231274;
	public static final int yco_call_type_missed = 2131231275;
	/**
	 * The two contact-account entries end at 2131231277. The next value in numeric order,
	 * 2131231278, belongs to the first mimetype entry near the end of the class, not to the photo
	 * entry on the line after this one.
	 */
	public static final int yco_contact_account_device = 2131231276;
	public static final int yco_contact_account_whatsapp = 2131231277;
	/**
	 * The photo entries jump to 2131231371. The 93 values in between, 2131231278 through
	 * 2131231370, belong to the mimetype and mime type-label entries declared at the end of the
	 * class.
	 */
	public static final int yco_contact_photo_title = 2131231371;
	public static final int yco_contact_photo_selector_title = 2131231372;
	public static final int yco_contact_photo_set_title = 2131231373;
	public static final int yco_contact_photo_size_title = 2131231374;
	public static final int yco_contact_photo_size_hint = 2131231375;
	public static final int yco_contact_photo_option_refresh = 2131231376;
	public static final int yco_contact_photo_delete_text = 2131231377;
	public static final int yco_contact_photo_undelete_text = 2131231378;
	public static final int yco_contact_photo_no_photo_msg = 2131231379;
	public static final int yco_contact_photo_delete_photo_msg = 2131231380;
	public static final int yco_contact_photo_refreshed_msg = 2131231381;
	public static final int yco_contact_photo_refreshed_none_msg = 2131231382;
	/**
	 * The ringtone group follows the order of the photo group for title, selector_title,
	 * set_title, option_refresh, delete_text, undelete_text and the two refreshed messages. It has
	 * name_title and name_hint in place of size_title and size_hint, plus an extra not_exist_msg,
	 * so its 13 entries against the photo group's 12 mean no fixed offset links matching names.
	 */
	public static final int yco_contact_ringtone_title = 2131231383;
	public static final int yco_contact_ringtone_selector_title = 2131231384;
	public static final int yco_contact_ringtone_set_title = 2131231385;
	public static final int yco_contact_ringtone_name_title = 2131231386;
	public static final int yco_contact_ringtone_name_hint = 2131231387;
	public static final int yco_contact_ringtone_option_refresh = 2131231388;
	public static final int yco_contact_ringtone_delete_text = 2131231389;
	public static final int yco_contact_ringtone_undelete_text = 2131231390;
	public static final int yco_contact_ringtone_no_ringtone_msg = 2131231391;
	public static final int yco_contact_ringtone_not_exist_msg = 2131231392;
	public static final int yco_contact_ringtone_delete_ringtone_msg = 2131231393;
	public static final int yco_contact_ringtone_refreshed_msg = 2131231394;
	public static final int yco_contact_ringtone_refreshed_none_msg = 2131231395;
	public static final int yco_phone_ringtone_title = 2131231396;
	/**
	 * The data selector, download and upload entries fill 2131231397 to 2131231408. The four
	 * download option entries are consecutive, from 2131231399 to 2131231402.
	 */
	public static final int yco_data_selector_title = 2131231397;
	public static final int yco_data_download_title = 2131231398;
	public static final int yco_data_download_option_select = 2131231399;
	public static final int yco_data_download_option_select_all = 2131231400;
	public static final int yco_data_download_option_unselect_all = 2131231401;
	public static final int yco_data_download_option_proceed = 2131231402;
	public static final int yco_data_download_confirm_title = 2131231403;
	public static final int yco_data_download_progress_text = 2131231404;
	public static final int yco_data_download_complete_text = 2131231405;
	public static final int yco_data_download_failure_text = 2131231406;
	public static final int yco_data_upload_confirm_title = 2131231407;
	public static final int yco_data_upload_post_text = 2131231408;
	/**
	 * The image selector entries follow the pattern of the audio selector group. Here rename
	 * (2131231412) is declared before delete (2131231413) and the values rise in declaration
	 * order, unlike the audio pair.
	 */
	public static final int yco_image_selector_title = 2131231409;
	public static final int yco_image_selector_option_recorder = 2131231410;
	public static final int yco_image_selector_option_library = 2131231411;
	public static final int yco_image_selector_option_rename = 2131231412;
	public static final int yco_image_selector_option_delete = 2131231413;
	public static final int yco_image_selector_option_download = 2131231414;
	public static final int yco_image_selector_option_upload = 2131231415;
	public static final int yco_image_selector_none = 2131231416;
	public static final int yco_image_select_chooser_title = 2131231417;
	public static final int yco_image_crop_chooser_title = 2131231418;
	public static final int yco_image_no_crop_app_msg = 2131231419;
	public static final int yco_image_skip_cropping_title = 2131231420;
	public static final int yco_image_delete_title = 2131231421;
	public static final int yco_image_delete_msg = 2131231422;
	public static final int yco_image_download_title = 2131231423;
	public static final int yco_image_download_none = 2131231424;
	/**
	 * As in the audio group, the download list error entry is displaced. It holds 2131231437,
	 * above every other image entry, while name_title on the next line continues at 2131231425.
	 */
	public static final int yco_image_download_err_get_list = 2131231437;
	public static final int yco_image_name_title = 2131231425;
	public static final int yco_image_rename_title = 2131231426;
	public static final int yco_image_name_label = 2131231427;
	public static final int yco_image_name_hint = 2131231428;
	public static final int yco_image_name_option_msg = 2131231429;
	public static final int yco_image_frame_title = 2131231430;
	public static final int yco_image_err_no_name = 2131231431;
	public static final int yco_image_err_name_exist = 2131231432;
	public static final int yco_image_err_name_not_change = 2131231433;
	/**
	 * The image group has a save_failed entry at 2131231434 that the audio name-error run does not
	 * have. This makes the image error run one entry longer.
	 */
	public static final int yco_image_err_save_failed = 2131231434;
	public static final int yco_image_err_rename_failed = 2131231435;
	public static final int yco_image_err_prepare_failed = 2131231436;
	/**
	 * The launchable-apps entries continue at 2131231438, one above the displaced image entry
	 * 2131231437.
	 */
	public static final int yco_launchable_apps_selector_title = 2131231438;
	public static final int yco_launchable_apps_option_show = 2131231439;
	public static final int yco_launchable_apps_none = 2131231440;
	public static final int yco_pref_launchable_apps_title = 2131231441;
	public static final int yco_pref_launchable_apps_hint = 2131231442;
	/**
	 * The yco_mc_ entries fill 2131231443 to 2131231464. The six yco_mctl_ entries follow from
	 * 2131231465 to 2131231470.
	 */
	public static final int yco_mc_title = 2131231443;
	public static final int yco_mc_menu_delete_text = 2131231444;
	public static final int yco_mc_menu_select_all_text = 2131231445;
	public static final int yco_mc_menu_unselect_all_text = 2131231446;
	public static final int yco_mc_msg_no_photo = 2131231447;
	public static final int yco_mc_msg_select_showing_media = 2131231448;
	public static final int yco_mc_msg_delete_showing_media = 2131231449;
	public static final int yco_mc_msg_delete_selected_media = 2131231450;
	public static final int yco_mc_msg_no_media_selected = 2131231451;
	public static final int yco_mc_msg_no_media_desc = 2131231452;
	public static final int yco_mc_msg_media_desc_not_changed = 2131231453;
	public static final int yco_mc_option_edit = 2131231454;
	public static final int yco_mc_option_delete = 2131231455;
	public static final int yco_mc_option_select = 2131231456;
	public static final int yco_mc_option_select_photo = 2131231457;
	public static final int yco_mc_option_select_video = 2131231458;
	public static final int yco_mc_option_take_photo = 2131231459;
	public static final int yco_mc_option_record_video = 2131231460;
	public static final int yco_mc_media_desc_title = 2131231461;
	public static final int yco_mc_media_desc_label = 2131231462;
	public static final int yco_mc_media_desc_hint = 2131231463;
	public static final int yco_mc_media_desc_error_updating = 2131231464;
	public static final int yco_mctl_pause_text = 2131231465;
	public static final int yco_mctl_play_text = 2131231466;
	public static final int yco_mctl_rewind_text = 2131231467;
	public static final int yco_mctl_ffwd_text = 2131231468;
	public static final int yco_mctl_prev_text = 2131231469;
	public static final int yco_mctl_next_text = 2131231470;
	/**
	 * From here to yco_msg_remove_single_error, declaration order does not follow value order.
	 * yco_title_delete_confirm is declared fourth but holds the lowest value, 2131231471. In each
	 * later title/msg pair the title is declared first while the msg holds the lower number; for
	 * example, delete_marked has title 2131231476 and msg 2131231475.
	 */
	public static final int yco_title_remove_confirm = 2131231472;
	public static final int yco_title_delete_error = 2131231473;
	public static final int yco_title_remove_error = 2131231474;
	public static final int yco_title_delete_confirm = 2131231471;
	public static final int yco_title_delete_marked_confirm = 2131231476;
	public static final int yco_msg_delete_marked_confirm = 2131231475;
	public static final int yco_title_delete_marked_error = 2131231478;
	public static final int yco_msg_delete_marked_error = 2131231477;
	public static final int yco_title_delete_all_confirm = 2131231480;
	public static final int yco_msg_delete_all_confirm = 2131231479;
	public static final int yco_title_delete_all_error = 2131231482;
	public static final int yco_msg_delete_all_error = 2131231481;
	public static final int yco_title_delete_single_confirm = 2131231484;
	public static final int yco_msg_delete_single_confirm = 2131231483;
	public static final int yco_title_delete_single_error = 2131231486;
	public static final int yco_msg_delete_single_error = 2131231485;
	/**
	 * The remove_single pair follows the same inversion: msg_confirm 2131231487 comes before
	 * title_confirm 2131231488, and msg_error 2131231489 before title_error 2131231490. With this
	 * pair the reordered block ends, having filled 2131231471 to 2131231490 with no gap.
	 */
	public static final int yco_title_remove_single_confirm = 2131231488;
	public static final int yco_msg_remove_single_confirm = 2131231487;
	public static final int yco_title_remove_single_error = 2131231490;
	public static final int yco_msg_remove_single_error = 2131231489;
	/**
	 * Numbering returns to declaration order with 2131231491. In the save_change and save_order
	 * triples, unlike the pairs above, the msg entry lies between the confirm and error titles:
	 * 2131231491, 2131231492, 2131231493.
	 */
	public static final int yco_title_save_change_confirm = 2131231491;
	public static final int yco_msg_save_change_error = 2131231492;
	public static final int yco_title_save_change_error = 2131231493;
	public static final int yco_title_save_order_confirm = 2131231494;
	public static final int yco_msg_save_order_error = 2131231495;
	public static final int yco_title_save_order_error = 2131231496;
	/**
	 * The four row-error entries, create, delete, update and get, are consecutive at 2131231497 to
	 * 2131231500.
	 */
	public static final int yco_msg_create_row_error = 2131231497;
	public static final int yco_msg_delete_row_error = 2131231498;
	public static final int yco_msg_update_row_error = 2131231499;
	public static final int yco_msg_get_row_error = 2131231500;
	public static final int yco_msg_delete_not_allowed = 2131231501;
	public static final int yco_sy_main_menu_title = 2131231502;
	public static final int yco_sy_init_title = 2131231503;
	public static final int yco_sy_init_text = 2131231504;
	public static final int yco_sy_init_password_label = 2131231505;
	public static final int yco_sy_init_password_hint = 2131231506;
	public static final int yco_sy_init_password2_label = 2131231507;
	public static final int yco_sy_init_password2_hint = 2131231508;
	/**
	 * The service title is declared before the password hint but has the larger value, 2131231510
	 * against 2131231509. After this pair the values continue in declaration order from
	 * 2131231511.
	 */
	public static final int yco_sy_service_title = 2131231510;
	public static final int yco_sy_service_password_hint = 2131231509;
	public static final int yco_sy_service_action_title = 2131231511;
	public static final int yco_sy_service_notify_opened = 2131231512;
	public static final int yco_sy_service_notify_closed = 2131231513;
	public static final int yco_sy_service_start_title = 2131231514;
	public static final int yco_sy_service_open = 2131231515;
	public static final int yco_sy_service_close = 2131231516;
	public static final int yco_sy_service_opened = 2131231517;
	public static final int yco_sy_service_closed = 2131231518;
	public static final int yco_sy_status_opened = 2131231519;
	public static final int yco_sy_status_closed = 2131231520;
	public static final int yco_sy_option_service = 2131231521;
	public static final int yco_sy_pref_title = 2131231522;
	public static final int yco_sy_pref_separator_text = 2131231523;
	public static final int yco_sy_pref_service_timeout_title = 2131231524;
	public static final int yco_sy_pref_password_change_title = 2131231525;
	public static final int yco_sy_pref_password_change_desc = 2131231526;
	public static final int yco_sy_pref_user_password_change_title = 2131231527;
	public static final int yco_sy_pref_user_password_change_desc = 2131231528;
	public static final int yco_sy_pref_database_title = 2131231529;
	public static final int yco_sy_pref_database_desc = 2131231530;
	public static final int yco_sy_pref_housekeep_time_title = 2131231531;
	public static final int yco_sy_pref_housekeep_time_desc = 2131231532;
	/**
	 * There are twelve service-timeout entries from none at 2131231533 to 24h at 2131231544. They
	 * are declared in order of the duration written in their names, and their values rise in the
	 * same order.
	 */
	public static final int yco_sy_pref_service_timeout_none = 2131231533;
	public static final int yco_sy_pref_service_timeout_1m = 2131231534;
	public static final int yco_sy_pref_service_timeout_2m = 2131231535;
	public static final int yco_sy_pref_service_timeout_5m = 2131231536;
	public static final int yco_sy_pref_service_timeout_10m = 2131231537;
	public static final int yco_sy_pref_service_timeout_15m = 2131231538;
	public static final int yco_sy_pref_service_timeout_30m = 2131231539;
	public static final int yco_sy_pref_service_timeout_1h = 2131231540;
	public static final int yco_sy_pref_service_timeout_4h = 2131231541;
	public static final int yco_sy_pref_service_timeout_8h = 2131231542;
	public static final int yco_sy_pref_service_timeout_12h = 2131231543;
	public static final int yco_sy_pref_service_timeout_24h = 2131231544;
	public static final int yco_sy_password_title = 2131231545;
	public static final int yco_sy_password_change_title = 2131231546;
	public static final int yco_sy_old_password_label = 2131231547;
	public static final int yco_sy_old_password_hint = 2131231548;
	public static final int yco_sy_new_password_label = 2131231549;
	public static final int yco_sy_new_password_hint = 2131231550;
	public static final int yco_sy_new_password2_label = 2131231551;
	public static final int yco_sy_new_password2_hint = 2131231552;
	public static final int yco_sy_password_changed = 2131231553;
	public static final int yco_sy_user_password_title = 2131231554;
	public static final int yco_sy_user_password_change_title = 2131231555;
	public static final int yco_sy_user_password_changed = 2131231556;
	public static final int yco_sy_login_title = 2131231557;
	public static final int yco_sy_login_password_title = 2131231558;
	public static final int yco_sy_username_label = 2131231559;
	public static final int yco_sy_username_hint = 2131231560;
	public static final int yco_sy_password_label = 2131231561;
	public static final int yco_sy_password_hint = 2131231562;
	public static final int yco_sy_logout_title = 2131231563;
	/**
	 * Seventeen app-id entries start with unknown at 2131231564 and run up to 2131231580. They are
	 * not sorted by name, so their order has to be read from the values themselves.
	 */
	public static final int yco_sy_app_id_unknown = 2131231564;
	public static final int yco_sy_app_id_sessmgr = 2131231565;
	public static final int yco_sy_app_id_sysadm = 2131231566;
	public static final int yco_sy_app_id_pinfo = 2131231567;
	public static final int yco_sy_app_id_test = 2131231568;
	public static final int yco_sy_app_id_dclk = 2131231569;
	public static final int yco_sy_app_id_ss = 2131231570;
	public static final int yco_sy_app_id_si = 2131231571;
	public static final int yco_sy_app_id_nr = 2131231572;
	public static final int yco_sy_app_id_nr_lite = 2131231573;
	public static final int yco_sy_app_id_tl = 2131231574;
	public static final int yco_sy_app_id_ha = 2131231575;
	public static final int yco_sy_app_id_ha_lite = 2131231576;
	public static final int yco_sy_app_id_sc = 2131231577;
	public static final int yco_sy_app_id_cm = 2131231578;
	public static final int yco_sy_app_id_dc = 2131231579;
	public static final int yco_sy_app_id_pm = 2131231580;
	/**
	 * The three access-mode entries no, ro, rw are at 2131231581 to 2131231583.
	 */
	public static final int yco_sy_access_mode_no = 2131231581;
	public static final int yco_sy_access_mode_ro = 2131231582;
	public static final int yco_sy_access_mode_rw = 2131231583;
	/**
	 * The nine rc entries start with no_error at 2131231584 and end with session_expired at
	 * 2131231592.
	 */
	public static final int yco_sy_rc_no_error = 2131231584;
	public static final int yco_sy_rc_invalid_session = 2131231585;
	public static final int yco_sy_rc_invalid_credential = 2131231586;
	public static final int yco_sy_rc_invalid_username = 2131231587;
	public static final int yco_sy_rc_invalid_password = 2131231588;
	public static final int yco_sy_rc_invalid_auth_id = 2131231589;
	public static final int yco_sy_rc_session_error = 2131231590;
	public static final int yco_sy_rc_unauthorized_error = 2131231591;
	public static final int yco_sy_rc_session_expired = 2131231592;
	public static final int yco_sy_err_init = 2131231593;
	public static final int yco_sy_err_no_functions = 2131231594;
	public static final int yco_sy_err_no_username = 2131231595;
	public static final int yco_sy_err_no_password = 2131231596;
	public static final int yco_sy_err_no_password_store = 2131231597;
	public static final int yco_sy_err_no_old_password = 2131231598;
	public static final int yco_sy_err_no_new_password = 2131231599;
	/**
	 * The three password error entries here are declared in an order different from their values.
	 * passwords_unmatched is 2131231601 and password_change is 2131231602, while invalid_password,
	 * declared after both, holds the lower value 2131231600.
	 */
	public static final int yco_sy_err_passwords_unmatched = 2131231601;
	public static final int yco_sy_err_password_change = 2131231602;
	public static final int yco_sy_err_invalid_password = 2131231600;
	/**
	 * The value order lines up with declaration order again at 2131231603. It stays in step to the
	 * end of the main sequence at 2131231633.
	 */
	public static final int yco_sy_err_new_old_passwords_same = 2131231603;
	public static final int yco_sy_err_password_length = 2131231604;
	public static final int yco_sy_err_new_password_length = 2131231605;
	public static final int yco_sy_err_service_inuse = 2131231606;
	public static final int yco_sy_err_no_user_login = 2131231607;
	public static final int yco_time_zone_selector_title = 2131231608;
	public static final int yco_time_zone_option_show = 2131231609;
	public static final int yco_time_zone_none = 2131231610;
	public static final int yco_pref_app_time_zone_title = 2131231611;
	public static final int yco_pref_app_time_zone_hint = 2131231612;
	/**
	 * The five time-unit entries go from day to msec, largest unit first, with values rising from
	 * 2131231613 to 2131231617.
	 */
	public static final int yco_tmon_day_name = 2131231613;
	public static final int yco_tmon_hour_name = 2131231614;
	public static final int yco_tmon_minute_name = 2131231615;
	public static final int yco_tmon_second_name = 2131231616;
	public static final int yco_tmon_msec_name = 2131231617;
	public static final int yco_tmon_time_expired_title = 2131231618;
	public static final int yco_tmon_time_remain_title = 2131231619;
	public static final int yco_widget_bdsp_title = 2131231620;
	public static final int yco_pref_bdsp_opacity_title = 2131231621;
	public static final int yco_pref_bdsp_transparency_level_title = 2131231622;
	public static final int yco_pref_bdsp_transparency_level_desc = 2131231623;
	/**
	 * The six device-status entries, connected through ready, fill 2131231624 to 2131231629.
	 */
	public static final int yco_wifi_p2p_device_status_connected = 2131231624;
	public static final int yco_wifi_p2p_device_status_connecting = 2131231625;
	public static final int yco_wifi_p2p_device_status_failed = 2131231626;
	public static final int yco_wifi_p2p_device_status_available = 2131231627;
	public static final int yco_wifi_p2p_device_status_unavailable = 2131231628;
	public static final int yco_wifi_p2p_device_status_ready = 2131231629;
	public static final int yco_time_zone_index_num_columns = 2131231630;
	public static final int yco_value_count = 2131231631;
	public static final int yco_value_name_and_count = 2131231632;
	/**
	 * This field holds 2131231633, the highest value in the class. Every field declared after it
	 * has a lower value and fills the gap left before yco_contact_photo_title.
	 */
	public static final int yco_title_subtitle = 2131231633;
	/**
	 * The mimetype entries start at 2131231278, one above the last contact-account entry. They are
	 * declared here, after the highest-valued field, rather than next to the contact entries whose
	 * numbers they follow.
	 */
	public static final int yco_mimetype_contact_misc = 2131231278;
	public static final int yco_mimetype_email = 2131231279;
	public static final int yco_mimetype_event = 2131231280;
	public static final int yco_mimetype_group_membership = 2131231281;
	public static final int yco_mimetype_im = 2131231282;
	public static final int yco_mimetype_nickname = 2131231283;
	public static final int yco_mimetype_note = 2131231284;
	public static final int yco_mimetype_organization = 2131231285;
	public static final int yco_mimetype_phone = 2131231286;
	public static final int yco_mimetype_photo = 2131231287;
	public static final int yco_mimetype_relation = 2131231288;
	public static final int yco_mimetype_sip_address = 2131231289;
	public static final int yco_mimetype_structured_name = 2131231290;
	public static final int yco_mimetype_structured_postal = 2131231291;
	public static final int yco_mimetype_undefined = 2131231292;
	public static final int yco_mimetype_website = 2131231293;
	public static final int yco_mimetype_whatsapp = 2131231294;
	public static final int yco_mimetype_whatsapp_voip = 2131231295;
	/**
	 * yco_mimetype_cmdata comes last at 2131231296, although it would sort before the other names
	 * in this list. The mimetype list is therefore alphabetical only up to the entry before it.
	 */
	public static final int yco_mimetype_cmdata = 2131231296;
	/**
	 * Each mime type-label group begins with its _custom entry, so the custom label has the lowest
	 * value in its group: phone 2131231297, email 2131231318, org 2131231323, im 2131231326,
	 * nickname 2131231330, postal 2131231336, website 2131231340, event 2131231348, relation
	 * 2131231352, sip 2131231367.
	 */
	public static final int yco_mime_phone_type_custom = 2131231297;
	public static final int yco_mime_phone_type_home = 2131231298;
	public static final int yco_mime_phone_type_mobile = 2131231299;
	public static final int yco_mime_phone_type_work = 2131231300;
	public static final int yco_mime_phone_type_fax_work = 2131231301;
	public static final int yco_mime_phone_type_fax_home = 2131231302;
	public static final int yco_mime_phone_type_pager = 2131231303;
	public static final int yco_mime_phone_type_other = 2131231304;
	public static final int yco_mime_phone_type_callback = 2131231305;
	public static final int yco_mime_phone_type_car = 2131231306;
	public static final int yco_mime_phone_type_company_main = 2131231307;
	public static final int yco_mime_phone_type_isdn = 2131231308;
	public static final int yco_mime_phone_type_main = 2131231309;
	public static final int yco_mime_phone_type_other_fax = 2131231310;
	public static final int yco_mime_phone_type_radio = 2131231311;
	public static final int yco_mime_phone_type_telex = 2131231312;
	public static final int yco_mime_phone_type_tty_tdd = 2131231313;
	public static final int yco_mime_phone_type_work_mobile = 2131231314;
	public static final int yco_mime_phone_type_work_pager = 2131231315;
	public static final int yco_mime_phone_type_assistant = 2131231316;
	/**
	 * This is the last of the twenty-one phone type labels, which fill 2131231297 to 2131231317.
	 * The email group starts directly after it.
	 */
	public static final int yco_mime_phone_type_mms = 2131231317;
	public static final int yco_mime_email_type_custom = 2131231318;
	public static final int yco_mime_email_type_home = 2131231319;
	public static final int yco_mime_email_type_work = 2131231320;
	public static final int yco_mime_email_type_other = 2131231321;
	public static final int yco_mime_email_type_mobile = 2131231322;
	public static final int yco_mime_org_type_custom = 2131231323;
	public static final int yco_mime_org_type_work = 2131231324;
	public static final int yco_mime_org_type_other = 2131231325;
	public static final int yco_mime_im_type_custom = 2131231326;
	public static final int yco_mime_im_type_home = 2131231327;
	public static final int yco_mime_im_type_work = 2131231328;
	public static final int yco_mime_im_type_other = 2131231329;
	/**
	 * The six nickname labels run custom, default, other_name, maiden_name, short_name, initials
	 * at 2131231330 to 2131231335. This is not alphabetical order.
	 */
	public static final int yco_mime_nickname_type_custom = 2131231330;
	public static final int yco_mime_nickname_type_default = 2131231331;
	public static final int yco_mime_nickname_type_other_name = 2131231332;
	public static final int yco_mime_nickname_type_maiden_name = 2131231333;
	public static final int yco_mime_nickname_type_short_name = 2131231334;
	public static final int yco_mime_nickname_type_initials = 2131231335;
	public static final int yco_mime_postal_type_custom = 2131231336;
	public static final int yco_mime_postal_type_home = 2131231337;
	public static final int yco_mime_postal_type_work = 2131231338;
	public static final int yco_mime_postal_type_other = 2131231339;
	public static final int yco_mime_website_type_custom = 2131231340;
	public static final int yco_mime_website_type_homepage = 2131231341;
	public static final int yco_mime_website_type_blog = 2131231342;
	public static final int yco_mime_website_type_profile = 2131231343;
	public static final int yco_mime_website_type_home = 2131231344;
	public static final int yco_mime_website_type_work = 2131231345;
	public static final int yco_mime_website_type_ftp = 2131231346;
	public static final int yco_mime_website_type_other = 2131231347;
	/**
	 * In the event group, birthday is declared last at 2131231351, after anniversary and other.
	 */
	public static final int yco_mime_event_type_custom = 2131231348;
	public static final int yco_mime_event_type_anniversary = 2131231349;
	public static final int yco_mime_event_type_other = 2131231350;
	public static final int yco_mime_event_type_birthday = 2131231351;
	/**
	 * Apart from custom, the fifteen relation labels are in alphabetical order, from assistant at
	 * 2131231353 to spouse at 2131231366.
	 */
	public static final int yco_mime_relation_type_custom = 2131231352;
	public static final int yco_mime_relation_type_assistant = 2131231353;
	public static final int yco_mime_relation_type_brother = 2131231354;
	public static final int yco_mime_relation_type_child = 2131231355;
	public static final int yco_mime_relation_type_domestic_partner = 2131231356;
	public static final int yco_mime_relation_type_father = 2131231357;
	public static final int yco_mime_relation_type_friend = 2131231358;
	public static final int yco_mime_relation_type_manager = 2131231359;
	public static final int yco_mime_relation_type_mother = 2131231360;
	public static final int yco_mime_relation_type_parent = 2131231361;
	public static final int yco_mime_relation_type_partner = 2131231362;
	public static final int yco_mime_relation_type_referred_by = 2131231363;
	public static final int yco_mime_relation_type_relative = 2131231364;
	public static final int yco_mime_relation_type_sister = 2131231365;
	public static final int yco_mime_relation_type_spouse = 2131231366;
	public static final int yco_mime_sip_type_custom = 2131231367;
	public static final int yco_mime_sip_type_home = 2131231368;
	public static final int yco_mime_sip_type_work = 2131231369;
	/**
	 * This final sip entry holds 2131231370, one below yco_contact_photo_title's 2131231371. With
	 * it the block from 2131230720 to 2131231633 is filled with no missing value.
	 */
	public static final int yco_mime_sip_type_other = 2131231370;
}
