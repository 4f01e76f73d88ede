/*
 * Holds one zone list entry: its id, an optional alias id, and three display names indexed by the
 * TimeZoneManager sort constants. getName picks the name for the manager's current sort mode, and
 * equality and hashing ignore the case of the id.
 */
package yco.lib.timezone;

import java.util.Locale;

public final class ZoneInfo 
{
	private String id;
	private String alias;
	private String[] names;

	private ZoneInfo(String id)
	{
		this.id = id;
		this.names = new String[TimeZoneManager.SortMax];
	}

	ZoneInfo(String id, String alias, String name, String shortName, String longName)
	{
		this(id);

		this.alias = alias;
		this.names[TimeZoneManager.SortDefault] = name;
		this.names[TimeZoneManager.SortShort] = shortName;
		this.names[TimeZoneManager.SortLong] = longName;
	}

	public String getId()
	{
		return id;
	}

	public String getAlias()
	{
		return alias;
	}

	public String getName()
	{
		// Reads the published singleton, so getInstance must have completed before getName or
		// toString is called.
		int sortMode = TimeZoneManager.instance.sortMode;
		String name = names[sortMode];

		return name;
	}

	@Override
	public String toString()
	{
		String name = id + "[" + getName() + "]";
		return name;
	}

	@Override
	public boolean equals(Object obj)
	{
		boolean equal = false;

		if (obj != null && obj instanceof ZoneInfo)
		{
			ZoneInfo info = (ZoneInfo)obj;
			if (id.equalsIgnoreCase(info.id))
			{
				equal = true;
			}
		}

		return equal;
	}

	@Override
	public int hashCode()
	{
		return id.toLowerCase(Locale.ROOT).hashCode();
	}


}
