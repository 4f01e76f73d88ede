/*
 * Checks the broadcasts that CClockUpdate and CClockLargeUpdate react to, using Robolectric's
 * widget manager and services built by hand. The widget test places a large clock and runs the
 * update service its provider starts. It then compares the widget's ImageView drawable before and
 * after a tick, and after a preference change. The storage test sends mount and remove broadcasts
 * and reads where the font folder then points.
 */
package yco.dclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import app.android.AppPrefs;
import app.android.IdRes;
import app.android.LayoutIds;
import yco.android.widget.WidgetManager;

/**
 * The broadcasts the clock update service hears: the minute tick and a changed clock setting redraw
 * the placed clocks (here a large one), and storage being mounted or removed moves the app's folders.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockWidgetReceiversTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private ServiceController<? extends CClockUpdate> service;
	private int widgetId;

	@After
	public void tearDown() {
		// Each test must set service, since tearDown destroys it without a null check; the placed
		// widget and the preference written are removed too.
		service.destroy();
		WidgetManager.getInstance().removeWidgets(new int[] { widgetId }, AppPrefs.getInstance());
		AppPrefs.getInstance().removeKey(501);
	}

	/**
	 * Reads the bitmap drawable held by the widget's content ImageView; a redraw is seen as a
	 * different drawable or different pixels.
	 */
	private BitmapDrawable drawn(ShadowAppWidgetManager widgets) {
		ImageView content = widgets.getViewFor(widgetId).findViewById(IdRes.yco_widget_content);
		return (BitmapDrawable) content.getDrawable();
	}

	@Test
	public void aPlacedLargeClockIsRedrawnEachMinuteAndWhenTheDateFormatChanges() {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		widgetId = widgets.createWidget(CClockLargeWidget.class, LayoutIds.yco_widget_dclock);
		// The first started service is skipped, and the second must be the large clock's update
		// service.
		shadowOf(app).getNextStartedService();
		Intent update = shadowOf(app).getNextStartedService();
		assertEquals(CClockLargeUpdate.class.getName(), update.getComponent().getClassName());
		// startCommand(0, 1) delivers the update intent with flags 0 and start id 1, which draws
		// the widget for the first time.
		service = Robolectric.buildService(CClockLargeUpdate.class, update).create().startCommand(0, 1);

		BitmapDrawable first = drawn(widgets);
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		// A tick sets a new drawable, so its identity differs even when the minute shown is the
		// same.
		assertNotSame(first, drawn(widgets));

		// The pixels are copied so the comparison still sees a change if the redraw paints into
		// the same bitmap.
		Bitmap before = drawn(widgets).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
		// The test sends no broadcast here: writing the preference is enough to trigger a redraw
		// once the looper idles.
		AppPrefs.getInstance().putString(501, "'Week' w, yyyy");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(before.sameAs(drawn(widgets).getBitmap()));
	}

	@Test
	public void storageMountedOrRemovedMovesTheSharedFolders() {
		service = Robolectric.buildService(CClockUpdate.class).create();
		File card = Environment.getExternalStorageDirectory();
		Uri cardUri = Uri.fromFile(card);

		// The shadow's storage state is set before each broadcast, so the receiver sees the state
		// the broadcast announces.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, cardUri));
		shadowOf(Looper.getMainLooper()).idle();
		// When storage is mounted the font folder lies under it; after removal it no longer does.
		assertEquals(new File(card, "font").getPath(), DigitalClockSystem.getEnvironment().getFontDirectory());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, cardUri));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(DigitalClockSystem.getEnvironment().getFontDirectory().startsWith(card.getPath()));
	}
}
