/*
 * Gives the app one access point for Android resources: it turns resource names into ids, reads
 * strings and raw streams for ResourceSource callers, and formats weekday sets and time ranges as
 * display text. Name lookups first check a static map filled once when the class loads, then fall
 * back to Resources.getIdentifier. Loading the class builds the singleton through GetDefault, so
 * BaseApplication must already have an instance with a context at that point.
 */
package app.android;

import android.content.Context;
import android.content.res.Resources;

import java.io.InputStream;
import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import yco.lib.data.ResourceSource;
import app.lib.sys.TextAppender;
import app.lib.sys.TextBuffer;
import app.lib.sys.TimeOfDayRange;
import app.lib.sys.WeekdaySet;
import yco.lib.timezone.ByteUnit;

public final class AResources implements PrefKeys, ResourceSource {
	
	private static AResources instance;
	
	/**
	 * Keys are lowercase names and values are Integer resource ids; getResourceId never writes
	 * back, so only the entries put by initResourceMap are ever cached.
	 */
	static private final Map resourceIdCache = new HashMap();
	
	static {
		initResourceMap();
	}

	private Context context;

	private Resources resources;
	
	private String packageName;

	/**
	 * Context, resources and package name are read once here, and every later lookup uses these
	 * fields.
	 */
	private AResources() {
		BaseApplication app = BaseApplication.getInstance();
		this.context = app.getApplicationContext();
		this.resources = app.getResources();
		this.packageName = app.getPackageName();
	}
	
	/**
	 * The unlocked check serves the common case, and the re-check under the class lock keeps two
	 * threads from both constructing an instance.
	 */
	public static final AResources GetDefault() {
		AResources rv;
		if(instance != null) {
			rv = instance;
			
		} else {
			synchronized(AResources.class) {
				if(instance != null) {
					rv = instance;
					
				} else {
					instance = new AResources();
					rv = instance;
				}
			}
		}
		return rv;
	}

	public final Map getResourceIdMap() {
		return resourceIdCache;
	}

	public static final int getDimenOrDefault(int id, int defaultValue) {
		AResources res = GetDefault();
		int rv = res.resources.getDimensionPixelSize(id);
		// A stored value of 0 cannot be told apart from an unset one, so it also yields the
		// default; getIntegerOrDefault(id, 5) on an integer resource of 0 likewise returns 5.
		if(rv == 0) {
			rv = defaultValue;
		}
		return rv;
	}

	public static final int getIntegerOrDefault(int id, int defaultValue) {
		AResources res = GetDefault();
		int rv = res.resources.getInteger(id);
		if(rv == 0) {
			rv = defaultValue;
		}
		return rv;
	}

	public static final TextAppender formatWeekdays(TextAppender appender, WeekdaySet days, int firstOfWeek) {

		Resources res = AResources.GetDefault().resources;
		
		// DateFormatSymbols indexes weekdays by Calendar constants (Sunday is 1, Monday is 2).
		int stringId = 0;
		// Only these four day sets get a single resource string; any other set falls through with
		// stringId left at 0.
		if(days.isAllDays()) {
			stringId = ResourceIds.yco_dow_full_week;
		
		} else if(days.isWeekdays()) {	// mon-fri
			stringId = ResourceIds.yco_dow_weekday;
		
		} else if(days.isNotSaturday()) {	// sun-fri
			stringId = ResourceIds.yco_dow_sun_to_fri;
		
		} else if(days.isNotSunday()) {		// mon-sat
			stringId = ResourceIds.yco_dow_mon_to_sat;
		}
		
		if(stringId > 0) {
			appender.appendText(res.getString(stringId));
		
		} else {
			String[] daynames = new DateFormatSymbols().getShortWeekdays();
			// The array returned for firstOfWeek fixes the display order. The loop prints only the
			// days in the set, joined by commas with no space. For example, Monday and Wednesday
			// print as the locale's two short names, such as Mon,Wed.
			int[] weekday = WeekdaySet.fillWeek(firstOfWeek, null);
			
			boolean needComma = false;
			for(int i = 0; i < weekday.length; ++i) {
				int dayOfWeek = weekday[i];
				if(!days.hasDay(dayOfWeek))  continue;
				String s = daynames[dayOfWeek];
				if(needComma) {
					appender.appendChar(',');
				}
				appender.appendText(s);
				needComma = true;
			}
		}
		
		return appender;
	}

	public static final TextAppender formatDateTime(TextAppender appender, TimeOfDayRange dateTime, int firstOfWeek) {
		
		Resources res = AResources.GetDefault().resources;

		WeekdaySet days = dateTime.getDays();
		
		// An empty day set writes the null-time text alone, with no time part after it.
		if(days.countDays() == 0) {
			appender.appendText(res.getString(ResourceIds.yco_gen_null_time));
		
		} else {
			formatWeekdays(appender, days, firstOfWeek);
			appender.appendChar(' ');
			dateTime.appendTo(appender);
		}
		
		return appender;
	}
	
	@Override
	public String readText(String name) {
		// Returns null when the name is empty or resolves to no string id.
		int id = getResourceId(name, "string");
		return id == 0 ? null : resources.getString(id);
	}
	
	@Override
	public InputStream openStream(String name) {
		int id = getResourceId(name, "raw");
		return openRawResourceById(id);
	}

	public InputStream openRawResourceById(int id) {
		return id == 0 ? null : resources.openRawResource(id);
	}
	
	@Override
	public void reset() {
		// Do nothing.
	}
	
	private int getResourceId(String key, String type) {
		if(TextBuffer.isNullOrEmpty(key)) {
			return 0;
		}

		// Lowercasing with Locale.US makes lookups case-insensitive and keeps locale-specific case
		// rules out of the key.
		key = key.toLowerCase(Locale.US);

		Map map = getResourceIdMap();
		
		Integer id = (Integer) map.get(key);

		int rv = id == null ? 0 : id.intValue();
		
		// On a cache miss Android is asked by name: "Zones.TXT" becomes "zones" and is looked up
		// under the given type, and an unknown name gives 0.
		if(rv == 0) {
			// strip a file extension before looking up by name
			int i = key.lastIndexOf('.');
			String nm = i < 0 ? key : key.substring(0, i);
			rv = resources.getIdentifier(nm, type, this.packageName);
		}
		
		return rv;
	}
	
	static private void initResourceMap() {
		AResources appRes = AResources.GetDefault();
		Map map = appRes.getResourceIdMap();
		// HashMap is not thread-safe, so the map is filled while holding its own lock.
		synchronized(map) {
			map.put("yco_s_lang_cn_name", ResourceIds.yco_s_lang_cn_name);
			map.put("yco_s_lang_en_name", ResourceIds.yco_s_lang_en_name);
			map.put("yco_s_lang_zh_name", ResourceIds.yco_s_lang_zh_name);
			
			map.put(ByteUnit.BYTE_SIZE_B, ResourceIds.yco_value_byte_size_b);
			map.put(ByteUnit.BYTE_SIZE_KB, ResourceIds.yco_value_byte_size_kb);
			map.put(ByteUnit.BYTE_SIZE_MB, ResourceIds.yco_value_byte_size_mb);
			map.put(ByteUnit.BYTE_SIZE_GB, ResourceIds.yco_value_byte_size_gb);
			
			map.put(ByteUnit.BYTE_SIZE_TB, ResourceIds.yco_value_byte_size_tb);
			map.put(ByteUnit.BYTE_SIZE_PS, ResourceIds.yco_value_byte_tput);
			
			map.put("vnd.sec.contact.phone", ResourceIds.yco_contact_account_device);
			
			map.put("yco_r_time_zone_list", StringIds.yco_time_zone_list);
		}
	}
	
}
