/*
 * Collects generated R.array ids as named constants, so other code can refer to the option and
 * value lists through this class.
 */
package app.android;

public final class ArrayIds {
	
	/**
	 * Each setting here has two adjacent ids, one named options and one named values. Keep such
	 * pairs together when adding or removing entries.
	 */
	public static final int yco_pref_text_size_options = R.array.yco_pref_text_size_options;
	public static final int yco_pref_text_size_values = R.array.yco_pref_text_size_values;
	
	public static final int yco_value_rounding_options = R.array.yco_value_rounding_options;
	public static final int yco_value_rounding_values = R.array.yco_value_rounding_values;
	public static final int yco_value_accounting_options = R.array.yco_value_accounting_options;
	public static final int yco_value_accounting_values = R.array.yco_value_accounting_values;
	public static final int yco_value_byte_size_names = R.array.yco_value_byte_size_names;
	
	public static final int yco_pref_title_hotkey_options = R.array.yco_pref_title_hotkey_options;
	public static final int yco_pref_title_hotkey_values = R.array.yco_pref_title_hotkey_values;
	
	public static final int yco_sy_pref_service_timeout_options = R.array.yco_sy_pref_service_timeout_options;
	public static final int yco_sy_pref_service_timeout_values = R.array.yco_sy_pref_service_timeout_values;
	
	public static final int yco_contact_photo_size_options = R.array.yco_contact_photo_size_options;
	public static final int yco_contact_photo_size_values = R.array.yco_contact_photo_size_values;
	
	public static final int yco_hcal_option_list = R.array.yco_hcal_option_list;
	
	public static final int yco_hcal_value_list = R.array.yco_hcal_value_list;
	
	public static final int yco_mctl_backgrounds = R.array.yco_mctl_backgrounds;
	
	public static final int yco_mctl_icons = R.array.yco_mctl_icons;
	
	public static final int yco_tmon_time_name_list = R.array.yco_tmon_time_name_list;
	
}
