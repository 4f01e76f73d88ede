/*
 * Runnable that passes the helper and the token it holds at run time to one callback, so that the
 * helper can post delivery onto its Handler thread.
 */
package yco.android.auth;

class AuthCallbackRunner
    implements Runnable
{


    AuthCallbackRunner(CAuthHelper authHelper, AuthCallback callback)
    {
        this.helper = authHelper;
        this.callback = callback;
    }


    @Override
    public void run()
    {
        this.callback.onTokenReceived(this.helper, this.helper.token);
    }
    

    final CAuthHelper helper;
    private final AuthCallback callback;
}
