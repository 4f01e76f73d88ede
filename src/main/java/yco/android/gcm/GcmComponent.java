/*
 * Marker interface that places the GCM classes under PrefKeys without adding members.
 */
package yco.android.gcm;

import app.android.PrefKeys;

public interface GcmComponent
    extends PrefKeys
{


}
