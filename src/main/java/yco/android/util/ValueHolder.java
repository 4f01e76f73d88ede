/*
 * Tracks a value with an optional override and a default that counts as empty. getEffectiveValue
 * prefers the override once setOverrideValue has been called, even when the override is null.
 * isChanged compares a candidate against the stored value, not the override. It treats every empty
 * form as equal and compares numbers through the pooled helpers.
 */
package yco.android.util;

import app.lib.sys.PooledDouble;
import app.lib.sys.PooledLong;
import app.lib.sys.SystemConstants;

public class ValueHolder implements SystemConstants
   {
   private Object value;
   private Object overrideValue;
   /**
    * A separate flag lets a null override be told apart from having no override; nothing here
    * resets it to false.
    */
   private boolean hasOverride;
   private Object defaultValue;

   public ValueHolder(Object reqValue)
      {
      value = reqValue;
      overrideValue = null;
      hasOverride = false;
      defaultValue = null;
      }

   public ValueHolder()
      {
      this(null);
      }

   public void setValue(Object reqValue)
      {
      value = reqValue;
      return;
      }

   public Object getValue()
      {
      return(value);
      }

   public void setOverrideValue(Object reqValue)
      {
      overrideValue = reqValue;
      hasOverride = true;
      return;
      }

   public Object getEffectiveValue()
      {
      return(hasOverride ? overrideValue : value);
      }

   public void setDefaultValue(Object reqValue)
      {
      defaultValue = reqValue;
      return;
      }

   public Object getDefaultValue()
      {
      return(defaultValue);
      }

   /**
    * Null, anything equal to the default, and the empty string count as empty; for example, with a
    * default of 0L a Long 0 is empty.
    */
   public boolean isEmpty(Object reqObject)
      {
      boolean retval = false;
      if(reqObject==null)
         {
         retval = true;
         }
      else if(reqObject.equals(defaultValue))
         {
         retval = true;
         }
      else if(reqObject instanceof String && ((String)reqObject).length()==0)
         {
         retval = true;
         }
      return(retval);
      }

   public boolean isChanged(Object reqCheckObject)
      {
      boolean retval = false;
      // Two empty values count as unchanged, for example null against "".
      if(isEmpty(reqCheckObject)  && isEmpty(value))
         {
         // ok
         }
      else if(isEmpty(reqCheckObject) || isEmpty(value))
         {
         retval = true;
         }
      else if(reqCheckObject instanceof Long)
         {
         retval = !PooledLong.matchesValue(((Long)reqCheckObject).longValue(), value);
         }
      else if(reqCheckObject instanceof Integer)
         {
         // Integer is widened to long and compared through the same helper as Long.
         retval = !PooledLong.matchesValue(((Integer)reqCheckObject).intValue(), value);
         }
      else if(reqCheckObject instanceof Double)
         {
         retval = !PooledDouble.valueEquals(((Double)reqCheckObject).doubleValue(), value);
         }
      else if(reqCheckObject instanceof Float)
         {
         // Float is widened to double and compared through the same helper as Double.
         retval = !PooledDouble.valueEquals(((Float)reqCheckObject).floatValue(), value);
         }
      else
         {
         // Other types fall back to equals on the candidate, which is non-null here because empty
         // values were handled above.
         retval = !reqCheckObject.equals(value);
         }
      return(retval);
      }
   }
