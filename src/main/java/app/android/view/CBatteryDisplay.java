package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import app.android.Styleables;
import yco.android.menu.BatteryStatus;
import yco.android.widget.ABatteryDisplay;
import app.lib.sys.Configurator;
import app.lib.sys.Log;
import yco.lib.uif.a.Size;

/**
 * A view that displays the charge level of the device's battery.
 *
 */
public final class CBatteryDisplay extends View implements RecyclableView
{

    // Useful Constants...
    protected static final Configurator logger = Configurator.getInstance ();

    private ABatteryDisplay batteryDisplay;
    private String layoutName = "BatteryDisplay";
    private String skinName;
    private OnClickListener clickListener = null;

    /**
     * {@inheritDoc}
     */
    public CBatteryDisplay (Context context)
    {
        super (context);
        initDisplay (context);
    }

    /**
     * {@inheritDoc}
     */
    public CBatteryDisplay (Context context, AttributeSet attrs)
    {
        super (context, attrs);
        // Attributes must be read before initDisplay, which builds the display from layoutName and
        // skinName. Without attributes the layout is "BatteryDisplay" and the skin is null.
        readAttributes (attrs);
        initDisplay (context);
    }

    /**
     * Sets the battery status.
     * @param batteryStatus the current battery data.
     */
    public void updateBattery (final BatteryStatus batteryStatus)
    {
        // postInvalidate lets this be called from any thread. The view redraws only when the
        // display reports a change.
        if (batteryDisplay.updateBattery (batteryStatus))
            postInvalidate ();
    }

    /**
     * Notifies the wig that a new session is starting.
     */
    public void start()
    {
        batteryDisplay.onResume ();
    }

    /**
     * Notifies the wig that the session has ended.
     */
    public void stop()
    {
        batteryDisplay.onPause ();
    }

    /**
     * Retrieves the opacity of the display, 0..255.
     * @return the current opacity.
     */
    public int getOpacity ()
    {
        return batteryDisplay.getAlpha ();
    }

    /**
     * Changes the opacity the display is drawn with, 0..255.
     *
     * @param value the new opacity.
     */
    public void setOpacity (final int value)
    {
        batteryDisplay.setAlpha (value);
        // invalidate must be called on the UI thread, unlike the postInvalidate used in
        // updateBattery.
        invalidate ();
    }

    /** {@inheritDoc} */
    @Override
    protected void onDraw (Canvas canvas)
    {
        batteryDisplay.onDraw (canvas);
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event)
    {
        // Returns false so key presses are left to other handlers.
        return false;
    }

    /** {@inheritDoc} */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Only the sizes are passed on, not the measure modes. The display alone chooses the final
        // size.
        int widthSize = MeasureSpec.getSize (widthMeasureSpec);
        int heightSize = MeasureSpec.getSize (heightMeasureSpec);
        final Size size = batteryDisplay.measure (this, widthSize, heightSize);
        setMeasuredDimension(size.width, size.height);
    }

    /**{@inheritDoc}*/
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        final Log log = getLogger ();
        if (log.isWarnEnabled ())
            log.tracef ("onSizeChanged w=%s, h=%s", w, h);
        batteryDisplay.onSizeChanged (w, h);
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
            // The click fires on touch down, not on release. Returning true consumes the gesture.
            // With no listener, returning false means the rest of this gesture is not delivered
            // here.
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

    @Override
    public void setOnClickListener (OnClickListener listener)
    {
        this.clickListener = listener;
    }

    /** {@inheritDoc} */
    @Override
    public String toString ()
    {
        return batteryDisplay.toString ();
    }

    private void initDisplay (Context context)
    {
        batteryDisplay = ABatteryDisplay.create (context, layoutName);
        batteryDisplay.setSkinName (skinName);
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
            String value = styledValues.getString (Styleables.yco_wig_layoutName);
            if (value != null)
                this.layoutName = value;
            value = styledValues.getString (Styleables.yco_wig_skinName);
            if (value != null)
                this.skinName = value;

            // Cleanup...
            styledValues.recycle ();
        }
    }

    private Log getLogger ()
    {
        return batteryDisplay.getLogger ();
    }

}
