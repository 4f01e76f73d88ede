/*
 * Draws the battery charge as a filled horizontal bar whose length is the charge percentage of the
 * view width, with the percentage drawn as text over it. updateFromIntent turns a battery intent
 * into a 0..100 level plus charging and plug flags and stores them in batteryStatus, redrawing
 * only when that object reports a change. onSizeChanged records the view area in bounds, and
 * drawBatteryBar reads bounds, the gravity and batteryStatus on every draw. The constructors read
 * the XML gravity before initialize runs, because initialize fixes the text alignment from it.
 */
package app.android.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;
import app.android.Colors;
import app.android.Styleables;
import yco.android.comp.TextRenderer;
import yco.android.menu.BatteryStatus;
import yco.lib.uif.a.Color;

/**
 * View that displays the battery status as a horizontal bar.
 *
 */
public class CBatteryBarView extends View implements RecyclableView
{
    /**
     * Status colors; initialize loads each one from the color resources when it is still null.
     */
    private Color chargingColor;
    private Color normalColor;
    private Color alertColor;
    private Color criticalColor;

    private Color textColor;
    private Color textShadowColor;
    /**
     * Built once in initialize with an alignment taken from statusGravity at that moment, so a
     * later setStatusGravity call moves the bar but not the text.
     */
    private TextRenderer textRenderer;
    private Paint fillPaint;
    private Paint shadowPaint;
    /**
     * barBounds is a scratch rectangle rewritten on every draw; bounds covers the whole view from
     * 0,0 and is kept current by onSizeChanged.
     */
    private Rect barBounds;
    private Rect bounds;
    private int statusGravity;

    /**
     * Created on the first startMonitoring call and reused after that, so repeated start/stop
     * cycles share one receiver.
     */
    private BatteryReceiver updater;
    private BatteryStatus batteryStatus;

    /**
     * {@inheritDoc}
     */
    public CBatteryBarView (final Context context)
    {
        super (context);
        initialize (context);
    }

    /**
     * {@inheritDoc}
     */
    public CBatteryBarView (final Context context, final AttributeSet attrs)
    {
        super (context, attrs);
        // Attributes must be read before initialize so the chosen gravity sets the text alignment.
        readAttributes (attrs);
        initialize (context);
    }

    public String getViewName()
    {
        return "BatteryBarView";
    }

    /**
     * Enables background monitoring of the battery charge level.
     */
    public void startMonitoring ()
    {
        if (updater == null)
            updater = new BatteryReceiver (this);
        updater.register ();
    }

    /**
     * Disables background monitoring of the battery charge level.
     */
    public void stopMonitoring ()
    {
        // Does nothing if monitoring was never started.
        if (updater != null)
            updater.unregister ();
    }

    /**
     * Determines the horizontal placement of the bar and text.
     * @param gravity 1 for left, 2 for right, any other value for centered.
     */
    public void setStatusGravity (final int gravity)
    {
        this.statusGravity = gravity;
    }

    @Override
    protected void onDraw (final Canvas canvas)
    {
        drawBackground (canvas);
        drawBatteryBar (canvas);
    }

    @Override
    protected void onSizeChanged (int w, int h, int oldw, int oldh)
    {
        bounds.set (0, 0, w, h);
    }

    @Override
    public String toString ()
    {
        final StringBuilder result = new StringBuilder ();
        result.append (getViewName ()).append ("(").append (getClass ().getName ()).append (")");
        return result.toString ();
    }

    private void drawBackground (final Canvas canvas)
    {
        // Draws nothing...
    }

    private void drawBatteryBar (final Canvas canvas)
    {
        final int level = batteryStatus.getLevel ();
        // Integer math truncates: with a 300 px width and level 45, width is 300 * 45 / 100 = 135.
        final int width = bounds.width () * level / 100;

        barBounds.set (bounds);
        // For the 135 px bar in a 300 px view: gravity 1 spans 0..135, gravity 2 spans 165..300,
        // and any other value centres it at (300 - 135) / 2 = 82, spanning 82..217.
        if (statusGravity == 1)
            barBounds.right = width;
        else if (statusGravity == 2)
            barBounds.left = bounds.right - width;
        else
        {
            final int left = (bounds.right - width) / 2;
            barBounds.left = left;
            barBounds.right = left + width;
        }
        final Color c = getStatusColor ();
        fillPaint.setColor (c.toArgb ());
        canvas.drawRect (barBounds, fillPaint);

        final String label = String.valueOf (level);
        final PointF location = new PointF ();
        // The renderer fits the label into the full view area and writes the text origin into
        // location, relative to bounds.
        final Paint textPaint = textRenderer.createPaint (bounds.width (), bounds.height (), label, location, shadowPaint);
        canvas.drawText (label, bounds.left + location.x, bounds.top + location.y, textPaint);
    }

    private Color getStatusColor ()
    {
        Color result;
        // Being powered takes precedence, so the charging color is shown whatever the charge
        // level.
        if (batteryStatus.isPowered ())
            result = this.chargingColor;
        else
        {
            result = normalColor;
            if (batteryStatus.isLow ())
                result = criticalColor;
            else if (batteryStatus.isCritical ())
                result = alertColor;
        }
        return result;
    }

    /**
     * Handles intents received in response to state changes in the battery.
     *
     * @param intent The intent received.
     */
    void updateFromIntent (final Intent intent)
    {
        // Any missing extra reads as -1.
        final int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        final int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Adjust to 100% scale...
        if (scale > 0 && scale != 100)
        {
            float c = level;
            c *= 1.0f;
            float s = scale;
            level = (int) (c / s * 100);
        }
        // A full battery counts as charging as well.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        final int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // Any other plug value, including -1 when the extra is absent, leaves both flags false.
        boolean isUSB = plugged == BatteryManager.BATTERY_PLUGGED_USB;
        boolean isAC = plugged == BatteryManager.BATTERY_PLUGGED_AC;
        // Redraws only when the stored status actually changed.
        if (batteryStatus.update (level, charging, isUSB, isAC))
            invalidate ();
    }

    private void initialize (final Context context)
    {
        // Load the colors and converts them to our "standard" format...
        final Resources resources = getResources ();
        if (chargingColor == null)
            chargingColor = new Color(resources.getColor (Colors.yco_battery_status_charging));
        if (normalColor == null)
            normalColor = new Color(resources.getColor (Colors.yco_battery_status_normal));
        if (alertColor == null)
            alertColor = new Color(resources.getColor (Colors.yco_battery_status_alert));
        if (criticalColor == null)
            criticalColor = new Color(resources.getColor (Colors.yco_battery_status_critical));
        if (textColor == null)
            textColor = new Color(resources.getColor (Colors.yco_battery_bar_text));
        if (textShadowColor == null)
            textShadowColor = new Color(resources.getColor (Colors.yco_battery_bar_text_shadow));

        // Create working variables...
        bounds = new Rect ();
        barBounds = new Rect ();
        fillPaint = new Paint (Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle (Paint.Style.FILL);
        shadowPaint = new Paint (Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle (Paint.Style.FILL);

        // Configure the renderer...
        Paint.Align textAlign;
        if (statusGravity == 1)
            textAlign = Paint.Align.LEFT;
        else if (statusGravity == 2)
            textAlign = Paint.Align.RIGHT;
        else
            textAlign = Paint.Align.CENTER;
        textRenderer = new TextRenderer (textColor, textShadowColor, textAlign, 0.90f, 0.90f, 0.05f);

        // Finally, build the status holder...
        batteryStatus = new BatteryStatus ();
    }

    /**
     * Reads the styled attributes for this view...
     *
     * @param attrs the xml attribute set.
     */
    protected void readAttributes (final AttributeSet attrs)
    {
        if (attrs != null)
        {
            // Read the parameters...
            final TypedArray styledValues = getContext ().obtainStyledAttributes (attrs, Styleables.yco);
            // A missing attribute gives 0, which centres the bar and the text.
            setStatusGravity (styledValues.getInteger (Styleables.yco_bdsp_statusGravity, 0));
            styledValues.recycle ();
        }
    }

}
