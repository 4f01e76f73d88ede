/*
 * Callback through which a finished token fetch hands client code the helper and its token.
 */
package yco.android.auth;

public interface AuthCallback
{


    void onTokenReceived(CAuthHelper authHelper, String token);


}
