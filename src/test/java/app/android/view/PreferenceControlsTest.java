/*
 * Builds each preference control on a plain Robolectric activity, registers it under a numeric
 * scope, and checks what it loads from AppPrefs, how a user action marks it changed, and what it
 * writes back. The helpers register and saveIfChanged replay the settings screen's call order.
 * Each test first seeds a preference, then registers the control, then acts on the control's child
 * views, which it finds by IdRes ids. The preferences come from one AppPrefs object obtained in
 * setUp and shared by every helper and assertion.
 */
package app.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.android.AppPrefs;
import app.android.IdRes;
import app.android.R;
import yco.android.app.FontSelectorFragment;
import yco.dclock.CApplication;

/**
 * The preference controls of the settings screen, driven as SettingsFragment drives them:
 * registerItem numbers a control (setSelection2), loadPreferenceItems loads it under that key
 * (addItem), and saveChangedItems writes the changed ones back (isChanged, containsItem).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
public class PreferenceControlsTest {

    /**
     * Host activity built fresh for each test; broadcasts and started activities are inspected
     * through its shadow.
     */
    private Activity activity;
    /**
     * Vertical container set as the content view, so controls added to it are attached to a
     * window; some tests build controls without adding them.
     */
    private LinearLayout screen;
    /**
     * Tests seed this store before registering a control and read it after saving.
     */
    private AppPrefs prefs;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so it is visible before
        // any control is built.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(screen);
        prefs = AppPrefs.getInstance();
    }

    /**
     * Attribute set holding only the title, which controls show in their name view and the font
     * control passes on as the NAME extra.
     */
    private AttributeSet titled(String title) {
        return Robolectric.buildAttributeSet().addAttribute(R.attr.titleText, title).build();
    }

    /** registerItem followed by loadPreferenceItems, for one control. */
    private void register(PreferenceSource item, int scope) {
        // The tests rely on size() returning this scope afterwards, so keyFor(item.size()) names
        // the key the test seeded; scope 502 gives keyFor(502).
        item.setSelection2(scope);
        item.addItem(prefs, AppPrefs.keyFor(item.size()));
    }

    /** saveChangedItems, for one control. */
    private void saveIfChanged(PreferenceSource item) {
        // Untouched controls are skipped; containsItem reports whether anything was written, and
        // that result is ignored here.
        if (item.isChanged())
            item.containsItem(prefs, AppPrefs.keyFor(item.size()));
    }

    @Test
    public void checkBoxLoadsItsFlagAndSavesTheTappedStateAsABoolean() {
        // Seeded true so the loaded state differs from an unchecked default.
        prefs.putBoolean(AppPrefs.keyFor(502), true);
        CPrefCheckBox box = new CPrefCheckBox(activity, titled("Two-digit hours"));
        screen.addView(box);
        register(box, 502);

        CheckBox check = box.findViewById(IdRes.yco_edit_checkbox);
        TextView title = box.findViewById(IdRes.yco_pref_name);
        assertEquals("Two-digit hours", title.getText().toString());
        assertTrue(check.isChecked());
        // Loading alone must not count as a change, or every control would be rewritten on save.
        assertFalse(box.isChanged());

        // A click on the whole row toggles the inner check box.
        box.performClick();
        assertFalse(check.isChecked());
        assertTrue(box.isChanged());
        saveIfChanged(box);

        // The clock reads the flag with getBoolean, so it must be stored as a boolean.
        assertFalse(prefs.getBoolean(AppPrefs.keyFor(502), true));
        // A second control with the same scope checks the saved value by loading it again, not by
        // reading the first control's state.
        CPrefCheckBox reread = new CPrefCheckBox(activity, titled("Two-digit hours"));
        register(reread, 502);
        assertFalse(((CheckBox) reread.findViewById(IdRes.yco_edit_checkbox)).isChecked());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void titleAndDescriptionTakeTheirTextSizesInPixels() {
        // Under xhdpi, density 2, a size of 20dp would read 40 pixels; px values check that the
        // sizes are applied unscaled, 20 and 12.
        AttributeSet set = Robolectric.buildAttributeSet().addAttribute(R.attr.titleText, "Two-digit hours")
                .addAttribute(R.attr.titleTextSize, "20px").addAttribute(R.attr.descTextSize, "12px").build();
        CPrefCheckBox box = new CPrefCheckBox(activity, set);

        assertEquals(20f, ((TextView) box.findViewById(IdRes.yco_pref_name)).getTextSize(), 0.01f);
        assertEquals(12f, ((TextView) box.findViewById(IdRes.yco_pref_desc)).getTextSize(), 0.01f);
    }

    @Test
    public void listSpinnerLoadsTheSavedChoiceAndSavesTheOneTheUserSteppedTo() {
        // Parallel arrays: the label at index i is shown for the value at index i.
        String[] labels = { "10 %", "20 %", "30 %" };
        Integer[] values = { 10, 20, 30 };
        // Seeding 20 selects index 1.
        prefs.putInt(AppPrefs.keyFor(105), 20);
        CLabeledListSpinner spinner = new CLabeledListSpinner(activity, titled("Minimum brightness"));
        screen.addView(spinner);
        spinner.setItems(labels, values);
        register(spinner, 105);

        assertEquals("Minimum brightness", spinner.getName());
        assertEquals(20, spinner.getValue());
        assertFalse(spinner.isChanged());

        CListSpinner list = (CListSpinner) spinner.getEditView();
        // Stepping right moves from index 1 (20) to index 2 (30); onKeyDown is called directly, so
        // the list needs no focus.
        list.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(30, spinner.getValue());
        assertTrue(spinner.isChanged());
        saveIfChanged(spinner);

        assertEquals(30, prefs.getInt(AppPrefs.keyFor(105), 0));
        // Built without attributes and never added to the screen: loading needs neither a title
        // nor an attached view.
        CLabeledListSpinner reread = new CLabeledListSpinner(activity);
        reread.setItems(labels, values);
        register(reread, 105);
        assertEquals(30, reread.getValue());
        // The display text follows the reloaded value's index: 30 is at index 2, so "30 %".
        assertEquals("30 %", ((CListSpinner) reread.getEditView()).getDisplayValue());
    }

    @Test
    public void editTextRefusesToSaveAnEmptyText() {
        prefs.putString(AppPrefs.keyFor(37), "alice");
        CLabeledEditText field = new CLabeledEditText(activity, titled("User"));
        screen.addView(field);
        register(field, 37);
        EditText text = field.findViewById(IdRes.yco_edit_text);
        assertEquals("alice", text.getText().toString());

        // Clearing the text marks the field changed, yet getValueToSave gives null, so
        // containsItem writes nothing, returns false and the stored string keeps its old value.
        text.setText("");
        assertTrue(field.isChanged());
        assertNull(field.getValueToSave());
        assertFalse(field.containsItem(prefs, AppPrefs.keyFor(field.size())));
        assertEquals("alice", prefs.getString(AppPrefs.keyFor(37), null));

        text.setText("bob");
        // Called directly, without checking isChanged; a non-empty text is written and true
        // returned.
        assertTrue(field.containsItem(prefs, AppPrefs.keyFor(field.size())));
        assertEquals("bob", prefs.getString(AppPrefs.keyFor(37), null));
    }

    @Test
    public void aSelectedAppReachesOnlyTheControlWhoseViewIdItCarries() {
        CLabeledLaunchableApps first = new CLabeledLaunchableApps(activity, titled("App 1"));
        CLabeledLaunchableApps second = new CLabeledLaunchableApps(activity, titled("App 2"));
        screen.addView(first);
        screen.addView(second);
        register(first, 110);
        register(second, 111);
        // The broadcast below is told apart only by this id, so the two must differ.
        assertTrue(first.getViewId() != second.getViewId());

        // What LaunchableAppsSelectorFragment broadcasts for the control that opened it.
        Intent result = new Intent(activity.getPackageName() + ".action.LAUNCHABLE_APPS");
        // Both controls hear the same action; only the one whose id matches VIEW_ID takes the app.
        result.putExtra("VIEW_ID", second.getViewId());
        result.putExtra("APP_TYPE", 5);
        result.putExtra("LAUNCHABLE_APPS_ID", "org.example.calendar");
        activity.sendBroadcast(result);
        // Broadcasts are delivered on the main looper, so it is idled before the values are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(first.getValue());
        assertEquals("org.example.calendar", second.getValue());
        assertTrue(second.isChanged());
        first.release();
        second.release();
    }

    @Test
    public void fontButtonOpensTheFontSelectorOnlyWhileTheControlIsEnabled() {
        CLabeledFont font = new CLabeledFont(activity, titled("Time font"));
        screen.addView(font);
        // The action name and position set here come back as the APP_ACTION and POSITION extras of
        // the started intent.
        font.setActionName(".action.DC_FONT");
        font.setPosition(0);
        register(font, 503);
        View button = font.findViewById(IdRes.yco_edit_font);

        // While disabled the click starts nothing, so the shadow's queue of started activities
        // stays empty.
        font.setEnabled(false);
        button.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        font.setEnabled(true);
        button.performClick();
        // The selector is opened as an activity that names FontSelectorFragment by class in
        // FRAG_CLASS, with the control's title as NAME.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FontSelectorFragment.class.getName(), started.getStringExtra("FRAG_CLASS"));
        assertEquals("Time font", started.getStringExtra("NAME"));
        assertEquals(0, started.getIntExtra("POSITION", -1));
        assertEquals(".action.DC_FONT", started.getStringExtra("APP_ACTION"));
    }

    @Test
    public void aTimeControlShowsItsTimeBeforeAndAfterItsPicker() {
        CLabeledTime time = new CLabeledTime(activity, titled("Alarm"));
        screen.addView(time);
        // 27,000,000 ms is 7.5 hours, shown as 07:30.
        time.setValue(27000000L);
        TextView shown = time.findViewById(IdRes.yco_edit_button);
        assertEquals("07:30", shown.getText().toString());

        shown.performClick();
        // Confirming the picker with no change must leave the same time shown.
        ShadowDialog.getLatestDialog().findViewById(IdRes.yco_ok_button).performClick();
        assertEquals("07:30", shown.getText().toString());
    }
}
