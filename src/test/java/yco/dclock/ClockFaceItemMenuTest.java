package yco.dclock;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.view.Menu;

import yco.android.menu.MenuBuilder;
import yco.lib.timezone.ListItem;

/**
 * A face's item menu in the face selector: a face of the shared face folder can be deleted and
 * renamed, a bundled face can only be shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
public class ClockFaceItemMenuTest {

    @Test
    public void userFacesCanBeRenamedAndDeletedBundledFacesOnlyShown() throws Exception {
        CClockFaceSelector selector = Robolectric.buildActivity(CClockFaceSelector.class).setup().get();
        ClockFaceSelectorFragment fragment = (ClockFaceSelectorFragment) selector.getFragment();
        fragment.facesDir.mkdirs();
        new File(fragment.facesDir, "Mine.png").createNewFile();

        Menu menu = itemMenu(fragment, "Mine.png");
        assertNotNull(menu.findItem(R.id.yco_option_rename));
        assertNotNull(menu.findItem(R.id.yco_option_delete));
        assertNull(menu.findItem(R.id.yco_option_show));

        menu = itemMenu(fragment, "Blue.png");
        assertNotNull(menu.findItem(R.id.yco_option_show));
        assertNull(menu.findItem(R.id.yco_option_rename));
        assertNull(menu.findItem(R.id.yco_option_delete));
    }

    private static Menu itemMenu(ClockFaceSelectorFragment fragment, String face) {
        Menu menu = new MenuBuilder(fragment.getActivity());
        ListItem item = ListItem.create().setName(face);
        fragment.createContextMenu(menu, item, 0).prepareItems();
        return menu;
    }
}
