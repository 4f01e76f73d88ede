/*
 * Lists the backup directory's file names. The adapter is built in onActivityCreated and refilled,
 * sorted, in each onResume, so it must exist before the first resume. Any title-bar menu selection
 * opens the new-backup screen for a result.
 */
package yco.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

import app.android.Drawables;
import app.android.IdRes;
import app.android.LayoutIds;
import app.android.ResourceIds;

/**
 * The database backups found in the backup folder, by name. The title-bar option makes a new one
 * (BackupNewFragment); the list is read again whenever the screen comes back.
 */
public class BackupListFragment extends BaseFragment
{
	private ArrayAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// The inflated layout must hold yco_list and yco_empty, which onActivityCreated looks up.
		View view = inflater.inflate(LayoutIds.yco_list_view, null);
		setContentView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		setTitleRes(ResourceIds.yco_backup_list_title);
		setTitleBarSize(ResourceIds.yco_backup_new_title, Drawables.yco_menu_plus);

		adapter = new ArrayAdapter(getContext(), LayoutIds.yco_backup_list_item, IdRes.yco_item_name);
		ListView list = (ListView)findViewById(IdRes.yco_list);
		list.setAdapter(adapter);
		// The empty view shows while the adapter has no rows, as with a missing or empty folder.
		list.setEmptyView(findViewById(IdRes.yco_empty));
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Clearing first keeps names from doubling when the screen resumes after a backup was
		// made.
		adapter.clear();
		String[] names = new File(getAppConfig().getBackupDirectory()).list();
		// A missing folder lists nothing.
		if (names != null)
		{
			// Plain string order compares char by char, so "b10" comes before "b9".
			Arrays.sort(names);
			adapter.addAll((Object[])names);
		}
	}

	@Override
	public boolean onMenuItemSelected(MenuItem item)
	{
		// The item is not checked, so every menu selection opens the new-backup screen.
		Intent intent = createActivityIntent(BackupNewFragment.class);
		startActivityForResult(intent, 16);
		return true;
	}

	@Override
	public String getDisplayName()
	{
		return "BackupListFragment";
	}
}
