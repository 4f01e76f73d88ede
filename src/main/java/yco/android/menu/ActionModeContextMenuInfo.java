/*
 * Extends adapter context menu info with an optional action mode, so ContextMenuHandler can show a
 * header as the action mode title when no context menu exists.
 */
package yco.android.menu;

import android.view.ActionMode;
import android.view.View;
import android.widget.AdapterView;

/**
 * Action mode context menu info support.
 */

public class ActionModeContextMenuInfo extends AdapterView.AdapterContextMenuInfo {
	private ActionMode actionMode;

	/**
	 * Constructor
	 */
	public ActionModeContextMenuInfo(View targetView, int position, long id) {
		super(targetView, position, id);
	}

	public void setActionMode(ActionMode mode) {
		this.actionMode = mode;
	}

	public void setTitle(String title) {
		// Until setActionMode has been called with a mode, titles are silently dropped.
		if (actionMode != null) {
			actionMode.setTitle(title);
		}
	}

}
