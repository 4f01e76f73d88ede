/*
 * Static helpers for Android views and canvases. They cover display metrics with a process-wide
 * cache, dp-to-pixel conversion, hit testing with screen coordinates, switching a view to a
 * software layer by reflection, and drawing filled and half-rounded rectangles from the library's
 * Rect2 and Color types.
 */
package yco.android.comp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Method;

import app.android.AppEnvironment;
import app.lib.sys.Log;
import yco.lib.uif.a.Color;
import yco.lib.uif.a.Rect2;

public abstract class ViewUtils
{


    /**
     * The metrics from the first call are cached statically and returned for every later call,
     * whatever context is passed.
     */
    public static final DisplayMetrics getDisplayMetrics2
        (Context context)
    {
        if (cachedMetrics != null)
        {
            return(cachedMetrics);
        } 

        cachedMetrics = context.getResources().getDisplayMetrics();

        return(cachedMetrics);
    }


    public static final boolean isLandscape(Context context)
    {
        DisplayMetrics dm = getDisplayMetrics2(context);
        // Landscape means strictly wider than tall, so a square screen counts as portrait.
        return(dm.widthPixels > dm.heightPixels);
    }


    public static final float getDensity(Context context)
    {
        DisplayMetrics metrics = getDisplayMetrics2(
            context);
        return(metrics.density);
    }


    public static final int dpToPx(Context context,
        float dp)
    {
        float density = getDensity(context);
        // Adds 0.5 before truncating to round to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return((int)((dp * density) + 0.5F));
    }


    /**
     * Returns -1 when the setting is missing; otherwise returns the system brightness value as
     * stored.
     */
    public static final int getScreenBrightness(Context context)
    {
        int value = -1;
        try 
        {
            value = Settings.System.getInt(
                context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS);
        } 
        catch (Settings.SettingNotFoundException e) 
        {
        }

        return(value);
    }


    /**
     * Calls View.setLayerType(1, null) by reflection, 1 being LAYER_TYPE_SOFTWARE, so the code
     * needs no compile-time reference to the method.
     */
    public static final void enableSoftwareLayer
        (View view, Canvas canvas, Log logger)
    {
        // setLayerType exists from API level 11 on
        if (Build.VERSION.SDK_INT < 11)
        {
            return;
        }

        try
        {
            Class<?>[] paramTypes =
                new Class<?>[] 
            {
                Integer.TYPE,
                Paint.class
            };
            Method method = View.class.getDeclaredMethod(
                "setLayerType", paramTypes);

            Object[] arguments = new Object[] {1, null};
            method.invoke(view, arguments);
        }
        catch (Exception e)
        {
            // Failures are only logged, using the app's system logger when no logger is given.
            if (logger == null)
            {
                AppEnvironment env = AppEnvironment.getInstance();
                logger = env.getSysInfo();
            }

            if (logger.isWarnEnabled())
            {
                logger.warn(e.toString());
            }
        }
    }


    /**
     * Compares screen coordinates with the view's on-screen rectangle. Rect.contains treats the
     * right and bottom edges as exclusive, and a null view contains no point.
     */
    public static final boolean containsPoint(View view,
        int px, int py)
    {
        boolean r = false;
        if (view != null)
        {
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            final int x = location[0];
            final int y = location[1];
            Rect rect = new Rect(x, y, x + view.getWidth(), y + view.getHeight());
            r = rect.contains(px, py);
        }

        return(r);
    }


    public static final boolean containsTouch(View view, 
        MotionEvent event)
    {
        // Raw coordinates are screen-based, matching getLocationOnScreen, whereas getX and getY
        // are relative to the view.
        final int px = (int)event.getRawX();
        final int py = (int)event.getRawY();
        return containsPoint(view, px, py);
    }


    /**
     * Converts the x, y, width, height form into Android's left, top, right, bottom form.
     */
    public static final Rect toRect(Rect2 r)
    {
        return new Rect(r.x, r.y, r.x + r.width, r.y + r.height);
    }


    public static final android.graphics.Rect makeRect(int x, int y, int w, int h)
    {
        return new android.graphics.Rect(x, y, x + w, y + h);
    }


    public static final void drawRoundedCorners(Canvas canvas, Rect2 rect, Color color,
        float radius, boolean top)
    {
        // Radii come in x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so top rounds only the two upper corners and otherwise only the two lower ones.
        float[] radii;
        if (top)
        {
            radii = new float[] {radius, radius, radius, radius,
                0, 0, 0, 0};
        }
        else
        {
            radii = new float[] {0, 0, 0, 0,
                radius, radius, radius, radius};
        }

        RoundRectShape shape = new RoundRectShape(radii, null, null);
        shape.resize(rect.width, rect.height);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.setBounds(toRect(rect));
        drawable.getPaint().setColor(color.toArgb());
        drawable.draw(canvas);
    }


    public static final void drawRoundedCornersScaled(Canvas canvas, Rect2 rect, Color color,
        boolean top)
    {
        // The radius is 10% of the width, for example 8 px for an 80 px wide rectangle.
        drawRoundedCorners(canvas, rect, color, 0.1f * rect.width, top);
    }


    public static final void fillRect(Canvas canvas, Rect2 rect, Color color)
    {
        RectF rectF = new RectF((float)rect.x, (float)rect.y, (float)rect.x + rect.width, (float)rect.y + rect.height);
        Paint paint = new Paint();
        paint.setColor(color.toArgb());
        canvas.drawRect(rectF, paint);
    }


    private static DisplayMetrics cachedMetrics = null;
    private static TextView sharedTextView = null;
}
