/*
 * Drives the face selector through Robolectric and checks its menus by the titles the user
 * actually sees. The options-menu test builds the panel menu itself and keeps only visible items.
 * It then selects Gallery and Custom and inspects the chooser intent and the help dialog each one
 * produces. The long-press test puts a file into the shared face folder before the selector
 * starts, so the grid lists it. It then uses longPress to open each face's context menu, pick an
 * item and check the intent or confirm dialog that follows.
 */
package yco.dclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import app.android.IdRes;
import yco.lib.timezone.ListItem;

/**
 * The face selector's menus offer what works on faces: its options menu the camera, the gallery
 * and the custom-face help; a long press on a face of the shared face folder Delete and Rename, on
 * a bundled face Show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
public class ClockFaceItemMenuTest {

    @Test
    public void theOptionsMenuOffersTheCameraTheGalleryAndTheCustomFaceHelp() {
        // setup() runs the full create, start and resume sequence, so the selector's views exist
        // before any menu is built.
        Activity selector = Robolectric.buildActivity(CClockFaceSelector.class).setup().get();
        Menu menu = new RoboMenu(selector);
        // RoboMenu is a standalone menu, so the create and prepare panel hooks are called by hand;
        // preparing after creating makes any visibility the selector sets there show up in
        // shownTitles.
        selector.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        selector.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        assertEquals(Arrays.asList("Camera", "Gallery", "Custom"), shownTitles(menu));

        // The camera's job is in ClockFaceNameTest, where its photo is previewed.
        selector.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.dc_clock_face_selector_option_gallery));
        // The gallery item starts a chooser for result; the real request is the wrapped
        // EXTRA_INTENT, whose action must be GET_CONTENT.
        Intent chooser = shadowOf(selector).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        selector.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.dc_clock_face_selector_option_custom));
        // Idling the main looper runs queued work, so the help dialog is showing before it is
        // fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        TextView help = ShadowDialog.getLatestDialog().findViewById(IdRes.yco_dialog_message);
        assertTrue(help.getText().toString().contains("dcface"));
    }

    @Test
    public void userFacesCanBeRenamedAndDeletedBundledFacesOnlyShown() throws Exception {
        // The file is created before the selector starts so the grid lists it among the shared
        // faces; an empty file is enough for it to be listed and found.
        File mine = new File(DigitalClockSystem.getEnvironment().resolveSharedPath("dcface"), "Mine.png");
        mine.getParentFile().mkdirs();
        mine.createNewFile();
        Activity selector = Robolectric.buildActivity(CClockFaceSelector.class).setup().get();
        AbsListView faces = selector.findViewById(IdRes.yco_grid);

        // Blue.png is a bundled face, so its menu shows Show alone.
        assertEquals(Arrays.asList("Show"), longPress(faces, "Blue.png", "Show"));

        assertEquals(Arrays.asList("Delete", "Rename"), longPress(faces, "Mine.png", "Rename"));
        // Rename starts the naming screen for result on the file's own URI, with the rename flag
        // set.
        Intent rename = shadowOf(selector).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(mine), rename.getData());
        assertTrue(rename.getBooleanExtra("DC_CLOCK_FACE_RENAME", false));

        // Delete asks first: after idling, pressing OK in the confirm dialog removes the file from
        // disk.
        longPress(faces, "Mine.png", "Delete");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(IdRes.yco_ok_button).performClick();
        assertFalse(mine.exists());
    }

    /**
     * Collects titles of visible items in menu order, so the expected list names only what the
     * user sees.
     */
    private static List<String> shownTitles(Menu menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).isVisible())
                titles.add(menu.getItem(i).getTitle().toString());
        return titles;
    }

    /** Long-presses a face, picks an item of its context menu and returns the titles the menu showed. */
    private static List<String> longPress(AbsListView faces, String face, String pick) {
        // getChildAt below uses this adapter position as the child index, which holds only while
        // the grid shows its first item at the top and the face is laid out.
        int position = 0;
        while (!face.equals(((ListItem) faces.getItemAtPosition(position)).getName()))
            position++;
        faces.getChildAt(position).performLongClick();
        // The context menu is shown as an AlertDialog whose list items are MenuItem objects, so
        // titles are read from them in shown order.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++)
            titles.add(((MenuItem) items.getItemAtPosition(i)).getTitle().toString());
        // pick must be one of the shown titles, since its index in the list decides which row is
        // clicked.
        shadowOf(menu).clickOnItem(titles.indexOf(pick));
        return titles;
    }
}
