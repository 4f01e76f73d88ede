/*
 * Opens the clock preferences inside CFragmentActivity, clicks the About menu item, and checks
 * that the activity started for a result names AboutActivity in its FRAG_CLASS extra. That intent
 * then builds a second CFragmentActivity, whose version view must read exactly "Version 1.0".
 */
package yco.dclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.android.IdRes;
import yco.android.app.CFragmentActivity;

/**
 * The About item of the settings opens the app's About screen, which shows the app's version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
public class AboutTest {

    @Test
    public void theAboutItemOfTheSettingsOpensTheAboutScreen() {
        Intent settingsIntent = new Intent(RuntimeEnvironment.getApplication(), CFragmentActivity.class)
                .putExtra("FRAG_CLASS", ClockPreferencesFragment.class.getName());
        Activity settings = Robolectric.buildActivity(CFragmentActivity.class, settingsIntent).setup().get();

        shadowOf(settings).clickMenuItem(IdRes.yco_option_about);
        // The About item is started for a result, so the intent is read from the for-result queue.
        Intent aboutIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(AboutActivity.class.getName(), aboutIntent.getStringExtra("FRAG_CLASS"));

        // The About screen is hosted through the same FRAG_CLASS extra as the preferences
        // fragment.
        Activity about = Robolectric.buildActivity(CFragmentActivity.class, aboutIntent).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(IdRes.yco_about_version)).getText().toString());
    }
}
