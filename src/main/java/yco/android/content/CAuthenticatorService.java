/*
 * Android service that exposes a CAuthenticator to clients: onCreate creates the authenticator,
 * and each onBind returns that authenticator's binder.
 */
package yco.android.content;

import android.content.Intent;
import android.os.IBinder;

import app.android.BaseService;

/**
 * Very straightforward authenticator service
 */ 
public class CAuthenticatorService extends BaseService {
	
	private CAuthenticator authenticator;
	
	@Override
	public void onCreate() {
		// Assigned before super.onCreate(), so the field is set before base-class setup; Android
		// always calls onCreate before onBind, so onBind never sees a null field.
		this.authenticator = new yco.android.content.CAuthenticator(this);
		super.onCreate();
	}
	
	@Override
	public String getServiceName() {
		return "AuthenticatorService";
	}

	/**
	 * Returns the IBinder of the authenticator
	 */
	@Override
	public IBinder onBind(final Intent intent) {
		return authenticator.getIBinder();
	}
	
}
