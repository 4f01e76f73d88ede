/*
 * Follows the path from the main clock's long press to the settings fragment, then to the face
 * selector and back. Each started intent is captured from the shadow and launched by hand. The
 * picked face is checked first in the settings control, and then, after Back, in the stored
 * preferences.
 */
package yco.dclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;

import app.android.AppPrefs;
import app.android.IdRes;
import yco.android.app.CFragmentActivity;

/**
 * A long press on the main clock opens the settings; the main clock face picked there in the face
 * selector is kept when the settings are left with Back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
public class ClockFaceSettingTest {

    @Test
    public void theFacePickedInTheSettingsIsStoredForTheMainClock() {
        CMain main = Robolectric.buildActivity(CMain.class).setup().get();
        main.findViewById(R.id.dc_clock).performLongClick();
        Intent settingsIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The settings are a CFragmentActivity hosting the fragment named by the FRAG_CLASS extra.
        assertEquals(ClockPreferencesFragment.class.getName(), settingsIntent.getStringExtra("FRAG_CLASS"));
        Activity settings = Robolectric.buildActivity(CFragmentActivity.class, settingsIntent).setup().get();

        CLabeledClockFace face = settings.findViewById(R.id.dc_pref_clock_face_main);
        face.findViewById(R.id.yco_edit_button).performClick();
        Activity selector = Robolectric.buildActivity(CClockFaceSelector.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        AbsListView faces = selector.findViewById(IdRes.yco_grid);
        // Picks the first face, passing its child view, position and adapter id; the selector
        // hands it to the settings control and finishes.
        faces.performItemClick(faces.getChildAt(0), 0, faces.getAdapter().getItemId(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Blue.png", face.getValue());
        assertTrue(selector.isFinishing());

        // After Back, the preference read here holds the picked face and the settings screen is
        // finishing.
        ClockFontColorTest.back(settings);
        assertEquals("Blue.png", AppPrefs.getInstance().getString(111, null));
        assertTrue(settings.isFinishing());
    }
}
