/*
 * Drives the CMain activity with native graphics. It checks that the activity draws the digital
 * clock, and that the brightness bar drives preference 104, the label and the window brightness. A
 * revert-brightness item is offered only while the brightness differs from the system value at
 * start. The activity also reacts to time-zone, minute-tick, configuration and battery broadcasts.
 * Each test builds a fresh activity, and tests that change the default time zone, locale or
 * preference 501 restore them in finally blocks.
 */
package yco.dclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.android.AppPrefs;
import app.android.view.CBatteryBarView;
import app.android.view.CDigitalClock;
import yco.android.menu.MenuBuilder;

/**
 * The main screen starts and draws the clock from its skin; its brightness bar dims the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CMainTest {

    @Test
    public void showsTheClock() {
        // setup runs the activity through create, start and resume and makes it visible, so its
        // views are laid out and have a size.
        CMain main = Robolectric.buildActivity(CMain.class).setup().get();

        CDigitalClock clock = main.findViewById(R.id.dc_clock);
        assertEquals(View.VISIBLE, clock.getVisibility());
        assertTrue(clock.getWidth() > 0 && clock.getHeight() > 0);

        // The clock is drawn into an ARGB_8888 bitmap, and every second pixel in each direction is
        // sampled to count distinct colours.
        Bitmap drawn = Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888);
        clock.draw(new Canvas(drawn));
        Set<Integer> colours = new HashSet<>();
        for (int y = 0; y < drawn.getHeight(); y += 2)
            for (int x = 0; x < drawn.getWidth(); x += 2)
                colours.add(drawn.getPixel(x, y));
        // the face alone is one colour; the digits of the time and the date add others
        assertTrue("the clock draws its face and the time, colours: " + colours.size(), colours.size() > 2);
    }

    @Test
    public void theBrightnessBarSetsAndKeepsTheScreenBrightness() {
        CMain main = Robolectric.buildActivity(CMain.class).setup().get();
        SeekBar bar = main.findViewById(R.id.dc_brightness_bar);

        // Progress 128 on a 0–255 scale: 128/255 is about 0.502, so the label shows 50% and the
        // window gets about 0.502.
        main.onProgressChanged(bar, 128, true);

        // Preference 104 keeps the raw progress; -1 is only the default returned when the key is
        // unset.
        assertEquals(128, AppPrefs.getInstance().getInt(104, -1));
        assertEquals("Brightness 50%", ((TextView) main.findViewById(R.id.dc_brightness_label)).getText().toString());
        assertEquals(128 / 255f, main.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void revertBrightnessIsOfferedWhileTheBrightnessDiffersFromTheStart() {
        // The system brightness is set to 100 before the activity starts, so 100 is the value
        // revert must restore.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 100);
        CMain main = Robolectric.buildActivity(CMain.class).setup().get();
        SeekBar bar = main.findViewById(R.id.dc_brightness_bar);
        // the system creates the menu once and prepares it each time it opens
        Menu menu = new MenuBuilder(main);
        // The menu is created once here; offersRevert prepares it again after each change.
        main.onCreateOptionsMenu(menu);
        assertFalse(offersRevert(main, menu));

        main.onProgressChanged(bar, 200, true);
        assertTrue(offersRevert(main, menu));

        // Reverting moves the bar back to 100, the system brightness at start.
        main.onOptionsItemSelected(menu.findItem(R.id.dc_option_revert_brightness));
        assertEquals(100, bar.getProgress());
        menu.clear(); // invalidated: created anew
        main.onCreateOptionsMenu(menu);
        assertFalse(offersRevert(main, menu));

        // Progress 50 also differs from 100, so the item must be offered again.
        main.onProgressChanged(bar, 50, true);
        assertTrue(offersRevert(main, menu));
    }

    private static boolean offersRevert(CMain main, Menu menu) {
        // Preparing before each check, as the system does before showing the menu, makes the
        // visibility follow the current brightness.
        main.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.dc_option_revert_brightness);
        return item != null && item.isVisible();
    }

    @Test
    public void aTimeZoneChangeRedrawsAmPmInTheNewZone() {
        // The JVM-wide default zone is saved because the test replaces it and must restore it.
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
            CMain main = Robolectric.buildActivity(CMain.class).setup().get();
            CDigitalClock clock = main.findViewById(R.id.dc_clock);
            // twelve hours on, AM and PM swap at any time of day
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+12:00"));
            // The invalidation flag is cleared so the assertion sees only what the broadcast
            // caused.
            shadowOf(clock).clearWasInvalidated();
            main.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shadowOf(clock).wasInvalidated());

            List<String> drawn = new ArrayList<>();
            clock.draw(new Canvas(Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    drawn.add(text);
                }
            });
            // The expected marker is formatted in the new default zone; for example 09:00 GMT is
            // 21:00 at GMT+12, so AM becomes PM.
            assertTrue(drawn.toString(), drawn.contains(new SimpleDateFormat("a").format(new Date())));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theMinuteTickRedrawsTheClockAndANewLocaleResetsTheDateFormat() {
        CMain main = Robolectric.buildActivity(CMain.class).setup().get();
        CDigitalClock clock = main.findViewById(R.id.dc_clock);
        shadowOf(clock).clearWasInvalidated();
        main.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(clock).wasInvalidated());

        Locale locale = Locale.getDefault();
        try {
            // A custom pattern is stored first; the configuration broadcast must replace it with
            // the first value of dc_pref_date_format_values.
            AppPrefs.getInstance().putString(501, "yyyy-MM-dd");
            Locale.setDefault(Locale.FRANCE);
            main.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(main.getResources().getStringArray(R.array.dc_pref_date_format_values)[0],
                    AppPrefs.getInstance().getString(501, null));
        } finally {
            Locale.setDefault(locale);
            AppPrefs.getInstance().removeKey(501);
        }
    }

    @Test
    public void theBatteryBarFillsAsMuchOfTheScreenWidthAsTheBatteryIsCharged() {
        CMain main = Robolectric.buildActivity(CMain.class).setup().get();
        // Level 100 on a scale of 200 is a 50% charge.
        main.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 100)
                .putExtra(BatteryManager.EXTRA_SCALE, 200));
        shadowOf(Looper.getMainLooper()).idle();

        CBatteryBarView bar = main.findViewById(R.id.dc_battery_bar_view);
        Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        // half charged: the bar is centred and half as wide as the view
        int quarter = bar.getWidth() / 4;
        assertEquals(0, drawn.getPixel(quarter - 2, 2));
        assertTrue(drawn.getPixel(quarter + 2, 2) != 0);
        assertTrue(drawn.getPixel(3 * quarter - 2, 2) != 0);
        assertEquals(0, drawn.getPixel(3 * quarter + 2, 2));
    }
}
