/*
 * Draws a time-span widget showing a title strip and a span area with a count, a unit name and,
 * when a custom title is set, a status label. The target instant is in `time`, and updateTimer
 * writes `time` minus now into a pooled TimeSpan whenever isUpdating is true. `timer` feeds the
 * drawing, and `timerCopy` feeds isExpired, isCounting and setTime. onSizeChanged loads scaled
 * geometry, colors and limits from the layout element and must precede onDraw. Title, time and
 * alert minutes persist through saveState and restoreState, and both spans go back to their pool
 * in finalize.
 */
package yco.android.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PointF;

import app.android.AppPrefs;
import app.android.ArrayIds;
import app.android.ResourceIds;
import yco.android.comp.TextRenderer;
import yco.android.comp.ViewUtils;
import app.lib.sys.CalendarDate;
import app.lib.sys.Log;
import app.lib.sys.TimeSpan;
import yco.lib.uif.a.Color;
import yco.lib.uif.a.Font;
import yco.lib.uif.a.Rect2;
import yco.lib.uif.a.ScaleFactor;
import yco.lib.uif.a.Size;
import yco.lib.uif.layout.LayoutElement;

public final class ATimeMonitor extends AWidget {
	/**
	 * This span is refreshed in onDraw and read by drawSpan and toString.
	 */
	private TimeSpan timer;
	/**
	 * This span is refreshed by setTime and isExpired and compared with `timer` to detect a change
	 * of displayed unit.
	 */
	private TimeSpan timerCopy;
	private int dayLimit;
	/**
	 * This is the cap applied to `hour` in drawSpan, and also the index used for "<1".
	 */
	private int alertLevel = 3;
	private int alertMinutes;
	
	/**
	 * This is an epoch-millis instant compared against System.currentTimeMillis. It starts at
	 * construction time.
	 */
	private long time;
	private String title;
	private String expiredTitle;
	private String remainTitle;
	private String[] nameList;
	
	private Context context;
	
	private Size skin;
	private Rect2 titleRect;
	private Rect2 spanRect;
	private Rect2 nameRect;
	private Rect2 unitRect;
	
	private Font titleFont;
	private Font spanFont;
	private Font nameFont;
	private Font unitFont;
	
	private Align titleAlign;
	private Align spanAlign;
	private Align nameAlign;
	/**
	 * This holds the UnitText alignment and is used only by drawUnit.
	 */
	private Align alignTitle;
	
	private Color remainColor;
	private Color expiredColor;
	private Color alertColor;
	private Color stopColor;
	private Color borderColor;
	private Color titleBackColor;
	private Color spanBackColor;
	
	public ATimeMonitor(Context context, String name) {
		super(context, name);
		initFields(context, name);
	}
	
	public ATimeMonitor(Context context) {
		this(context, "TimeMonitor");
	}
	
	@Override
	protected void finalize() throws Throwable {
		if(timer != null) {
			timer.release2();
		}
		if(timerCopy != null) {
			timerCopy.release2();
		}
	}
	
	public static final ATimeMonitor create(Context context, String name) {
		return new ATimeMonitor(context, name);
	}
	
	@Override
	public String getWidgetName() {
		return "TimeMonitor";
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
		setNeedsRedraw(false);
	}
	
	public long getTime() {
		return time;
	}
	
	public void setTime(long time) {
		// The comparison runs before assignment so the flag resets only on a real change.
		// timerCopy is then recomputed, but only while updating.
		if(time != this.time) {
			setNeedsRedraw(false);
		}
		this.time = time;
		updateTimer(timerCopy);
	}
	
	public int getAlertMinutes() {
		return alertMinutes;
	}
	
	public void setAlertMinutes(int alertMinutes) {
		if(alertMinutes != this.alertMinutes) {
			setNeedsRedraw(false);
		}
		this.alertMinutes = alertMinutes;
	}
	
	@Override
	public void onSizeChanged(int width, int height) {
		Log log = getLogger();
		
		invalidateLayout();
		
		LayoutElement layout = getLayout();
		if(layout != null) {
			Size layoutSize = layout.getLayoutSize();
			if(layoutSize != null && !layoutSize.isEmpty()) {
				updateLayoutId(layout);
				
				ScaleFactor factor = layoutSize.factorTo(width, height);
				if(log.isDebugEnabled()) {
					log.tracef("Initialize layout (%d,%d) using skin [%s], size [%s] and scale [%s]", width, height, layout.getElementName(), layoutSize, factor);
				}
				
				skin = layoutSize.scale(factor);
				titleRect = layout.getRect("TitleRect").scale(factor);
				spanRect = layout.getRect("SpanRect").scale(factor);
				nameRect = layout.getRect("NameRect").scale(factor);
				unitRect = layout.getRect("UnitRect").scale(factor);
				
				titleFont = layout.getFont("TitleFont").scale(factor);
				spanFont = layout.getFont("SpanFont").scale(factor);
				nameFont = layout.getFont("NameFont").scale(factor);
				unitFont = layout.getFont("UnitFont").scale(factor);
				
				titleAlign = TextRenderer.alignOf(layout.getAlign("TitleText"));
				spanAlign = TextRenderer.alignOf(layout.getAlign("SpanText"));
				nameAlign = TextRenderer.alignOf(layout.getAlign("NameText"));
				alignTitle = TextRenderer.alignOf(layout.getAlign("UnitText"));
				
				initAlpha(layout.getInt("BackOpacity"));
				
				// Colors, dayLimit and alertMinutes are taken from the layout only while unset,
				// and 0 counts as unset. So an alert of 0 restored from preferences is replaced by
				// the layout's AlertMinutes on the next pass.
				if(remainColor == null) {
					remainColor = layout.getColor("RemainColor");
				}
				if(expiredColor == null) {
					expiredColor = layout.getColor("ExpiredColor");
				}
				if(alertColor == null) {
					alertColor = layout.getColor("AlertColor");
				}
				if(stopColor == null) {
					stopColor = layout.getColor("StopColor");
				}
				borderColor = layout.getColor("BorderColor");
				titleBackColor = layout.getColor("TitleBackColor");
				spanBackColor = layout.getColor("SpanBackColor");
				
				if(dayLimit == 0) {
					dayLimit = layout.getInt("SpanDayLimit");
				}
				
				if(alertMinutes == 0) {
					alertMinutes = layout.getInt("AlertMinutes");
				}
				
				// Re-reads the title and unit strings from the current resources on every layout
				// pass.
				loadResources();
			}
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// The span is recomputed from the clock just before drawing, so each draw shows the time
		// remaining at that moment.
		updateTimer(timer);
		drawBackground(canvas);
		drawSpan(canvas);
		setNeedsRedraw(true);
	}
	
	public boolean isExpired() {
		// Returns false only when the flag is set (drawn since the last reset) and a fresh
		// timerCopy has the same unit as the last drawn `timer`. Example: right after setTitle
		// resets the flag, it returns true without computing anything.
		boolean result = true;
		if(isNeedsRedraw()) {
			updateTimer(timerCopy);
			if(timerCopy.sameUnit(timer)) {
				result = false;
			}
		}
		return result;
	}
	
	@Override
	public void restoreState(AppPrefs prefs) {
		super.restoreState(prefs);
		
		String title = loadString(prefs, "tmon_title", null);
		if(title != null) {
			setTitle(title);
		}
		
		// The time is applied only when it is after the CalendarDate cutoff, so the MIN_MILLIS
		// default leaves the constructor's value. A -1 alert marks a missing key, and any stored
		// value of 0 or more is applied.
		long time = loadLong(prefs, "tmon_time", CalendarDate.MIN_MILLIS);
		if(!CalendarDate.isAtOrBeforeCutoff(time)) {
			setTime(time);
		}
		
		int alertMinutes = loadInt(prefs, "tmon_alert", -1);
		if(alertMinutes >= 0) {
			setAlertMinutes(alertMinutes);
		}
	}
	
	@Override
	public void saveState(AppPrefs prefs) {
		super.saveState(prefs);
		SharedPreferences.Editor e = prefs.edit();
		e.putString(prefKey("tmon_title"), getTitle());
		e.putLong(prefKey("tmon_time"), getTime());
		e.putInt(prefKey("tmon_alert"), getAlertMinutes());
		e.commit();
	}
	
	@Override
	public void clearState(AppPrefs prefs) {
		super.clearState(prefs);
		SharedPreferences.Editor e = prefs.edit();
		e.remove(prefKey("tmon_title"));
		e.remove(prefKey("tmon_time"));
		e.remove(prefKey("tmon_alert"));
		e.commit();
	}
	
	@Override
	public String toString() {
		return getWidgetName() + "(" + timer.toString() + ")";
	}
	
	private void drawSpan(Canvas canvas) {
		// A copy is taken and made absolute, so a past target shows its magnitude. The copy goes
		// back to the pool once the unit array and minutes are read.
		TimeSpan span = timer.copy().abs();
		int[] arr = span.getLargestUnit();
		double minutes = span.getTotalMinutes();
		span.release2();
		
		int day = arr[0];
		int hour = arr[1];
		String spanText;
		// Example with dayLimit 99: day 120 and hour 0 show ">99". Hour 5 (above alertLevel 3)
		// shows "<1", and its unit index is clamped to 3. Day 4 and hour 2 show "4".
		if(hour == 0 && dayLimit > 0 && day > dayLimit) {
			spanText = ">" + Integer.toString(dayLimit);
		} else {
			if(hour > alertLevel) {
				spanText = "<1";
				hour = alertLevel; 
			} else {
				spanText = Integer.toString(day);
			}
		}
		boolean counting = isCounting();
		String expTitle = counting ? getExpiredTitle() : getRemainTitle();
		
		String title = getTitle();
		
		// A custom title takes the title strip, and the status title then moves to the name rect
		// below. Without a custom title, the status title is shown in the strip.
		drawTitle(canvas, title != null ? title : expTitle);
		
		PointF origin = new PointF();
		float width = this.spanRect.width;
		float height = this.spanRect.height;
		Align align = this.spanAlign;
		Font font = this.spanFont;
		Color normalColor = counting ? expiredColor : remainColor;
		// Alert applies only when not counting. Example: alertMinutes 15 and 10.5 minutes left
		// gives alertColor. When isUpdating is false, stopColor overrides every other choice.
		Color color = !counting && minutes <= alertMinutes ? alertColor : normalColor;
		color = isUpdating() ? color : stopColor;
		font.setColor(color);
		Paint paint = TextRenderer.buildPaint(width, height, align, font, spanText, origin);
		canvas.drawText(spanText, spanRect.x + origin.x, spanRect.y + origin.y, paint);
		
		if(title != null) {
			drawName(canvas, expTitle);
		}
		
		// The name array is indexed by `hour`, so it needs an entry for each value `hour` can
		// reach here.
		drawUnit(canvas, getNameList()[hour]);
	}
	
	private void drawTitle(Canvas canvas, String text) {
		PointF origin = new PointF();
		Paint paint = TextRenderer.buildPaint(titleRect.width, titleRect.height, titleAlign, titleFont, text, origin);
		canvas.drawText(text, titleRect.x + origin.x, titleRect.y + origin.y, paint);
	}
	
	private void drawName(Canvas canvas, String text) {
		PointF origin = new PointF();
		Paint paint = TextRenderer.buildPaint(nameRect.width, nameRect.height, nameAlign, nameFont, text, origin);
		canvas.drawText(text, nameRect.x + origin.x, nameRect.y + origin.y, paint);
	}
	
	private void drawUnit(Canvas canvas, String text) {
		PointF origin = new PointF();
		Paint paint = TextRenderer.buildPaint(unitRect.width, unitRect.height, alignTitle, unitFont, text, origin);
		canvas.drawText(text, unitRect.x + origin.x, unitRect.y + origin.y, paint);
	}
	
	private void drawBackground(Canvas canvas) {
		int alpha = getAlpha();
		// Alpha is written into the shared background colors before each draw.
		titleBackColor.setAlpha(alpha);
		spanBackColor.setAlpha(alpha);
		ViewUtils.drawRoundedCornersScaled(canvas, titleRect, titleBackColor, true);
		ViewUtils.drawRoundedCornersScaled(canvas, spanRect, spanBackColor, false);
	}
	
	private boolean isCounting() {
		return timerCopy.isZero();
	}
	
	private void updateTimer(TimeSpan timer) {
		// When not updating, the span keeps its last value. After the target passes, `rest` turns
		// negative.
		if(isUpdating()) {
			long rest = time - System.currentTimeMillis();
			timer.setMillis(rest);
		}
	}
	
	private String[] getNameList() {
		// Reads the array from resources on every call, overwriting the value loadResources
		// cached.
		this.nameList = context.getResources().getStringArray(ArrayIds.yco_tmon_time_name_list);
		return nameList;
	}
	
	private String getExpiredTitle() {
		this.expiredTitle = context.getResources().getString(ResourceIds.yco_tmon_time_expired_title);
		return expiredTitle;
	}
	
	private String getRemainTitle() {
		this.remainTitle = context.getResources().getString(ResourceIds.yco_tmon_time_remain_title);
		return remainTitle;
	}
	
	private void loadResources() {
		Resources res = context.getResources();
		this.nameList = res.getStringArray(ArrayIds.yco_tmon_time_name_list);
		this.expiredTitle = res.getString(ResourceIds.yco_tmon_time_expired_title);
		this.remainTitle = res.getString(ResourceIds.yco_tmon_time_remain_title);
	}
	
	private void initFields(Context context, String name) {
		// Spans come from the TimeSpan pool and must be released. A limit of 0 means the value
		// still has to come from the layout.
		timer = TimeSpan.obtain();
		timerCopy = TimeSpan.obtain();
		time = System.currentTimeMillis();
		dayLimit = 0;
		alertMinutes = 0;
		this.context = context;
		loadResources();
	}
}
