/*
 * Runs a blocking token request off the main thread and hands the result back. doInBackground
 * calls the helper's requestAuthToken with the account name and scope. onPostExecute runs on the
 * main thread, stores the token on the helper and notifies the helper's pending callback.
 */
package yco.android.auth;

import android.os.AsyncTask;

class AuthTokenTask
    extends AsyncTask<String, Void, String>
{


    AuthTokenTask(CAuthHelper authHelper)
    {
        this.helper = authHelper;
    }


    @Override
    protected String doInBackground(String... params)
    {
        return requestToken(params);
    }


    @Override
    protected void onPostExecute(String accessToken)
    {
        applyToken(accessToken);
    }


    protected String requestToken(String... params)
    {
        // params must hold the account name at index 0 and the scope at index 1, the order in
        // which runFetchTask builds them.
        final String accountName = params[0];
        final String scope = params[1];
        return this.helper.requestAuthToken(accountName, scope);
    }


    protected void applyToken(String accessToken)
    {
        // A null token from a failed request is stored too, and the callback then still runs,
        // receiving null.
        this.helper.token = accessToken;
        this.helper.notifyCallback(this.helper.callback);
    }


    final CAuthHelper helper;
}
