/*
 * Exposes an Android Bundle through the DataBundle interface: keys and values are read directly
 * from the wrapped bundle, and writeOther handles no key.
 */
package yco.android.util;

import android.os.Bundle;

import java.util.Set;

import yco.lib.data.DataBundle;
import app.lib.sys.TextAppender;

public class BundleWrapper extends DataBundle
   {
   private Bundle bundle;

   public BundleWrapper(Bundle reqBundle)
      {
      super();
      bundle = reqBundle;
      // Checked after the assignment, but the throw aborts construction, so a built wrapper always
      // holds a non-null bundle.
      if(reqBundle==null)
         {
         throw(new IllegalArgumentException("No bundle object specified"));
         }
      }

   public BundleWrapper()
      {
      this(new Bundle());
      }

   @Override
   public String getTraceName()
      {
      return("BundleWrapper");
      }

   @Override
   public boolean writeOther(TextAppender reqAppender,
                             String reqKey,
                             Object reqData)
      throws Exception
      {
      return(false);
      }

   @Override
   public Set keys()
      {
      return(bundle.keySet());
      }

   @Override
   public Object get(String reqKey)
      {
      return(bundle.get(reqKey));
      }
   }
