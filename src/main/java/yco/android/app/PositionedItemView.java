/*
 * Alert dialog that remembers the item position from its args under ITEM_POSITION, or -1 if
 * absent, and returns it from updateContentVisibility.
 */
package yco.android.app;

import android.content.Context;
import android.os.Bundle;

public class PositionedItemView extends SimpleAlertDialog {
	
	final BaseListFragment parent;
	private int position;

	public PositionedItemView(BaseListFragment context, Context hostContext) {
		
		super(hostContext);
		parent = context;
	}
	
	public int updateContentVisibility() {
		
		return position;
	}
	
	@Override
	public void applyArgs(Bundle extras) {
		super.applyArgs(extras);
		position = extras.getInt("ITEM_POSITION", -1);
	}
}
