package yco.android.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;

import app.android.AppPrefs;
import app.android.IdRes;
import app.android.LayoutIds;
import yco.dclock.CMain;

/**
 * The widget update job, on the battery widget: the provider's onUpdate starts the update service,
 * which draws the widget from its skin and pushes the RemoteViews to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSharedBitmap.class)
public class BatteryWidgetUpdateTest {

	private int widgetId;

	@After
	public void tearDown() {
		WidgetManager.getInstance().removeWidgets(new int[] { widgetId }, AppPrefs.getInstance());
	}

	@Test
	public void onUpdateDrawsTheBatteryWidgetThroughItsService() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		ShadowApplication shadowApp = shadowOf(app);

		widgetId = widgets.createWidget(CBatteryDisplayWidget.class, LayoutIds.yco_widget_bdsp);

		// onEnabled, then onUpdate: each starts the update service with its action.
		assertEquals(app.getPackageName() + ".action.BDSP_ENABLE", shadowApp.getNextStartedService().getAction());
		Intent update = shadowApp.getNextStartedService();
		assertEquals(app.getPackageName() + ".action.BDSP_UPDATE", update.getAction());
		assertArrayEquals(new int[] { widgetId }, update.getIntArrayExtra("WIDS"));

		Robolectric.buildService(CBatteryDisplayUpdate.class, update).create().startCommand(0, 1);
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 42)
				.putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
		shadowOf(Looper.getMainLooper()).idle();

		ABatteryDisplay display = (ABatteryDisplay) WidgetManager.getInstance().getWidget(widgetId);
		assertEquals(42, display.getBatteryState().getLevel());

		// The home screen got the widget bitmap, drawn at the skin size, in the layout's image view.
		View view = widgets.getViewFor(widgetId);
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) view.findViewById(IdRes.yco_widget_content)).getDrawable()).getBitmap();
		assertEquals(80, bitmap.getWidth());
		assertEquals(80, bitmap.getHeight());

		// A tap opens the app's main screen (no power-usage screen is installed here).
		view.findViewById(IdRes.yco_widget_bdsp).performClick();
		assertEquals(CMain.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
	}
}
