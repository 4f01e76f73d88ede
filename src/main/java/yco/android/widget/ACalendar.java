/*
 * Draws the current date in three boxes: the full month name, the day of the month and the full
 * weekday name. onSizeChanged scales the layout's rectangles and fonts to the widget size and
 * reads the background colors with the layout opacity applied; onDraw needs that layout. On each
 * draw the clock is set to now, one locale long-date formatter is reused by swapping its pattern
 * for each part, and the backgrounds are painted before the text. A day counts as a holiday when
 * it is a Sunday or the optional DayFilter accepts it; holidays switch the month background and
 * the day and weekday ink. The clock and the filter are released in finalize.
 */
package yco.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import app.android.IdRes;
import app.android.LayoutIds;
import yco.android.comp.TextRenderer;
import yco.android.comp.ViewUtils;
import yco.android.content.DayFilter;
import app.lib.sys.DateTime2;
import app.lib.sys.Log;
import yco.lib.uif.a.Color;
import yco.lib.uif.a.Font;
import yco.lib.uif.a.Rect2;
import yco.lib.uif.a.ScaleFactor;
import yco.lib.uif.a.Size;
import yco.lib.uif.layout.LayoutElement;

/**
 * Application widget to display the current date: month, day-of-the-month
 * and week-day. Sundays and days accepted by the optional
 * {@link DayFilter day filter} are drawn with holiday colors.
 */
public final class ACalendar extends AWidget implements WidgetListener {

	// Data section
	
	private Context context;
	/**
	 * Obtained in init and reset to the current time at the start of every onDraw.
	 */
	private DateTime2 clock;
	
	// Display section
	
	private String monthPattern;
	private String dayPattern;
	private String weekDayPattern;
	
	// Operational section
	
	private DayFilter listener;
	
	// Resources section
	
	private Size layoutSkin;
	
	private Rect2 monthRect;
	private Rect2 dayRect;
	private Rect2 weekDayRect;
	
	private Font monthFont;
	private Font dayFont;
	private Font weekDayFont;
	
	private Paint.Align monthAlign;
	private Paint.Align dayAlign;
	private Paint.Align weekDayAlign;
	
	private Color monthBackColor;
	private Color dayBackColor;
	private Color weekDayBackColor;
	
	private Color sundayBackColor;
	private Color todayColor;
	private Color sundayColor;
	
	// Constructor section
	
	public ACalendar(Context context) {
		this(context, "Calendar");
	}
	
	public ACalendar(Context context, String name) {
		super(context, name);
		init(context, name);
	}
	
	@Override
	protected void finalize() throws Throwable {
		if (clock != null) clock.release2();
		if (listener != null) listener.release();
	}
	
	/**
	 * Factory method to create new instance based on specified context and name.
	 */
	public static final ACalendar create(Context context, String name) {
		return new ACalendar(context, name);
	}
	
	// Public section
	
	/**
	 * Returns short calendar name of this object.
	 */
	@Override
	public String getWidgetName() {
		return "Calendar";
	}
	
	/**
	 * Sets the {@link DayFilter day filter} object which
	 * is used to detect holidays.
	 */
	public void setListener(DayFilter value) {
		listener = value;
		setNeedsRedraw(false);
	}
	
	// Event/callback interface
	
	@Override
	public void onSizeChanged(int w, int h) {
		Log log = getLogger();
		// Invalidates previous layout
		invalidateLayout();
		// Initializes layout related resources.
		LayoutElement layout = getLayout();
		if (layout != null) {
			// Initializes layout related resources.
			Size size = layout.getLayoutSize();
			if (size != null && !size.isEmpty()) {
				updateLayoutId(layout);
				ScaleFactor scale = size.factorTo(w, h);
				if (log.isDebugEnabled()) log.tracef(
						"Initialize layout (%d,%d) using skin [%s], size [%s] and scale [%s]",
						w, h, layout.getElementName(), size, scale
				);
				layoutSkin = size.scale(scale);
				monthRect = layout.getRect("MonthRect").scale(scale);
				dayRect = layout.getRect("DayRect").scale(scale);
				weekDayRect = layout.getRect("WDayRect").scale(scale);
				monthFont = layout.getFont("MonthFont").scale(scale);
				dayFont = layout.getFont("DayFont").scale(scale);
				weekDayFont = layout.getFont("WDayFont").scale(scale);
				monthAlign = TextRenderer.alignOf(layout.getAlign("MonthText"));
				dayAlign = TextRenderer.alignOf(layout.getAlign("DayText"));
				weekDayAlign = TextRenderer.alignOf(layout.getAlign("WDayText"));
				// One opacity value from the layout is applied to all four background colors; the
				// Sunday ink and the font colors keep their own alpha.
				int opacity = layout.getOpacity();
				monthBackColor = layout.getColor("MonthBackColor");
				monthBackColor.setAlpha(opacity);
				dayBackColor = layout.getColor("DayBackColor");
				dayBackColor.setAlpha(opacity);
				weekDayBackColor = layout.getColor("WDayBackColor");
				weekDayBackColor.setAlpha(opacity);
				sundayBackColor = layout.getColor("SundayBackColor");
				sundayBackColor.setAlpha(opacity);
				sundayColor = layout.getColor("SundayColor");
				// Captured from the freshly read day font before onDraw overwrites that font's
				// color with the ink color, so a non-holiday draw can put the normal color back
				// after a holiday draw.
				todayColor = dayFont.getColor();
			}
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		clock.setToNow();
		Date date = clock.toDate();
		// The long-date formatter is cast to SimpleDateFormat only so applyPattern can reuse it
		// for the three parts in turn; each part is formatted right after its own pattern is
		// applied.
		SimpleDateFormat formatter = (SimpleDateFormat) DateFormat.getLongDateFormat(context);
		// Computed once for the ink color; drawBackgrounds evaluates it again on the same clock
		// value, so both decisions agree within one draw.
		boolean isHoliday = isHoliday();
		// Draw background
		drawBackgrounds(canvas);
		// Draw the month
		formatter.applyPattern(monthPattern);
		String monthDate = formatter.format(date);
		drawDateText(canvas, monthRect, monthAlign, monthFont, monthDate);
		// Draw the day-of-the-month
		formatter.applyPattern(dayPattern);
		String dayDate = formatter.format(date);
		Color inkColor = isHoliday ? sundayColor : todayColor;
		dayFont.setColor(inkColor);
		drawDateText(canvas, dayRect, dayAlign, dayFont, dayDate);
		// Draw the week-day
		formatter.applyPattern(weekDayPattern);
		String weekDate = formatter.format(date);
		// The weekday uses the same ink as the day of the month, so on a holiday both are drawn in
		// the Sunday color.
		weekDayFont.setColor(inkColor);
		drawDateText(canvas, weekDayRect, weekDayAlign, weekDayFont, weekDate);
		setNeedsRedraw(true);
	}
	
	public boolean isDayAvailable() {
		// Returns true at once when isNeedsRedraw() is false; otherwise the answer comes from the
		// clock as last set by onDraw, so it refers to the day that was last drawn.
		return !isNeedsRedraw() ? true : clock.isNotToday();
	}
	
	// Helper service interface
	
	@Override
	public int getLayoutId() {
		return LayoutIds.yco_widget_calendar;
	}

	@Override
	public int getImageViewId() {
		return IdRes.yco_widget_content;
	}

	@Override
	public int getExtraId() {
		return IdRes.yco_widget_calendar;
	}
	
	// Support section
	
	private void drawDateText(Canvas canvas, Rect2 rect, Paint.Align align, Font font, String text) {
		// A fresh offset is created on each call; buildPaint receives it and its x and y shift the
		// text within rect.
		PointF offset = new PointF();
		Paint paint = TextRenderer.buildPaint(rect.width, rect.height, align, font, text, offset);
		canvas.drawText(text, rect.x+offset.x, rect.y+offset.y, paint);
	}
	
	private void drawBackgrounds(Canvas canvas) {
		// Draw the month rect
		Color bgColor = isHoliday() ? sundayBackColor : monthBackColor;
		// Only the month box switches to the Sunday background; the day box is a plain fill and
		// the weekday box always uses its own color.
		ViewUtils.drawRoundedCornersScaled(canvas, monthRect, bgColor, true);
		// Draw the day rect
		ViewUtils.fillRect(canvas, dayRect, dayBackColor);
		// Draw the week-day rect
		ViewUtils.drawRoundedCornersScaled(canvas, weekDayRect, weekDayBackColor, false);
	}
	
	private boolean isHoliday() {
		// Get today day-of-the-week
		boolean isHoliday = 
				clock.getDayOfWeek() == GregorianCalendar.SUNDAY;
		// The filter is consulted only on days other than Sunday and only when one has been set,
		// so without a filter only Sundays count as holidays.
		if (!isHoliday) {
			if (listener != null)
				isHoliday = listener.isHoliday(clock);
		}
		return isHoliday;
	}
	
	// Internal section
	
	private void init(Context context, String name) {
		this.context = context;
		clock = DateTime2.obtain2();
		// Standard SimpleDateFormat patterns: "MMMM" is the full month name, "d" is the day
		// without padding so the fifth prints as "5", and "EEEE" is the full weekday name.
		monthPattern = "MMMM";
		dayPattern = "d";
		weekDayPattern = "EEEE";
	}

}
