/*
 * Builds an EditItemMenu on a real MenuBuilder. One item is hidden before prepareItems, and the
 * test checks that it never appears while the other three do.
 */
package yco.android.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.view.Menu;

import app.android.IdRes;
import yco.android.app.EditItemMenu;
import yco.dclock.CApplication;

/**
 * Menus built by the real handlers hold the items their rules allow and leave out the rest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
public class MenuHandlerTest {

    @Test
    public void hiddenItemIsNotCreated() {
        Menu menu = new MenuBuilder(RuntimeEnvironment.getApplication());
        EditItemMenu items = new EditItemMenu(null, menu, null, 0);
        // hideItem is called before prepareItems. The hidden item is then absent, not merely
        // invisible, and the menu holds exactly 3 items.
        items.hideItem(IdRes.yco_option_delete);
        items.prepareItems();

        assertNull(menu.findItem(IdRes.yco_option_delete));
        assertNotNull(menu.findItem(IdRes.yco_option_edit));
        assertNotNull(menu.findItem(IdRes.yco_option_show));
        assertNotNull(menu.findItem(IdRes.yco_option_remove));
        assertEquals(3, menu.size());
    }
}
