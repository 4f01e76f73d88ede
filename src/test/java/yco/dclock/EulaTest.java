/*
 * Drives the About screen, hosted by CFragmentActivity, to EulaActivity. It checks the URL the
 * page loads and that this asset exists and is not empty. Pressing Back on the licence page keeps
 * it open and shows a dialog; OK there finishes the page with RESULT_OK. tearDown clears what that
 * acceptance stores.
 */
package yco.dclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import app.android.AppPrefs;
import app.android.IdRes;
import yco.android.app.CFragmentActivity;
import yco.android.app.EulaActivity;

/**
 * The licence label of the About screen opens the licence page, which shows the app's bundled
 * licence text and, on Back, asks the user to accept it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
public class EulaTest {

    /** AppPrefs outlives a test: leave the licence unaccepted for the next one. */
    @After
    public void tearDown() {
        AppPrefs.getInstance().removeKey(5);
    }

    @Test
    public void theAboutScreenOpensTheBundledLicenceWhichBackAsksToAccept() throws Exception {
        Intent aboutIntent = new Intent(RuntimeEnvironment.getApplication(), CFragmentActivity.class)
                .putExtra("FRAG_CLASS", AboutActivity.class.getName());
        Activity about = Robolectric.buildActivity(CFragmentActivity.class, aboutIntent).setup().get();

        about.findViewById(IdRes.yco_about_eula_label).performClick();
        Intent eulaIntent = shadowOf(about).getNextStartedActivity();
        assertEquals(EulaActivity.class.getName(), eulaIntent.getComponent().getClassName());
        Activity eula = Robolectric.buildActivity(EulaActivity.class, eulaIntent).setup().get();
        // The WebView shadow only records the URL, so the asset is also opened directly to prove
        // it ships with the app.
        String url = shadowOf((WebView) eula.findViewById(IdRes.yco_eula_content)).getLastLoadedUrl();
        assertEquals("file:///android_asset/eula.html", url);
        try (InputStream page = eula.getAssets().open("eula.html")) {
            // read() returns -1 on an empty stream, so this proves the page has at least one byte.
            assertTrue(page.read() >= 0);
        }

        // Only the down event is sent; it raises the prompt, and the page must not finish until
        // the user accepts.
        eula.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(eula.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(IdRes.yco_ok_button).performClick();
        assertTrue(eula.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(eula).getResultCode());
    }
}
