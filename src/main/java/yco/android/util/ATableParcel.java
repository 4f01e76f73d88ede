/*
 * Wraps an ATable so it can be passed in an Android Parcel. Writing stores the table's class name
 * and then the bytes TableCodec produces. Reading skips the class name and decodes the bytes back
 * into a table, and ATableParcelCreator uses this to build instances. Codec errors go to a logger
 * named after getParcelName, which is created on first use.
 */
package yco.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import app.lib.db.ATable;
import app.lib.sys.TraceManager2;
import yco.lib.web.TableCodec;

public class ATableParcel implements Parcelable
   {
   /**
    * Creator the Parcelable framework looks up by this field name; it yields null when the table
    * cannot be decoded.
    */
   public static Parcelable.Creator CREATOR = new ATableParcelCreator();

   private ATable table;
   private TraceManager2 logger;

   protected ATableParcel(ATable newTable)
      {
      table = newTable;
      }

   /**
    * Used by the creator; the table stays null until readTable fills it.
    */
   ATableParcel()
      {
      this(null);
      }

   public String getParcelName()
      {
      return("TableParcel");
      }

   public ATable getTable()
      {
      return(table);
      }
   // ================================
   // Parcelable
   // ================================
   @Override
   public int describeContents()
      {
      return(0);
      }
   @Override
   public void writeToParcel(Parcel reqDestParcel,
                             int reqFlags)
      {
      writeContents(reqDestParcel);
      }
   // ================================
   // Object
   // ================================
   @Override
   public String toString()
      {
      // Produces text such as "TableParcel:<table name>(<class name>)"; it dereferences table, so
      // the table must be set.
      return(getParcelName() + ":" + table.getTableName() + "(" + getClass().getName() + ")");
      }
   // ================================
   // ATableParcel
   // ================================
   protected boolean readTable(Parcel reqSourceParcel)
      {
      // When decoding fails the current table is kept and false is returned.
      ATable readTable = decodeTable(reqSourceParcel);
      boolean retval = false;
      if(readTable!=null)
         {
         table = readTable;
         retval = true;
         }
      return(retval);
      }
   protected void writeContents(Parcel reqDestParcel)
      {
      writeTable(reqDestParcel, table);
      }
   /**
    * Reads the two values writeTable writes, in the same order; parcel reads are positional, so
    * the string must be consumed before the byte array.
    */
   protected ATable decodeTable(Parcel reqSourceParcel)
      {
      // Skip the stored class name
      reqSourceParcel.readString();
      // A null array written by writeTable comes back as null here; the stream constructor then
      // throws, the catch logs it, and the method returns null.
      byte[] byteBuffer = reqSourceParcel.createByteArray();
      ATable table = null;
      try
         {
         table = TableCodec.readTable(new ByteArrayInputStream(byteBuffer));
         }
      catch(Exception ex)
         {
         getLogger().logException(ex);
         }
      return(table);
      }
   protected void writeTable(Parcel reqDestParcel,
                             ATable reqTable)
      {
      // Both values start null so that when encoding throws, including for a null table, the
      // string and the array are still written and the reader's layout holds.
      String tableClassName = null;
      byte[] tableBytes = null;
      try
         {
         tableClassName = reqTable.getClass().getName();
         // 512 bytes is only the starting capacity; the stream grows as the codec writes.
         ByteArrayOutputStream byteBufferStream = new ByteArrayOutputStream(512);
         TableCodec.writeTable(byteBufferStream, reqTable);
         byteBufferStream.flush();
         tableBytes = byteBufferStream.toByteArray();
         }
      catch(Exception ex)
         {
         getLogger().logException(ex);
         }
      reqDestParcel.writeString(tableClassName);
      reqDestParcel.writeByteArray(tableBytes);
      }
   /**
    * Created on first call and reused after that; getParcelName supplies both names, so a subclass
    * that overrides it gets its own logger.
    */
   public final TraceManager2 getLogger()
      {
      TraceManager2 theLogger = logger;
      if(theLogger==null)
         {
         String parcelName = getParcelName();
         theLogger = TraceManager2.createManager(parcelName, parcelName);
         logger = theLogger;
         }
      return(theLogger);
      }
   }
