/*
 * Wraps a shared calendar widget in an Android view: it creates an ACalendar from a layout name
 * and skin and hands drawing, measuring and size changes to it. XML attributes can choose the
 * layout, the skin and whether to listen to the shared TickTimer. On each tick the view redraws
 * only when the calendar reports a day available, and a touch down is reported at once as a click.
 */
package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import app.android.Styleables;
import yco.android.widget.ACalendar;
import app.lib.sys.Configurator;
import app.lib.sys.Log;
import app.lib.sys.TickTimer;
import app.lib.sys.TimerEvent;
import app.lib.sys.TimerListener;
import yco.lib.uif.a.Size;

/**
 * A view that displays a calendar.
 */
public final class CCalendar extends View implements RecyclableView, TimerListener
{

    // Useful Constants...
    protected static final Configurator logger = Configurator.getInstance ();

    private ACalendar calendar;
    /**
     * Set only from XML, so a view built without attributes never joins the timer.
     */
    private boolean useTimer;
    private String layoutName = "Calendar";
    private String skinName;
    private OnClickListener clickListener = null;

    static
    {
        initStatics ();
    }

    /**
     * {@inheritDoc}
     */
    public CCalendar (Context context)
    {
        super (context);
        initCalendar (context);
    }

    /**
     * {@inheritDoc}
     */
    public CCalendar (Context context, AttributeSet attrs)
    {
        super (context, attrs);
        // Attributes must be read first, because initCalendar uses the layout name, the skin and
        // the timer flag.
        readAttributes (attrs);
        initCalendar (context);
    }

    /** {@inheritDoc} */
    @Override
    protected void onDraw (Canvas canvas)
    {
        calendar.onDraw (canvas);
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event)
    {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthSize = MeasureSpec.getSize (widthMeasureSpec);
        int heightSize = MeasureSpec.getSize (heightMeasureSpec);
        // Only the sizes are passed on; the measure spec modes are dropped and the calendar picks
        // the final size.
        final Size size = calendar.measure (this, widthSize, heightSize);
        setMeasuredDimension(size.width, size.height);
    }

    /**{@inheritDoc}*/
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        final Log log = getLogger ();
        if (log.isWarnEnabled ())
            log.tracef ("onSizeChanged w=%s, h=%s", w, h);
        calendar.onSizeChanged (w, h);
        super.onSizeChanged (w, h, oldw, oldh);
    }

    /**
     * Responds to touch events on this view...
     * {@inheritDoc}
     */
    @Override
    public boolean onTouchEvent (MotionEvent event)
    {
        final boolean result;
        switch (event.getAction ())
        {
            // The click fires on the press itself, not on release. Returning true keeps the rest
            // of the gesture coming to this view; with no listener, false lets the platform stop
            // sending it.
            case MotionEvent.ACTION_DOWN:
                if (clickListener != null)
                {
                    clickListener.onClick (this);
                    result = true;;
                }
                else
                    result = false;
                break;
            default:
                result = super.onTouchEvent (event);
        }
        return result;
    }

    /**
     * Sets the current click event handler.
     *
     * @param listener your click listener.
     */
    @Override
    public void setOnClickListener (OnClickListener listener)
    {
        this.clickListener = listener;
    }

    /**
     * Notifies the control than a timer event has occurred.
     *
     * @param timerEvent the timer event itself.
     */
    @Override
    public void onTimer (TimerEvent timerEvent)
    {
        // postInvalidate can be called from any thread, so the redraw is requested correctly
        // whichever thread delivers the tick.
        if (calendar.isDayAvailable ())
            postInvalidate ();
    }

    /** {@inheritDoc} */
    @Override
    public String toString ()
    {
        return calendar.toString ();
    }

    private void initCalendar (Context context)
    {
        calendar = ACalendar.create (context, layoutName);
        calendar.setSkinName (skinName);
        // Adds this view as a listener of the shared TickTimer.
        if (useTimer)
            TickTimer.getInstance ().addListener (this);
    }

    /**
     * Reads the styled attributes for this view...
     * @param attrs the xml attribute set.
     */
    protected void readAttributes (final AttributeSet attrs)
    {
        if (attrs != null)
        {
            // Read the parameters...
            final TypedArray styledValues = getContext ().obtainStyledAttributes (attrs, Styleables.yco);
            String value;
            value = styledValues.getString (Styleables.yco_wig_layoutName);
            // A null string means the attribute is absent, so the default layout name and skin
            // stay in place.
            if (value != null)
                this.layoutName = value;
            value = styledValues.getString (Styleables.yco_wig_skinName);
            if (value != null)
                this.skinName = value;
            this.useTimer = styledValues.getBoolean (Styleables.yco_cal_useTimer, false);
            styledValues.recycle ();
        }
    }

    private Log getLogger ()
    {
        return calendar.getLogger ();
    }

    private static void initStatics ()
    {
    }

}
