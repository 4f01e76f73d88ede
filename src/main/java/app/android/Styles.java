/*
 * Named int constants, each declared public static final so they can be referenced without
 * creating an instance. Most are initialized inline, but four are blank finals that the static
 * block at the end assigns exactly once.
 */
package app.android;

/**
 * The class is final, so it cannot be subclassed; its members are all static constants.
 */
public final class Styles {
	/**
	 * A static final int initialized with a literal is a compile-time constant. Other classes
	 * compile its value in directly, so changing a number here requires recompiling the code that
	 * uses it.
	 */
	public final static int yco_Border_Red = 2131165324;
	public final static int yco_Border_Green = 2131165325;
	public final static int yco_Border_Blue = 2131165326;
	public final static int yco_Border_Beige = 2131165327;
	public final static int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131165186;
	public final static int Theme_IAPTheme = 2131165184;
	public final static int WalletFragmentDefaultDetailsTextAppearance = 2131165185;
	public final static int WalletFragmentDefaultButtonTextAppearance = 2131165187;
	public final static int WalletFragmentDefaultStyle = 2131165188;
	public final static int yco_ActionBarTitleText = 2131165190;
	public final static int yco_ActionBarTabText = 2131165191;
	public final static int yco_WhiteFont = 2131165257;
	public final static int yco_RedFont_Small = 2131165255;
	public final static int yco_ActionBarOverflowButton = 2131165193;
	public final static int yco_nkpKeyText = 2131165238;
	public final static int yco_Border_PrefItem = 2131165243;
	public final static int yco_TextFont_Small = 2131165287;
	public final static int yco_AudioEditorMarkerText = 2131165200;
	public final static int yco_Spinner = 2131165321;
	public final static int yco_Font = 2131165248;
	public final static int yco_MctlPauseButton = 2131165231;
	public final static int yco_WhiteFont_Small = 2131165259;
	public final static int yco_BlackFont = 2131165261;
	public final static int yco_DefaultFont = 2131165305;
	public final static int yco_EditFont = 2131165293;
	public final static int yco_LabelFont_Small = 2131165279;
	public final static int yco_RedFont_Big = 2131165254;
	public final static int yco_IdxListView = 2131165351;
	public final static int yco_Dialog_Small = 2131165218;
	public final static int yco_BatteryBarText = 2131165202;
	public final static int yco_RedFont = 2131165253;
	public final static int yco_SListSectionItem = 2131165348;
	public final static int yco_TextFont_Red_Big = 2131165290;
	public final static int yco_CallLogSectionFont = 2131165205;
	/**
	 * A blank final like this is not a compile-time constant: it cannot be used as a switch case
	 * label, and reading it triggers class initialization.
	 */
	public final static int yco_TreeView;
	public final static int yco_GreenFont = 2131165249;
	public final static int yco_TitleFont_Medium = 2131165272;
	public final static int yco_GreenFont_Small = 2131165251;
	public final static int yco_ActionBarPopupMenu = 2131165194;
	public final static int yco_ActionBarDropDownListView = 2131165195;
	public final static int yco_TitleFont_Red_Medium = 2131165276;
	public final static int yco_LabelFont_Red = 2131165281;
	public final static int yco_BlackFont_Small = 2131165263;
	public final static int yco_TitleFont_Red_Small = 2131165275;
	public final static int yco_TitleFont_Big = 2131165270;
	public final static int yco_SeekBar_Red = 2131165338;
	public final static int yco_AppTheme = 2131165247;
	public final static int yco_EditFont_Red_Big = 2131165298;
	public final static int yco_TextFont_Medium = 2131165288;
	public final static int yco_SListItem = 2131165349;
	public final static int yco_ActionBarActionButton = 2131165192;
	public final static int yco_WhiteFont_Medium = 2131165260;
	public final static int yco_EditFont_Medium = 2131165296;
	public final static int yco_TextFont_Red_Medium = 2131165292;
	public final static int yco_TitleFont_Red_Big = 2131165274;
	public final static int yco_TitleBar = 2131165346;
	public final static int yco_TitleFont = 2131165269;
	public final static int yco_EditText = 2131165319;
	/**
	 * Assigned in the static block below; the compiler rejects the class unless each blank final
	 * is definitely assigned exactly once there.
	 */
	public final static int yco_PageGridView;
	public final static int yco_AudioEditorInfoText = 2131165198;
	public final static int yco_PrefItemDescFont = 2131165241;
	public final static int yco_TimeZoneItem = 2131165359;
	public final static int yco_AudioEditorRingdroidText = 2131165201;
	public final static int yco_LabelFont = 2131165277;
	public final static int yco_TitleFont_Red = 2131165273;
	public final static int yco_EditFont_Small = 2131165295;
	public final static int yco_DisabledFont_Medium = 2131165304;
	/**
	 * Like the other blank finals, this value is read at run time, so a change here takes effect
	 * without recompiling the classes that use it.
	 */
	public final static int yco_Dialog;
	public final static int yco_ActionBar = 2131165189;
	public final static int yco_SectionItem = 2131165246;
	public final static int yco_MctlRewindButton = 2131165234;
	public final static int yco_HListView = 2131165347;
	public final static int yco_Separator_Medium = 2131165312;
	public final static int yco_ContactPhotoDeleteFont = 2131165208;
	public final static int yco_DefaultFont_Small = 2131165307;
	/**
	 * The declaration order of the fields has no effect on their values, and nothing in this class
	 * depends on that order.
	 */
	public final static int yco_BorderlessDialog;
	public final static int yco_GridView = 2131165344;
	public final static int yco_SeekBar = 2131165337;
	public final static int yco_DisabledFont_Big = 2131165302;
	public final static int yco_TimeZoneSectionFont = 2131165356;
	public final static int yco_CallLogSectionItem = 2131165213;
	public final static int yco_TextFont_Big = 2131165286;
	public final static int yco_AudioRecordTimerText = 2131165197;
	public final static int yco_DefaultFont_Medium = 2131165308;
	public final static int yco_TimeZoneIndexFont = 2131165357;
	public final static int yco_CheckBox = 2131165322;
	public final static int yco_Separator = 2131165309;
	public final static int yco_DescFont_Small = 2131165315;
	public final static int yco_Border = 2131165323;
	public final static int yco_McMsgPanelFont = 2131165227;
	public final static int yco_CallLogItem = 2131165214;
	public final static int yco_ProgressWheel = 2131165341;
	public final static int yco_EditFont_Red = 2131165297;
	public final static int yco_MctlTimeFont = 2131165230;
	public final static int yco_EditFont_Big = 2131165294;
	public final static int yco_ContactSectionItem = 2131165211;
	public final static int yco_GrayFont_Small = 2131165267;
	public final static int yco_DialogTitle_Small = 2131165220;
	public final static int yco_DialogTitle = 2131165219;
	public final static int yco_TextFont = 2131165285;
	public final static int yco_Border_TreeLeafItem = 2131165331;
	public final static int yco_OptionButtonInside = 2131165318;
	public final static int yco_DescFont_Big = 2131165314;
	public final static int yco_WhiteFont_Big = 2131165258;
	public final static int yco_BlackFont_Big = 2131165262;
	public final static int yco_TabWidget = 2131165355;
	public final static int yco_IdxListItem = 2131165352;
	public final static int yco_TabWidgetText = 2131165353;
	public final static int yco_Border_TreeBranchItem = 2131165330;
	public final static int yco_LabelFont_Big = 2131165278;
	public final static int yco_Border_HlvItem = 2131165329;
	public final static int yco_OptionButton = 2131165317;
	public final static int yco_BlackFont_Medium = 2131165264;
	public final static int yco_EditTextInside = 2131165320;
	public final static int yco_DialogFont = 2131165221;
	public final static int yco_GalleryItem = 2131165216;
	public final static int yco_DefaultFont_Big = 2131165306;
	public final static int yco_McMenuPanelFont = 2131165226;
	public final static int yco_IndexFont = 2131165245;
	public final static int yco_GrayFont = 2131165265;
	public final static int yco_Border_PrefTitle = 2131165242;
	public final static int yco_SeekBar_Green = 2131165339;
	public final static int yco_ContactIndexFont = 2131165204;
	public final static int yco_ContactItem = 2131165212;
	public final static int yco_GalleryView = 2131165215;
	public final static int yco_PrefTitleFont = 2131165239;
	public final static int yco_TimeZoneSectionItem = 2131165358;
	public final static int yco_ProgressWheel_Big = 2131165343;
	public final static int yco_MctlPrevButton = 2131165232;
	public final static int yco_MctlFfwdButton = 2131165235;
	public final static int yco_ProgressWheel_Small = 2131165342;
	public final static int yco_Border_FuncGridItem = 2131165334;
	public final static int yco_Border_FontItem = 2131165328;
	public final static int yco_GrayFont_Big = 2131165266;
	public final static int yco_ContactRingtoneDeleteFont = 2131165210;
	public final static int yco_CallLogPhoneFont = 2131165206;
	public final static int yco_Border_ListGridItem = 2131165333;
	public final static int yco_Separator_Small = 2131165311;
	public final static int yco_DisabledFont_Small = 2131165303;
	public final static int yco_MctlNextButton = 2131165233;
	public final static int yco_EditFont_Red_Medium = 2131165300;
	public final static int yco_AudioEditorMarkerLabel = 2131165199;
	public final static int yco_EditFont_Red_Small = 2131165299;
	public final static int yco_TextFont_Red_Small = 2131165291;
	public final static int yco_SectionFont = 2131165244;
	public final static int yco_DialogDailyPeriodSepFont = 2131165223;
	public final static int yco_TitleFont_Small = 2131165271;
	public final static int yco_McMediaItem = 2131165229;
	public final static int yco_ContactRingtoneDescFont = 2131165209;
	public final static int yco_GrayFont_Medium = 2131165268;
	public final static int yco_LabelFont_Red_Big = 2131165282;
	public final static int yco_LabelFont_Medium = 2131165280;
	public final static int yco_ContactPhotoDescFont = 2131165207;
	public final static int yco_GreenFont_Big = 2131165250;
	public final static int yco_McDescPanelFont = 2131165228;
	public final static int yco_TextFont_Red = 2131165289;
	public final static int yco_Border_ListHostItem = 2131165336;
	public final static int yco_DisabledFont = 2131165301;
	public final static int yco_DescFont_Medium = 2131165316;
	public final static int yco_LabelFont_Red_Medium = 2131165284;
	public final static int yco_Border_FuncItem = 2131165335;
	public final static int yco_Border_GridItem = 2131165332;
	public final static int yco_ActionModeCloseButton = 2131165196;
	public final static int yco_Border_DialogItem = 2131165224;
	public final static int yco_ContactSectionFont = 2131165203;
	public final static int yco_DescFont = 2131165313;
	public final static int yco_DialogWarningFont = 2131165222;
	public final static int yco_GreenFont_Medium = 2131165252;
	public final static int yco_LabelFont_Red_Small = 2131165283;
	public final static int yco_MenuBarItemText = 2131165237;
	public final static int yco_MenuBarText = 2131165236;
	public final static int yco_PrefItemNameFont = 2131165240;
	public final static int yco_RedFont_Medium = 2131165256;
	public final static int yco_SeekBar_Blue = 2131165340;
	public final static int yco_Separator_Big = 2131165310;
	public final static int yco_TabWidgetTextOnly = 2131165354;
	static {
		// Runs once during class initialization and assigns the four blank finals declared above;
		// removing any one of these lines is a compile error.
		yco_BorderlessDialog = 2131165225;
		yco_Dialog = 2131165217;
		yco_PageGridView = 2131165345;
		yco_TreeView = 2131165350;
	}
}
