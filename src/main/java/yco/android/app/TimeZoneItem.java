package yco.android.app;

import android.content.Context;

import app.android.view.SectionItem;
import yco.lib.timezone.ListItem;

/**
 * Holder for the timezone object
 *
 */
class TimeZoneItem implements SectionItem {

	/**
	 * Build the section item for a timezone object
	 * @param fragment  parent
	 * @param data  the timezone item
	 * @param position the position within the section container
	 * @see SectionItem
	 */
	public TimeZoneItem(TimeZoneSelectorFragment fragment, ListItem data, int position) {
		super();
		this.fragment = fragment;
		this.zone = data;
		this.position = position;
	}
	/**
	 * Extract item data
	 * @return the item object
	 */
	@Override
	public Object getData() {
		return zone;
	}

	/**
	 * Get the timezone offset name
	 *
	 * @param context app context
	 * @return the offset name of the zone
	 */
	@Override
	public String getTitle(Context context) {
		// The section title is the zone's offset name, the same key buildZoneNames collects, so
		// sections line up with index entries.
		return zone.getTzOffsetName();
	}


	final TimeZoneSelectorFragment fragment;
	//
	private int position;
	/**
	 * this object stores the zone object underlying
	 */
	private ListItem zone;
}
