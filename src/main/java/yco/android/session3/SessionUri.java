/*
 * Defines the sessions URI: the provider base URI plus "session".
 */
package yco.android.session3;

import android.net.Uri;

public final class SessionUri
   {
   public static final Uri sessionUri = Uri.withAppendedPath(SessionContract.baseUri, "session");
   }
