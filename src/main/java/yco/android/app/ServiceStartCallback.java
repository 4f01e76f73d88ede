/*
 * Handles the password store's answer for ServiceStartDialog. A non-null result launches the
 * service tagged with the dialog's tag, hands the crypto helper to any listener and closes the
 * dialog.
 */
package yco.android.app;

import app.android.BaseService;
import app.android.ResourceIds;
import yco.lib.crypto.CryptoHelper;
import app.lib.db.ResultCallback;

// Asynchronously handles password VALIDATION results
class ServiceStartCallback implements ResultCallback {
	final ServiceStartDialog dialog;

	ServiceStartCallback(ServiceStartDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			// Launches service and notify callback
			BaseService.launchService(dialog.getContext(), dialog.getTag());
			if (dialog.listener != null) {
				dialog.listener.onResult(CryptoHelper.getInstance());
			}
			dialog.dismiss();

		} else {
			String message = dialog.getContext().getString(ResourceIds.yco_sy_err_invalid_password);
			dialog.activity.showMessage(message);
		}
	}
}
