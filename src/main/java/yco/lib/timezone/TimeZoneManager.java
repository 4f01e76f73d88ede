/*
 * Loads a zone list resource into a map keyed by lowercased zone id, then builds ItemList rows of
 * time zones for display. getInstance creates the single manager with double-checked locking and
 * publishes it only after loadZones has filled the map. populateList walks the platform's
 * available ids, drops excluded prefixes, resolves aliases to a loaded ZoneInfo and skips repeated
 * display names. It then sorts the rows by raw GMT offset and orders ties by name. Which display
 * name is used depends on sortMode, which is derived from the current Language.
 */
package yco.lib.timezone;

import java.io.IOException;
import java.io.InputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import yco.lib.data.AResourceValues;
import yco.lib.data.ResourceSource;
import app.lib.sys.BufferedCharReader;
import app.lib.sys.CharSet;
import app.lib.sys.CharStreamTokenizer;
import app.lib.sys.Log;
import app.lib.sys.StringCharReader;
import app.lib.sys.SystemConstants;
import app.lib.sys.TextBuffer;
import app.lib.sys.TokenReader;
import app.lib.sys.TraceManager2;

public class TimeZoneManager implements SystemConstants 
{
	/**
	 * Sort modes also serve as indexes into ZoneInfo's name array, so SortMax is that array's
	 * length.
	 */
	public static final int SortDefault = 0;
	public static final int SortShort = 1;
	public static final int SortLong = 2;
	public static final int SortMax = 3;

	/**
	 * Assigned after loadZones has run, inside the lock in getInstance.
	 */
	static volatile TimeZoneManager instance; 
	/**
	 * populateList leaves out any id that starts with one of these strings; it is a prefix test,
	 * so every id beginning with Etc/ is dropped.
	 */
	private static final String[] excludedPrefixes =
	{
		"Etc/",
		"HST",
		"PST",
		"MST",
		"CST",
		"EST",
		"Factory",
		"GMT",
		"UCT",
		"UTC",
		"Universal",
		"WET",
		"CET",
		"MET",
		"EET",
		"W-SU",
		"Zulu"
	};

	private TraceManager2 logger;
	private Map zonesById = new HashMap();
	/**
	 * Package-visible so that ZoneInfo.getName can read it.
	 */
	int sortMode;

	private TimeZoneManager()
	{
		sortMode = computeSortMode();
	}

	public static final TimeZoneManager getInstance()
	{
		// Fast path without locking; because instance is volatile, a non-null read sees the fully
		// loaded map.
		if (instance != null)
	    {
			return instance;
	    }

		synchronized (TimeZoneManager.class)
	    {
			if (instance != null)
			{
				return instance;
			}
			// Loading finishes before instance is assigned, so other threads never see a
			// half-filled map. If loading fails, the manager is still published with whatever
			// entries were parsed.
			TimeZoneManager manager = new TimeZoneManager();
			//Populate zone IDs
			manager.loadZones("yco_r_time_zone_list");
			instance = manager;
		}

		return TimeZoneManager.instance;
	}

	/**
	 * Get zone name per ID
	 */
	public String getZoneName(String id)
	{
		String name = null;

		if (!TextBuffer.isNullOrEmpty(id))
	    {
		    // Lowercasing matches the keys built in loadZones; unlike findZone, this lookup does
		    // not follow aliases.
		    String idLower = id.toLowerCase();
			ZoneInfo zone = (ZoneInfo)zonesById.get(idLower);

			name = zone == null ? null : zone.getName();
		}

		return name;
	}

	/**
	 * By default, sort by GMT offsets 
	 */
	public void populateList(ItemList items, boolean sortDesc)
	{
		String[] ids = TimeZone.getAvailableIDs();
		int count = ids != null ? ids.length : 0;

		Locale locale = Locale.getDefault();

		// The list is cleared first so that positions in offsets line up with positions in the
		// item list.
		items.clear2();
		List offsets = new ArrayList();
		List names = new ArrayList();
		for (int i = 0; i < count; i++)
		{
			String id = ids[i];

			if (!isExcluded(id))
			{
			    ZoneInfo zone = findZone(id);
			    if (zone != null)
			    {
					//Check for duplicates of localized names
					String name = zone.getName();
					// Removes duplicates by display name under the current sort mode; contains
					// does a linear scan over the names added so far.
					if (!names.contains(name))
					{
						names.add(name);

		     			// Uses the id of the resolved ZoneInfo, which after alias resolution can
		     			// differ from the platform id.
		     			id = zone.getId();

						TimeZone tz = TimeZone.getTimeZone(id);
						// The description is the long standard-time name, followed by a slash and
						// the long daylight name for zones that use daylight time.
						String description = tz.getDisplayName(false, TimeZone.LONG, locale); 

						if (tz.useDaylightTime())
						{
							description += "/" + tz.getDisplayName(true, TimeZone.LONG, locale); 
						}

						// Raw offset in milliseconds, without daylight saving; it serves both as
						// the sort key and as the source of offsetName.
						long offset = tz.getRawOffset();

						offsets.add(offset);
						String offsetName = formatGmtOffset(offset);

						ListItem item = ListItem.create();
						item.setTzId(id);
						item.setTzName(name); 
						item.setTzDesc(description); 
						item.setTzOffsetValue(offset);
						item.setTzOffsetName(offsetName); 

						// Display text takes the form id(description): GMT+09:00.
						item.setName(id + "(" + description + "): " + offsetName); 
						item.setIcon(0);
						item.setImage(0);

						items.add2(item);
					}
		        }
			}
		}

		count = offsets.size();
		long[] offsetArray = new long[count];
		for (int i = 0; i < count; i++)
		{
			offsetArray[i] = (Long)offsets.get(i);
		}

		List list = items.getItems();
		// Sorts the live list by offset. sortTiedByName then compares neighbouring offsetArray
		// entries, so it relies on them lining up with the sorted items.
		Utilities.sortLongs(offsetArray, list, sortDesc);

		if (count > 1)
		{
			sortTiedByName(items, offsetArray);
		}
	}

	/**
	 * Sort items of equal rank by names 
	 */
	private void sortTiedByName(ItemList items, 
								long[] ranks) 
	{
		// Finds each run of equal ranks and sorts just that run by tz name with a locale collator,
		// writing the items back only when Utilities.sortStrings reports a change.
		int count = ranks.length;
		Collator fmt = Collator.getInstance(Locale.getDefault());
		for (int i0 = 0; i0 + 1 < count; i0++)
		{
			long rank0 = ranks[i0];

			int i1 = i0 + 1;
			int tied = 1;
			while (i1 < count && ranks[i1] == rank0)
			{
				i1++;
				tied++;
			}

			if (tied > 1)
			{
				String[] names = new String[tied];
				Object[] tiedItems = new Object[tied];

				for (int i = 0; i < tied; i++)
				{
					ListItem item = items.getItem(i0 + i);
					names[i] = item.getTzName();
					tiedItems[i] = item;
				}
				boolean ordered = Utilities.sortStrings(names, tiedItems, fmt, true);

				if (ordered)
				{
					for (int i = 0; i < tied; i++)
					{
						items.setItem(i0 + i, (ListItem)tiedItems[i]);
					}
				}
			}

			// Jumps to the last index of the run so that the loop's i0++ lands on the next
			// distinct rank. With ranks [0,0,3600000], i0 0 finds i1 2 and tied 2, and the next
			// pass starts at 2.
			i0 = i1 - 1; //Shift, skip
		}
	}

	public void refreshSortMode()
	{
		sortMode = computeSortMode();
	}

	/**
	 * Read Zone list 
	 */
	private void loadZones(String uri)
	{
		// count tallies non-empty, non-comment lines; parsed counts the entries stored; skipped
		// counts lines missing an id, name, long name or short name. Lines dropped for a missing
		// comma fall into neither group, so count minus parsed minus skipped gives their number.
		int count = 0;
		int skipped = 0;
		int parsed = 0;

		ResourceSource source = AResourceValues.GetDefault();
		Log log = getLogger();

		if (log.isDebugEnabled()) log.warn("Start loading time zone information...");

		InputStream in = null;
		TokenReader reader = null;
		StringCharReader specReader = StringCharReader.getInstance();

		try
		{
			in = source.openStream(uri);

			if (in == null)
			{
				if (log.isDebugEnabled()) log.warn("Invalid time zone information");
				return;
			}

			reader = CharStreamTokenizer.createFrom(new BufferedCharReader(in));

			char first;
			String zoneId;
			String zoneKey;
			String zoneName;
			String zoneShortName;
			String zoneLongName;
			String zoneAlias;
			String line;
			ZoneInfo info;

			// Each data line holds comma-separated columns in this order: id, alias, name, long
			// name, short name.
			while (!reader.atEnd())
			{
				line = reader.readTail();
				if (line == null || line.length() == 0)
				{
					//Skip empty line or EOF
					continue;
				}

				first = line.charAt(0);
				// Lines whose first character is in CharSet.BANG_SEMICOLON are treated as
				// comments.
				if (CharSet.BANG_SEMICOLON.contains(first))
				{
					//Ignore comment
					continue;
				}

				count++;

				specReader.setText(line);
				if (specReader.atEnd())
				{
					//Skip blank
					continue;
				}

				//Read next column
				zoneId = specReader.readToken(); 
				if (zoneId == null)
				{
					skipped++;
					continue;
				}

				//Read separator
				if (specReader.peekChar() != ',')
				{
					continue;
				}

				// The alias is not checked for null; resolveAlias ignores empty aliases.
				zoneAlias = specReader.readToken(); //Read alias

				//Read separator
				if (specReader.peekChar() != ',')
				{
					continue;
				}

				zoneName = specReader.readToken(); 
				if (zoneName == null)
				{
					skipped++;
					continue;
				}

				//Read separator
				if (specReader.peekChar() != ',')
				{
					continue;
				}

				zoneLongName = specReader.readToken(); 
				if (zoneLongName == null)
				{
					skipped++;
					continue;
				}

				//Read separator
				if (specReader.peekChar() != ',')
				{
					continue;
				}

				zoneShortName = specReader.readToken(); 
				if (zoneShortName == null)
				{
					skipped++;
					continue;
				}

				//Construct new item
				info = new ZoneInfo(zoneId, zoneAlias, zoneName, zoneShortName, zoneLongName);

				//Extract for low case correspondence
				zoneKey = zoneId.toLowerCase(); 

				//Add to list, note that some names may be duplicated
				//since ZoneInfo is distinct by its zone ID
				zonesById.put(zoneKey, info); 
				// A later line with the same lowercased id replaces the earlier entry in zonesById
				// but is still counted as parsed.
				parsed++;
			}
		}
		catch (Exception e)
		{
			// Any failure is logged and stops loading; entries parsed before it remain in the map.
			log.trace("Load time zone information error");
			log.severe(e);
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
				}
			}
			// Both readers are released on every path, including the early return when the stream
			// is null.
			specReader.release2();
			if (reader != null) reader.release2();

			if (log.isDebugEnabled()) log.warn("End loading time zone information [" + count + "/" + parsed + "/" + skipped + "]");
		}
	}

	//----------------------
	//Getter
	//----------------------
	public final TraceManager2 getLogger()
	{
		// The logger is created on the first call and reused afterwards.
		if (logger == null)
		{
			//Initialize only once
			logger = TraceManager2.createManager("TimeZone", "TimeZone");
		}
		return logger;
    }

	//----------------------
	//Utilities
	//----------------------
	private static boolean isExcluded(String id) 
	{
		boolean excluded = false;

		// EST5EDT is excluded by the EST prefix, while Europe/Berlin matches none of the prefixes.
		int count = excludedPrefixes.length;
		for (int i = 0; i < count; i++) 
		{
			if (id.startsWith(excludedPrefixes[i])) 
			{
				excluded = true;
				break;
			}
		}

		return excluded;
	}

	private String formatGmtOffset(long offset) 
	{
		// For -19800000 ms the sign becomes "-", totalMinutes is 330, hours 5 and minutes 30,
		// giving GMT-05:30; an offset of 0 gives GMT+00:00.
		boolean negative = false;
		if (offset < 0) 
		{
			negative = true;
			offset = -offset;
		}

		String offsetName = negative ? "-" : "+";
		long totalMinutes = offset / 60000;

		int hours = (int)(totalMinutes / 60);
		int minutes = (int)(totalMinutes % 60);

		offsetName = String.format("GMT%s%02d:%02d", offsetName, hours, minutes); 

		return offsetName;
	}

	/**
	 * Find zone info by id.
	 * Handles supported aliases.
	 *
	 * @param id Zone id.
	 * @return ZoneInfo if found. null otherwise.
	 */
	private ZoneInfo findZone(String id) 
	{
		// Looks up the lowercased id and, if found, follows its alias chain; the starting key is
		// recorded first so that a chain leading back to it stops.
		ZoneInfo info = null;

		String zoneKey = id.toLowerCase(); //For mapping
		info = (ZoneInfo)zonesById.get(zoneKey);

		if (info == null)
		{
			info = null;
		}
		else 
		{
			List referred = new ArrayList();
			referred.add(zoneKey); //Prevent circular
			info = resolveAlias(info, referred);
		}

		return info;
	}

	/**
	 * Resolve alias
	 */
	private ZoneInfo resolveAlias(ZoneInfo info, List referred) 
	{
		// Follows one alias after another until an alias is empty, unknown or already visited, and
		// returns the last ZoneInfo reached. With A aliased to B and B aliased back to A,
		// findZone("A") returns B.
		String alias = info.getAlias();
		if (!TextBuffer.isNullOrEmpty(alias))
		{
			String aliasKey = alias.toLowerCase(); 
			if (!referred.contains(aliasKey))
	    	{
		    	ZoneInfo alter = (ZoneInfo)zonesById.get(aliasKey);
		
		    	if (alter != null)
			{
				referred.add(aliasKey);
				info = resolveAlias(alter, referred);
			}
		    }
		}

		return info;
	}

	private static int computeSortMode()
	{
		Language lang = Language.getCurrent();
		// Language.CN selects the short names, Language.ZH the long names, and any other language
		// the default name column.
		int sortMode = lang.equals(Language.CN) ? SortShort : lang.equals(Language.ZH) ? SortLong : SortDefault;

		return sortMode;
	}
}
