/*
 * A property bag for one list row: every field lives in a single HashMap under a fixed string key,
 * so a field that has not been set is simply absent. Setters store boxed values and return this
 * for chaining. Getters convert values back through PooledLong or TextBuffer with a per-field
 * default, or cast them directly. ItemList reads row id, sort sequence, mark and image through
 * these accessors, and sortByKey looks values up by raw key through getLong.
 */
package yco.lib.timezone;

import java.util.HashMap;
import java.util.Map;

import app.lib.sys.PooledLong;
import app.lib.sys.SystemConstants;
import app.lib.sys.TextBuffer;

public class ListItem implements SystemConstants
{
	private static final String ITEM_OBJECT = "item_object";
	private static final String ITEM_NAME = "item_name";
	private static final String ITEM_DESC = "item_desc";
	private static final String ITEM_VALUE = "item_value";
	private static final String ITEM_ROWID = "item_rowid";
	private static final String ITEM_SORTSEQ = "item_sortseq";
	private static final String ITEM_IMAGE = "item_image";  
	private static final String ITEM_ICON = "item_icon";
	private static final String ITEM_MARKED = "item_marked";
	private static final String ITEM_APP_ID = "item_app_id";
	private static final String ITEM_VIEW = "item_view";
	private static final String ITEM_VIEW_TYPE = "item_view_type";
	private static final String ITEM_FULL_PATH = "item_full_path";
	private static final String ITEM_CODE = "item_code";
	private static final String ITEM_SORTSEQ_NEW = "item_sortseq_new";
	private static final String ITEM_DRAWABLE = "item_drawable";

	private static final String ITEM_TZ_ID = "item_tz_id";
	private static final String ITEM_TZ_NAME = "item_tz_name";
	private static final String ITEM_TZ_DESC = "item_tz_desc";
	private static final String ITEM_TZ_OFFSET_NAME = "item_tz_offset_name";
	private static final String ITEM_TZ_OFFSET_VALUE = "item_tz_offset_value";

	/**
	 * Keys are the constants above; ints, longs and booleans are stored autoboxed.
	 */
	private Map values = new HashMap();

	private ListItem()
	{
	}

	public static final ListItem create()
	{
		return new ListItem();
	}

	//-----------------------
	//Field accessors
    //-----------------------
	public final String getAppId() 
	{
		return TextBuffer.stringOr(values.get(ITEM_APP_ID), null);
	}

	public final ListItem setAppId(String value) 
	{
		values.put(ITEM_APP_ID, value);
		return this;
	}

	public final String getCode() 
	{
		// The plain casts here and in getDesc and getName assume a String was stored under the
		// key; any other type would throw ClassCastException.
		return (String)values.get(ITEM_CODE);
	}

	public final String getDesc() 
	{
		return (String)values.get(ITEM_DESC);
	}

	public final ListItem setDesc(String value) 
	{
		values.put(ITEM_DESC, value);
		return this;
	}

	public final Object getDrawable() 
	{
		return values.get(ITEM_DRAWABLE);
	}

	public final ListItem setDrawable(Object value) 
	{
		values.put(ITEM_DRAWABLE, value);
		return this;
	}

	public final String getFullPath() 
	{
		return TextBuffer.stringOr(values.get(ITEM_FULL_PATH), null);
	}

	public final ListItem setFullPath(String value) 
	{
		values.put(ITEM_FULL_PATH, value);
		return this;
	}

	public final ListItem setIcon(int value) 
	{
		values.put(ITEM_ICON, value);
		return this;
	}

	public final int getImage() 
	{
		// Defaults to 0 when no image has been set.
		int value = PooledLong.toInt(values.get(ITEM_IMAGE), 0);
		return value;
	}

	public final ListItem setImage(int value) 
	{
		values.put(ITEM_IMAGE, value);
		return this;
	}

	public final boolean isMarked() 
	{
		// An absent flag reads as false, so new items start unmarked.
		return PooledLong.toBoolean(values.get(ITEM_MARKED), false);
	}

	public final ListItem setMarked(boolean value) 
	{
		values.put(ITEM_MARKED, value);
		return this;
	}

	public final String getName() 
	{
		return (String)values.get(ITEM_NAME);
	}

	public final ListItem setName(String value) 
	{
		values.put(ITEM_NAME, value);
		return this;
	}

	public final Object getObject() 
	{
		return values.get(ITEM_OBJECT);
	}

	public final ListItem setObject(Object value) 
	{
		values.put(ITEM_OBJECT, value);
		return this;
	}

	public final long getRowId() 
	{
		// Returns -1 when no row id was stored; ItemList treats ids at or below 0 as missing.
		return PooledLong.toLongIntegral(values.get(ITEM_ROWID), -1);
	}

	public final ListItem setRowId(long value) 
	{
		values.put(ITEM_ROWID, value);
		return this;
	}

	public final long getSortSeq() 
	{
		// Returns -1 when unset, so renumberSortSeq always sees such an item as differing from its
		// new number.
		return PooledLong.toLongIntegral(values.get(ITEM_SORTSEQ), -1);
	}

	public final ListItem setSortSeq(long value) 
	{
		values.put(ITEM_SORTSEQ, value);
		return this;
	}

	public final long getSortSeqNew() 
	{
		return PooledLong.toLongIntegral(values.get(ITEM_SORTSEQ_NEW), -1);
	}

	public final ListItem setSortSeqNew(long value) 
	{
		values.put(ITEM_SORTSEQ_NEW, value);
		return this;
	}

	public final ListItem setView(Object value) 
	{
		values.put(ITEM_VIEW, value);
		return this;
	}

	/**
	 * The caller supplies the fallback used when no view type is stored.
	 */
	public final int getViewType(int defValue) 
	{
		return PooledLong.toInt(values.get(ITEM_VIEW_TYPE), defValue);
	}

	public final String getTzId()
	{
		return TextBuffer.stringOr(values.get(ITEM_TZ_ID), null);
	}

	public final ListItem setTzId(String value)
	{
		values.put(ITEM_TZ_ID, value);
		return this;
	}

	public final String getTzName()
	{
		return TextBuffer.stringOr(values.get(ITEM_TZ_NAME), null);
	}

	public final ListItem setTzName(String value)
	{
		values.put(ITEM_TZ_NAME, value);
		return this;
	}

	public final String getTzDesc()
	{
		return TextBuffer.stringOr(values.get(ITEM_TZ_DESC), null);
	}

	public final ListItem setTzDesc(String value)
	{
		values.put(ITEM_TZ_DESC, value);
		return this;
	}

	public final String getTzOffsetName()
	{
		return TextBuffer.stringOr(values.get(ITEM_TZ_OFFSET_NAME), null);
	}

	public final ListItem setTzOffsetName(String value)
	{
		values.put(ITEM_TZ_OFFSET_NAME, value);
		return this;
	}

	public final ListItem setTzOffsetValue(long value)
	{
		values.put(ITEM_TZ_OFFSET_VALUE, value);
		return this;
	}

	public final Object getValue()
	{
		return values.get(ITEM_VALUE);
	}

	public final ListItem setValue(Object value)
	{
		values.put(ITEM_VALUE, value);
		return this;
	}

	public final long getValueOrDefault(long defaultValue)
	{
		return PooledLong.toLongIntegral(values.get(ITEM_VALUE), defaultValue);
	}

	public final String getValueAsString() 
	{
		return TextBuffer.stringOr(values.get(ITEM_VALUE), null);
	}

	/**
	 * Generic lookup for any key, such as item_sortseq from ItemList.sortByKey; the raw value is
	 * converted by PooledLong.toLongIntegral, with defaultValue as the fallback.
	 */
	public final long getLongOrDefault(String key, 
									   long defaultValue)
	{
		Object raw = values.get(key);
		long value = PooledLong.toLongIntegral(raw, defaultValue);

   		return value;
	}

	/**
	 * Missing keys read as 0 here, whereas getRowId and getSortSeq give -1 for the same keys.
	 */
	public final long getLong(String key)
	{
		long value = getLongOrDefault(key, 0);
		return value;
	}
    //-----------------------
	//Other setters
    //-----------------------
	/**Set some of more common values
	 */
	@SuppressWarnings("unchecked")
	public final ListItem setAll(String name, 
								 String desc, 
								 Object value, 
								 long rowId,
								 long sortSeq,
								 int image, 
								 int icon)
	{
		// Overwrites all seven keys, storing null for a null name, desc or value rather than
		// removing the key.
		values.put(ITEM_NAME, name);
		values.put(ITEM_DESC, desc);
		values.put(ITEM_VALUE, value);
		values.put(ITEM_ROWID, rowId);
		values.put(ITEM_SORTSEQ, sortSeq);
		values.put(ITEM_IMAGE, image);
		values.put(ITEM_ICON, icon);
		
		return this;
	}


}
