/*
 * Seven-column bar that labels each column with a short weekday name and marks the selected days,
 * kept in a WeekdaySet model, with a check bitmap. The states array maps each column to its day
 * value; WeekdaySet.fillWeek builds it from firstDay, and hit testing and check marks go through
 * it, while labels walk from firstDay directly. onSizeChanged splits the view into a label row
 * (dayRects) above a check row (lowerRects). A touch in either cell of a column toggles that day,
 * or selects only that day in single-day mode, and listeners then get a copy of the model. The
 * attribute constructor reads attributes before init, so firstDay is in place when states is first
 * filled.
 */
package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.android.Drawables;
import app.android.Styleables;
import yco.android.comp.TextRenderer;
import yco.android.comp.ViewUtils;
import app.lib.sys.WeekdaySet;
import yco.lib.uif.a.Color;
import yco.lib.uif.a.Font;
import yco.lib.uif.a.Rect2;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Allows selection of days of week.
 * Uses the short weekday names as labels.
 */
public class CDayOfWeekView extends View implements MediaControl {
    private boolean singleDay = false;
    private int firstDay = Calendar.SUNDAY;
    /**
     * The layout uses a grid 28 units wide and 4 units tall; the scale factors turn units into
     * pixels when the size changes.
     */
    private float unitWidth, unitHeight;
    private float scaleX, scaleY;
    private WeekdaySet model;
    private List listeners;
    /**
     * dayRects hold the label cells across the top and lowerRects the check cells below them, one
     * of each per column.
     */
    private Rect[] lowerRects, dayRects;
    /**
     * states[i] is the day value for column i.
     */
    private int[] states;
    private Paint borderPaint = new Paint(), dividerPaint = new Paint();
    private Bitmap checkBitmap;

    public String getViewName() {
        return "DayOfWeekView";
    }

    public WeekdaySet getModel() {
        return model;
    }

    public void setFirstDay(int firstDay) {
        if (firstDay != this.firstDay) {
            this.firstDay = firstDay;
            // Recomputing states keeps touches and check marks lined up with the labels, which
            // drawDayLabels derives from firstDay.
            updateStates();
            invalidate();
        }
    }

    public void setSingleDay(boolean singleDay) {
        if (singleDay != this.singleDay) {
            // Changing the mode does not alter the current selection; it only affects later taps.
            this.singleDay = singleDay;
            invalidate();
        }
    }

    public int getSelection() {
        return model.getBits();
    }

    public void setSelection(int sel) {
        // The bits go straight into the model; listeners are not notified of changes made here.
        model.setBits(sel);
        invalidate();
    }

    public final void addListener(DateClickListener listener) {
        // The list itself is the lock, and a listener already in the list is not added again.
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    // [ OVERRIDES: Object ] ---------------------------------------------------------------------

    /**
     * Release resources associated with this element.
     */
    @Override
    protected void finalize() {
        // The model came from WeekdaySet.obtain(); release pairs with it.
        if (model != null) model.release2();
    }

    // [ OVERRIDES: View ]------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing order is background halves, then border and dividers, then labels, then check
        // marks on top.
        drawBackground(canvas);
        borderPaint.setColor(0x6456648F);
        dividerPaint.setColor(0x64C6D4EF);
        int w = getWidth();
        int h = getHeight();
        canvas.drawLine(0.0f, 0.0f, w, 0.0f, borderPaint);
        canvas.drawLine(0.0f, 0.0f, 0.0f, h, borderPaint);
        canvas.drawLine(0.0f, h, w, h, borderPaint);
        canvas.drawLine(w, 0.0f, w, h, borderPaint);
        Rect r = dayRects[0];
        float bottom = h;

        // Dividers start at column 1, so six lines at the left edges of columns 1 to 6 separate
        // the seven columns.
        for (int i = 1; i < 7; i++) {
            float x1 = dayRects[i].left;
            canvas.drawLine(x1, 0.0f, x1, bottom, dividerPaint);
        }

        drawDayLabels(canvas);
        drawSelections(canvas);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent evt) {
        boolean result = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_LEFT:
        case KeyEvent.KEYCODE_DPAD_RIGHT:
        case KeyEvent.KEYCODE_DPAD_UP:
        case KeyEvent.KEYCODE_DPAD_DOWN:
            // Keep focus - even though the key has no effect
            result = true;
            break;
        default:
            result = super.onKeyDown(keyCode, evt);
        }

        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        Context c = getContext();
        int prefWidth = ViewUtils.dpToPx(c, 280);
        int prefHeight = ViewUtils.dpToPx(c, 40);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Only wrap_content uses the preferred 280 by 40 dp; any other layout size takes the spec
        // size, and either result is clamped to the spec size.
        if (params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            prefWidth = w;
        }
        if (prefWidth > w) prefWidth = w;

        if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            prefHeight = h;
        }
        if (prefHeight > h) prefHeight = h;

        setMeasuredDimension(prefWidth, prefHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: a 280 by 40 pixel view gives scaleX 10 and scaleY 10, so each column is 40 px
        // wide (4 units) and the label row is 20 px tall (2 units), the check row taking the
        // remaining 20.
        scaleX = (w * 1.0f) / unitWidth;
        scaleY = (h * 1.0f) / unitHeight;
        float deltaX = 4 * scaleX;
        int dayH = (int)(2 * scaleY);
        for (int i = 0; i < 7; i++) {
            // Each edge is computed from the float column width and then truncated, so widths can
            // differ by a pixel, but neighbouring cells share edges and leave no gaps.
            int x1 = (int)(i * deltaX);
            int x2 = (int)((i + 1) * deltaX);
			dayRects[i].set(x1, 0, x2, dayH);
            lowerRects[i].set(x1, dayH, x2, h);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        boolean result = true;
        // Every ACTION_DOWN is consumed, even outside any cell, so the view keeps receiving the
        // rest of the gesture; other actions go to View.
        if (evt.getAction() == MotionEvent.ACTION_DOWN) {
            Rect[] dr = dayRects;
            int x = (int)evt.getX();
            int y = (int)evt.getY();
            for (int i = 0; i < dr.length; i++) {
                Rect r1 = dr[i];
                Rect r2 = lowerRects[i];
                // The first column whose label or check cell contains the point is toggled, so one
                // touch changes at most one day.
                if (r2.contains(x, y) || r1.contains(x, y)) {
                    toggleDay(i);
                    break;
                }
            }
        } else {
            result = super.onTouchEvent(evt);
        }

        return result;
    }

    @Override
    public String toString() {
        return getViewName() + "(" + getClass().getName() + ")";
    }

    /**
     * Notifies the attached listeners.
     */
    private void notifyListeners() {
        List ll = listeners;
        Iterator i = ll.iterator();
        // Nothing is copied when there are no listeners.
        if (i.hasNext()) {
            DateClickListener dcl;
            // Listeners receive a copy that is released once all of them have been called, so they
            // should not keep it past onDateClick.
            WeekdaySet s = WeekdaySet.copyOf(model);
            for (i = ll.iterator(); i.hasNext(); ) {
                dcl = (DateClickListener)i.next();
                dcl.onDateClick(this, s);
            }
            s.release2();
        }
    }

    private void drawBackground(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        Rect r = dayRects[0];

        // The dark area covers the label row down to dayRects[0].bottom; the same Rect2 and Color
        // are then reused for the white check row below it.
        Rect2 rect = new Rect2(0, 0, w, r.bottom);
        Color color = new Color(0xFF444444);
        ViewUtils.drawRoundedCorners(canvas, rect, color, 5, true);

        rect.y = r.bottom;
        rect.height = h - r.bottom;
        color.setArgb(0xFFFFFFFF);
        ViewUtils.drawRoundedCorners(canvas, rect, color, 5, false);
    }

    private void drawDayLabels(Canvas canvas) {
        Rect r = dayRects[0];
        float w = (r.right - r.left);
		float h = r.bottom - r.top;
        DateFormatSymbols dfs = new DateFormatSymbols();
        // getShortWeekdays is indexed by Calendar day constants, SUNDAY (1) through SATURDAY (7),
        // and index 0 is not a day.
        String[] dayNames = dfs.getShortWeekdays();
        String s = dayNames[1];
        PointF pt = new PointF();
        Color color = new Color(0xFFFFFFFF);
        Font font = Font.create("DayOfWeekView", 0.7f * h, color);
        // The paint and the in-cell offset pt are built once from the first column's size and the
        // Sunday label, then reused for every column.
        Paint paint = TextRenderer.buildPaint(w, h, Paint.Align.CENTER, font, s, pt);

        // Render day labels
        int day = firstDay;
        for (int i = 0; i < 7; i++) {
            r = dayRects[i];
            s = dayNames[day];
            // Wraps from SATURDAY back to SUNDAY; with firstDay MONDAY the labels run Mon to Sat,
            // then Sun.
            if (++day > 7) day = Calendar.SUNDAY;
            canvas.drawText(s, r.left + pt.x, r.top + pt.y, paint);
        }
    }

    private void drawSelections(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(0xff00ff00);
        int day;
		Rect r1 = new Rect();
        int[] states = this.states;

        for (int i = 0; i < 7; i++) {
            day = states[i];
            if (model.hasDay(day)) {
                Rect r = lowerRects[i];
                int w = r.right - r.left;
                int h = r.bottom - r.top;
                // The check is drawn in a square whose side is the smaller of width and height,
                // centered horizontally; a 40 by 20 cell gives a 20 px square starting 10 px in.
                int s = w < h? w : h;
                w = (w - s) / 2;
                r1.set(r.left + w, r.top, r.left + w + s, r.bottom);
                canvas.drawBitmap(checkBitmap, null, r1, paint);
            }
        }
    }

    private void toggleDay(int dayOrdinal) {
        Rect r = lowerRects[dayOrdinal];
        int day = states[dayOrdinal];

        // Single-day mode can clear other columns, so the whole view is redrawn; a toggle changes
        // one column, so only its check cell is invalidated.
        if (singleDay) {
            model.selectOnlyDay(day);
            invalidate();
        } else {
            model.toggleDay(day);
            invalidate(r);
        }

        notifyListeners();
    }

    private void updateStates() {
        // fillWeek receives the current array, and its result replaces it.
        states = WeekdaySet.fillWeek(firstDay, states);
    }

    private void init(Context c) {
        // The model obtained here is released in finalize.
        model = WeekdaySet.obtain();
        listeners = new ArrayList();
        unitWidth = 28.0f;
        unitHeight = 4.0f;
        lowerRects = new Rect[7];
        dayRects = new Rect[7];
        for (int i = 0; i < 7; i++) {
            lowerRects[i] = new Rect();
            dayRects[i] = new Rect();
        }
        // The array must exist before updateStates passes it to fillWeek.
        states = new int[7];
        updateStates();
        checkBitmap =
            BitmapFactory.decodeResource(c.getResources(), Drawables.yco_v_selected);
        // Focusable in touch mode so that onKeyDown can hold on to D-pad keys.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

	protected void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray sa;

            sa = getContext().obtainStyledAttributes(attrs, Styleables.yco);
            singleDay = sa.getBoolean(Styleables.yco_cal_singleDay, false);
            // firstDay is used as a Calendar day constant from 1 to 7, both as an index into the
            // weekday names and as input to fillWeek.
            firstDay = sa.getInteger(Styleables.yco_cal_firstDay, Calendar.SUNDAY);
            sa.recycle();
        }
    }

    public CDayOfWeekView(Context c) {
        super(c);
        init(c);
    }

    public CDayOfWeekView(Context c, AttributeSet attrs) {
        super(c, attrs);
        // Attributes come before init so that states is filled with the configured firstDay.
        readAttributes(attrs);
        init(c);
    }

    private static void initStatics() {
    }

    static {
        initStatics();
    }
}
