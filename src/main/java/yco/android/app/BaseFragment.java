/*
 * Base for fragments hosted by a BaseActivity, turning lifecycle bookkeeping, menus, action mode
 * and dialogs into hooks that subclasses override. onCreate reads tabId, tabAction and appId
 * through getArgs, which falls back to the launch intent's extras. It then registers the optional
 * TabActionReceiver, which onDestroy unregisters, just as onDetach removes the preference listener
 * that onAttach added. Options menus are built and refreshed through an OptionsMenuHandler, and
 * long clicks lead through startActionModeFor into the ActionMode.Callback methods. Dialogs are
 * requested by numeric id through the activity's dialog manager and built back here in
 * createDialog.
 */
package yco.android.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.android.AppEnvironment;
import app.android.AppPrefs;
import app.android.BaseApplication;
import app.android.Drawables;
import app.android.GlobalNotifier;
import app.android.IdRes;
import app.android.IntentFactory;
import app.android.LoadCallback;
import app.android.StringIdSource;
import app.android.Panel;
import app.android.PrefsListener;
import app.android.ResourceIds;
import app.android.StringIdProvider;
import yco.android.menu.ActionModeContextMenuInfo;
import yco.android.menu.ContextMenuHandler;
import yco.android.menu.ItemFlags;
import yco.android.menu.MenuBuilder;
import yco.android.menu.OptionsMenuHandler;
import yco.android.session.ScaleMode;
import yco.android.util.PackageQuery;
import app.android.view.ValueChangeListener;
import app.lib.db.Database;
import app.lib.sys.Log;
import app.lib.sys.ReferenceCounter;
import app.lib.sys.TraceManager2;

public abstract class BaseFragment extends Fragment
		implements ActionMode.Callback, View.OnLongClickListener, TitleContentHost, DialogFactory, ItemFlags, PrefsListener
, ValueChangeListener
{
	private static long nextId = 0;
	
	/**
	 * Used as the logger name and in toString.
	 */
	public abstract String	getDisplayName();
	
	@Override
	public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState)
	{
		super.onInflate(activity, attrs, savedInstanceState);
	}

	/**
	 * Preference registry this fragment listens to; set in onAttach and read by onDetach to remove
	 * the listener, so it is null before the first attach.
	 */
	private AppPrefs registry;
	/**
	 * Broadcast action from the TAB_ACTION argument; TabActionReceiver registers for it and
	 * compares incoming actions against it.
	 */
	String tabAction;
	/**
	 * Receiver from createReceiver, registered in onCreate and unregistered in onDestroy; null
	 * when the subclass supplies none.
	 */
	private TabActionReceiver tabReceiver;

    @Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		
		log("Fragment.onAttach to activity ["+activity+"]");
		
		// The listener added here is removed in onDetach, pairing each attach with one detach.
		registry = AppPrefs.getInstance();
		registry.addListener(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		log("Fragment.onCreate");
		
		// The id is only present when onSaveInstanceState saw a registered id of 0 or more;
		// otherwise the field keeps -1.
		if (savedInstanceState != null)
		{
			dialogCreatorId = savedInstanceState.getInt("DIALOG_CREATOR_ID", dialogCreatorId);
			if (dialogCreatorId >= 0)
			{
				// The new instance registers under the saved id and keeps whatever id the dialog
				// manager returns; without a BaseActivity the saved id is kept as it is.
				DialogFactory2 dc = getDialogCreator();
				if (dc != null)
					dialogCreatorId = dc.registerWithId(this, dialogCreatorId);
			}
		}

		// getArgs never returns null, so these lookups fall back to their defaults (tab -1, action
		// null, appId left at -1) when neither the arguments nor the launch intent carry the keys.
		Bundle b = getArgs();
		tabId = b.getInt("TAB_ID", -1);
		tabAction = b.getString("TAB_ACTION");
		appId = b.getLong("APP_ID", appId);

		// tabAction and tabId are set above before the receiver is created, because register reads
		// tabAction to build its filter and onMessage compares against both.
		tabReceiver = createReceiver();
		if (tabReceiver != null)
			tabReceiver.register();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = super.onCreateView(inflater, container, savedInstanceState);
		
		log("Fragment.onCreateView");
		
		return v;	
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// Opts every subclass into the options-menu callbacks below.
		setHasOptionsMenu(true);

		super.onActivityCreated(savedInstanceState);

		log("Fragment.onActivityCreated");
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle b)
	{
		super.onSaveInstanceState(b);
		
		log("Fragment.onSaveInstanceState");

		// Only a registered id (0 or more) is saved, matching the check in onCreate.
		if (dialogCreatorId >= 0)
			b.putInt("DIALOG_CREATOR_ID", dialogCreatorId);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void onDestroy()
	{
		// Closes a notice panel opened by showNotice before the fragment goes away.
		if (dialog != null)
			dialog.dismiss2();
		
		if (tabReceiver != null)
			tabReceiver.unregister();

		if (worker != null)
			worker.beforeRun();

		super.onDestroy();
		
		log("Fragment.onDestroy");
	}

	@Override
	public void onDetach()
	{
        // registry is null if onAttach never ran, so no listener is removed that was never added.
        if (registry != null)
            registry.removeListener(this);

		super.onDetach();
		
		log("Fragment.onDetach");
	}
	
	/**
	 * Called by BaseFragmentActivity from its onSaveInstanceState for its current fragment, with
	 * the activity's own bundle.
	 */
	public void saveState(Bundle b)
	{
		
	}

	/**
	 * Counterpart of saveState, called from the activity's onRestoreInstanceState.
	 */
	public void restoreState(Bundle b)
	{
		
	}
	
	/**
	 * Called from the activity's onPostResume after the activity title has been taken from
	 * getTitle.
	 */
	public void onAfterResume()
	{
		
	}

	/**
	 * The activity may hand back a MenuBuilder wrapper; it is cleared first so prepareItems starts
	 * from an empty menu on every rebuild.
	 */
	@Override
	public final void onCreateOptionsMenu(Menu inMenu, MenuInflater inflater)
    {
        log("Fragment:onCreateOptionsMenu");

		BaseActivity a = getBaseActivity();
        Menu menu = a.prepareActionMenu(inMenu, this);

        if (menu instanceof MenuBuilder)
        {
            MenuBuilder builder = (MenuBuilder)menu;
            builder.clear();
        }
        
        // A null handler from an overriding createMenuHelper leaves the cleared menu empty.
        OptionsMenuHandler h = createMenuHelper(menu, this);
		if (h != null)
		{
			h.setHandler(getMenuConfig());
			h.prepareItems();
		}
    }
	
	@Override
	public final void onPrepareOptionsMenu(Menu inMenu)
    {
        // Unlike onCreateOptionsMenu the menu is not cleared here: refreshItems updates the items
        // prepareItems added, and a MenuBuilder is told to invalidate itself afterwards.
        Menu menu = getBaseActivity().prepareActionMenu(inMenu, this);
        OptionsMenuHandler h = createMenuHelper(menu, this);
        if (h != null)
        {
            h.setHandler(getMenuConfig());
            h.refreshItems();
        }

        if (menu instanceof MenuBuilder)
        {
            MenuBuilder mb = (MenuBuilder)menu;
            mb.invalidateMenu();
        }
    }

    @Override
	public final boolean onOptionsItemSelected(MenuItem item)
    {
        // While an action mode is open, every options item is swallowed: true is returned without
        // handling it.
        if (!isActionModeActive())
        {
            return handleMenuItem(item);
        }
        
        return true;
    }
	
	/**
	 * Override to supply a different handler; returning null skips item preparation and refresh.
	 */
	protected OptionsMenuHandler createMenuHelper(Menu menu, ItemFlags flags)
	{
		return new TabMenuHelper(this, menu, flags);
	}
	
	protected boolean handleMenuItem(MenuItem item)
	{
		// Starts as handled; each branch that cannot act, and any unknown id, sets it to false so
		// the framework passes the item on.
		boolean result = true;
		
		int id = item.getItemId();

        if (id == IdRes.yco_action_title_bar)
        {
            result = onMenuItemSelected(item);
        }
		else if (id == IdRes.yco_option_settings)
		{
			// Settings and about both open a class from the app environment for a result (request
			// codes 21 and 20) and report the item unhandled when that class is null.
			Class clz = getAppConfig().getReceiverClass();
			if (clz != null)
			{
				Intent intent = createActivityIntent(clz);
				startActivityForResult(intent, 21);
			}
			else
				result = false;
		}
		else if (id == IdRes.yco_option_about)
		{
			Class clz = getAppConfig().getServiceClass();
			if (clz != null)
			{
				Intent intent = createActivityIntent(clz);
				startActivityForResult(intent, 20);
			}
			else
				result = false;
		}
		else if (id == IdRes.yco_option_more_apps)
        {
            // Reported as handled whatever openMarket does.
            PackageQuery.getInstance().openMarket(getContext(), "developer.example");
        }
		else
			result = false;
		
		return result;		
	}

    /**
     * Tells the activity that this fragment's action state changed; does nothing once detached.
     */
    public void onReady()
	{
        BaseActivity activity = getBaseActivity();
        if (activity != null)
            activity.onActionStateChanged(this);
	}

	/**
	 * Defers onReady to a later turn of the handler's message queue instead of running it now.
	 */
	public void postReady()
	{
		getHandler().post(new ReloadRunnable2(this));
	}

	@Override
	public final boolean onCreateActionMode(ActionMode mode, Menu menu)
	{
		// actionModeInfo holds the view, position and id that startActionModeFor recorded before
		// starting the mode; it is also stored as the mode's tag, which onActionItemClicked reads
		// back.
		actionModeInfo.setActionMode(mode);
		mode.setTag(actionModeInfo);
		addContextMenu(menu, actionModeInfo);
		
		return true;
	}

	@Override
	public final boolean onPrepareActionMode(ActionMode mode, Menu menu)
	{
		// Returning false tells the framework the menu built in onCreateActionMode needs no
		// update.
		return false;
	}

	@Override
	public final boolean onActionItemClicked(ActionMode mode, MenuItem item)
	{
		// A handled item finishes the mode, which leads to onDestroyActionMode; an unhandled one
		// leaves it open.
		ActionModeContextMenuInfo info = (ActionModeContextMenuInfo) mode.getTag();
		boolean result = handleContextItem(item, info);
		
		if (result)
			mode.finish();
		
		return result;
	}
	
	protected void addContextMenu(Menu menu, ContextMenu.ContextMenuInfo acmi)
	{
		ContextMenuHandler cmh = createContextMenu(menu, acmi, -1);
		if (cmh != null)
		{
			cmh.setHandler(getMenuConfig());
			cmh.prepareItems();
		}
	}

	@Override
	public final void onDestroyActionMode(ActionMode mode)
	{
        // The subclass sees the info before both fields are cleared; clearing actionMode is what
        // lets startActionModeFor open a new mode.
        onContextMenuPrepared(actionModeInfo);
		
		actionMode = null;
		actionModeInfo = null;
	}

	/**
	 * By default every item is unhandled, so action modes stay open until dismissed.
	 */
	protected boolean handleContextItem(MenuItem item, ContextMenu.ContextMenuInfo acmi)
	{
		return false;
	}

    protected void onContextMenuPrepared(ContextMenu.ContextMenuInfo acmi)
    {

    }

	protected ContextMenuHandler createContextMenu(Menu menu, Object info, int position)
	{
		return ContextMenuHandler.NONE;
	}

	protected final void registerLongClick(View v)
	{
		// Walks the whole view tree depth-first: each view gets either this fragment as long-click
		// listener or a context-menu registration, depending on usesLongClick.
		if (v != null)
		{
            if (usesLongClick())
                setLongClickEnabled(v, true);
            else
			    registerForContextMenu(v);

			if (v instanceof ViewGroup)
			{
				ViewGroup vp = (ViewGroup)v;
				int c = vp.getChildCount();
				for (int i = 0; i < c; i++)
				{
					View child = vp.getChildAt(i);
					// Guards against a group that returns itself as a child, which would recurse
					// without end.
					if (child != v)
						registerLongClick(child);
				}
			}
		}
	}

	protected final void unregisterLongClick(View v)
	{
		if (v != null)
		{
            // usesLongClick must return the same value as at registration, or the other mechanism
            // is undone and the registered one stays.
            if (usesLongClick())
                setLongClickEnabled(v, false);
            else
			    unregisterForContextMenu(v);

			if (v instanceof ViewGroup)
			{
				ViewGroup vp = (ViewGroup)v;
				int c = vp.getChildCount();
				for (int i = 0; i < c; i++)
				{
					View child = vp.getChildAt(i);
					if (child != v)
						unregisterLongClick(child);
				}
			}
		}
	}

    protected void setLongClickEnabled(View v, boolean enabled)
    {
        v.setOnLongClickListener(enabled ? this : null);
    }
	
	protected final boolean startActionModeFor(View v, int position, long itemId)
	{
		boolean result = false;
		
		// One mode at a time: while actionMode is set, further requests return false.
		if (actionMode == null)
		{
			BaseActivity a = getBaseActivity();
			// Needs a BaseActivity that reports itself checkable; otherwise nothing starts and
			// false is returned.
			if (a != null && a.isCheckable())
			{
				// The info is set before the mode starts because onCreateActionMode reads it.
				actionModeInfo = new ActionModeContextMenuInfo(v, position, itemId);
				actionMode = a.startActionMode(this);
				result = true;
			}
		}
		
		return result;		
	}

    protected boolean usesLongClick()
    {
        return false;
    }

	public boolean isActionModeActive()
	{
		return actionMode != null;
	}

	@Override
	public boolean onLongClick(View v)
	{
		// A plain long click has no list position or item id, so -1 and 0 are passed; the view is
		// marked selected only when a mode actually starts.
		boolean result = startActionModeFor(v, -1, 0);
		if (result)
			v.setSelected(true);
		return result;
	}

	public final BaseActivity getBaseActivity()
	{
		Activity a = getActivity();
		// Null when detached or when the host is not a BaseActivity.
		return a != null && (a instanceof BaseActivity) ? (BaseActivity)a : null;
	}
	
	public final AppPrefs getRegistry()
	{
		return registry;
	}

	public final int getDialogCreatorId()
	{
		// Registration is lazy: -1 means not yet registered, and the id stays -1 while no
		// BaseActivity is attached, so a later call tries again.
		if (dialogCreatorId < 0)
		{
			DialogFactory2 dc = getDialogCreator();
			if (dc != null)
				dialogCreatorId = dc.register(this);
		}
		
		return dialogCreatorId;
	}
	
	public final void showDialogById(int id)
	{
		showDialog(id, null);
	}
	
	public final void showMessageDialog(int id, int drawableId, String title, String message)
	{
		Bundle args = DialogManagerFragment.createArgs(drawableId, title, message);
		showDialog(id, args);
	}
	
	public final void showDialog(int id, Bundle args)
	{
		Context context = getContext();
		// Without a context the request is dropped; otherwise the dialog manager gets this
		// fragment's creator id, which may register the fragment first.
		if (context != null)
			DialogManagerFragment.showDialog(context, getDialogCreatorId(), id, args);
	}

	public final void showInfo(String title, String message)
	{
		// Id 12 yields a close-only dialog in createDialog.
		showMessageDialog(12, Drawables.yco_ind_info, title, message);
	}

	protected void showAlertForResult(int iconResId, String title, String message)
	{
		Bundle b = DialogManagerFragment.createArgs(iconResId, title, message);
		// ACTIVITY_RETURN makes createDialog finish the activity with RESULT_CANCELED once this
		// alert is dismissed.
		b.putBoolean("ACTIVITY_RETURN", true);
		showDialog(11, b);
	}

	public void showAlert(String title, String message)
	{
		// An icon is shown only with a title; a null title, as from showAlertMessage, gives icon
		// 0.
		int iconResId = title != null ? Drawables.yco_ind_alert : 0;
		Bundle b = DialogManagerFragment.createArgs(iconResId, title, message);
		showDialog(11, b);
	}

	public void showAlertMessage(String message)
	{
		showAlert(null, message);
	}

	public void showAlertResource(int resId)
	{
		// Ids of 0 or below are ignored.
		if (resId > 0)
		{
			String message = getString(resId);
			showAlert(null, message);
		}
	}

	public final Handler getHandler()
	{
		return handler;
	}
	
	public final TraceManager2 getLogger()
	{
		// Created on first use and named after getDisplayName, so log calls from early callbacks
		// such as onAttach already have a logger.
		if (logger == null)
		{
			String appName = getDisplayName();
			logger = TraceManager2.createManager(appName, appName);
		}
		
		return logger;
	}
	
	protected void onDialogPositive()
	{
		
	}
	
	protected void onDialogNegative()
	{
		// Any non-positive button of the confirmation dialog ends the activity with
		// RESULT_CANCELED.
		finishWithCancel();
	}

	public void showNotice(LoadCallback callback)
	{
		BaseActivity activity = getBaseActivity();

		// When runIfLoggedIn reports failure, a presenter panel is shown with the callback as
		// listener, replacing any panel still open; onDestroy dismisses it.
		boolean success = activity.runIfLoggedIn(callback);
		if (!success)
		{
			if (dialog != null)
				dialog.dismiss2();

			dialog = activity.createPresenter();
			dialog.setListener(callback);
			dialog.show();
		}
	}

	@Override
	public void onPrefChanged(AppPrefs registry, String path, int valueType)
	{
	}

	@Override
	public void onValueChanged(View view, String fieldName, Object value)
	{

	}

	@Override
	public Dialog createDialog(Context context, int requestId, Bundle args)
	{
		Dialog dialog = null;
		
		// Builds the dialogs for the ids the show methods use; any other id returns null.
		switch (requestId)
		{
			case 12:
				{
					YesNoCancelDialog d = new YesNoCancelDialog(context);
					d.setButtonTexts(ResourceIds.yco_gen_close, 0, 0);
					dialog = d;
				}
				break;
				
			case 11:
				{
					YesNoCancelDialog d = new YesNoCancelDialog(context);
					d.setButtonTexts(ResourceIds.yco_gen_close, 0, 0);

					// Missing args count as no activity return.
					boolean returnResult = args != null ? args.getBoolean("ACTIVITY_RETURN", false) : false;
					if (returnResult)
						d.setOnDismissListener(new FinishOnDismissListener2(this));

					dialog = d;
				}
				break;

			case 36:
				{
					ConfirmationDialog d = new ConfirmationDialog(context);
					dialog = d;
					// Not cancelable, so the dialog ends only through a button, which
					// DialogClickListener routes to onDialogPositive or onDialogNegative.
					d.setCancelable(false);
					d.setClickListener(new DialogClickListener(this));
                }
				break;
		}
		
		return dialog;
	}

	private ReferenceCounter state = new ReferenceCounter();
	/**
	 * Panel opened by showNotice; kept so that a new notice and onDestroy can dismiss it.
	 */
	private Panel dialog;
    private TraceManager2 logger;
	
	public boolean onMenuItemSelected(MenuItem item)
	{
		return false;
	}
	
	/**
	 * Created with the fragment and bound to the looper of the thread that constructs it;
	 * postReady posts to it.
	 */
	private Handler handler = new Handler();
	protected BaseFragment self = this;
	/**
	 * Package-visible so TabActionReceiver can compare it with an incoming TAB_ID.
	 */
	int tabId;
    int titleBarWidth;
    int titleBarHeight;
	private String title;
	/**
	 * -1 until onCreate reads APP_ID; getAppId treats 0 or below as unset.
	 */
	private long appId = -1;
	private DatabaseTask worker;
	/**
	 * -1 means not registered with the dialog manager.
	 */
	private int dialogCreatorId = -1;
	/**
	 * Takes precedence over getView in getContentView when a subclass sets it.
	 */
	private View contentView;
	/**
	 * Non-null only between startActionModeFor and onDestroyActionMode.
	 */
	private ActionMode actionMode;
	private ActionModeContextMenuInfo actionModeInfo;

	/**
	 * The title-bar item's caption (width) and icon (height); TabMenuHelper shows the item only
	 * when both are above 0.
	 */
	protected void setTitleBarSize(int width, int height)
	{
		titleBarWidth = width;
		titleBarHeight = height;
	}

    protected Intent createIntent(Class clz,
                                  boolean checkable,
                                  boolean selectable)
    {
        Context c = getContext();
        IntentFactory f = IntentFactory.getInstance();
        // Every intent built here carries getAppId.
        Intent intent = f.createIntent(c, clz, checkable, selectable, getAppId());
        return intent;
    }

    protected Intent createActivityIntent(Class clz)
    {
        return createIntent(clz, false, false);
    }

	
	public void goBack()
	{
		// A BaseFragment parent handles the close itself; otherwise the activity is told, and
		// BaseFragmentActivity then rebuilds this fragment if it is the current one.
		Fragment f = getParentFragment();
		if (f != null && f instanceof BaseFragment)
		{
			BaseFragment p = (BaseFragment)f;
			p.onChildClosed(this);
		}
		else
		{
			BaseActivity a = getBaseActivity();
			if (a != null)
				a.onActionTargetSelected(this);
		}
	}
	
	public void onChildClosed(BaseFragment child)
	{
		
	}
	
	public BaseApplication getSettings()
	{
		BaseActivity a = getBaseActivity();
		return a == null ? null : a.getBaseApp();
	}
	
	public AppEnvironment getAppConfig()
	{
		BaseActivity a = getBaseActivity();
		return a == null ? null : a.getAppConfig();
	}	
	
	public Database getDatabase()
	{
		// useAltDatabase selects getDatabase over openDatabase; the result is null when there is
		// no BaseApplication instance.
		Database db = null;
		BaseApplication a = BaseApplication.getInstance();
		if (a != null)
		{
			if (useAltDatabase())
				db = a.getDatabase();
			else
				db = a.openDatabase();
		}
		
		return db;
	}

	protected boolean useAltDatabase()
	{
		return false;
	}

    public void refresh2()
    {
        BaseActivity a = getBaseActivity();
        if (a != null)
            a.hideKeyboard();
    }

	public void onTabAction()
	{
		
	}

	public final DialogFactory2 getDialogCreator()
	{
		BaseActivity a = getBaseActivity();
		return a == null ? null : a.getDialogManager();
	}

	public Context getContext()
	{
		return getActivity();
	}
	
	public String getPackageName()
	{
		Activity a = getActivity();
		return a != null ? a.getPackageName() : null;
	}
	
	public Context getAppContext()
	{
		Activity a = getActivity();
		return a != null ? a.getApplicationContext() : null;
	}

	public Intent getLaunchIntent()
	{
		Activity a = getActivity();
		return a != null ? a.getIntent() : null;
	}
	
	public Bundle getArgs()
	{
		Bundle b = getArguments();
		if (b == null)
		{
			Intent i = getLaunchIntent();
			if (i != null)
				b = i.getExtras();
		}
		// Never null: the arguments come first, then the launch intent's extras, then an empty
		// bundle.
		return b == null ? new Bundle() : b;
	}

	public ScaleMode getDisplayMode2()
	{
		BaseActivity a = getBaseActivity();
		// NORMAL when detached.
		return a != null ? a.getMode() : ScaleMode.NORMAL;
	}
	
	public String getTitle()
	{
		String result = null;

		// An explicit title wins; otherwise the activity's title is used, and the result is null
		// when detached.
		if (title != null)
			result = title;
		else
		{
			CharSequence t = getActivityTitle();
			if (t != null)
				result = t.toString();
		}

		return result;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setTitleRes(int resId)
	{
		this.title = getString(resId);
	}

	/**
	 * The layout the subclass inflates as its content; <code>0</code> for none.
	 */
	protected int getLayoutId()
	{
		return 0;
	}

	/**
	 * The string id of the subclass's title; <code>0</code> for none.
	 */
	protected int getTitleResId()
	{
		return 0;
	}
	
	public CharSequence getActivityTitle()
	{
		CharSequence result = null;
		
		Activity a = getActivity();
		if (a != null)
			result = a.getTitle();
		
		return result;
	}
	
	protected Intent createTabIntentWithId(String action, int appId, int tabId, long id)
	{
		Bundle b = getArgs();
		// POSITION defaults to -1 when the arguments lack it.
		int position = b.getInt("POSITION", -1);

		GlobalNotifier bn = GlobalNotifier.getInstance();
		Intent i = bn.buildIntent(action, appId, tabId, id, position);
		return i;
	}
	
	protected Intent createTabIntent(String action, int appId, int tabId)
	{
		return createTabIntentWithId(action, appId, tabId, -1);
	}

	protected void startTabIntent(Intent intent)
	{
		GlobalNotifier notifier = GlobalNotifier.getInstance();
		notifier.dispatchGlobalIntent(intent);
	}

    protected void finishOk()
    {
        finishWithResult(Activity.RESULT_OK);
    }

    protected void finishWithCancel()
    {
        finishWithResult(Activity.RESULT_CANCELED);
    }

    public final void finishWithResult(int resultCode)
    {
        Activity a = getActivity();
        if (a != null)
        {
            // The activity's own launch intent is returned as the result data.
            Intent data = a.getIntent();
            a.setResult(resultCode, data);
            a.finish();
        }
    }

	public boolean isBackHandled()
	{
		return false;
	}

	public void finishActivity()
	{
		Activity a = getActivity();
		if (a != null)
			a.finish();
	}
	
	public View findViewById(int resId)
	{
		View v = getContentView();
		return v != null ? v.findViewById(resId) : null;
	}
	
	protected void log(String message)
	{
		Log logger = getLogger();
		// Messages go out at warn level and are dropped unless warn is enabled.
		if (logger.isWarnEnabled())
			logger.warn(message);
	}	
	
	public boolean isTabBarEnabled()
	{
		return false;
	}
	
	public boolean isNavVisible()
	{
		return false;
	}

	public int getActionBarStyle()
	{
		int style = 0;

		// The style is a string id from the menu config: expandable comes first, then selectable,
		// otherwise the save-change title.
		StringIdSource cfg = getMenuConfig();

		if (isCheckable())
			style = cfg.getSaveChangeConfirmTitle();

		if (isExpandable())
			style = cfg.getDeleteMarkedConfirmMessage();
		else if (isSelectable())
			style = cfg.getSaveOrderConfirmTitle();
		else
			style = cfg.getSaveChangeConfirmTitle();

		return style;
	}

    @Override
    public boolean isCheckable()
    {
        // Checkable by default, unlike the other flags below.
        return true;
    }

	@Override
	public boolean isExpandable()
	{
		return false;
	}

	@Override
	public boolean isSelectable()
	{
		return false;
	}

	@Override
	public boolean isMultiSelect()
	{
		return false;
	}

	@Override
	public boolean isLoading()
	{
		return false;
	}

	@Override
	public boolean isDragEnabled()
	{
		return false;
	}

	public boolean isFullscreen()
	{
		return false;
	}
	
	@Override
	public int getDisplayMode()
	{
		return 0;
	}
	
	@Override
	public boolean isHeaderVisible()
	{
		return false;
	}

	@Override
	public boolean isFooterVisible()
	{
		return false;
	}
	
	protected int getCustomStyle()
	{
		return 0;
	}

	protected int getCustomFlags()
	{
		return 0;
	}
	
	public View getContentView()
	{
		return contentView != null ? contentView : getView();
	}

	protected void setContentView(View view)
	{
		contentView = view;
	}

	protected boolean shouldHideTitle()
	{
		return false;
	}

	protected TabActionReceiver createReceiver()
	{
		return null;
	}

	public long getAppId()
	{
		// An appId above 0 from the arguments wins; otherwise the base application's account id is
		// used.
		return appId > 0 ? appId : getSettings().getAccountId();
	}

	protected boolean isDatabaseReady()
	{
		Database db = getDatabase();
		// False when no database is available.
		return db != null ? db.supportsBackup() : false;
	}

	public boolean checkDatabase()
	{
		return isDatabaseReady();
	}

	protected boolean isCustomMenu()
	{
		return false;
	}

	protected boolean isCustomMenuEnabled()
	{
		return isCustomMenu();
	}

	public StringIdSource getMenuConfig()
	{
		return StringIdProvider.defaultProvider;
	}

	protected boolean isAppActive()
	{
		return state.isInUse();
	}

	public LayoutInflater getInflater(Bundle b)
	{
		return getActivity().getLayoutInflater();
	}

	@Override
	public String toString()
	{
		// For example, a display name of Notes in a class NotesFragment gives
		// Notes(NotesFragment).
		return getDisplayName() + "(" + getClass().getSimpleName() +")";
	}
}
