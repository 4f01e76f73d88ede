/*
 * Draws an interactive month calendar as a custom View: a header with step buttons and a title, a
 * weekday row, a 6×7 grid of day numbers with event tags, and an optional time row. All geometry
 * comes from cellWidth and cellHeight, which onSizeChanged sets by dividing the view into 7
 * columns and 11.25 or 12.5 height units. layoutGrid turns currentDate into dayNumbers, the
 * leading and trailing day counts and a millisecond range. refresh chains it with loadEvents, a
 * redraw and the day-listener notice. Keys and the package-level dateClick, dateTimeClick and
 * focus entry points change currentDate, navMode or headerMode and then redraw. readAttributes
 * must run before init, which builds the formats and the first grid from those attributes.
 */
package app.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import app.android.Drawables;
import app.android.ResourceIds;
import app.android.Styleables;
import yco.android.comp.ViewUtils;
import yco.android.content.DayFilter;
import yco.android.menu.CalendarEventDescriptor;
import yco.android.menu.CalendarEventDescriptorList;
import app.lib.sys.CalendarDate;
import yco.lib.uif.a.Color;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class CCalendarView extends View implements MediaControl {

	/**
	 * Reads the layout XML attributes into the display and formatting fields. Only the
	 * two-argument constructor calls it, and it runs before init, because init builds the formats
	 * and the grid from displayMode, timeMode and dateFormatPattern. With null attrs the field
	 * initializers stand.
	 */
	protected void readAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray aa = getContext().obtainStyledAttributes(attrs,
					Styleables.yco);
			displayMode = aa.getInteger(Styleables.yco_cal_mode, 0);
			timeMode = aa.getInteger(Styleables.yco_cal_timeMode, 0);
			String dateFormat = aa.getString(Styleables.yco_cal_dateFormat);
			// When no pattern attribute is given, month mode takes the date-only resource format
			// and other modes take the month format.
			if (dateFormat == null) {
				int formatId = isMonthMode() ? ResourceIds.yco_fmt_date_only
						: ResourceIds.yco_fmt_month;
				dateFormat = getContext().getString(formatId);
			}
			this.dateFormatPattern = dateFormat;
			this.firstDayOfWeek = aa.getInteger(Styleables.yco_cal_firstDay,
					Calendar.SUNDAY);
			dateTextScale = aa.getFloat(Styleables.yco_cal_dateTextSizeScale,
					DEF_DATE_TEXT_SCALE);
			dateTextGravity = aa.getInteger(
					Styleables.yco_cal_dateTextGravity, Gravity.CENTER);
			eventTextScale = aa.getFloat(
					Styleables.yco_cal_eventTextSizeScale,
					DEF_EVENT_TEXT_SCALE);
			eventTextGravity = aa.getInteger(
					Styleables.yco_cal_eventTextGravity, Gravity.CENTER);
			eventTagColor = aa.getColor(Styleables.yco_cal_eventTagColor,
					DEF_EVENT_TAG_COLOR);
			eventTextColor = aa.getColor(Styleables.yco_cal_eventTextColor,
					DEF_EVENT_TEXT_COLOR);
			float radius = aa.getDimension(Styleables.yco_cal_cornerRadius,
					0);
			setCornerRadius(radius);
			aa.recycle();
		}
	}

	/**
	 * Sets up state in dependency order: currentDate must exist before layoutGrid, and the rect
	 * fields must exist before onSizeChanged fills them. Height units: 1.25 header + 1 weekday row
	 * + 6×1.5 day rows = 11.25, plus a 1.25 time row when time is shown = 12.5.
	 */
	private void init(Context context) {

		currentDate = CalendarDate.newCalendar();
		dayListeners = new ArrayList();
		// The long date format is cast to SimpleDateFormat so its pattern can be replaced with the
		// configured one.
		titleFormat = (SimpleDateFormat) DateFormat.getLongDateFormat(context);
		if (dateFormatPattern != null) {
			titleFormat.applyPattern(dateFormatPattern);
		}

		timeFormat = (SimpleDateFormat) DateFormat.getLongDateFormat(context);
		// timeMode 1 shows hours and minutes. Any other value uses the seconds pattern, although
		// with timeMode 0 the time row is not drawn.
		timeFormatPattern = (timeMode == 1) ? TIME_PATTERN
				: TIME_PATTERN_2;
		timeFormat.applyPattern(timeFormatPattern);

		navMode = Calendar.MONTH;
		headerMode = Calendar.MINUTE;
		cellWidthUnits = 7f;
		cellHeightUnits = isTimeHidden() ? (9f + 2.25f) : (10f + 2.5f);

		layoutGrid();

		selectionRect = new Rect();
		prevButtonRect = new Rect();
		nextButtonRect = new Rect();
		titleRect = new Rect();
		prevArrowRect = new Rect();
		nextArrowRect = new Rect();
		timeRect = new Rect();

		Resources res = context.getResources();
		backwardWideBitmap = BitmapFactory.decodeResource(res,
				Drawables.yco_v_backward_2);
		forwardWideBitmap = BitmapFactory.decodeResource(res,
				Drawables.yco_v_forward_2);
		backwardBitmap = BitmapFactory.decodeResource(res,
				Drawables.yco_v_backward);
		forwardBitmap = BitmapFactory
				.decodeResource(res, Drawables.yco_v_forward);

		arrowLeftTripleBitmap = BitmapFactory.decodeResource(res,
				Drawables.yco_v_arrow_left_3);
		arrowRightTripleBitmap = BitmapFactory.decodeResource(res,
				Drawables.yco_v_arrow_right_3);

		arrowLeftDoubleBitmap = BitmapFactory.decodeResource(res,
				Drawables.yco_v_arrow_left_2);
		arrowRightDoubleBitmap = BitmapFactory.decodeResource(res,
				Drawables.yco_v_arrow_right_2);

		arrowLeftBitmap = BitmapFactory.decodeResource(res,
				Drawables.yco_v_arrow_left);
		arrowRightBitmap = BitmapFactory.decodeResource(res,
				Drawables.yco_v_arrow_right);

		setFocusable(true);
		setFocusableInTouchMode(true);
		gestureDetector = new GestureDetector(context,
				new CalendarGestureListener(this));
		// Installs the internal touch listener through super, because this class's own
		// setOnTouchListener override discards listeners.
		super.setOnTouchListener(new CalendarTouchListener(this));

	}

	public CCalendarView(Context context) {
		super(context);
		init(context);
	}

	public CCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
		init(context);
	}

	public boolean isMonthMode() {
		return (displayMode == 0);
	}

	public void setCornerRadius(float radius) {
		cornerRadius = radius;
	}

	public final boolean isTimeHidden() {
		return (timeMode == 0);
	}

	/**
	 * Draws in layers: backgrounds first, then border and grid lines, then text, event tags and
	 * overlays, so later layers cover earlier ones. Vertical positions are in cellHeight units:
	 * header 0–1.25, weekday row 1.25–2.25, day rows 2.25–11.25, time row 11.25–12.5.
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		drawHeader(canvas);

		int borderColor = 0x6456648F;
		int gridColor = 0x64C6D4EF;

		final Paint p = borderPaint;
		p.setColor(borderColor);

		final Paint g = gridPaint;
		g.setColor(gridColor);

		int w = getWidth();
		int h = getHeight();

		// Border
		canvas.drawLine(0f, 0f, w, 0f, p);
		canvas.drawLine(0f, 0f, 0f, h, p);
		canvas.drawLine(0f, h, w, h, p);
		canvas.drawLine(w, 0f, w, h, p);

		float y = 1.25f * cellHeight;
		float x = 0f;
		float x1 = w;
		float y1 = h;

		// Weekdays
		canvas.drawLine(x, y, x1, y, p);
		y += cellHeight;
		canvas.drawLine(x, y, x1, y, p);

		// Days
		float dy = 1.5f * cellHeight;

		// Grid rows
		for (int r = 1; r < BASE_ROWS; r++) {
			y += dy;
			canvas.drawLine(x, y, x1, y, g);
		}

		if (timeMode != 0) {
			y += dy;
			canvas.drawLine(x, y, x1, y, p);
		}

		float dx = cellWidth * 1f;
		x = dx;
		y = 1.25f * cellHeight;
		y1 = 11.25f * cellHeight;

		// Grid columns
		for (int c = 1; c < BASE_COLUMNS; c++) {
			canvas.drawLine(x, y, x, y1, g);
			x += dx;
		}

		drawNavButtons(canvas);
		drawTitle(canvas);
		drawWeekdays(canvas);
		drawDays(canvas);
		drawScrollArrows(canvas);
		// selectionRect is recomputed each frame from selectedOffset, so the highlight follows
		// shiftDate without other bookkeeping.
		if (isMonthMode()) {
			computeCellRect(selectedOffset, selectionRect);
			drawSelection(canvas);
		}
		if (timeMode != 0) {
			drawTimeArrows(canvas);
			drawTime(canvas);
		}

	}

	/**
	 * Only month mode handles the D-pad. Left and right move one day; up and down move one week,
	 * which in a seven-column grid is the cell directly above or below. Every other key, and every
	 * key outside month mode, goes to View's handling; handled keys return true.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = true;
		if (!isMonthMode()) {
			result = super.onKeyDown(keyCode, event);
		} else
			switch (keyCode) {

			case KeyEvent.KEYCODE_DPAD_LEFT:
				shiftDate(-1);
				break;

			case KeyEvent.KEYCODE_DPAD_RIGHT:
				shiftDate(+1);
				break;

			case KeyEvent.KEYCODE_DPAD_UP:
				shiftDate(-7);
				break;

			case KeyEvent.KEYCODE_DPAD_DOWN:
				shiftDate(+7);
				break;

			default:
				result = super.onKeyDown(keyCode, event);

			}

		return result;

	}

	/**
	 * Listeners set from outside are ignored, so the internal listener installed in init stays the
	 * only one.
	 */
	@Override
	public final void setOnTouchListener(OnTouchListener l) {
	}

	/**
	 * Starts from 300×240 dp, whose ratio equals ASPECT, and resolves each dimension from the
	 * layout params. MATCH_PARENT or 0 takes the parent size, WRAP_CONTENT derives the value from
	 * the other dimension through ASPECT, and an exact size is used as given. For example, width
	 * MATCH_PARENT in a 400 px parent with height WRAP_CONTENT gives 400×320. The results are then
	 * capped at the parent sizes.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		final int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

		Context context = getContext();
		int width = ViewUtils.dpToPx(context, 300f);
		int height = ViewUtils.dpToPx(context, 240f);

		final ViewGroup.LayoutParams lp = getLayoutParams();

		if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT
				|| lp.width == 0) {
			width = parentWidth;
			if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT
					|| lp.height == 0) {
				height = parentHeight;
			} else if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
				height = (int) (width / ASPECT);
			} else {
				height = lp.height;
			}
		} else if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
			if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT
					|| lp.height == 0) {
				width = (int) (parentHeight * ASPECT);
				height = parentHeight;
			} else if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
				// Use default size
			} else {
				height = lp.height;
				width = (int) (height * ASPECT);
			}
		} else {
			width = lp.width;
			if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT
					|| lp.height == 0) {
				height = parentHeight;
			} else if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
				height = (int) (width / ASPECT);
			} else {
				height = lp.height;
			}
		}

		if (width > parentWidth) {
			width = parentWidth;
		}
		if (height > parentHeight) {
			height = parentHeight;
		}
		setMeasuredDimension(width, height);

	}

	/**
	 * Converts the view size into cell units. For a 350×225 view with the time row hidden,
	 * cellWidth is 350/7 = 50 and cellHeight is 225/11.25 = 20. The header buttons are 1.25
	 * cellHeight high and at most as wide as they are high, so here they are 25×25 squares, with
	 * the title filling the width between them.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		cellWidth = w * 1f / cellWidthUnits;
		cellHeight = h * 1f / cellHeightUnits;

		int buttonWidth = (int) (cellWidth * 1f);
		int buttonHeight = (int) (cellHeight * 1.25f);

		if (buttonWidth > buttonHeight) {
			buttonWidth = buttonHeight;
		}

		prevButtonRect.set(0, 0, buttonWidth, buttonHeight);
		nextButtonRect.set(w - buttonWidth, 0, w, buttonHeight);
		titleRect.set(buttonWidth, 0, w - buttonWidth, buttonHeight);

		int arrowWidth = (int) (cellWidth * 7f);
		nextButtonRect.set(w - buttonWidth, 0, arrowWidth, buttonHeight);

		int arrowHeight = (int) (cellHeight * 11.25f);

		// The time row's arrows and label occupy 11.25 to 12.5 cellHeight. Without the time row
		// these rects stay empty, so the hit tests in dateClick never match them.
		if (timeMode != 0) {

			arrowWidth = (int) (cellWidth * 1f);
			buttonHeight = (int) (cellHeight * 1.25f);
			if (arrowWidth > buttonHeight) {
				arrowWidth = buttonHeight;
			}

			buttonWidth = arrowWidth;
			int arrowTop = arrowHeight;
			arrowHeight += buttonHeight;

			prevArrowRect.set(0, arrowTop, buttonWidth, arrowHeight);
			nextArrowRect.set(w - buttonWidth, arrowTop, w, arrowHeight);
			timeRect.set(buttonWidth, arrowTop, w - buttonWidth, arrowHeight);

		}

		super.onSizeChanged(w, h, oldw, oldh);

	}

	/**
	 * A full invalidation goes through refresh, so it re-lays the grid, reloads events and
	 * notifies day listeners. invalidate(Rect) is not overridden, so partial redraws such as those
	 * in shiftDate skip that work.
	 */
	@Override
	public void invalidate() {
		refresh();
	}

	public String getName() {
		return "CalendarView";
	}

	@Override
	public String toString() {
		return (getName() + "(" + getClass().getName() + ")");
	}

	/**
	 * Sends each listener the same clone of currentDate, truncated to the precision shown:
	 * timeMode 0 gives midnight, 1 zeroes the seconds, and 2 or more only clears the milliseconds.
	 * Nothing is sent outside month mode, and no clone is made when there are no listeners.
	 */
	private void notifyDayListeners() {

		if (isMonthMode()) {

			Iterator it = dayListeners.iterator();
			if (it.hasNext()) {

				Calendar c = (Calendar) currentDate.clone();
				c.set(Calendar.MILLISECOND, 0);
				if (timeMode < 2) {
					c.set(Calendar.SECOND, 0);
				}
				if (timeMode < 1) {
					c.set(Calendar.MINUTE, 0);
					c.set(Calendar.HOUR_OF_DAY, 0);
				}
				while (it.hasNext()) {
					DateSelectListener l = (DateSelectListener) it.next();
					l.onDateSelected(this, c);
				}

			}

		}

	}

	/**
	 * Reports the selected cell's start, found as gridStartMillis plus selectedOffset whole days,
	 * together with the events the current source lists for that moment.
	 */
	private void notifyDateChanged(boolean animateForward) {
		if (dateChangeListener != null) {
			long periodStartMillis = (gridStartMillis + selectedOffset
					* 86400000L);
			List eventsInSelectedPeriod = getEventsAt(periodStartMillis);
			dateChangeListener.onSelectionChanged(this, periodStartMillis,
					eventsInSelectedPeriod, animateForward);
		}
	}

	/**
	 * Paints the backgrounds: a dark rounded header behind the title and weekday rows, a white
	 * grid area nine units high, and a grey footer rounded with half the corner radius.
	 */
	private void drawHeader(Canvas canvas) {

		int w = getWidth();
		Paint p = new Paint();
		float r = cornerRadius;
		float r2 = r / 2f;

		RectF rect = new RectF(0f, 0f, w, 2.25f * cellHeight);

		// Header
		p.setColor(0xFF444444);
		canvas.drawRoundRect(rect, r, r, p);

		float y = rect.bottom;
		rect.set(0f, y, w, y + 9f * cellHeight);

		// Grid
		p.setColor(0xFFFFFFFF);
		canvas.drawRect(rect, p);

		y = rect.bottom;
		rect.set(0f, y, w, y + 1.25f * cellHeight);

		// Footer
		p.setColor(0xFF888888);
		canvas.drawRoundRect(rect, r2, r2, p);

	}

	private void drawNavButtons(Canvas canvas) {

		final Rect pr = prevButtonRect;
		final Rect nr = nextButtonRect;

		final Paint p = new Paint();

		// In year navigation the wide bitmaps show that the buttons step a whole year.
		final Bitmap backward = (navMode == Calendar.YEAR) ? backwardWideBitmap
				: backwardBitmap;
		final Bitmap forward = (navMode == Calendar.YEAR) ? forwardWideBitmap
				: forwardBitmap;

		if (backward != null) {
			canvas.drawBitmap(backward, null, pr, p);
		}

		if (forward != null) {
			canvas.drawBitmap(forward, null, nr, p);
		}

	}

	private void drawTitle(Canvas canvas) {

		String s = titleFormat.format(currentDate.getTime());
		final PointF p = new PointF();
		Paint pt = prepareTextPaint(0xFFFFFFFF, titleRect.right
				- titleRect.left, titleRect.bottom - titleRect.top, p, s,
				headerTextScale);
		canvas.drawText(s, titleRect.left + p.x, titleRect.top + p.y, pt);

	}

	/**
	 * Sizes one paint from Sunday's label and uses it for all seven days. It then walks the short
	 * weekday names starting at firstDayOfWeek, wrapping from SATURDAY back to SUNDAY; with a
	 * Monday start the labels run Monday to Saturday, then Sunday.
	 */
	private void drawWeekdays(Canvas canvas) {

		float cw = 1f * cellWidth;
		float ch = 1f * cellHeight;
		final String[] daysOfWeek = (new DateFormatSymbols())
				.getShortWeekdays();
		String sw = daysOfWeek[Calendar.SUNDAY];
		final PointF p = new PointF();
		final Paint paint = prepareTextPaint(0xFFFFFFFF, cw, ch, p, sw,
				headerTextScale);
		float x = 0f;
		float y = 1.25f * cellHeight;
		int firstDayIndex = firstDayOfWeek;

		for (int i = 0; i < BASE_COLUMNS; i++) {

			String dayLabel = daysOfWeek[firstDayIndex];

			if (++firstDayIndex > Calendar.SATURDAY) {
				firstDayIndex = Calendar.SUNDAY;
			}

			canvas.drawText(dayLabel, p.x + x, p.y + y, paint);
			x += cellWidth * 1f;

		}

	}

	private void drawSelection(Canvas canvas) {
		final Rect r = selectionRect;
		final RectF rect = new RectF(r);
		final Paint p = new Paint();
		p.setColor(0x6400FF00);
		canvas.drawRect(rect, p);
	}

	/**
	 * Walks all 42 cells row by row, drawing each day number with the in-month or out-of-month
	 * paint, then the today marker and the event tags. Cells outside leadingDays..gridDayEnd get a
	 * light grey fill, inset by one pixel at the top and left so the grid lines stay visible.
	 */
	private void drawDays(Canvas canvas) {

		float w = cellWidth * 1f;
		float h = cellHeight * 1.5f;
		final PointF p = new PointF();
		final Paint paint = prepareDayPaint(0xFF000000, w, h, p);
		final PointF p2 = new PointF();
		final Paint paint2 = prepareDayPaint(0xFFC0C0C0, w, h, p2);
		final Paint paint3 = createFillPaint(0xFFE0E0E0);
		float x = 0f;
		float y = 2.25f * cellHeight;
		final Rect cellRect = this.cellRect;
		// Column 0 when weeks start on Sunday, otherwise column 6, which holds Sunday for a Monday
		// start. Days in this column are drawn as enabled regardless of isDayEnabled.
		int startColumn = (firstDayOfWeek == Calendar.SUNDAY) ? 0 : 6;

		for (int i = 0; i < dayNumbers.length; i++) {

			int column = (i % BASE_COLUMNS);
			int dayNumber = dayNumbers[i];
			boolean insideMonth = (i >= leadingDays && i < gridDayEnd);
			boolean enablePaint = (column == startColumn || isDayEnabled(i));

			Paint ptf = (insideMonth) ? paint : paint2;
			PointF ptp = (insideMonth) ? p : p2;
			// Enabled days are red (light red outside the month); other days are black (grey
			// outside the month).
			int color = (insideMonth) ? (enablePaint) ? 0xFFFF0000
					: 0xFF000000 : (enablePaint) ? 0xFFFFA0A0 : 0xFFC0C0C0;

			if (!insideMonth) {
				computeCellRect(i, cellRect);
				cellRect.left++;
				cellRect.top++;
				canvas.drawRect(cellRect, paint3);
			}

			ptf.setColor(color);
			canvas.drawText(String.valueOf(dayNumber), ptp.x + x, ptp.y + y,
					ptf);

			drawTodayMarker(canvas, i);
			drawEvents(canvas, i);

			x += 1f * cellWidth;
			if ((i + 1) % BASE_COLUMNS == 0) {
				x = 0f;
				y += 1.5f * cellHeight;
			}

		}

	}

	/**
	 * Draws a small triangle in the first cell when the event source reports isLoaded, and in the
	 * last cell when it reports isEmpty. With no source, neither appears.
	 */
	private void drawScrollArrows(Canvas canvas) {

		boolean leftArrow = (eventSource != null) ? eventSource.isLoaded()
				: false;
		boolean rightArrow = (eventSource != null) ? eventSource.isEmpty()
				: false;
		final Rect cellRect = this.cellRect;

		if (leftArrow) {
			computeCellRect(0, cellRect);
			drawArrow(canvas, cellRect, true);
		}

		if (rightArrow) {
			computeCellRect(dayNumbers.length - 1, cellRect);
			drawArrow(canvas, cellRect, false);
		}

	}

	/**
	 * Builds a triangle in the top quarter of the cell. Its vertical side lies a quarter of the
	 * cell's smaller side in from the edge, and its tip touches the edge. For a 40×30 cell, size
	 * is 7 and the tip sits 3 px below the top.
	 */
	private void drawArrow(Canvas canvas, Rect cellRect, boolean leftSide) {

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(eventTagColor);
		p.setStyle(Paint.Style.FILL);

		final int width = cellRect.width();
		final int height = cellRect.height();
		final int size = Math.min(width, height) / 4;

		int x = leftSide ? cellRect.left + size : cellRect.right - size;
		int y = cellRect.top;
		int y1 = y + size;
		int x1 = leftSide ? cellRect.left : cellRect.right;
		int h2 = size / 2 + cellRect.top;

		Path arrowPath = new Path();
		arrowPath.moveTo(x, y);
		arrowPath.lineTo(x, y1);
		arrowPath.lineTo(x1, h2);
		arrowPath.lineTo(x, y);
		arrowPath.close();

		canvas.drawPath(arrowPath, p);

	}

	/**
	 * Cell days are found by adding whole 24-hour steps to gridStartMillis, so each one keeps
	 * currentDate's time of day. The cell gets a hairline outline when CalendarDate.isSameDay
	 * matches that moment with now.
	 */
	private void drawTodayMarker(Canvas canvas, int index) {

		long day = gridStartMillis + index
				* 86400000L;
		boolean isToday = CalendarDate.isSameDay(day,
				System.currentTimeMillis());

		if (isToday) {

			final Rect cellRect = this.cellRect;
			computeCellRect(index, cellRect);
			final Paint p = createStrokePaint(todayColor, cellRect.width(),
					cellRect.height());
			canvas.drawRect(cellRect, p);

		}

	}

	/**
	 * Fetches the events for the cell's day and draws them clipped to the half of the cell not
	 * used by the date text. The save and the restore in finally drop the clip even if drawing
	 * throws.
	 */
	private void drawEvents(Canvas canvas, int index) {

		if (eventSource == null || eventSource.size() == 0) {
			return;
		}

		long day = gridStartMillis + index
				* 86400000L;
		List eventsOnDay = getEventsAt(day);
		if (eventsOnDay == null || eventsOnDay.size() <= 0) {
			return;
		}
		// Top-aligned date text pushes the tags into the lower half; any other vertical gravity
		// puts them in the upper half.
		final boolean topAligned = (dateTextGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP;
		final Rect cellRect = this.cellRect;

		canvas.save();
		boolean landscape = true;

		try {

			landscape = computeEventRect(index, cellRect, topAligned);
			canvas.clipRect(cellRect);
			drawEventList(canvas, cellRect, eventsOnDay, landscape);

		} finally {
			canvas.restore();
		}

	}

	/**
	 * Lays the events out as rounded tags, filling row by row in one column, or two when the cell
	 * is landscape. With two columns each tag is half width and full height; with one column it is
	 * full width and half height. A single event always spans the width. Above two events the
	 * height shrinks by 10%, and rows past the cell are cut off by the clip set in drawEvents.
	 */
	private void drawEventList(Canvas canvas, Rect cellRect,
			List eventList, boolean landscape) {

		int count = (eventList != null) ? eventList.size() : 0;
		if (count == 0) {
			return;
		}

		final PointF p = new PointF();
		final int h = cellRect.height();
		final int w = cellRect.width();
		final Paint tag = new Paint(Paint.ANTI_ALIAS_FLAG);
		tag.setColor(eventTagColor);
		tag.setStyle(Paint.Style.FILL);

		final int cols = landscape ? 2 : 1;
		final int rows = (count + cols - 1) / cols;

		float dw = 0f;
		float dh = 0f;

		if (count == 1) {
			dw = w;
		} else {
			dw = w / cols;
		}

		// Integer division picks the factor: 2/2 = 1 keeps the full height, and 2/1 = 2 halves it.
		dh = h / (2 / cols);
		if (count > 2) {
			dh = dh * 0.9f;
		}

		float cr = dh / 3f;
		float x = 0f;
		float y = cellRect.top;
		final RectF rect = new RectF();

		for (int r = 0; r < rows; r++) {

			x = cellRect.left;

			for (int c = 0; c < cols; c++) {

				int index = r * cols + c;
				if (index >= count) {
					break;
				}

				final CalendarEventDescriptor evt = (CalendarEventDescriptor) eventList
						.get(index);
				final String text = evt.getTitle();
				final Color color = evt.getColor();
				// An event without its own color falls back to eventTagColor.
				final int colorArgb = (color != null) ? color.toArgb()
						: eventTagColor;

				tag.setColor(colorArgb);
				rect.set(1f + x, 1f + y, x + dw - 1f, y + dh - 1f);
				canvas.drawRoundRect(rect, cr, cr, tag);

				Paint ptt = prepareTextPaint(eventTextColor, rect.width(),
						rect.height(), p, text, eventTextScale);
				float hs = ptt.getTextScaleX();
				String ts = text;

				// When fitting would squeeze the text horizontally below 0.6, the title is
				// shortened instead and measured again; for example, hs 0.4 on a 20-character
				// title keeps 16 characters.
				if (hs < 0.6f) {
					ts = ellipsize(text, hs);
					ptt = prepareTextPaint(eventTextColor, rect.width(),
							rect.height(), p, ts, eventTextScale);
				}

				canvas.drawText(ts, p.x + x, p.y + y, ptt);
				x += dw;

			}

			y += dh;

		}

	}

	/**
	 * Picks the arrow bitmaps by the field the arrows change: triple for hours, single for
	 * seconds, double for minutes.
	 */
	private void drawTimeArrows(Canvas canvas) {

		Paint p = new Paint();
		Bitmap a1 = arrowLeftDoubleBitmap;
		if (headerMode == Calendar.HOUR_OF_DAY) {
			a1 = arrowLeftTripleBitmap;
		} else if (headerMode == Calendar.SECOND) {
			a1 = arrowLeftBitmap;
		}
		Bitmap a2 = arrowRightDoubleBitmap;
		if (headerMode == Calendar.HOUR_OF_DAY) {
			a2 = arrowRightTripleBitmap;
		} else if (headerMode == Calendar.SECOND) {
			a2 = arrowRightBitmap;
		}

		if (a1 != null) {
			canvas.drawBitmap(a1, null, prevArrowRect, p);
		}

		if (a2 != null) {
			canvas.drawBitmap(a2, null, nextArrowRect, p);
		}

	}

	private void drawTime(Canvas canvas) {

		String s = timeFormat.format(currentDate.getTime());
		final PointF p = new PointF();
		Paint paint = prepareTextPaint(0xFFFFFFFF, timeRect.right
				- timeRect.left, timeRect.bottom - timeRect.top, p, s,
				headerTextScale);
		canvas.drawText(s, timeRect.left + p.x, timeRect.top + p.y, paint);

	}

	/**
	 * Maps a grid index to pixels: the column is index mod 7, the row is index div 7, and the top
	 * is 2.25 + 1.5·row cellHeight. With 50×20 cells, index 9 gives column 2, row 1, and the rect
	 * (100, 75, 150, 105).
	 */
	void computeCellRect(int index, Rect cellRect) {

		int column = (index % BASE_COLUMNS);
		int row = (index / BASE_COLUMNS);
		float x = (column * 1f) * cellWidth;
		float y = (1.25f + row * 1.5f + 1f) * cellHeight;

		cellRect.set((int) x, (int) y, (int) (x + 1f * cellWidth),
				(int) (y + 1.5f * cellHeight));

	}

	/**
	 * Fills cellRect with the day's cell and notes whether the full cell is wider than tall. It
	 * then keeps only the half away from the date text.
	 */
	private boolean computeEventRect(int index, Rect cellRect,
			boolean topAligned) {

		computeCellRect(index, cellRect);
		boolean landscape = (cellRect.width() > cellRect.height());
		int size = (int) (cellRect.height() * 0.5f);

		if (topAligned) {
			cellRect.top += size;
		} else {
			cellRect.bottom -= size;
		}

		return landscape;

	}

	/**
	 * Returns a centred fill paint with text size textScale × maxh, squeezed horizontally when the
	 * text is wider than 90% of maxw. It writes into p the offset from the box's top-left to the
	 * text origin. The baseline (maxh − (ascent + descent))/2 centres the glyphs: with maxh 40,
	 * ascent −30 and descent 8 it is 31.
	 */
	private Paint prepareTextPaint(int color, float maxw, float maxh, PointF p,
			String text, float textScale) {

		final Paint paint = createFillPaint(color);
		paint.setTextSize(maxh * textScale);
		final float displayWidth = maxw * TEXT_MARGIN_SCALE;
		float[] widths = new float[text.length()];
		int widthCount = paint.getTextWidths(text, widths);
		float textWidth = 0f;

		for (int i = 0; i < widthCount; i++) {
			textWidth += widths[i];
		}

		// For example, text measuring 120 px in a 100 px box gives displayWidth 90 and a scale of
		// 0.75.
		float scale = (textWidth > displayWidth) ? displayWidth / textWidth
				: 1f;
		paint.setTextScaleX(scale);

		Paint.FontMetrics fm = paint.getFontMetrics();
		p.x = maxw / 2f;
		p.y = (maxh - (fm.ascent + fm.descent)) / 2f;

		return paint;

	}

	/**
	 * Sizes the day-number text from the cell height and applies one shared horizontal scale from
	 * fitTextScale. The anchor goes at a third, a half or two thirds of the width, and at 0.27,
	 * 0.5 or 0.73 of the height, by gravity. Any other horizontal or vertical gravity takes the
	 * last choice.
	 */
	private Paint prepareDayPaint(int color, float maxw, float maxh, PointF p) {

		final Paint paint = createFillPaint(color);
		paint.setTextSize(maxh * dateTextScale);
		fitTextScale(paint, maxw);
		paint.setTextAlign(Paint.Align.CENTER);

		int dateXgravity = (dateTextGravity & Gravity.HORIZONTAL_GRAVITY_MASK);
		int dateYgravity = (dateTextGravity & Gravity.VERTICAL_GRAVITY_MASK);

		final Paint.FontMetrics fm = paint.getFontMetrics();
		final float w3 = maxw / 3f;
		final float h3 = maxh / 3f;
		final float metrics = (fm.ascent + fm.descent) / 2f;

		if (dateXgravity == Gravity.LEFT) {
			p.x = 1f * w3;
		} else if (dateXgravity == Gravity.CENTER_HORIZONTAL) {
			p.x = 1.5f * w3;
		} else {
			p.x = 2f * w3;
		}

		if (dateYgravity == Gravity.TOP) {
			p.y = 0.8f * h3;
		} else if (dateYgravity == Gravity.CENTER_VERTICAL) {
			p.y = 1.5f * h3;
		} else {
			p.y = 2.2f * h3;
		}

		// Subtracting the mean of ascent and descent moves the baseline so the glyphs centre on
		// the chosen point rather than sit on it.
		p.y -= metrics;

		return paint;

	}

	/**
	 * A stroke width of 0 gives a one-pixel hairline.
	 */
	private Paint createStrokePaint(int color, float w, float h) {

		final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

		p.setColor(color);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(0f);

		return p;

	}

	private Paint createFillPaint(int color) {

		final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

		p.setColor(color);
		p.setStyle(Paint.Style.FILL);
		p.setTextAlign(Paint.Align.CENTER);

		return p;

	}

	/**
	 * Measures each sample label and keeps the smallest scale that fits 80% of maxw, so all day
	 * numbers share one horizontal scale. If every label fits, the scale stays 1.
	 */
	private void fitTextScale(Paint p, float maxw) {

		float scale = 1f;
		final float displayWidth = maxw * WIDTH_SCALE;

		for (String text : sampleDigits) {

			float antiScale = 1f;

			float[] widths = new float[text.length()];
			int widthCount = p.getTextWidths(text, widths);
			float textWidth = 0f;

			for (int i = 0; i < widthCount; i++) {
				textWidth += widths[i];
			}

			if (textWidth > displayWidth) {
				antiScale = displayWidth / textWidth;
			}
			if (antiScale < scale) {
				scale = antiScale;
			}

		}

		p.setTextScaleX(scale);

	}

	/**
	 * Moves the shared static calendar to midnight on 1 January of year 1 in the default time
	 * zone; the static initializer then reads baseTime from it.
	 */
	private static void initCalendar() {
		
		baseCalendar.set(Calendar.YEAR, 1);
		baseCalendar.set(Calendar.MONTH, Calendar.JANUARY);
		baseCalendar.set(Calendar.DAY_OF_MONTH, 1);
		baseCalendar.set(Calendar.HOUR_OF_DAY, 0);
		baseCalendar.set(Calendar.MINUTE, 0);
		baseCalendar.set(Calendar.SECOND, 0);
		baseCalendar.set(Calendar.MILLISECOND, 0);

	}

	/**
	 * Recomputes the height units in case timeMode changed, then rebuilds the grid and event
	 * source for currentDate. It requests a full redraw through View and notifies the day
	 * listeners. Used whenever currentDate may have left the laid-out month.
	 */
	private void refresh() {

		cellWidthUnits = 7f;
		cellHeightUnits = isTimeHidden() ? (9f + 2.25f) : (10f + 2.5f);

		layoutGrid();
		loadEvents();
		super.invalidate();
		notifyDayListeners();

	}

	/**
	 * Moves currentDate by direction days. If the selection stays within the 42 cells, even on a
	 * neighbouring month's leading or trailing days, the grid is kept: only the old selection area
	 * is redrawn, and delayed follow-ups are posted. Otherwise refresh rebuilds the grid around
	 * the new date. A zero direction does nothing.
	 */
	private void shiftDate(int direction) {

		if (direction != 0) {

			final int prevOffset = selectedOffset;
			int newOffset = selectedOffset + direction;
			currentDate.add(Calendar.DAY_OF_MONTH, direction);

			if (newOffset >= 0 && newOffset < dayNumbers.length) {

				selectedOffset += direction;
				if (isMonthMode()) {
					computeCellRect(prevOffset, selectionRect);
					invalidate(selectionRect);
					postDelayed(new CalendarRedrawRunnable(this, newOffset), 10);
					postDelayed(new InvalidateRunnable(this), 50);
					notifyDayListeners();
				}

			} else {
				refresh();
			}

		}

	}

	private void moveToToday() {
		
		Calendar currentDay = truncateTime(Calendar.getInstance());
		// Clones before truncating so currentDate keeps its time of day. Both dates are at
		// midnight, so rounding the difference gives whole days.
		Calendar selectedDay = truncateTime((Calendar) currentDate.clone());
		// Across a daylight-saving change the gap is an hour off, for example 6 days 23 hours,
		// which is 6.96 days and rounds to 7.
		int deltaDays = (int) Math.round((currentDay.getTimeInMillis() - selectedDay.getTimeInMillis()) 
				/ 86400000.0);
		shiftDate(deltaDays);
		
	}

	/**
	 * Copies the current time of day into currentDate while keeping its date.
	 */
	private void updateTimeFromNow() {

		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		int ms = cal.get(Calendar.MILLISECOND);
		
		currentDate.set(Calendar.HOUR_OF_DAY, hour);
		currentDate.set(Calendar.MINUTE, minute);
		currentDate.set(Calendar.SECOND, second);
		currentDate.set(Calendar.MILLISECOND, ms);
		
		onTimeChanged();

	}

	private Calendar truncateTime(Calendar calendar) {
		
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		
		return calendar;
		
	}

	/**
	 * Redraws only the time row through invalidate(Rect), which skips refresh, then notifies the
	 * day listeners.
	 */
	private void onTimeChanged() {
		
		invalidate(timeRect);
		notifyDayListeners();
		
	}

	/**
	 * Drops the share of characters by which hs falls below 0.6 and appends a closing guillemet.
	 * For example, hs 0.4 removes 0.2, so 20 characters become 16. Null or empty input, and
	 * results outside 1..n, are returned unchanged.
	 */
	private String ellipsize(String s, float hs) {

		int n = (s != null) ? s.length() : 0;
		if (n == 0) {
			return s;
		}

		float remove = ELLIPSIS_TEXT_SCALE - hs;
		int newLen = (int) (n * (1f - remove));

		if (newLen > 0 && newLen <= n) {
			s = s.substring(0, newLen) + "\u00BB";
		}

		return s;

	}

	/**
	 * Fills the 42 dayNumbers for currentDate's month, putting the previous month's last days
	 * before it and the next month's first days after it. It also sets leadingDays, gridDayEnd,
	 * the millisecond range and selectedOffset. For example, a 31-day month starting on Wednesday
	 * with a Sunday week start gets leadingDays 3, days 1–31 at indices 3–33 and gridDayEnd 34. At
	 * most 6 + 31 = 37 cells belong to the month, so the array always fits.
	 */
	private void layoutGrid() {

		Calendar c = (Calendar) currentDate.clone();
		c.set(Calendar.DAY_OF_MONTH, 1);
		gridStartMillis = c.getTimeInMillis();

		// This is negative when the week starts after the month's first weekday; a Monday start
		// with a month beginning on Sunday gives −1, which wraps to 6.
		leadingDays = c.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek;
		if (leadingDays < 0) {
			leadingDays += BASE_COLUMNS;
		}

		int monthDays = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		Calendar last = (Calendar) c.clone();
		last.set(Calendar.DAY_OF_MONTH, monthDays);
		gridEndMillis = last.getTimeInMillis();

		int i = leadingDays;
		int d = 1;

		while (d <= monthDays) {
			dayNumbers[i++] = d++;
		}
		gridDayEnd = i;

		// Days of the previous month
		if (leadingDays > 0) {
			// Stepping back from day 1 lands on the previous month's last day. That day is counted
			// down into the leading cells, and gridStartMillis moves back one day per cell.
			c.add(Calendar.DATE, -1);
			d = c.get(Calendar.DAY_OF_MONTH);
			i = leadingDays - 1;
			while (i >= 0) {
				dayNumbers[i--] = d--;
				gridStartMillis -= 86400000L;
			}
		}

		// Days of the next month
		if (i < dayNumbers.length) {
			// Trailing cells from gridDayEnd to 41 get 1, 2, … of the next month, and
			// gridEndMillis moves forward one day per cell.
			i = gridDayEnd;
			d = 1;
			while (i < dayNumbers.length) {
				dayNumbers[i++] = d++;
				gridEndMillis += 86400000L;
			}
		}

		// Index of currentDate's day: day 15 with 3 leading days is cell 17.
		selectedOffset = currentDate.get(Calendar.DAY_OF_MONTH) + leadingDays
				- 1;

	}

	/**
	 * Replaces the event source with the provider's events for the visible grid range, or with
	 * null when no provider is set; the drawing code treats null as no events.
	 */
	private void loadEvents() {
		eventSource = null;
		if (eventProvider != null) {
			eventSource = eventProvider.getDateRange(gridStartMillis,
					gridEndMillis);
		}
	}

	private List getEventsAt(long day) {
		return (eventSource == null) ? null : eventSource.getEventsOn(day);
	}

	/**
	 * Rebuilds the full date of a cell in its own month, stepping to the previous or next month
	 * for leading or trailing cells. Setting day 1 first keeps the month step independent of
	 * currentDate's day. Sundays are always enabled; other days ask dayFilter and are disabled
	 * when no filter is set.
	 */
	private boolean isDayEnabled(int index) {

		final int day = dayNumbers[index];
		final Calendar c = (Calendar) currentDate.clone();

		if (index < leadingDays) {
			c.set(Calendar.DAY_OF_MONTH, 1);
			c.add(Calendar.MONTH, -1);
		} else if (index >= gridDayEnd) {
			c.set(Calendar.DAY_OF_MONTH, 1);
			c.add(Calendar.MONTH, 1);
		}

		c.set(Calendar.DAY_OF_MONTH, day);
		boolean enabled = c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
		DayFilter f = dayFilter;
		return (enabled) ? enabled : (f != null) ? f.accept(c) : false;

	}

	/**
	 * Steps currentDate one navMode unit (a month or a year) forward or back, then rebuilds the
	 * grid.
	 */
	void focus(PointF p, boolean animateForward) {

		int monthDirection = (animateForward) ? +1 : -1;
		currentDate.add(navMode, monthDirection);
		refresh();

	}

	/**
	 * Hit-tests in order: the nav buttons step one navMode unit, the title toggles between month
	 * and year stepping, the time arrows roll the headerMode field, and the time label cycles that
	 * field. Any other tap at or below the weekday row selects the tapped cell.
	 */
	void dateClick(PointF p, boolean animateForward) {

		int px = (int) p.x;
		int py = (int) p.y;

		if (prevButtonRect.contains(px, py)) {

			currentDate.add(navMode, -1);
			refresh();

		} else if (nextButtonRect.contains(px, py)) {

			currentDate.add(navMode, 1);
			refresh();

		} else if (titleRect.contains(px, py)) {

			navMode = (navMode != Calendar.MONTH) ? Calendar.MONTH
					: Calendar.YEAR;

			invalidate(prevButtonRect);
			invalidate(nextButtonRect);

		} else if (prevArrowRect.contains(px, py)) {

			// roll changes only that field without carrying, so rolling minute 59 forward gives 0
			// and leaves the hour unchanged.
			currentDate.roll(headerMode, -1);
			onTimeChanged();

		} else if (nextArrowRect.contains(px, py)) {

			currentDate.roll(headerMode, 1);
			onTimeChanged();

		} else if (timeRect.contains(px, py)) {

			// Cycles minute → second → hour → minute; with the HH:mm display (timeMode 1) seconds
			// are skipped.
			headerMode = (headerMode == Calendar.SECOND) ? Calendar.HOUR_OF_DAY
					: (headerMode == Calendar.MINUTE) ? Calendar.SECOND
							: Calendar.MINUTE;

			if ((timeMode == 1)
					&& (headerMode == Calendar.SECOND)) {

				headerMode = Calendar.HOUR_OF_DAY;

			}

			invalidate(prevArrowRect);
			invalidate(nextArrowRect);

		} else {

			final float dx = 1.0f * cellWidth;
			final float dy = 1.5f * cellHeight;

			float y = p.y - 2.25f * cellHeight;
			if (y >= 0) {

				// Difference between the tapped cell index and the selection. With 50×20 cells, a
				// tap at (120, 100) gives y 55, column 2, row 1 and index 9, so with
				// selectedOffset 12 the date moves by −3.
				int d = (int) (p.x / dx) + (int) (y / dy) * BASE_COLUMNS - selectedOffset;
				shiftDate(d);
				notifyDateChanged(animateForward);

			}

		}

	}

	/**
	 * Tapping the title jumps to today, and tapping the time label sets the current time; other
	 * points are ignored.
	 */
	void dateTimeClick(PointF p) {

		int px = (int) p.x;
		int py = (int) p.y;

		if (titleRect.contains(px, py)) {
			moveToToday();
		} else if (timeRect.contains(px, py)) {
			updateTimeFromNow();
		}

	}

	/**
	 * Six rows of seven cells; dayNumbers holds BASE_ROWS × BASE_COLUMNS = 42 entries.
	 */
	static final int BASE_ROWS = 6;
	static final int BASE_COLUMNS = 7;

	private static final float WIDTH_SCALE = 0.8f;

	/**
	 * Two-digit labels measured by fitTextScale; the one needing the most squeeze sets the scale
	 * for every day number.
	 */
	private static final String[] sampleDigits = {
		"20", "22", "23", "24", "25", 
		"26", "27", "28", "29", "30" };

	/**
	 * Width-to-height ratio used when one dimension wraps its content; it matches the 300×240 dp
	 * default.
	 */
	private static final float ASPECT = 1.25f;

	private static final int DEF_EVENT_TAG_COLOR = 0xFF888888;
	private static final int DEF_EVENT_TEXT_COLOR = 0xFFFFFFFF;

	private static final float TEXT_MARGIN_SCALE = 0.9f;
	/**
	 * Horizontal scale below which event titles are shortened rather than squeezed further.
	 */
	private static final float ELLIPSIS_TEXT_SCALE = 0.6f;

	private static final float DEF_DATE_TEXT_SCALE = 0.75f;
	private static final float DEF_EVENT_TEXT_SCALE = 0.80f;

	private static final String TIME_PATTERN = "HH:mm";
	private static final String TIME_PATTERN_2 = "HH:mm:ss";

	/**
	 * Static calendar at midnight on 1 January of year 1, with baseTime its milliseconds and
	 * minTime one less; both are set once in the static block.
	 */
	public final static Calendar baseCalendar = Calendar.getInstance();
	public final static long baseTime;
	public final static long minTime;
	static {
		initCalendar();
		baseTime = (baseCalendar.getTimeInMillis());
		minTime = baseTime - 1L;
	}

	/**
	 * 0 is month mode, the only mode with key handling, the selection highlight and day listeners.
	 */
	private int displayMode = 0;
	private float dateTextScale = DEF_DATE_TEXT_SCALE;
	private int dateTextGravity = Gravity.CENTER;
	private float eventTextScale = DEF_EVENT_TEXT_SCALE;
	private int eventTextGravity = Gravity.CENTER;
	private int eventTextColor = DEF_EVENT_TEXT_COLOR;
	private int eventTagColor = DEF_EVENT_TAG_COLOR;

	private float headerTextScale = 0.6f;
	private int todayColor = 0xFFFF0000;
	/**
	 * Calendar field stepped by the header buttons: MONTH or YEAR.
	 */
	private int navMode;
	/**
	 * Calendar field changed by the time arrows: HOUR_OF_DAY, MINUTE or SECOND.
	 */
	private int headerMode;

	/**
	 * Index one past the current month's last day in dayNumbers.
	 */
	private int gridDayEnd;

	/**
	 * Millisecond times of the first and last grid cells, each carrying currentDate's time of day;
	 * used as the event query range.
	 */
	private long gridStartMillis;
	private long gridEndMillis;

	private CalendarEventDescriptorList eventSource;
	private DayFilter dayFilter;

	private float cornerRadius;

	private float cellWidth;
	private float cellHeight;
	/**
	 * Unit counts the view size is divided by: 7 columns, and 11.25 or 12.5 rows of cellHeight
	 * depending on the time row.
	 */
	private float cellWidthUnits;
	private float cellHeightUnits;
	/**
	 * Scratch rect shared by the drawing helpers; each caller fills it through computeCellRect
	 * before use.
	 */
	private Rect cellRect = new Rect();

	private Rect prevButtonRect;
	private Rect nextButtonRect;
	Rect titleRect;

	private Rect prevArrowRect;
	private Rect nextArrowRect;

	private Rect timeRect;
	Rect selectionRect;

	private Bitmap backwardWideBitmap;
	private Bitmap forwardWideBitmap;
	private Bitmap backwardBitmap;
	private Bitmap forwardBitmap;

	private Bitmap arrowLeftTripleBitmap;
	private Bitmap arrowRightTripleBitmap;

	private Bitmap arrowLeftDoubleBitmap;
	private Bitmap arrowRightDoubleBitmap;

	private Bitmap arrowLeftBitmap;
	private Bitmap arrowRightBitmap;

	/**
	 * Calendar day constant (SUNDAY to SATURDAY) for the first column.
	 */
	private int firstDayOfWeek = Calendar.SUNDAY;
	/**
	 * Number of cells before day 1, from 0 to 6.
	 */
	private int leadingDays;
	private int[] dayNumbers = new int[42];
	/**
	 * Index into dayNumbers of currentDate's cell.
	 */
	private int selectedOffset;

	/**
	 * 0 hides the time row, 1 shows HH:mm, and higher values also show seconds.
	 */
	private int timeMode = 0;
	private String timeFormatPattern = TIME_PATTERN;
	private SimpleDateFormat timeFormat;

	private String dateFormatPattern = "MMM yyyy";
	private SimpleDateFormat titleFormat;
	/**
	 * The selected date and time; all navigation changes it, and the grid is rebuilt from it.
	 */
	private Calendar currentDate;

	GestureDetector gestureDetector;
	boolean longPressed = false;
	PointF downPoint = new PointF();
	PointF pressPoint = new PointF();
	private List dayListeners;
	private CalendarSelectionListener dateChangeListener;
	private DateRangeProvider eventProvider;

	/**
	 * Reused paints for the border and grid lines; onDraw sets their colors each frame.
	 */
	private Paint borderPaint = new Paint();
	private Paint gridPaint = new Paint();

}
