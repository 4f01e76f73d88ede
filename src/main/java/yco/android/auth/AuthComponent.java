/*
 * Marker interface that places the auth classes under PrefKeys without adding members of its own.
 */
package yco.android.auth;

import app.android.PrefKeys;

public interface AuthComponent
    extends PrefKeys
{


}
