package app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.res.Resources;
import android.content.res.TypedArray;

/**
 * The framework reaches many resources through numbers its holder classes keep as literals. Each
 * written resource must carry the number its holder keeps, and no other resource may take a number a
 * holder keeps for another name.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    private static final Object[][] HOLDERS = {
        { ResourceIds.class, "string" }, { LayoutIds.class, "layout" }, { Drawables.class, "drawable" },
        { Styles.class, "style" }, { StringIds.class, "raw" }, { Colors.class, "color" },
        { Dimens.class, "dimen" }, { Integers.class, "integer" },
    };

    @Test
    public void heldNumbersResolveToTheResourcesTheyName() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        for (Object[] holder : HOLDERS) {
            String type = (String) holder[1];
            int written = 0;
            for (Field f : ((Class<?>) holder[0]).getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                String name = f.getName();
                int held = f.getInt(null);
                int id = res.getIdentifier(name, type, pkg);
                if (id != 0) {
                    assertEquals(type + "/" + name, held, id);
                    written++;
                }
                try {
                    assertEquals("the number held for " + type + "/" + name, name, res.getResourceEntryName(held));
                } catch (Resources.NotFoundException notWritten) {
                    // a resource the app does not ship
                }
            }
            assertTrue("no " + type + " of " + holder[0] + " is written", written > 0);
        }
    }

    @Test
    public void arraysHoldTheEntriesTheCodeIndexes() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // ATimeMonitor names the unit of index 0 to 3 (days to seconds).
        assertEquals(4, res.getStringArray(ArrayIds.yco_tmon_time_name_list).length);
        // CMediaController and CMediaPlayView take drawables 0 and 1 of each list.
        int[] lists = { ArrayIds.yco_mctl_icons, ArrayIds.yco_mctl_backgrounds };
        for (int list : lists) {
            TypedArray a = res.obtainTypedArray(list);
            assertNotNull(a.getDrawable(0));
            assertNotNull(a.getDrawable(1));
            a.recycle();
        }
        // Spinners pair each label with the integer of the same index.
        int[][] pairs = {
            { ArrayIds.yco_sy_pref_service_timeout_options, ArrayIds.yco_sy_pref_service_timeout_values },
            { R.array.dc_pref_brightness_min_options, R.array.dc_pref_brightness_min_values },
        };
        for (int[] pair : pairs) {
            int[] values = res.getIntArray(pair[1]);
            assertEquals(res.getStringArray(pair[0]).length, values.length);
            assertTrue(values[values.length - 1] > 0);
        }
    }
}
