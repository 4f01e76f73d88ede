package app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;
import app.lib.sys.WeekdaySet;
import yco.dclock.CApplication;
import yco.lib.timezone.ByteUnit;
import yco.lib.timezone.TimeZoneManager;

/**
 * AResources is the application's resource source: it finds texts and files by key, through the
 * resource numbers the framework holds, and the time zone names load from its raw zone list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
public class AResourcesTest {

    @Test
    public void readsTextsByKey() {
        AResources res = AResources.GetDefault();
        // keys of the map go to the ResourceIds numbers, in any case
        assertEquals("English", res.readText("YCO_S_LANG_EN_NAME"));
        assertEquals("KB", res.readText(ByteUnit.BYTE_SIZE_KB));
        // other keys go by resource name, without a file extension
        assertEquals(BaseApplication.getInstance().getString(R.string.dc_app_name), res.readText("dc_app_name.txt"));
        assertNull(res.readText("yco_no_such_text"));
        assertNull(res.openStream("yco_no_such_file"));
    }

    @Test
    public void timeZonesLoadFromTheRawZoneList() throws Exception {
        try (InputStream in = AResources.GetDefault().openStream("yco_r_time_zone_list")) {
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            assertEquals(';', r.readLine().charAt(0));
        }
        TimeZoneManager zones = TimeZoneManager.getInstance();
        assertEquals("Tokyo", zones.getZoneName("Asia/Tokyo"));
        assertEquals("New York", zones.getZoneName("us/eastern"));
        assertNull(zones.getZoneName("Mars/Olympus_Mons"));
    }

    @Test
    public void namesWeekdayRangesOrListsTheDays() {
        assertEquals("Every day", weekdays(0xFE));
        assertEquals("Weekdays", weekdays(0x7C));
        assertEquals("Sunday to Friday", weekdays(0x7E));
        assertEquals("Monday to Saturday", weekdays(0xFC));
        int monWedSun = 1 << Calendar.MONDAY | 1 << Calendar.WEDNESDAY | 1 << Calendar.SUNDAY;
        assertEquals("Mon,Wed,Sun", weekdays(monWedSun));
        assertEquals("", weekdays(0));
    }

    private static String weekdays(int bits) {
        TextAppender out = PooledTextBuilder.obtain();
        String text = AResources.formatWeekdays(out, WeekdaySet.of(bits), Calendar.MONDAY).getText();
        out.clear();
        return text;
    }
}
