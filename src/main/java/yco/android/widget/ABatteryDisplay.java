/*
 * Draws a battery widget as a title box and a numeric charge-level box whose color reflects
 * charging and charge state. onSizeChanged must run first with a non-empty layout: it scales the
 * layout's rectangles and fonts to the widget size and builds the value renderer that onDraw later
 * uses. updateBattery merges a new status into the held BatteryStatus and calls
 * setNeedsRedraw(false) only when that merge reports a change. onDraw paints both backgrounds,
 * then the title, then the value, and ends with setNeedsRedraw(true).
 */
package yco.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.ResourceIds;
import yco.android.comp.TextRenderer;
import yco.android.comp.ViewUtils;
import yco.android.menu.BatteryStatus;
import app.lib.sys.Log;
import yco.lib.uif.a.Color;
import yco.lib.uif.a.Font;
import yco.lib.uif.a.Rect2;
import yco.lib.uif.a.ScaleFactor;
import yco.lib.uif.a.Size;
import yco.lib.uif.layout.LayoutElement;

/**
 * Battery display application widget.
 */
public final class ABatteryDisplay extends AWidget {

	// Data section
	
	private Context context;
	/**
	 * Created once in init and then updated in place, so it is not null after construction.
	 */
	private BatteryStatus batteryState;
	
	// Display section
	
	private TextRenderer painter;
	
	// Resources section
	
	private Size layoutSkin;
	private Rect2 titleRect;
	private Rect2 valueRect;

	private Font titleFont;
	private Font valueFont;
	
	private Paint.Align titleAlign;
	private Paint.Align valueAlign;
	
	private String title;
	private Color chargingColor;
	private Color normalColor;
	private Color criticalColor;
	private Color alertColor;
	private Color stopColor;
	
	private Color borderColor;
	private Color titleBackColor;
	private Color valueBackColor;
	
	// Helper fields
	
	private PointF textOffset = new PointF();
	
	// Constructor section
	
	public ABatteryDisplay(Context context) {
		this(context, "BatteryDisplay");
	}
	
	public ABatteryDisplay(Context context, String name) {
		super(context, name);
		init(context, name);
	}
	
	@Override
	protected void finalize() throws Throwable {
	}
	
	/**
	 * Factory method to create new instance based on specified context and name.
	 */
	public static final ABatteryDisplay create(Context context, String name) {
		return new ABatteryDisplay(context, name);
	}
	
	// Public section
	
	/**
	 * Returns short battery display name of this object.
	 */
	@Override
	public String getWidgetName() {
		return "BatteryDisplay";
	}
	
	/**
	 * Returns title string representation of this object.
	 */
	public String getTitle() {
		// Loads the title from resources on first use and caches it; passing null to setTitle
		// makes the next call load it again.
		if (title == null)
			title = getContext().getString(ResourceIds.yco_widget_bdsp_title);
		return title;
	}
	
	public void setTitle(String value) {
		title = value;
		setNeedsRedraw(false);
	}
	
	public BatteryStatus getBatteryState() {
		return batteryState;
	}
	
	/**
	 * Returns whatever BatteryStatus.update reports, and only a true result calls
	 * setNeedsRedraw(false), so an unchanged status leaves the redraw state as it was.
	 */
	public boolean updateBattery(BatteryStatus status) {
		boolean b = batteryState.update(status);
		if (b) setNeedsRedraw(false);
		return b;
	}
	
	public void setBattery(BatteryStatus value) {
		updateBattery(value);
	}
	
	// Event/callback interface
	
	@Override
	public void onSizeChanged(int w, int h) {
		Log log = getLogger();
		// Invalidate previous layout
		invalidateLayout();
		// Initializes layout related resources.
		LayoutElement layout = getLayout();
		if (layout != null) {
			// Initializes layout related resources.
			Size size = layout.getLayoutSize();
			// A missing or empty layout size leaves every layout field as it was, so drawing keeps
			// using the previous layout, or null fields if none was ever applied.
			if (size != null && !size.isEmpty()) {
				updateLayoutId(layout);
				ScaleFactor scale = size.factorTo(w, h);
				if (log.isDebugEnabled()) log.tracef(
						"Initialize layout (%d,%d) using skin [%s], size [%s] and scale [%s]",
						w, h, layout.getElementName(), size, scale
				);
				layoutSkin = size.scale(scale);
				titleRect = layout.getRect("TitleRect").scale(scale);
				valueRect = layout.getRect("ValueRect").scale(scale);
				titleFont = layout.getFont("TitleFont").scale(scale);
				valueFont = layout.getFont("ValueFont").scale(scale);
				titleAlign = TextRenderer.alignOf(layout.getAlign("TitleText"));
				valueAlign = TextRenderer.alignOf(layout.getAlign("ValueText"));
				// Define opacity
				int alpha = layout.getInt("BackOpacity");
				initAlpha(alpha);
				// Define colours
				if (chargingColor == null) chargingColor = layout.getColor("ChargingColor");
				if (normalColor == null) normalColor = layout.getColor("NormalColor");
				if (criticalColor == null) criticalColor = layout.getColor("CriticalColor");
				if (alertColor == null) alertColor = layout.getColor("AlertColor");
				if (stopColor == null) stopColor = layout.getColor("StopColor");
				borderColor = layout.getColor("BorderColor");
				titleBackColor = layout.getColor("TitleBackColor");
				valueBackColor = layout.getColor("ValueBackColor");
				// Set text painter
				painter = new TextRenderer(normalColor, null, valueAlign, 0.8f, 0.8f, 0.02f);
				painter.setStyle(valueFont);
			}
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		drawBackgrounds(canvas);
		drawTitle(canvas);
		drawValue(canvas);
		setNeedsRedraw(true);
	}
	
	// Helper service interface
	
	@Override
	public int getLayoutId() {
		return LayoutIds.yco_widget_bdsp;
	}
	
	@Override
	public int getImageViewId() {
		return IdRes.yco_widget_content;
	}
	
	@Override
	public int getExtraId() {
		return IdRes.yco_widget_bdsp;
	}
	
	@Override
	public String toString() {
		// For a level of 57 this yields "BatteryDisplay(57)".
		return getWidgetName()+"("+getBatteryLevel()+")";
	}

	// Support section
	
	private void drawTitle(Canvas canvas) {
		String txt = getTitle();
		// textOffset is a scratch point shared by the draws; buildPaint receives it and its x and
		// y are then added to the rectangle origin to place the text.
		PointF offset = textOffset;
		Paint paint = TextRenderer.buildPaint(titleRect.width, titleRect.height, titleAlign, titleFont, txt, offset);
		canvas.drawText(txt, titleRect.x+offset.x, titleRect.y+offset.y, paint);
	}
	
	private void drawValue(Canvas canvas) {
		int level = getBatteryLevel();
		PointF offset = textOffset;
		float width = valueRect.width;
		float height = valueRect.height;
		String text = String.valueOf(level);
		Color color = selectValueColor();
		painter.setColor(color);
		Paint paint = painter.createPaint(width, height, text, offset, null);
		canvas.drawText(text, valueRect.x+offset.x, valueRect.y+offset.y, paint);
	}
	
	private void drawBackgrounds(Canvas canvas) {
		// Adjust bg colors to current alpha.
		int alpha = getAlpha();
		// The alpha from getAlpha is applied on every draw, changing the shared Color objects
		// themselves before the rounded boxes are painted.
		titleBackColor.setAlpha(alpha);
		valueBackColor.setAlpha(alpha);
		// Paint title and value backgrounds
		ViewUtils.drawRoundedCornersScaled(canvas, titleRect, titleBackColor, true);
		ViewUtils.drawRoundedCornersScaled(canvas, valueRect, valueBackColor, false);
	}
	
	private Color selectValueColor() {
		Color color;
		// Detect power mode
		if (batteryState.isPowered())
			color = chargingColor;
		else {
			// Example: not powered, isLow false, isCritical true and updating gives alertColor;
			// the same state while not updating gives stopColor, because that check runs last and
			// overrides the charge checks. A powered battery always gives chargingColor, whatever
			// its level or update state.
			color = normalColor;
			// Detect living state
			if (batteryState.isLow())
				color = criticalColor;
			else if (batteryState.isCritical())
				color = alertColor;
			// Check if updater is active to update the info
			if (!isUpdating())
				color = stopColor;
		}
		return color;
	}
	
	private int getBatteryLevel() {
		return batteryState.getLevel();
	}
	
	// Internal section
	
	private void init(Context context, String name) {
		this.context = context;
		batteryState = new BatteryStatus();
		setActionSuffix(".action.BDSP_UPDATE");
	}
	
}
