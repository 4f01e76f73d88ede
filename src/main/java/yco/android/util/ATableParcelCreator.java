/*
 * Builds ATableParcel objects for the Parcelable framework: createFromParcel decodes into a fresh
 * instance, and newArray returns an empty typed array.
 */
package yco.android.util;

import android.os.Parcel;
import android.os.Parcelable;

class ATableParcelCreator implements Parcelable.Creator
   {
   @Override
   public Object createFromParcel(Parcel reqSourceParcel)
      {
      return(readParcel(reqSourceParcel));
      }

   @Override
   public Object[] newArray(int reqArrayLen)
      {
      return(createArray(reqArrayLen));
      }

   public ATableParcel readParcel(Parcel reqSourceParcel)
      {
      ATableParcel destParcel = new ATableParcel();
      boolean ok = destParcel.readTable(reqSourceParcel);
      // A parcel whose bytes did not decode is dropped rather than returned with a null table.
      if(!ok)
         {
         destParcel = null;
         }
      return(destParcel);
      }

   public ATableParcel[] createArray(int reqArrayLen)
      {
      return(new ATableParcel[reqArrayLen]);
      }
   }
