/*
 * Handles the password store's answer for ServiceStartFragment. A non-null result launches the
 * service and finishes the host activity with RESULT_OK.
 */
package yco.android.app;

import android.app.Activity;

import app.android.BaseService;
import app.android.ResourceIds;
import app.lib.db.ResultCallback;

// Asynchronously handles password VALIDATION results
class ServiceStartResultCallback implements ResultCallback {
	final ServiceStartFragment fragment;

	ServiceStartResultCallback(ServiceStartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			// Launches service and finishes the activity
			BaseService.launchService(fragment.getContext(), fragment.getLogger());
			fragment.finishWithResult2(Activity.RESULT_OK);
		} else {
			String message = fragment.getString(ResourceIds.yco_sy_err_invalid_password);
			fragment.showAlertMessage(message);
		}
	}
}
