/*
 * Opens the system battery usage screen when the battery bar is tapped.
 */
package yco.dclock;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

class PowerUsageClickListener implements View.OnClickListener {
	final CMain activity;

	PowerUsageClickListener(CMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
		PackageManager pm = activity.getPackageManager();
		// Resolving first avoids the ActivityNotFoundException that startActivity throws when no
		// app handles the intent.
		ResolveInfo info = pm.resolveActivity(intent, 0);
		if (info != null) {
			activity.startActivity(intent);
		}
	}
}
