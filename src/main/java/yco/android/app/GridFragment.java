/*
 * An item list fragment that points its list view id and layout at grid resources; the remaining
 * work is left to subclasses.
 */
package yco.android.app;

import app.android.IdRes;
import app.android.LayoutIds;

public abstract class GridFragment extends ItemListFragment {
	@Override
	protected int getListViewId() {
		return IdRes.yco_grid;
	}

	@Override
	protected int getLayoutId() {
		return LayoutIds.yco_lgrid_view;
	}
}
