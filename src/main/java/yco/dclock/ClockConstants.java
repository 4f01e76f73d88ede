/*
 * Derives the package name at runtime and the content-provider authority from it.
 */
package yco.dclock;

import app.android.PrefKeys;

public interface ClockConstants extends PrefKeys {
	String packageName = ClockConstants.class.getPackage().getName();
	String providerAuthority = packageName + ".provider";
}
