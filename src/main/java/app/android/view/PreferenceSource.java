package app.android.view;

import app.android.AppPrefs;

/**
 * Provider for preference child values.
 */
public interface PreferenceSource
{

	/**
	 * Sets the selected item in the preference source.
	 * @param position the position of the item to be selected
	 */
	void setSelectedPosition( int position );

	/**
	 * Provides the total number of items in the preferences source.
	 * @return the total number of items in the preferences source
	 */
	int size();

	/**
	 * Adds an item to the preferences source.
	 * @param section the section to add the item to
	 * @param item 	the item to add to the preferences source
	 */
	void addItem( AppPrefs section, String item );

	/**
	 * Tells whether the preferences source contains a given item.
	 * @param section the section to find items within
	 * @param item 	the item to look for in the preferences source
	 */
	boolean containsItem( AppPrefs section, String item );

	/**
	 * Modifies the values of the controlled preference.
	 * @param data	the data to set as the current preference value
	 */
	void setValue( Object data );

	/**
	 * Provides the current preference value.
	 * @return the current preference value
	 */
	Object getValue();

	/**
	 * Tells whether the current preference can be edited by the user.
	 * @return <code>true</code> if the current preference can be edited by
	 * 		the user
	 */
	boolean isEditable();

}
