/*
 * Callbacks for a tap on an item and for a change in its selection.
 */
package app.android.view;

import android.view.View;

public interface ItemTapListener {
	
	public void onTap(View view);
	public void onSelect(View view, boolean selected);
}
