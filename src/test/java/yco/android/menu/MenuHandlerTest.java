package yco.android.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.SeekBar;

import app.android.IdRes;
import yco.android.app.EditItemMenu;
import yco.dclock.CApplication;
import yco.dclock.CMain;
import yco.dclock.R;

/**
 * Menus built by the real handlers hold the items their rules allow and leave out the rest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
public class MenuHandlerTest {

    /** Builds the options menu the way the system does: create, then prepare. */
    private static Menu optionsMenu(CMain main) {
        Menu menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        main.onPrepareOptionsMenu(menu);
        return menu;
    }

    @Test
    public void mainMenuOffersRevertOnlyAfterABrightnessChange() {
        CMain main = Robolectric.buildActivity(CMain.class).setup().get();
        assertNull(optionsMenu(main).findItem(R.id.dc_option_revert_brightness));

        SeekBar bar = main.findViewById(R.id.dc_brightness_bar);
        main.onProgressChanged(bar, bar.getProgress() == 200 ? 100 : 200, true);
        MenuItem revert = optionsMenu(main).findItem(R.id.dc_option_revert_brightness);
        assertNotNull(revert);
        assertTrue(revert.isVisible());
        assertEquals(main.getString(R.string.dc_option_revert_brightness), revert.getTitle().toString());

        main.onOptionsItemSelected(revert);
        assertNull(optionsMenu(main).findItem(R.id.dc_option_revert_brightness));
    }

    @Test
    public void hiddenItemIsNotCreated() {
        Menu menu = new MenuBuilder(RuntimeEnvironment.getApplication());
        EditItemMenu items = new EditItemMenu(null, menu, null, 0);
        items.hideItem(IdRes.yco_option_delete);
        items.prepareItems();

        assertNull(menu.findItem(IdRes.yco_option_delete));
        assertNotNull(menu.findItem(IdRes.yco_option_edit));
        assertNotNull(menu.findItem(IdRes.yco_option_show));
        assertNotNull(menu.findItem(IdRes.yco_option_remove));
        assertEquals(3, menu.size());
    }
}
