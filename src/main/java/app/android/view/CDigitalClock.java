/*
 * View shell around an ADigitalClock, which does the actual drawing, sizing and preference
 * loading; this class forwards View callbacks, typefaces and colors to it. The attribute
 * constructor reads attributes before init, because init passes the layout name to
 * ADigitalClock.create and then hands over the skin name and date format. When the useTimer
 * attribute is true, the view joins the shared TickTimer and redraws on ticks while the clock
 * reports itself periodic; unregisterTimer undoes that.
 */
package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import app.android.Styleables;
import yco.android.comp.FontHost;
import yco.android.widget.ADigitalClock;
import app.lib.sys.Configurator;
import app.lib.sys.Log;
import app.lib.sys.TickTimer;
import app.lib.sys.TimerEvent;
import app.lib.sys.TimerListener;
import app.lib.sys.TraceManager2;
import yco.lib.uif.a.Color;
import yco.lib.uif.a.Size;

/**
 * View that delegates drawing to an {@link ADigitalClock}.
 */
public final class CDigitalClock extends View
implements FontHost, MediaControl, TimerListener {
    protected static final Configurator logger = Configurator.getInstance();

    /**
     * False unless the attribute sets it, so the one-argument constructor never registers with the
     * timer.
     */
    private boolean useTimer;
    private ADigitalClock clockView;
    private String layoutName = "DigitalClock";
    /**
     * Both stay null when the attributes are absent and are passed to the clock as they are.
     */
    private String skinName, dateFormat;

    // ---[ GETTERS / SETTERS ]------------------------------------------------

    public void setShowSeconds(boolean f) {
        clockView.setNoDate(f);
        invalidate();
    }

    public void setFormat(String df) {
        clockView.setFaceVariant(df);
        invalidate();
    }

    // ---[ METHODS ]----------------------------------------------------------

    public void unregisterTimer() {
        // Mirrors the registration in init, so a view built without the timer never calls
        // removeListener.
        if (useTimer) {
            TickTimer.getInstance().removeListener(this);
        }
    }

    public final TraceManager2 getLogger() {
        return clockView.getLogger();
    }

    // ---[ IMPLEMENTATION: FontHost ]-----------------------------------------

	@Override
    public void setTypeface(int id, Typeface typeface) {
        // postInvalidate lets font and color changes arrive from any thread.
        clockView.applyTypeface(id, typeface);
        postInvalidate();
	}

	@Override
	public void setColor(int id, Color color) {
        clockView.applyColor(id, color);
        postInvalidate();
	}

	@Override
	public View getView2() {
		return this;
	}

    // ---[ OVERRIDES: View ]--------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        clockView.onDraw(canvas);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events are never handled here and are reported as unhandled.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        Size size = clockView.getDimensions();
        int prefWidth = size.width;
        int prefHeight = size.height;

        ViewGroup.LayoutParams params = getLayoutParams();
        // Each side starts from the clock's dimensions for wrap_content, otherwise takes the spec
        // size, and is then clamped to the spec size.
        if (params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            prefWidth = w;
        }
        if (prefWidth > w) prefWidth = w;

        if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            prefHeight = h;
        }
        if (prefHeight > h) prefHeight = h;

        // The clamped box goes through Size.fit with factor 1.6f, and its result sets both the
        // clock's size and the measured size, so the two match.
        size = Size.fit(prefWidth, prefHeight, 1.6f);
        prefWidth = size.width;
        prefHeight = size.height;
        clockView.setSize(prefWidth, prefHeight);

        setMeasuredDimension(prefWidth, prefHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log log = getLogger();
        if (log.isWarnEnabled()) {
            log.tracef("onSizeChanged w=%s, h=%s", w, h);
        }
        // The clock gets the new size before the parent View handles it.
        clockView.onSizeChanged(w, h);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    // ---[ IMPLEMENTATION: TimerListener ]-------------------------------------

	@Override
	public void onTimer(TimerEvent e) {
        // A tick causes a redraw only while the clock reports itself periodic; postInvalidate
        // keeps this callable off the UI thread.
        if (clockView.isPeriodic()) {
            postInvalidate();
        }
	}

    // ---[ OVERRIDES: Object ]--------------------------------------------------------------------

    @Override
    public String toString() {
        return "DigitalClock" + "(" + getClass().getName() + ")";
    }

    // ---[ CLASS LIFECYCLE ]--------------------------------------------------

    private void init(Context context) {
        // The layout name must already be known here, so readAttributes has to run before init.
        clockView = ADigitalClock.create(context, layoutName);
        clockView.setView(this);
        clockView.setSkinName(skinName);
        clockView.setDateFormat(dateFormat);

        // Preferences are loaded after the view, skin and date format have been set on the clock.
        clockView.loadPreferences();

        if (useTimer) {
            TickTimer.getInstance().addListener(this);
        }
    }

    protected void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray sa;

            sa = getContext().obtainStyledAttributes(attrs, Styleables.yco);
            String s = sa.getString(Styleables.yco_wig_layoutName);
            if (s != null) {
                layoutName = s;
            }
            s = sa.getString(Styleables.yco_wig_skinName);
            if (s != null) {
                skinName = s;
            }
            s = sa.getString(Styleables.yco_cal_dateFormat);
            if (s != null) {
                dateFormat = s;
            }
            // False when the attribute is missing.
            useTimer = sa.getBoolean(Styleables.yco_cal_useTimer, false);
            sa.recycle();
        }
    }

    public CDigitalClock(Context c) {
        super(c);
        init(c);
    }

    public CDigitalClock(Context c, AttributeSet attrs) {
        super(c, attrs);
        readAttributes(attrs);
        init(c);
    }
}
