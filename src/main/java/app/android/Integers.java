/*
 * Holds named int constants grouped by purpose: grid column and row counts, image and thumbnail
 * size limits, rounding and accounting choices, hotkey title entries and a page size range. Each
 * is a static final int set from a literal, so Java copies its value into any class that reads it,
 * and a changed number takes effect there only after that class is recompiled.
 */
package app.android;

public final class Integers {
    public static final int google_play_services_version = 2131427328;

    /**
     * Values do not follow declaration order: the contact index entry two lines down is one less
     * than this one, so code should not infer a value from its position.
     */
    public static final int yco_list_grid_num_columns = 2131427330;
    public static final int yco_list_grid_num_columns_share = 2131427331;
    public static final int yco_contact_index_max_columns = 2131427329;
    public static final int yco_func_grid_num_columns = 2131427332;
    public static final int yco_func_grid_num_columns_share = 2131427333;
    public static final int yco_host_grid_num_columns = 2131427334;
    public static final int yco_label_grid_num_columns = 2131427335;
    public static final int yco_font_selector_grid_num_columns = 2131427336;
    public static final int yco_mc_gallery_num_rows = 2131427337;
    
	public static final int yco_value_if_image_width_max = 2131427347;
	public static final int yco_value_if_image_height_max = 2131427348;
	public static final int yco_value_if_thumbnail_width_max = 2131427349;
	public static final int yco_value_if_thumbnail_height_max = 2131427350;
	
	/**
	 * This group's numbers are lower than those of the image and thumbnail group above it.
	 */
	public static final int yco_value_rounding_normal = 2131427338;
	public static final int yco_value_rounding_down = 2131427339;
	public static final int yco_value_rounding_up = 2131427340;
	public static final int yco_value_accounting_none = 2131427341;
	public static final int yco_value_accounting_credit = 2131427342;
	public static final int yco_value_accounting_debit = 2131427343;
	
	public static final int yco_pref_title_hotkey_none = 2131427344;
	public static final int yco_pref_title_hotkey_help = 2131427345;
	public static final int yco_pref_title_hotkey_settings = 2131427346;

	/**
	 * These two entries pair up as the lower and upper ends of one range.
	 */
	public static final int yco_value_gbp_page_size_min = 2131427351;
	public static final int yco_value_gbp_page_size_max = 2131427352;
}
