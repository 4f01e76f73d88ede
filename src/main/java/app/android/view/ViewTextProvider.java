package app.android.view;

import android.view.View;

/**
 * Strategy used by a visual component (typically an item view) to get text
 * content for a data element.
 */
public interface ViewTextProvider
{

	/**
	 * Compute and provide the text that should be associated to a view, given a data element.
	 * @param source 	the view where the contents are being set
	 * @param data 	the data element of the given view
	 * @return 			the text to be associated with the data element
	 */
	String getTextFor( View source, Object data );

}
