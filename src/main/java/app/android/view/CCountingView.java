/*
 * Shows an integer counter as large text scaled to fit the view, and adds one to it on each tick
 * of the shared TickTimer once register has been called. onDraw asks fitText for a paint sized to
 * the current canvas. fitText also writes the text origin into the textPosition field, and onDraw
 * then reads it back. The constructor reads the color attribute and creates textPosition, so both
 * are ready before the first draw.
 */
package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import app.android.Styleables;
import app.lib.sys.TickTimer;
import app.lib.sys.TimerEvent;
import app.lib.sys.TimerListener;

public class CCountingView extends View implements MediaControl, TimerListener {
    // ===[ FIELDS ]===============================================================================

    private int count;
    /**
     * Reused by every draw; fitText overwrites it with the centered text origin, and initPosition
     * must have created it before onDraw dereferences it.
     */
    private PointF textPosition;
    private int textColor = 0xFFFFFFFF;

    // ===[ GETTERS / SETTERS ]=================================================================

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
        // invalidate must be called on the UI thread, so setCount is for UI-thread callers, unlike
        // onTimer, which uses postInvalidate.
        invalidate();
    }

    // ===[ TIMER REGISTRATION ]===================================================================

    public void register() {
        // Registration is not automatic; callers pair register with unregister so the timer stops
        // calling back into this view.
        TickTimer.getInstance().addListener(this);
    }

    public void unregister() {
        TickTimer.getInstance().removeListener(this);
    }

    // ===[ OVERRIDES: View ]===================================================================

    @Override
    protected void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        String text = String.valueOf(count);
        PointF position = textPosition;
        Paint paint = fitText(textColor, width, height, position, text);
        canvas.drawText(text, position.x, position.y, paint);
    }

    // ===[ IMPLEMENTATION: TimerListener ]===================================================

    @Override
    public void onTimer(TimerEvent e) {
        count++;
        // postInvalidate can be called from any thread, so the new count is redrawn whichever
        // thread the timer calls back on.
        postInvalidate();
    }

    // ===[ OTHER METHODS ]=========================================================================

    private Paint fitText(int color, float width, float height, PointF position, String text) {
        Paint paint;
        float w;
        float safeWidth;
        int i, len;
        float[] widths;
        float sum;
        Paint.FontMetrics fm;

        paint = createPaint(color);

        // Letter height is 80% of the text area height
        paint.setTextSize(0.8f * height);

        // Line width may use at most 80% of the text area width
        safeWidth = 0.8f * width;

        // Compute actual width of text at that size
        len = text.length();
        widths = new float[len];
        // getTextWidths returns the number of entries it filled, and the sum loop uses that count
        // rather than the string length.
        len = paint.getTextWidths(text, widths);
        for (i = 0, sum = 0.0f; i < len; i++) {
            sum += widths[i];
        }
        // Apply x-scale to fit the text to the available width
        w = sum > safeWidth ? safeWidth / sum : 1.0f;
        // Widths are measured at the unscaled size; for example, width 100 and height 50 give size
        // 40 and safeWidth 80, so text measuring 120 gets scale 80/120 ≈ 0.67, while text
        // measuring 60 keeps 1.0.
        paint.setTextScaleX(w);

        fm = paint.getFontMetrics();
        // With the CENTER alignment from createPaint, x is the middle of the line rather than its
        // left edge.
        position.x = width / 2;
        // Ascent is negative, so with height 50, ascent -30 and descent 8 the baseline is (50 +
        // 22) / 2 = 36, which centers the glyph box vertically.
        position.y = (height - (fm.ascent + fm.descent)) / 2;

        return paint;
    }

    private Paint createPaint(int color) {
        Paint p;

        p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);
        p.setTextAlign(Paint.Align.CENTER);
        p.setColor(color);

        return p;
    }

    private void initPosition(Context context) {
        textPosition = new PointF();
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray sa;

            sa = getContext().obtainStyledAttributes(attrs, Styleables.CCountingView);
            // Without this attribute, or with no attribute set at all, the color stays opaque
            // white.
            textColor = sa.getColor(Styleables.CCountingView_cv_textColor, 0xFFFFFFFF);
            sa.recycle();
        }
    }

    // ===[ CONSTRUCTION ]=========================================================================

    public CCountingView(Context context) {
        this(context, null);
    }

    public CCountingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initPosition(context);
    }
}
