/*
 * Draws a stock quote widget: a name strip plus a quote area showing the last value and either the
 * signed change or, when `expanded` is set, the signed percent. onSizeChanged scales rects, fonts,
 * alignments and colors from the layout element to the view size, and onDraw reads those fields,
 * so a layout pass with a non-empty layout must come first. StockManager delivers quotes through
 * quoteUpdated after onResume registers the widget for the current code. Updates are cancelled on
 * pause, on destroy and whenever the code changes. Name, code, value, change and percent persist
 * through saveState and restoreState under prefKey-scoped keys.
 */
package yco.android.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PointF;

import app.android.AppPrefs;
import app.android.IdRes;
import app.android.LayoutIds;
import yco.android.comp.TextRenderer;
import yco.android.comp.ViewUtils;
import app.lib.sys.DateTime2;
import app.lib.sys.Log;
import yco.lib.app.stock.StockInfo;
import yco.lib.app.stock.StockListener;
import yco.lib.app.stock.StockManager;
import yco.lib.uif.a.Color;
import yco.lib.uif.a.Font;
import yco.lib.uif.a.Rect2;
import yco.lib.uif.a.ScaleFactor;
import yco.lib.uif.a.Size;
import yco.lib.uif.layout.LayoutElement;

public class AStockQuote extends AWidget implements WidgetBroadcastListener, StockListener {
	private String name;
	private String code;
	private double value;
	private double change;
	private double percent;
	private boolean expanded = false;
	
	private Context context;
	
	private Size skin;
	private Rect2 nameRect;
	private Rect2 valueRect;
	private Rect2 changeRect;
	private Rect2 quoteRect;
	
	private Font nameFont;
	private Font valueFont;
	private Font changeFont;
	
	private Align nameAlign;
	private Align valueAlign;
	private Align changeAlign;
	
	private Color disabledColor;
	private Color valueUpColor;
	private Color valueDownColor;
	private Color changeColor;
	private Color nameBackColor;
	private Color quoteBackColor;
	
	public AStockQuote(Context context, String name) {
		super(context, name);
		initFields(context, name);
	}
	
	public AStockQuote(Context context) {
		this(context, "StockQuote");
	}
	
	@Override
	protected void finalize() throws Throwable {
	}
	
	public static final AStockQuote create(Context context, String name) {
		return new AStockQuote(context, name);
	}
	
	@Override
	public String getWidgetName() {
		return "StockQuote";
	}
	
	public String getName6() {
		return name;
	}
	
	/**
	 * Only a change away from an earlier non-null name resets the flag that onDraw sets to true
	 * after each draw. The first assignment from null leaves the flag as it is.
	 */
	public void setName(String name) {
		if(this.name != null && !this.name.equals(name)) {
			setNeedsRedraw(false);
		}
		this.name = name;
	}
	
	public String getCode() {
		return code;
	}
	
	/**
	 * The old request is cancelled before the assignment because cancelStock reads this.code;
	 * after the assignment it would cancel the new code instead. No request for the new code is
	 * made here; that happens in onResume.
	 */
	public void setCode(String code) {
		if(this.code != null && !this.code.equals(code)) {
			cancelStock();
			setNeedsRedraw(false);
		}
		this.code = code;
	}
	
	public double getValue() {
		return value;
	}
	
	public void setValue(double value) {
		this.value = value;
	}
	
	public double getChange() {
		return change;
	}
	
	public void setChange(double change) {
		this.change = change;
	}
	
	public double getPercent() {
		return percent;
	}
	
	public void setPercent(double percent) {
		this.percent = percent;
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
				nameRect = layout.getRect("NameRect").scale(factor);
				valueRect = layout.getRect("ValueRect").scale(factor);
				changeRect = layout.getRect("ChangeRect").scale(factor);
				quoteRect = layout.getRect("QuoteRect").scale(factor);
				
				nameFont = layout.getFont("NameFont").scale(factor);
				valueFont = layout.getFont("ValueFont").scale(factor);
				changeFont = layout.getFont("ChangeFont").scale(factor);
				
				nameAlign = TextRenderer.alignOf(layout.getAlign("NameText"));
				valueAlign = TextRenderer.alignOf(layout.getAlign("ValueText"));
				changeAlign = TextRenderer.alignOf(layout.getAlign("ChangeText"));
				
				initAlpha(layout.getInt("BackOpacity"));
				
				disabledColor = layout.getColor("DisabledColor");
				// The up and down colors are taken from the layout only while still null, so they
				// survive later size changes. The other colors are reloaded on every pass.
				if(valueUpColor == null) {
					valueUpColor = layout.getColor("ValueUpColor");
				}
				if(valueDownColor == null) {
					valueDownColor = layout.getColor("ValueDownColor");
				}
				// This keeps the change font's own color, read here before drawText starts
				// recoloring that same font object. drawText uses it for a zero change.
				changeColor = changeFont.getColor();
				nameBackColor = layout.getColor("NameBackColor");
				quoteBackColor = layout.getColor("QuoteBackColor");
			}
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// The background goes first so the text is painted over it. The flag is set only after
		// every part has been drawn.
		drawBackground(canvas);
		drawName(canvas);
		drawValue(canvas);
		if(expanded) {
			drawPercent(canvas);
		} else {
			drawChange(canvas);
		}
		setNeedsRedraw(true);
	}
	
	/**
	 * Returns true from any flag reset (setName, setCode, a new quote, resume or pause) until the
	 * next onDraw.
	 */
	public boolean isIdle() {
		return !isNeedsRedraw();
	}
	
	@Override
	public int getLayoutId() {
		return LayoutIds.yco_widget_squo;
	}
	
	@Override
	public int getImageViewId() {
		return IdRes.yco_widget_content;
	}
	
	@Override
	public int getExtraId() {
		return IdRes.yco_widget_squo;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// An enabled widget uses requestQuote and a disabled one uses requestQuoteNow. Both
		// helpers return false when no code is set, and the flag is left alone in that case.
		boolean redraw = isEnabled() ? requestStock() : loadStock();
		if(redraw) {
			setNeedsRedraw(false);
		}
	}
	
	@Override
	public void onPause() {
		// Updates stop before the final update intent, so no quote can arrive after the widget has
		// been pushed out.
		cancelStock();
		setNeedsRedraw(false);
		sendUpdateIntent();
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		cancelStock();
	}
	
	@Override
	public void restoreState(AppPrefs prefs) {
		super.restoreState(prefs);
		
		// Name and code are applied only when stored. setCode can cancel a request for an older
		// code. Missing numbers default to 0.0f.
		String name = loadString(prefs, "stock_name", null);
		if(name != null) {
			setName(name);
		}
		
		String code = loadString(prefs, "stock_code", null);
		if(code != null) {
			setCode(code);
		}
		
		float value = loadFloat(prefs, "stock_value", 0.0f);
		setValue(value);
		
		float change = loadFloat(prefs, "stock_change", 0.0f);
		setChange(change);
		
		float percent = loadFloat(prefs, "stock_percent", 0.0f);
		setPercent(percent);
	}
	
	@Override
	public void saveState(AppPrefs prefs) {
		super.saveState(prefs);
		// The values are stored as float, so a double quote loses precision beyond float's roughly
		// seven significant digits across a save/restore cycle. commit writes synchronously.
		SharedPreferences.Editor e = prefs.edit();
		e.putString(prefKey("stock_name"), getName6());
		e.putString(prefKey("stock_code"), getCode());
		e.putFloat(prefKey("stock_value"), (float)getValue());
		e.putFloat(prefKey("stock_change"), (float)getChange());
		e.putFloat(prefKey("stock_percent"), (float)getPercent());
		e.commit();
	}
	
	@Override
	public void clearState(AppPrefs prefs) {
		super.clearState(prefs);
		SharedPreferences.Editor e = prefs.edit();
		e.remove(prefKey("stock_name"));
		e.remove(prefKey("stock_code"));
		e.remove(prefKey("stock_value"));
		e.remove(prefKey("stock_change"));
		e.remove(prefKey("stock_percent"));
		e.commit();
	}
	
	@Override
	public void quoteUpdated(Object sender, StockInfo info) {
		double quote = info.getLast();
		double change = info.getChange();
		// The percent is stored on every callback, but it does not take part in the change test
		// below.
		percent = info.getChangePercent();
		
		Log log = getLogger();
		if(log.isWarnEnabled()) {
			String time = DateTime2.format(info.getTime(), "HH:mm");
			String quoteStr = StockInfo.formatValue(quote);
			String changeStr = StockInfo.formatSignedValue(change);
			log.warn(time + " " + info.getSymbol() + " " + quoteStr + "(" + changeStr + ")" + " V" + StockInfo.formatVolume(info.getVolume()));
		}
		
		// Comparison is exact on doubles. Example: a repeated quote of 101.25 with change 0.75
		// after a draw (flag true) does nothing. The same quote while the flag is reset still
		// pushes an update intent.
		if(quote != value || change != this.change || !isNeedsRedraw()) {
			value = quote;
			this.change = change;
			setNeedsRedraw(false);
			sendUpdateIntent();
		}
	}
	
	@Override
	public String toString() {
		return getWidgetName() + "(" + name + ")";
	}
	
	private void drawName(Canvas canvas) {
		String text = name;
		// With no name, the widget name plus its id is shown, for example "StockQuote" with id 12
		// gives "StockQuote12".
		if(text == null) {
			text = getWidgetName() + getWidgetId();
		}
		PointF origin = new PointF();
		Paint paint = TextRenderer.buildPaint(nameRect.width, nameRect.height, nameAlign, nameFont, text, origin);
		canvas.drawText(text, nameRect.x + origin.x, nameRect.y + origin.y, paint);
	}
	
	private void drawValue(Canvas canvas) {
		String valueStr = StockInfo.formatValue(value);
		PointF origin = new PointF();
		Paint paint = TextRenderer.buildPaint(valueRect.width, valueRect.height, valueAlign, valueFont, valueStr, origin);
		canvas.drawText(valueStr, valueRect.x + origin.x, valueRect.y + origin.y, paint);
	}
	
	private void drawChange(Canvas canvas) {
		String changeStr = StockInfo.formatSignedValue(change);
		drawText(canvas, changeStr);
	}
	
	private void drawPercent(Canvas canvas) {
		String percentStr = StockInfo.formatSignedPercent(percent);
		drawText(canvas, percentStr);
	}
	
	/**
	 * Shared by the change and percent texts. The color follows the sign of `change`, not of
	 * `percent`. Example: change -0.40 picks valueDownColor even in percent mode. setColor changes
	 * changeFont itself, so the color persists into later draws.
	 */
	private void drawText(Canvas canvas, String text) {
		PointF origin = new PointF();
		float width = changeRect.width;
		float height = changeRect.height;
		Align align = this.changeAlign;
		Font font = this.changeFont;
		Color color;
		if(change > 0.0) {
			color = valueUpColor;
		} else if(change < 0.0) {
			color = valueDownColor;
		} else {
			color = changeColor;
		}
		font.setColor(color);
		Paint paint = TextRenderer.buildPaint(width, height, align, font, text, origin);
		canvas.drawText(text, changeRect.x + origin.x, changeRect.y + origin.y, paint);
	}
	
	private void drawBackground(Canvas canvas) {
		int alpha = getAlpha();
		// A disabled widget paints its name strip in disabledColor. The alpha is written into the
		// shared color objects themselves before each call.
		Color color = isEnabled() ? nameBackColor : disabledColor;
		color.setAlpha(alpha);
		ViewUtils.drawRoundedCornersScaled(canvas, nameRect, color, true);
		quoteBackColor.setAlpha(alpha);
		ViewUtils.drawRoundedCornersScaled(canvas, quoteRect, quoteBackColor, false);
	}
	
	/**
	 * Registers this widget as the listener for `code` under its row id. The result says whether
	 * StockManager accepted the request.
	 */
	private boolean requestStock() {
		boolean result;
		if(code == null) {
			result = false;
		} else {
			Log log = getLogger();
			result = StockManager.getInstance().requestQuote(code, this, getRowId());
			if(result) {
				if(log.isDebugEnabled()) {
					log.warn("Request stock info [" + code  + "]");
				}
			} else {
				log.debug("Request stock info [" + code  + "] failed");
			}
		}
		return result;
	}
	
	/**
	 * Same as requestStock, but it goes through requestQuoteNow.
	 */
	private boolean loadStock() {
		boolean result;
		if(code == null) {
			result = false;
		} else {
			Log log = getLogger();
			result = StockManager.getInstance().requestQuoteNow(code, this, getRowId());
			if(result) {
				if(log.isDebugEnabled()) {
					log.warn("Load stock info [" + code  + "]");
				}
			} else {
				log.debug("Load stock info [" + code  + "] failed");
			}
		}
		return result;
	}
	
	/**
	 * Does nothing without a code. Otherwise it removes this listener for the current code.
	 */
	private void cancelStock() {
		if(code != null) {
			Log log = getLogger();
			if(log.isDebugEnabled()) {
				log.warn("Cancel stock info [" + code  + "]");
			}
			StockManager.getInstance().cancelRequest(code, this);
		}
	}
	
	/**
	 * Only the context is kept; the name has already gone to the superclass constructor.
	 */
	private void initFields(Context context, String name) {
		this.context = context;
	}
}
