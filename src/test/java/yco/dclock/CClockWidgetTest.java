/*
 * Places a clock widget and checks that its provider starts the enable intent and then the update
 * intent. CClockUpdate is run with the update intent, and the views then pushed for the widget
 * must hold a bitmap in the content image view. Clicking the widget must start CMain. CApplication
 * is the application class, and native graphics let the service draw into a real bitmap.
 */
package yco.dclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import app.android.AppPrefs;
import app.android.IdRes;
import app.android.LayoutIds;
import yco.android.widget.WidgetManager;

/**
 * A clock widget placed on the home screen: its provider starts CClockUpdate, which draws the clock
 * into the widget, and a tap on the widget opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CClockWidgetTest {

    /**
     * A field, so tearDown can unregister the widget from WidgetManager.
     */
    private int id;

    @After
    public void tearDown() {
        // WidgetManager is a shared instance, so the placed id is removed explicitly to keep it
        // from reaching later tests.
        WidgetManager.getInstance().removeWidgets(new int[] { id }, AppPrefs.getInstance());
    }

    @Test
    public void theUpdateServiceDrawsThePlacedClockAndATapOpensTheClock() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

        id = widgets.createWidget(CClockWidget.class, LayoutIds.yco_widget_dclock);
        // The enable intent arrives first; only its action is checked.
        Intent enable = shadowOf(app).getNextStartedService();
        assertEquals(app.getPackageName() + ".action.ENABLE_CLK", enable.getAction());
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals(app.getPackageName() + ".action.UPDATE_CLK", update.getAction());
        assertEquals(CClockUpdate.class.getName(), update.getComponent().getClassName());

        // The assertions that follow run without idling the looper, so the drawing and the push
        // must already be done when startCommand returns.
        Robolectric.buildService(CClockUpdate.class, update).create().startCommand(0, 1);

        // getViewFor returns the view built from the RemoteViews last pushed for this id.
        View widget = widgets.getViewFor(id);
        ImageView content = widget.findViewById(IdRes.yco_widget_content);
        assertNotNull(((BitmapDrawable) content.getDrawable()).getBitmap());

        // The click goes to the view with id yco_widget_dclock, and the started activity is read
        // from the application's shadow.
        widget.findViewById(IdRes.yco_widget_dclock).performClick();
        assertEquals(CMain.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
