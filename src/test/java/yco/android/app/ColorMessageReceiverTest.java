/*
 * Opens the colour selector in a CFragmentOpacity host, with its action taken from the APP_ACTION
 * extra. It then broadcasts messages through GlobalNotifier and idles the main looper so the
 * receiver runs before each check. Only a type-5 message on the selector's own action finishes the
 * host.
 */
package yco.android.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Intent;
import android.os.Looper;

import app.android.GlobalNotifier;
import app.android.IntentFactory;
import yco.dclock.CApplication;

/**
 * The colour selector's receiver (a TabActionReceiver) registers the selector's own action and
 * closes the selector when the preview answers on it with a pick (type 5).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
public class ColorMessageReceiverTest {

    /**
     * The APP_ACTION extra gives the action the selector registers for, and POSITION is set to 0.
     */
    private CFragmentOpacity openSelector() {
        Intent intent = IntentFactory.getInstance().createPlainIntent(RuntimeEnvironment.getApplication(),
            ColorSelectorFragment.class);
        intent.putExtra("APP_ACTION", ".action.DC_COLOR");
        intent.putExtra("POSITION", 0);
        return Robolectric.buildActivity(CFragmentOpacity.class, intent).setup().get();
    }

    private void send(String action, int type) {
        GlobalNotifier notifier = GlobalNotifier.getInstance();
        // Idling the main looper after dispatch makes delivery happen before the caller's
        // assertions.
        notifier.dispatchGlobalIntent(notifier.buildIntent(action, type, 24, -1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void closesOnAPickSentOnItsAction() {
        CFragmentOpacity host = openSelector();
        assertTrue(host.getFragment() instanceof ColorSelectorFragment);

        // A pick type on another action, and another type on the right action, both leave the host
        // running. Only the matching pair finishes it.
        send(".action.DC_FONT", 5);
        assertFalse(host.isFinishing());
        send(".action.DC_COLOR", 2);
        assertFalse(host.isFinishing());

        send(".action.DC_COLOR", 5);
        assertTrue(host.isFinishing());
    }
}
