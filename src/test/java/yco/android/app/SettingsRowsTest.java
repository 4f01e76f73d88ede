/*
 * Hosts RowsSettings, a test SettingsFragment that builds the housekeeping-time and time-zone rows
 * in code, in CFragmentActivity. The open helper sets the activity up, gives the window a size and
 * runs posted work. One test checks that a saved preference is shown as a clock time. The other
 * opens the zone picker from the settings row, scrolls it by the section index, picks a zone, and
 * checks the stored zone id after the settings screen saves its state.
 */
package yco.android.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.android.AppPrefs;
import app.android.IdRes;
import app.android.IntentFactory;
import app.android.R;
import app.android.view.CLabeledTimeZone;
import app.android.view.CPrefInteger;
import app.android.view.CSectionListView;
import yco.dclock.CApplication;
import yco.lib.timezone.ListItem;

/**
 * A settings screen holding the framework's housekeeping-time and time-zone rows, opened and left
 * as the program opens and leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
public class SettingsRowsTest {

    /** A settings screen with the two rows. */
    public static class RowsSettings extends SettingsFragment {
        @Override
        public String getDisplayName() {
            return "RowsSettings";
        }

        /**
         * The rows get the ids IdRes.yco_pref_housekeep_time and IdRes.yco_pref_app_time_zone,
         * which the tests look them up by.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            CPrefInteger housekeep = new CPrefInteger(getContext());
            housekeep.setId(IdRes.yco_pref_housekeep_time);
            CLabeledTimeZone zone = new CLabeledTimeZone(getContext());
            zone.setId(IdRes.yco_pref_app_time_zone);
            root.addView(housekeep);
            root.addView(zone);
            return root;
        }
    }

    private static ActivityController<CFragmentActivity> open(Intent intent) {
        ActivityController<CFragmentActivity> screen = Robolectric.buildActivity(CFragmentActivity.class, intent).setup();
        // The decor view is laid out at 480x800 so that lists have a size and can place their
        // rows. Idling then runs the work the setup posted.
        screen.get().getWindow().getDecorView().layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static ActivityController<CFragmentActivity> openSettings() {
        return open(IntentFactory.getInstance().createSimpleIntent(
                RuntimeEnvironment.getApplication(), RowsSettings.class));
    }

    @Test
    public void theHousekeepingRowShowsItsSavedTime() {
        // Preference keyFor(7) holds 570, shown as "09:30", which is 9 × 60 + 30.
        AppPrefs.getInstance().putInt(AppPrefs.keyFor(7), 570);
        CPrefInteger housekeep = openSettings().get().findViewById(IdRes.yco_pref_housekeep_time);
        assertEquals("09:30", housekeep.getDescView().getText().toString());
    }

    @Test
    public void theZoneIndexScrollsToItsSectionAndThePickedZoneIsSaved() {
        ActivityController<CFragmentActivity> settings = openSettings();
        settings.get().findViewById(IdRes.yco_edit_button).performClick();
        // The edit button starts another activity. That intent is opened as a second host holding
        // the zone picker.
        CFragmentActivity picker = open(shadowOf(settings.get()).getNextStartedActivity()).get();

        CSectionListView list = (CSectionListView) picker.findViewById(IdRes.yco_list);
        ListView index = (ListView) picker.findViewById(R.id.yco_time_zone_index_view);
        // The position of "GMT+03:00" in zoneNames is the row clicked in the index list.
        int section = ((TimeZoneSelectorFragment) picker.getFragment()).zoneNames.indexOf("GMT+03:00");
        index.performItemClick(null, section, section);
        shadowOf(Looper.getMainLooper()).idle();
        // The list is laid out again after idling so getFirstVisiblePosition reflects the scroll.
        list.layout(0, 0, list.getWidth(), list.getHeight());
        int top = list.getFirstVisiblePosition();
        ListItem shown = (ListItem) list.getItemAtPosition(top);
        assertEquals("GMT+03:00", shown.getTzOffsetName());

        // The first visible row is clicked, and the stored id is checked after the settings screen
        // saves its state.
        list.performItemClick(list.getChildAt(0), top, top);
        shadowOf(Looper.getMainLooper()).idle();
        settings.saveInstanceState(new Bundle());
        assertEquals(shown.getTzId(), AppPrefs.getInstance().getString(AppPrefs.keyFor(32), null));
    }
}
