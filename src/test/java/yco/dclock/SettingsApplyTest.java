/*
 * Drives the real settings screen from the main clock and checks two things: flags saved on Back
 * change the running main screen, and Back stores only the lists the user changed. Both tests
 * share the static AppPrefs store, so tearDown clears the keys they write. The date check draws
 * the clock into an off-screen bitmap and counts white pixels instead of asking the view.
 */
package yco.dclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.android.AppPrefs;
import app.android.IdRes;
import app.android.view.CDigitalClock;
import yco.android.app.CFragmentActivity;

/**
 * The main screen follows the flags ticked in the settings once Back has saved them: the date and
 * the two bars are hidden and the screen is kept on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsApplyTest {

    /** AppPrefs outlives a test: leave none of the values this one writes. */
    @After
    public void tearDown() {
        // The list covers every key either test can write; a key a test newly writes must be added
        // here, or it leaks into later tests in the same run.
        for (int key : new int[] { 103, 105, 107, 109, 501, 510, 511 })
            AppPrefs.getInstance().removeKey(key);
    }

    /** The white pixels of the clock's lowest quarter, where the default skin writes the date. */
    private static int datePixels(CDigitalClock clock) {
        // The bitmap is sized to the view, so this only works once the clock has been laid out
        // with a non-zero size.
        Bitmap drawn = Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888);
        clock.draw(new Canvas(drawn));
        int count = 0;
        // Scanning starts at three quarters of the height, so for a 140-pixel-high clock rows 105
        // to 139 are read; only exact opaque white counts, which leaves anti-aliased edges out.
        for (int y = drawn.getHeight() * 3 / 4; y < drawn.getHeight(); y++)
            for (int x = 0; x < drawn.getWidth(); x++)
                if (drawn.getPixel(x, y) == 0xFFFFFFFF)
                    count++;
        return count;
    }

    @Test
    public void theMainScreenAppliesTheFlagsSavedByTheSettings() {
        CMain main = Robolectric.buildActivity(CMain.class).setup().get();
        CDigitalClock clock = main.findViewById(R.id.dc_clock);
        assertTrue(datePixels(clock) > 0);

        clock.performLongClick();
        // Robolectric records the activity started for result instead of launching it, so its
        // intent is taken here and built into a real settings activity.
        Intent settingsIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity settings = Robolectric.buildActivity(CFragmentActivity.class, settingsIntent).setup().get();
        settings.findViewById(R.id.dc_pref_hide_date_main).performClick();
        settings.findViewById(R.id.dc_pref_screen_on).performClick();
        settings.findViewById(R.id.dc_pref_brightness_bar_off).performClick();
        settings.findViewById(R.id.dc_pref_hide_bdsp_main).performClick();
        ClockFontColorTest.back(settings);
        // Runs what Back queued on the main thread, so the main screen has applied the new flags
        // before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, main.findViewById(R.id.dc_brightness_bar_group).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.dc_battery_bar_group).getVisibility());
        assertTrue(clock.getKeepScreenOn());
        assertEquals(0, datePixels(clock));
    }

    @Test
    public void backSavesOnlyTheListsTheUserPickedIn() {
        AppPrefs prefs = AppPrefs.getInstance();
        Activity settings = ClockFontColorTest.openSettings();
        ClockFontColorTest.back(settings);
        // Leaving without a change must cancel and leave the listed keys unset.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
        for (int key : new int[] { 501, 105, 109 })
            assertNull(prefs.getValue(AppPrefs.keyFor(key)));

        settings = ClockFontColorTest.openSettings();
        // One right step moves the brightness-minimum list to its next entry, which is read back
        // as 10 under key 105, while 501, untouched, stays unset.
        settings.findViewById(R.id.dc_pref_brightness_min).findViewById(IdRes.yco_edit_list_spinner)
                .onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        ClockFontColorTest.back(settings);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals(10, prefs.getInt(105, -1));
        assertNull(prefs.getValue(AppPrefs.keyFor(501)));
    }
}
