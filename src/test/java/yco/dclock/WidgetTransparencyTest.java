/*
 * Follows the widget's transparency through the settings, the opacity screen they open, and back.
 * Key 521 holds an alpha and 522 a transparency, both on a 0 to 255 scale, and the percentage
 * shown is the transparency over 255, rounded.
 */
package yco.dclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.SeekBar;

import app.android.AppPrefs;
import app.android.IdRes;
import app.android.view.CPrefInteger;
import yco.android.app.BdspOpacityFragment;
import yco.android.app.CFragmentActivity;
import yco.android.app.CFragmentOpacity;

/**
 * The battery widget's transparency item of the settings opens the opacity screen; the opacity set
 * there is stored for the widget (521) and the settings show and save its transparency (522).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
public class WidgetTransparencyTest {

    /** AppPrefs outlives a test: leave none of the values this one writes. */
    @After
    public void tearDown() {
        for (int key : new int[] { 521, 522, 523 })
            AppPrefs.getInstance().removeKey(key);
    }

    @Test
    public void theOpacityScreenStoresTheWidgetAlphaAndTheSettingsItsTransparency() {
        AppPrefs prefs = AppPrefs.getInstance();
        // An alpha of 200 leaves 255 - 200 = 55 of transparency, and 55 / 255 = 21.6% is shown as
        // 22%.
        prefs.putInt(521, 200);
        Intent settingsIntent = new Intent(RuntimeEnvironment.getApplication(), CFragmentActivity.class)
                .putExtra("FRAG_CLASS", ClockPreferencesFragment.class.getName());
        Activity settings = Robolectric.buildActivity(CFragmentActivity.class, settingsIntent).setup().get();
        CPrefInteger transparency = settings.findViewById(R.id.yco_pref_bdsp_transparency_level);
        assertEquals("22%", transparency.getDescView().getText().toString());

        transparency.performClick();
        // The click starts the opacity screen for result; Robolectric only records it, so the
        // intent is checked and then built into an activity by hand.
        Intent opacityIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(CFragmentOpacity.class.getName(), opacityIntent.getComponent().getClassName());
        assertEquals(BdspOpacityFragment.class.getName(), opacityIntent.getStringExtra("FRAG_CLASS"));
        Activity opacity = Robolectric.buildActivity(CFragmentOpacity.class, opacityIntent).setup().get();
        SeekBar bar = opacity.findViewById(IdRes.yco_pref_opacity_bar);
        // The bar shows transparency, not alpha: 255 - 200 = 55.
        assertEquals(55, bar.getProgress());
        // one step to the right: 10 of 255 more transparent
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // The alpha is stored while the bar moves, before Back: 255 - 65 = 190.
        assertEquals(190, prefs.getInt(521, -1));

        ClockFontColorTest.back(opacity);
        // Robolectric does not deliver the opacity screen's result, so it is handed to the
        // settings here; the item then reads 65 / 255 = 25.49%, shown as 25%.
        shadowOf(settings).receiveResult(opacityIntent, shadowOf(opacity).getResultCode(),
                shadowOf(opacity).getResultIntent());
        assertEquals("25%", transparency.getDescView().getText().toString());

        ClockFontColorTest.back(settings);
        // Back on the settings saves the transparency under 522 and leaves the alpha as the
        // opacity screen wrote it.
        assertEquals(65, prefs.getInt(522, -1));
        assertEquals(190, prefs.getInt(521, -1));
    }

    @Test
    public void onAFreshInstallTheItemShowsTheOpacityScreensStart() {
        CPrefInteger transparency = ClockFontColorTest.openSettings().findViewById(R.id.yco_pref_bdsp_transparency_level);
        // With nothing stored, the item shows 0%, the opacity screen's starting point.
        assertEquals("0%", transparency.getDescView().getText().toString());
    }
}
