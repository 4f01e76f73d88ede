package app.android.view;

import app.android.AppPrefs;

/**
 * Provider for preference child values.
 */
public interface PreferenceSource
{

	/**
	 * Sets the number of the preference, which size returns.
	 * @param position the number of the preference
	 */
	void setSelection2( int position );

	/**
	 * Provides the number of the preference, as set by setSelection2.
	 * @return the number of the preference
	 */
	int size();

	/**
	 * Loads the value stored under a key.
	 * @param section the preferences to read
	 * @param item 	the key of the value
	 */
	void addItem( AppPrefs section, String item );

	/**
	 * Stores the current value under a key.
	 * @param section the preferences to write
	 * @param item 	the key of the value
	 * @return whether a value was written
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
	 * Tells whether the current preference value differs from the one last loaded.
	 * @return <code>true</code> if the value was changed since it was loaded
	 */
	boolean isChanged();

}
