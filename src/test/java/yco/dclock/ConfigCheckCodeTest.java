package yco.dclock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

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
 * A config.conf whose settings differ from its check code stops the start. The system starts once
 * per class loader, so this class names a package of its own to get a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class, instrumentedPackages = "yco.dclock.sandbox.checkcode")
@LazyApplication(LazyLoad.ON)
public class ConfigCheckCodeTest {

    @Rule
    public ConfigFile config = new ConfigFile();

    @Test
    public void aSettingTheCheckCodeDoesNotCoverStopsTheStart() throws Exception {
        config.use(ConfigFile.shipped() + "config.uif.layout.system=InitLayout\n");

        assertThrows(CSystemInitException.class, CApplicationTest::startApplication);
        assertFalse(Configurator.getInstance().isCheckCodeValid());
    }
}
