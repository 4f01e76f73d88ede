package yco.dclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import app.lib.sys.CSystemInitException;
import app.lib.sys.Configurator;

/**
 * A config.conf of another system id stops the start even though its check code is right. The
 * system starts once per class loader, so this class names a package of its own to get a sandbox of
 * its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class, instrumentedPackages = "yco.dclock.sandbox.sysid")
@LazyApplication(LazyLoad.ON)
public class SystemIdTest {

    /** Check code the project computes for the shipped settings with sec.sysid.name=OtherClock. */
    private static final String OTHER_CHECK_CODE = "A558AB1DB487054FC2520B36B03CCB7B";

    @Rule
    public ConfigFile config = new ConfigFile();

    @Test
    public void anotherSystemIdStopsTheStart() throws Exception {
        config.use(ConfigFile.shipped()
                .replace("config.sec.sysid.name=DigitalClock", "config.sec.sysid.name=OtherClock")
                .replaceAll("(?m)^config\\.checkcode=.*$", "config.checkcode=" + OTHER_CHECK_CODE));

        assertThrows(CSystemInitException.class, CApplicationTest::startApplication);
        Configurator configurator = Configurator.getInstance();
        assertTrue("the check code for these settings is " + CApplicationTest.checkCode(),
                configurator.isCheckCodeValid());
        assertEquals("OtherClock", configurator.getConfig("sec.sysid.name"));
    }
}
