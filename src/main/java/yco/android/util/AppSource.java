package yco.android.util;

import app.android.PrefKeys;

/**
 * Marker interface for classes that list the installed applications.
 */
public interface AppSource extends PrefKeys
   {
   }
