/*
 * Looks up a session for a device through a content provider. It first checks that some installed
 * package declares the provider's authority, then queries the session URI extended by the device
 * id. It reads the "session_data" column of the first row and resolves it through SessionManager.
 * Exceptions from the query and the read are logged, and the method returns null.
 */
package yco.android.session3;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.android.PrefKeys;
import app.android.SessionManager;
import yco.android.util.PackageQuery;
import app.lib.db.Session;
import app.lib.sys.TextBuffer;
import app.lib.sys.TraceManager2;

public final class SessionContract implements PrefKeys
   {
   /**
    * Root content URI; SessionUri appends "session" to it, so queries go to
    * base/session/<deviceId>.
    */
   public static final Uri baseUri = Uri.parse("content://net.example.sessmgr.session.provider");

   public static final boolean isProviderInstalled(Context context)
      {
      // Scans the providers of every installed package and compares authorities
      // case-insensitively.
      return PackageQuery.getInstance().hasProvider("net.example.sessmgr.session.provider");
      }

   public static final Session loadSession(Context reqContext,
                                           String reqDeviceId)
      {
      // Returning early skips the query when no installed package serves this authority.
      if(!isProviderInstalled(reqContext))
         {
         return(null);
         }
      Session retval = null;
      // A null or empty id becomes the "_DEFAULT_" path segment, so callers without an id read the
      // default session.
      if(TextBuffer.isNullOrEmpty(reqDeviceId))
         {
         reqDeviceId = "_DEFAULT_";
         }
      Uri deviceUri = SessionUri.sessionUri;
      Uri.Builder builder = deviceUri.buildUpon();
      builder.appendPath(reqDeviceId);
      Uri thisUri = builder.build();
      ContentResolver contentResolver = reqContext.getContentResolver();
      Cursor cursor = null;
      try
         {
         // A null projection, selection and sort order leave all columns and row order to the
         // provider; the cursor itself may come back null.
         cursor = contentResolver.query(thisUri, null, null, null, null);
         if(cursor!=null)
            {
            if(cursor.moveToFirst())
               {
               // getColumnIndex gives -1 when the column is absent, which the check below treats
               // as no session.
               int columnIndex = cursor.getColumnIndex("session_data");
               if(columnIndex>=0)
                  {
                  String sessionData = cursor.getString(columnIndex);
                  if(!TextBuffer.isNullOrEmpty(sessionData))
                     {
                     // A null result means no matching session, and the method falls through to
                     // return null.
                     retval = SessionManager.getInstance().findSession(sessionData);
                     if(retval!=null)
                        {
                        return(retval);
                        }
                     }
                  }
               }
            }
         }
      catch(Exception ex)
         {
         TraceManager2.forName("SmSessionContract").logException(ex);
         }
      finally
         {
         // The finally block also runs on the early return inside the try, so the cursor is closed
         // on every path.
         if(cursor!=null)
            {
            cursor.close();
            }
         }
      return(retval);
      }
   }
