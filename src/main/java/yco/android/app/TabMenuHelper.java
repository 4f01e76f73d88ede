package yco.android.app;

import android.view.Menu;

import app.android.IdRes;
import yco.android.menu.ItemFlags;
import yco.android.menu.OptionsMenuHandler;

/**
 * Takes the title-bar item's caption (width) and icon (height) from the fragment and leaves every
 * other item to the base handler.
 */
public class TabMenuHelper extends OptionsMenuHandler
{
	final BaseFragment fragment;

	public TabMenuHelper(BaseFragment t, Menu menu, ItemFlags flags)
	{
		super(menu, flags);
		this.fragment = t;
	}

	@Override
	public boolean isItemEnabled(int resId)
	{
		// The item is shown only when both caption and icon are above 0.
		if (resId == IdRes.yco_action_title_bar)
			return fragment.titleBarWidth > 0 && fragment.titleBarHeight > 0;
		else
			return super.isItemEnabled(resId);
	}

	@Override
	public int getCaption(int resId, boolean flag)
	{
		if (resId == IdRes.yco_action_title_bar)
			return fragment.titleBarWidth;
		else
			return super.getCaption(resId, flag);
	}

	@Override
	public int getIconId(int resId, boolean flag)
	{
		if (resId == IdRes.yco_action_title_bar)
			return fragment.titleBarHeight;
		else
			return super.getIconId(resId, flag);
	}
}
