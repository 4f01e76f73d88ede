package yco.android.app;

import android.view.Menu;

import app.android.IdRes;
import yco.android.menu.ItemFlags;
import yco.android.menu.OptionsMenuHandler;

/**
 * Takes the title-bar item's size from the fragment and leaves every other item to the base
 * handler.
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
	public boolean hasItemSize(int resId)
	{
		// Reports a size only when both width and height are above 0.
		if (resId == IdRes.yco_action_title_bar)
			return fragment.titleBarWidth > 0 && fragment.titleBarHeight > 0;
		else
			return super.hasItemSize(resId);
	}

	@Override
	public int getItemWidth(int resId, boolean flag)
	{
		if (resId == IdRes.yco_action_title_bar)
			return fragment.titleBarWidth;
		else
			return super.getItemWidth(resId, flag);
	}

	@Override
	public int getItemHeight(int resId, boolean flag)
	{
		if (resId == IdRes.yco_action_title_bar)
			return fragment.titleBarHeight;
		else
			return super.getItemHeight(resId, flag);
	}
}
