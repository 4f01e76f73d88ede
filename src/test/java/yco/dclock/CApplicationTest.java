package yco.dclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import app.android.AppEnvironment;
import app.android.BaseApplication;
import app.lib.sys.CSystem;
import app.lib.sys.CSystemInitException;
import app.lib.sys.Configurator;

/**
 * The application starts from the shipped assets/config.conf. When a setting of that file changes,
 * this test fails and names the check code the project computes for the new settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
@LazyApplication(LazyLoad.ON)
public class CApplicationTest {

    @Test
    public void startsTheSystemAndSetsUpTheEnvironment() throws Exception {
        CApplication app;
        try {
            app = (CApplication) startApplication();
        } catch (CSystemInitException e) {
            throw new AssertionError("assets/config.conf does not start the system; for its settings "
                    + "config.checkcode=" + checkCode(), e);
        }

        assertSame(app, BaseApplication.getInstance());
        assertTrue(CSystem.startSystem());
        AppEnvironment env = app.getEnvironment();
        assertSame(DigitalClockSystem.getEnvironment(), env);
        assertSame(env, AppEnvironment.getInstance());
        assertEquals("DigitalClock", app.getSystemName());
        assertEquals(app.getString(R.string.dc_app_name), env.getLaunchName());
        assertEquals("yco.dclock", env.getPackageName());
        assertEquals(CMain.class, env.getActivityClass());
        assertEquals(AboutActivity.class, env.getServiceClass());
        assertEquals(ClockPreferencesFragment.class, env.getReceiverClass());
    }

    /** Creates the lazily loaded application, handing on the exception its onCreate throws. */
    static Object startApplication() {
        try {
            return RuntimeEnvironment.getApplication();
        } catch (RuntimeException e) {
            for (Throwable t = e; t != null; t = t.getCause()) {
                if (t instanceof CSystemInitException) throw (CSystemInitException) t;
            }
            throw e;
        }
    }

    /** The check code the project's Configurator computes over the loaded config.* settings. */
    static String checkCode() throws Exception {
        Method build = Configurator.class.getDeclaredMethod("buildCheckCode");
        build.setAccessible(true);
        return (String) build.invoke(Configurator.getInstance());
    }
}
