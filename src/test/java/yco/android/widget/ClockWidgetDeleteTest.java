/*
 * Places a clock widget, runs CClockUpdate for it, then deletes the widget through the provider
 * and feeds the resulting service intent to that same running service. It then changes preference
 * 501. No broadcast may carry the deleted widget's id in its WID extra, and WidgetManager must
 * still have no widget for it. The ServiceController is kept so that the delete intent reaches the
 * existing service instance.
 */
package yco.android.widget;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;

import app.android.AppPrefs;
import app.android.LayoutIds;
import yco.dclock.CClockUpdate;
import yco.dclock.CClockWidget;

/**
 * A clock widget removed from the home screen stops listening to the clock preferences, so a later
 * date-format change neither sends an update for it nor brings it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSharedBitmap.class)
public class ClockWidgetDeleteTest {

	/**
	 * Kept in a field so tearDown can remove the widget even when an assertion fails partway
	 * through.
	 */
	private int widgetId;

	@After
	public void tearDown() {
		WidgetManager.getInstance().removeWidgets(new int[] { widgetId }, AppPrefs.getInstance());
		// The test writes preference 501, so the key is removed to leave other tests on the
		// default.
		AppPrefs.getInstance().removeKey(501);
	}

	@Test
	public void aDeletedClockWidgetIgnoresLaterPreferenceChanges() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		ShadowApplication shadowApp = shadowOf(app);

		widgetId = widgets.createWidget(CClockWidget.class, LayoutIds.yco_widget_dclock);
		// The first started intent, from onEnabled, is discarded; the next one is the update
		// intent the service is built with.
		shadowApp.getNextStartedService();
		ServiceController<CClockUpdate> service =
				Robolectric.buildService(CClockUpdate.class, shadowApp.getNextStartedService()).create().startCommand(0, 1);
		assertNotNull(WidgetManager.getInstance().getWidget(widgetId));

		new CClockWidget().onDeleted(app, new int[] { widgetId });
		// startId 2 delivers the intent that onDeleted started to the service built above, not to
		// a new instance.
		service.withIntent(shadowApp.getNextStartedService()).startCommand(0, 2);
		assertNull(WidgetManager.getInstance().getWidget(widgetId));

		// Earlier broadcasts are cleared so the loop below sees only those caused by the
		// preference change.
		shadowApp.clearBroadcastIntents();
		AppPrefs.getInstance().putString(501, "yyyy-MM-dd");
		// Idling runs whatever the preference change posted to the main thread before the
		// broadcasts are inspected.
		shadowOf(Looper.getMainLooper()).idle();

		for (Intent sent : shadowApp.getBroadcastIntents())
			assertNotEquals(widgetId, sent.getIntExtra("WID", 0));
		assertNull(WidgetManager.getInstance().getWidget(widgetId));
		service.destroy();
	}
}
