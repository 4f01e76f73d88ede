package app.android.view;

import android.content.Context;

/**
 * Item that describes the section of an adapter entry.
 *
 */
public interface SectionItem
{

	/**
	 * Provides the data item backing this section item.
	 * @return the data backing this section item, or <code>null</code>
	 */
	Object getData();

	/**
	 * Provides the title to be shown for this section item.
	 * @param context the context to extract resources from
	 * @return the title to be displayed
	 */
	String getTitle( Context context );

}
