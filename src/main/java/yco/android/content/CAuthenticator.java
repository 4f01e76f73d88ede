/*
 * Each request that returns a Bundle gets the error bundle from unsupported, whose message names
 * the operation. getAuthTokenLabel alone answers with null instead.
 */
package yco.android.content;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

/**
 * The account authenticator that CAuthenticatorService binds. The application keeps no accounts of
 * its own, so every request is answered with AccountManager's "unsupported operation" error.
 */
public class CAuthenticator extends AbstractAccountAuthenticator {

	public CAuthenticator(Context context) {
		super(context);
	}

	@Override
	public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
		return unsupported("editProperties");
	}

	@Override
	public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
			String authTokenType, String[] requiredFeatures, Bundle options) {
		// An addAccount request for this type gets the error bundle, so no account of it is ever
		// created here.
		return unsupported("addAccount");
	}

	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account,
			Bundle options) {
		return unsupported("confirmCredentials");
	}

	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
			String authTokenType, Bundle options) {
		// No token is ever issued; the caller gets the unsupported error in place of one.
		return unsupported("getAuthToken");
	}

	/**
	 * No auth token types exist, so there is no label.
	 */
	@Override
	public String getAuthTokenLabel(String authTokenType) {
		return null;
	}

	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
			String authTokenType, Bundle options) {
		return unsupported("updateCredentials");
	}

	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account,
			String[] features) {
		return unsupported("hasFeatures");
	}

	/**
	 * A result bundle that holds KEY_ERROR_CODE stands for a failure, not a result, to
	 * AccountManager's caller.
	 */
	private static Bundle unsupported(String operation) {
		Bundle result = new Bundle();
		result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION);
		// For example, unsupported("hasFeatures") gives the message "hasFeatures not supported".
		result.putString(AccountManager.KEY_ERROR_MESSAGE, operation + " not supported");
		return result;
	}
}
