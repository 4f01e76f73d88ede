/*
 * Obtains an OAuth2 access token for the device's first Google account and delivers it to callers
 * asynchronously. fetchToken either posts a cached token through notifyCallback or starts an
 * AuthTokenTask, which calls requestAuthToken in the background. That call registers one
 * RetryReceiver and asks GoogleAuthUtil for a token, attaching a callback Intent tagged with this
 * helper's id. CallbackReceiver turns an incoming broadcast into a retry broadcast, and the
 * RetryReceiver whose id matches starts a new fetch. token and callback are the state shared with
 * AuthTokenTask and RetryReceiver.
 */
package yco.android.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableNotifiedException;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import app.android.GlobalNotifier;
import app.lib.sys.Log;
import app.lib.sys.TraceManager2;

public class CAuthHelper
    implements AuthComponent
{


    /**
     * The account list is read once here, so accounts added later are not seen by this instance.
     * The no-argument Handler binds to the constructing thread's looper, which is where callbacks
     * run.
     */
    public CAuthHelper(Context context, String scope)
    {
        /* persist */
        this.context = context;
        this.accountNames = loadAccountNames();
        this.scope = scope;

        /* initialize */
        this.token = null;
        this.callback = null;
        // Each helper gets a distinct id, so a retry broadcast that reaches every registered
        // receiver can be matched to the helper that made the request.
        this.id = NEXT_ID.getAndIncrement();
        this.handler = new Handler();
        this.retryReceiver = null;
    }

    
    @Override
    protected void finalize()
        throws Throwable
    {
        stopRetryListener();
    }


    public String getTag()
    {
        return "AuthHelper";
    }


    /**
     * Invalidates the cached token with Google Play services and drops the pending callback, so
     * the next fetchToken starts a new request. Does nothing when no token is cached.
     */
    public synchronized void invalidateToken()
    {
        if (this.token != null)
        {
            GoogleAuthUtil.invalidateToken(this.context, this.token);
            this.token = null;
            this.callback = null;
        }
    }
    

    /**
     * With a cached token, the callback is posted at once. Otherwise it is stored as the pending
     * callback, replacing any earlier one, and a fetch is started.
     */
    public synchronized void fetchToken(AuthCallback callback)
    {
        if (this.token != null)
        {
            notifyCallback(callback);
        }
        else
        {
            // With no Google accounts on the device, the request runs with a null account name.
            final String accountName = ((this.accountNames.length > 0) ?
                this.accountNames[0] : null);
            this.callback = callback;
            runFetchTask(accountName, this.scope);
        }
    }


    public synchronized void stopRetryListener()
    {
        if (this.retryReceiver != null)
        {
            this.retryReceiver.unregister();
            this.retryReceiver = null;
        }
    }


    /**
     * Creates the logger on first use, with the tag as both names, and reuses it afterwards.
     */
    public final TraceManager2 getLogger()
    {
        TraceManager2 logger = this.logger; 
        if (logger == null)
        {
            final String tag = getTag();
            this.logger = logger = TraceManager2.createManager(tag, tag);
        }

        return logger;
    }


    private String[] loadAccountNames()
    {
        AccountManager accountManager = AccountManager.get(this.context);
        // Only accounts of the Google type are listed, in the order AccountManager returns them.
        // Index 0 is the account fetchToken uses.
        Account[] accounts = accountManager.getAccountsByType("com.google");

        String[] names = new String[accounts.length];
        for (int n = 0; n < names.length; n++)
        {
            final Account account = accounts[n];
            names[n] = account.name;
        }

        return names;
    }
    

    /**
     * Called by fetchToken and by RetryReceiver. Each call starts a new AsyncTask, and
     * AsyncTask.execute is expected to be called on the main thread.
     */
    final void runFetchTask(String accountName, String scope)
    {
        AuthTokenTask task = new AuthTokenTask(this);
        String[] params = new String[] { accountName, scope };
        task.execute(params);
    }


    /**
     * Blocking call that runs on the AsyncTask worker thread. It returns the token, or null when
     * any of the three caught exceptions occurs.
     */
    final String requestAuthToken(String accountName, String scope)
    {
        /* initialize */
        String authToken = null;
        Log logger = getLogger();

        /* initialize */
        synchronized (this)
        {
            // The retry receiver is registered on the first request and kept until
            // stopRetryListener, so repeated requests share one receiver.
            if (this.retryReceiver == null)
            {
                this.retryReceiver = new RetryReceiver(this, this.context);
                this.retryReceiver.register();
            }
        }

        /* execute task -- get access token */
        try
        {
            final Intent callbackIntent = buildCallbackIntent(accountName, scope);
            // GoogleAuthUtil expects the scope with an oauth2: prefix; for example, profile
            // becomes oauth2:profile.
            final String oauthScope = "oauth2:" + scope;
            // With the notification variant, a user-recoverable problem shows a notification
            // instead of returning a resolution intent, and callbackIntent is broadcast after the
            // user resolves it.
            authToken = GoogleAuthUtil.getTokenWithNotification(this.context, accountName, oauthScope, null, callbackIntent);
            synchronized (this)
            {
                this.token = authToken;
            }
        }
        catch (UserRecoverableNotifiedException recoverableException)
        {
            // In the recoverable case the user has been notified, and the retry path through
            // CallbackReceiver and RetryReceiver can fetch again later.
            logger.trace("Could not fetch token error: " + recoverableException);
        }
        catch (GoogleAuthException authException)
        {
            logger.trace("Unrecoverable error: " + authException);
        }
        catch (IOException e)
        {
            logger.severe(e);
        }

        return authToken;
    }


    /**
     * Posts the callback instead of calling it, so it runs on the Handler's thread after the
     * current synchronized method returns. A null callback is ignored.
     */
    final void notifyCallback(AuthCallback callback)
    {
        if (callback != null)
        {
            Runnable runner = new AuthCallbackRunner(this, callback);
            this.handler.post(runner);
        }
    }


    /**
     * The action is scoped by package name, and the extras carry the id, account and scope so that
     * RetryReceiver can repeat the same request.
     */
    private Intent buildCallbackIntent(String accoundName, String scope)
    {
        Intent intent = new Intent();
        final String action = this.context.getPackageName() + ".action.AUTH_CALLBACK";
        intent.setAction(action);
        intent.putExtra("AUTH_ID", this.id);
        intent.putExtra("AUTH_ACCOUNT", accoundName);
        intent.putExtra("AUTH_SCOPE", scope);
        return intent;
    }


    /**
     * Turns an incoming broadcast into one with the package's retry action, the action
     * RetryReceiver filters for, copies the extras across and dispatches it through
     * GlobalNotifier.
     */
    public static class CallbackReceiver
        extends BroadcastReceiver
    {


        @Override
        public void onReceive(Context context, Intent data)
        {
            String packageName = context.getPackageName();
            final String retryAction = packageName + ".action.AUTH_RETRY";

            Intent intent = new Intent(retryAction);
            intent.putExtras(data.getExtras());
            GlobalNotifier.getInstance().dispatchGlobalIntent(intent);
        }
    }


    /**
     * Shared by all instances and starting at 1, so RetryReceiver's -1 default never matches a
     * real id.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(1L);

    private Context context;
    private String[] accountNames;
    private String scope;
    /**
     * Pending callback for the running fetch; it is package-private so that AuthTokenTask can
     * notify it.
     */
    AuthCallback callback;
    private Handler handler;
    private RetryReceiver retryReceiver;
    private TraceManager2 logger;
    long id;
    /**
     * Cached token. It is null when none has been fetched yet, the last request failed, or the
     * token was invalidated.
     */
    String token;
}
