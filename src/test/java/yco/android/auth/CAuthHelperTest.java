/*
 * Registers a com.google account in the shadow AccountManager and pauses the AsyncTask executor.
 * It then asks CAuthHelper for a token. Running the background work and then idling the main
 * looper delivers the callback. The check is that the callback ran exactly once, with a null
 * token.
 */
package yco.android.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Sign-in on a device with a Google account but without Google Play services: the token request
 * fails and the callback is told so with no token.
 */
@RunWith(RobolectricTestRunner.class)
public class CAuthHelperTest {

    @Test
    public void withoutPlayServicesTheCallbackHearsTheRequestFail() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(AccountManager.get(context)).addAccount(new Account("ann@example.com", "com.google"));
        // With the executor paused, the request runs only at runAll. Idling the main looper
        // afterwards delivers the result.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        final List heard = new ArrayList();

        CAuthHelper helper = new CAuthHelper(context, "email");
        helper.fetchToken(new AuthCallback() {
            @Override
            public void onTokenReceived(CAuthHelper authHelper, String token) {
                heard.add(token);
            }
        });
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        // One entry that is null: the callback fired once and got no token.
        assertEquals(Arrays.asList((String) null), heard);
    }
}
