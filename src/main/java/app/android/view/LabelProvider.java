package app.android.view;

import android.view.View;

/**
 * Strategy used by a visual component (typically an item view) to get label data for
 * the element that it represents.
 */
public interface LabelProvider
{

	/**
	 * Compute and provide the label that should be associated with a view, given a data element.
	 * @param view		the view to be configured with the text result
	 * @param element 	the data element of the given view
	 * @return 		the text to be associated with the data element, or <code>null</code>
	 * 				if no information is available
	 */
	String getLabelFor( View view, Object element );

}
