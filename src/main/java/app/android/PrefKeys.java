/*
 * Adds the length of the "pref." prefix, which AppPrefs uses to strip it.
 */
package app.android;

import app.lib.sys.SystemConstants;

public interface PrefKeys extends SystemConstants
{
  public static final int    prefixLength   = "pref.".length();
}
