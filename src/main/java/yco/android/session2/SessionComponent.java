/*
 * Marker interface that places the session classes under PrefKeys without adding members.
 */
package yco.android.session2;

import app.android.PrefKeys;

public interface SessionComponent
    extends PrefKeys
{


}
