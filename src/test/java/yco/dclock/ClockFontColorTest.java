/*
 * Walks the font and colour pickers that the settings and naming screens launch, starting every
 * screen from its captured intent with start() so each hop runs as the system would. A pick is
 * confirmed through a dialog. The launching control then holds the value while the pickers finish.
 * back() makes the settings write the values to AppPrefs, which tearDown removes again. The
 * frame-colour test instead waits on the face task's spinner and checks a pixel of the redrawn
 * framed file.
 */
package yco.dclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;

import app.android.AppPrefs;
import app.android.IdRes;
import app.android.view.CDigitalClock;
import app.android.view.CLabeledColor;
import app.android.view.CLabeledFont;
import yco.lib.uif.a.Color;

/**
 * The time and date fonts and colours of the settings: each picker answers on its broadcast channel,
 * the settings screen puts the answer into the control of its position, and Back saves it; the
 * naming screen's frame colour comes back the same way and redraws the framed face.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
public class ClockFontColorTest {

    /** AppPrefs outlives a test: leave none of the values this one writes. */
    @After
    public void tearDown() {
        // Removes each preference key these tests write or read back, so a stored value cannot
        // reach another test's start.
        for (int key : new int[] { 503, 504, 505, 506 })
            AppPrefs.getInstance().removeKey(key);
    }

    /** Starts the activity the intent names, as the system would. */
    private static Activity start(Intent intent) {
        try {
            // The component's class name is resolved to an Activity subclass so any screen can be
            // built from its intent; an unknown class fails the test as an assertion.
            Class<? extends Activity> host = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(host, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the settings as the user does, from the main screen, whose clock then previews picks. */
    static Activity openSettings() {
        CMain main = Robolectric.buildActivity(CMain.class).setup().get();
        main.findViewById(R.id.dc_clock).performLongClick();
        // The settings are started from the intent CMain actually sends, so any extras it adds
        // reach them.
        return start(shadowOf(main).getNextStartedActivityForResult().intent);
    }

    /** Presses the OK button of the dialog the screen has just shown. */
    private static void confirm() {
        // Idling before the lookup lets the dialog show so it is the latest one; idling after runs
        // what OK posts, so the control holds the value when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(IdRes.yco_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses and releases Back on the screen, as the user leaves it. */
    static void back(Activity activity) {
        // Both the down and the up event are sent, as a real key press delivers them.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void aFontPickedInThePreviewBecomesTheTimeFontAndUnselectClearsTheDateFont() {
        // A date font is stored first so the settings start with a non-empty value that unselect
        // must then clear.
        AppPrefs.getInstance().putString(505, "sans");
        Activity settings = openSettings();
        CLabeledFont timeFont = settings.findViewById(R.id.dc_pref_time_font);
        CLabeledFont dateFont = settings.findViewById(R.id.dc_pref_date_font);
        assertEquals("sans", dateFont.getValue());

        timeFont.findViewById(IdRes.yco_edit_font).performClick();
        Activity selector = start(shadowOf(settings).getNextStartedActivity());
        GridView fonts = selector.findViewById(IdRes.yco_font_group_internal).findViewById(IdRes.yco_font_select_grid);
        // The font is found by its adapter name, and the same index serves as position and id in
        // the click.
        int monospace = indexOf(fonts, "monspace");
        fonts.performItemClick(fonts.getChildAt(monospace), monospace, monospace);
        // Picking a font opens a preview for result, whose frame must hold a CDigitalClock.
        Activity preview = start(shadowOf(selector).getNextStartedActivityForResult().intent);
        ViewGroup previewFrame = preview.findViewById(IdRes.yco_font_preview_frame);
        assertTrue(previewFrame.getChildAt(0) instanceof CDigitalClock);
        preview.findViewById(IdRes.yco_select_button).performClick();
        confirm();

        assertEquals("monspace", timeFont.getValue());
        // Choosing the time font leaves the date font untouched.
        assertEquals("sans", dateFont.getValue());
        assertTrue(preview.isFinishing());
        assertTrue(selector.isFinishing());

        dateFont.findViewById(IdRes.yco_edit_font).performClick();
        selector = start(shadowOf(settings).getNextStartedActivity());
        // The cancel option asks for confirmation, then clears the font to the empty string.
        shadowOf(selector).clickMenuItem(IdRes.yco_option_cancel);
        confirm();
        assertEquals("", dateFont.getValue());

        back(settings);
        // After Back both values are stored, the cleared date font as an empty string rather than
        // a missing key.
        assertEquals("monspace", AppPrefs.getInstance().getString(503, null));
        assertEquals("", AppPrefs.getInstance().getString(505, null));
    }

    @Test
    public void aColourPickedInTheSelectorOrItsPreviewBecomesTheTimeOrDateColour() {
        Activity settings = openSettings();
        CLabeledColor timeColor = settings.findViewById(R.id.dc_pref_time_color);
        CLabeledColor dateColor = settings.findViewById(R.id.dc_pref_date_color);

        timeColor.findViewById(IdRes.yco_edit_color).performClick();
        Activity selector = start(shadowOf(settings).getNextStartedActivity());
        // Palette index 0 yields RED and index 1 GREEN, as the assertions show; values compare as
        // ARGB ints because getValue returns a Color object.
        pickPaletteColour(selector, 0);
        selector.findViewById(IdRes.yco_select_button).performClick();
        confirm();
        assertEquals(Color.RED.toArgb(), ((Color) timeColor.getValue()).toArgb());
        assertTrue(selector.isFinishing());

        dateColor.findViewById(IdRes.yco_edit_color).performClick();
        selector = start(shadowOf(settings).getNextStartedActivity());
        pickPaletteColour(selector, 1);
        // The date colour goes through the preview screen instead, whose select button confirms
        // the same way; the time colour must stay unchanged.
        selector.findViewById(IdRes.yco_preview_button).performClick();
        Activity preview = start(shadowOf(selector).getNextStartedActivityForResult().intent);
        preview.findViewById(IdRes.yco_select_button).performClick();
        confirm();
        assertEquals(Color.GREEN.toArgb(), ((Color) dateColor.getValue()).toArgb());
        assertEquals(Color.RED.toArgb(), ((Color) timeColor.getValue()).toArgb());
        assertTrue(selector.isFinishing());

        back(settings);
        // Colours are stored as ARGB ints.
        assertEquals(Color.RED.toArgb(), AppPrefs.getInstance().getInt(504, 0));
        assertEquals(Color.GREEN.toArgb(), AppPrefs.getInstance().getInt(506, 0));
    }

    /**
     * NATIVE graphics mode makes the written and decoded PNGs hold real pixels, which the final
     * check reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFrameColourPickedOnTheNamingScreenRedrawsTheFramedFace() throws Exception {
        File data = new File(DigitalClockSystem.getEnvironment().getDataDirectory());
        File picture = new File(data, "temp_output3.png");
        File framed = new File(data, "temp_output3_fo.png");
        // A 960 by 600 solid blue picture, so any red pixel read later can only come from the
        // frame.
        Bitmap image = Bitmap.createBitmap(960, 600, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE.toArgb());
        try (FileOutputStream out = new FileOutputStream(picture)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity naming = Robolectric.buildActivity(CClockFaceName.class,
                new Intent(RuntimeEnvironment.getApplication(), CClockFaceName.class).setData(Uri.fromFile(picture)))
                .setup().get();
        // Clicking the clock, then the frame button, prepares temp_output3_fo.png; the spinner
        // closing marks it done.
        naming.findViewById(R.id.dc_clock).performClick();
        naming.findViewById(R.id.dc_clock_face_menu_frame).performClick();
        awaitPrepared();
        assertTrue(framed.exists());

        // The frame colour selector is started without a result request; its answer comes back on
        // a broadcast channel, and the naming screen redraws the frame once the pick is confirmed.
        naming.findViewById(R.id.dc_clock_face_menu_frame_color).performClick();
        Activity selector = start(shadowOf(naming).getNextStartedActivity());
        pickPaletteColour(selector, 0);
        selector.findViewById(IdRes.yco_select_button).performClick();
        confirm();
        // The redraw runs the face task again, and waiting on its spinner makes sure the file
        // decoded next is the new one.
        awaitPrepared();

        Bitmap face = BitmapFactory.decodeFile(framed.getPath());
        // x=3 at half height lies on the frame's left edge, so it must now be red instead of blue.
        assertEquals(Color.RED.toArgb(), face.getPixel(3, face.getHeight() / 2));
    }

    private static void pickPaletteColour(Activity selector, int index) {
        GridView palette = selector.findViewById(IdRes.yco_color_grid);
        // Position and id are both the index; the child index matches the position only while the
        // grid shows its first cell at the top.
        palette.performItemClick(palette.getChildAt(index), index, index);
    }

    /** Waits for the face task, which runs on a thread of its own, to close its spinner when done. */
    private static void awaitPrepared() throws InterruptedException {
        // Idling first lets the spinner show so it is the latest dialog; then up to 200 rounds of
        // 50 ms, about ten seconds, are waited while it stays showing.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog spinner = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 200 && spinner.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("the face is prepared", spinner.isShowing());
    }

    private static int indexOf(GridView grid, String name) {
        // Compares each adapter item with the name; an absent name fails with a message instead of
        // yielding an index.
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (name.equals(grid.getAdapter().getItem(i)))
                return i;
        throw new AssertionError(name + " is not listed");
    }
}
