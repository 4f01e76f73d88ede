/*
 * Holds the styleable arrays and attribute indexes that views pass to obtainStyledAttributes and
 * then to TypedArray getters, so view code names these fields instead of R.styleable. An index
 * only has meaning against the array whose name it starts with. For example, ALabeledNumber calls
 * obtainStyledAttributes(attrs, Styleables.yco) and then getString(Styleables.yco_valueFormat).
 * All fields are set once when the class initializes.
 */
package app.android;

/**
 * The styleable arrays the views read their XML attributes with, and the index of each attribute
 * in its array. Each one mirrors the generated R.styleable entry.
 */
public final class Styleables {
	
	/**
	 * Each array field holds the same array object as its R.styleable counterpart, because only
	 * the reference is assigned. Changing an element here therefore changes it for R as well.
	 */
	public static final int[] CCountingView = R.styleable.CCountingView;
	public static final int[] CMediaController = R.styleable.CMediaController;
	public static final int[] CMenuBarView = R.styleable.CMenuBarView;
	/**
	 * One shared array serves many views, and the prefixes after yco_ group its attributes by the
	 * view that reads them.
	 */
	public static final int[] yco = R.styleable.yco;
	
	/**
	 * Use this only with CCountingView.
	 */
	public static final int CCountingView_cv_textColor = R.styleable.CCountingView_cv_textColor;
	/**
	 * These three indexes belong to the CMediaController array. They hold a layout, a timeout and
	 * a fast-forward flag.
	 */
	public static final int CMediaController_controlLayout = R.styleable.CMediaController_controlLayout;
	public static final int CMediaController_timeout = R.styleable.CMediaController_timeout;
	public static final int CMediaController_useFastForward = R.styleable.CMediaController_useFastForward;
	/**
	 * These indexes index the CMenuBarView array, not yco.
	 */
	public static final int CMenuBarView_maxItems = R.styleable.CMenuBarView_maxItems;
	public static final int CMenuBarView_titleIcon = R.styleable.CMenuBarView_titleIcon;
	public static final int CMenuBarView_titleIconTag = R.styleable.CMenuBarView_titleIconTag;
	/**
	 * From here to the end, every index is a position in the yco array.
	 */
	public static final int yco_abs_layout_x = R.styleable.yco_abs_layout_x;
	public static final int yco_abs_layout_y = R.styleable.yco_abs_layout_y;
	public static final int yco_allowOptionClear = R.styleable.yco_allowOptionClear;
	public static final int yco_alwaysEnabled = R.styleable.yco_alwaysEnabled;
	public static final int yco_bdsp_statusGravity = R.styleable.yco_bdsp_statusGravity;
	/**
	 * The cal_ attributes configure a date or time display: format, gravity, text scales, first
	 * day, mode and timer.
	 */
	public static final int yco_cal_allowNull = R.styleable.yco_cal_allowNull;
	public static final int yco_cal_cornerRadius = R.styleable.yco_cal_cornerRadius;
	public static final int yco_cal_dateFormat = R.styleable.yco_cal_dateFormat;
	public static final int yco_cal_dateTextGravity = R.styleable.yco_cal_dateTextGravity;
	public static final int yco_cal_dateTextSizeScale = R.styleable.yco_cal_dateTextSizeScale;
	public static final int yco_cal_eventTagColor = R.styleable.yco_cal_eventTagColor;
	public static final int yco_cal_eventTextColor = R.styleable.yco_cal_eventTextColor;
	public static final int yco_cal_eventTextGravity = R.styleable.yco_cal_eventTextGravity;
	public static final int yco_cal_eventTextSizeScale = R.styleable.yco_cal_eventTextSizeScale;
	public static final int yco_cal_firstDay = R.styleable.yco_cal_firstDay;
	/**
	 * The name says a zero value is read as null. Its pair is allowNull above.
	 */
	public static final int yco_cal_isZeroNull = R.styleable.yco_cal_isZeroNull;
	public static final int yco_cal_mode = R.styleable.yco_cal_mode;
	public static final int yco_cal_singleDay = R.styleable.yco_cal_singleDay;
	public static final int yco_cal_timeMode = R.styleable.yco_cal_timeMode;
	public static final int yco_cal_useTimer = R.styleable.yco_cal_useTimer;
	/**
	 * The calc_ attributes cover display colours, scale, spacing and decimal places.
	 */
	public static final int yco_calc_decimalPlaces = R.styleable.yco_calc_decimalPlaces;
	public static final int yco_calc_displayBackground = R.styleable.yco_calc_displayBackground;
	public static final int yco_calc_displayColor = R.styleable.yco_calc_displayColor;
	public static final int yco_calc_displayScale = R.styleable.yco_calc_displayScale;
	public static final int yco_calc_indicatorBackground = R.styleable.yco_calc_indicatorBackground;
	public static final int yco_calc_spacing = R.styleable.yco_calc_spacing;
	public static final int yco_cornerRadius = R.styleable.yco_cornerRadius;
	public static final int yco_descStyle = R.styleable.yco_descStyle;
	public static final int yco_descText = R.styleable.yco_descText;
	public static final int yco_descTextSize = R.styleable.yco_descTextSize;
	public static final int yco_disableGesture = R.styleable.yco_disableGesture;
	/**
	 * The dlv_ attributes give item heights, a grabber and a remove mode.
	 */
	public static final int yco_dlv_dndBackground = R.styleable.yco_dlv_dndBackground;
	public static final int yco_dlv_expandedHeight = R.styleable.yco_dlv_expandedHeight;
	public static final int yco_dlv_grabber = R.styleable.yco_dlv_grabber;
	public static final int yco_dlv_normalHeight = R.styleable.yco_dlv_normalHeight;
	public static final int yco_dlv_removeMode = R.styleable.yco_dlv_removeMode;
	public static final int yco_drawSelectorOnTop = R.styleable.yco_drawSelectorOnTop;
	public static final int yco_editGravity = R.styleable.yco_editGravity;
	public static final int yco_fillView = R.styleable.yco_fillView;
	public static final int yco_hint = R.styleable.yco_hint;
	public static final int yco_horizontalSpacing = R.styleable.yco_horizontalSpacing;
	public static final int yco_iconSrc = R.styleable.yco_iconSrc;
	public static final int yco_imageMode = R.styleable.yco_imageMode;
	public static final int yco_indent = R.styleable.yco_indent;
	public static final int yco_itemSelector = R.styleable.yco_itemSelector;
	public static final int yco_maskMode = R.styleable.yco_maskMode;
	public static final int yco_maxColumns = R.styleable.yco_maxColumns;
	public static final int yco_maxScale = R.styleable.yco_maxScale;
	public static final int yco_maxShowCount = R.styleable.yco_maxShowCount;
	/**
	 * noAsync and the other boolean attributes here read as false when absent, if the reading view
	 * uses TypedArray's default of false.
	 */
	public static final int yco_noAsync = R.styleable.yco_noAsync;
	public static final int yco_noScrollIndicator = R.styleable.yco_noScrollIndicator;
	public static final int yco_nullValue = R.styleable.yco_nullValue;
	public static final int yco_numRows = R.styleable.yco_numRows;
	public static final int yco_pageOrientation = R.styleable.yco_pageOrientation;
	/**
	 * The sp_ attributes configure a spinner: background, arrow images, prompt, popup and value
	 * appearance.
	 */
	public static final int yco_sp_background = R.styleable.yco_sp_background;
	public static final int yco_sp_downImage = R.styleable.yco_sp_downImage;
	public static final int yco_sp_maxSpinWidth = R.styleable.yco_sp_maxSpinWidth;
	public static final int yco_sp_minHeight = R.styleable.yco_sp_minHeight;
	public static final int yco_sp_noPopup = R.styleable.yco_sp_noPopup;
	public static final int yco_sp_prompt = R.styleable.yco_sp_prompt;
	public static final int yco_sp_upImage = R.styleable.yco_sp_upImage;
	public static final int yco_sp_valueColor = R.styleable.yco_sp_valueColor;
	public static final int yco_sp_valueGravity = R.styleable.yco_sp_valueGravity;
	public static final int yco_src = R.styleable.yco_src;
	public static final int yco_textAlign = R.styleable.yco_textAlign;
	public static final int yco_textSize = R.styleable.yco_textSize;
	public static final int yco_thumbSizeFactor = R.styleable.yco_thumbSizeFactor;
	public static final int yco_titleStyle = R.styleable.yco_titleStyle;
	/**
	 * ALabeledView.initViews copies this string into the label view, which then supplies getName
	 * and the picker titles. An absent attribute leaves the label text from the layout.
	 */
	public static final int yco_titleText = R.styleable.yco_titleText;
	public static final int yco_titleTextSize = R.styleable.yco_titleTextSize;
	/**
	 * The tv_ attributes give branch and leaf indicators and selectors.
	 */
	public static final int yco_tv_branchIndicator = R.styleable.yco_tv_branchIndicator;
	public static final int yco_tv_branchSelector = R.styleable.yco_tv_branchSelector;
	public static final int yco_tv_leafIndicator = R.styleable.yco_tv_leafIndicator;
	public static final int yco_tv_noSelector = R.styleable.yco_tv_noSelector;
	/**
	 * ALabeledNumber builds a DecimalFormat from this pattern. Without the attribute its format
	 * stays null.
	 */
	public static final int yco_valueFormat = R.styleable.yco_valueFormat;
	public static final int yco_verticalSpacing = R.styleable.yco_verticalSpacing;
	/**
	 * The wig_ attributes are layout and skin names, read as strings.
	 */
	public static final int yco_wig_layoutName = R.styleable.yco_wig_layoutName;
	public static final int yco_wig_skinName = R.styleable.yco_wig_skinName;
	
}
