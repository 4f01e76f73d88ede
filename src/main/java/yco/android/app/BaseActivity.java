/*
 * Base for the app's activities: onCreate reads intent extras to set window features, the action
 * bar, the app id and dialog registration, and onDestroy undoes those registrations. Options menus
 * are rebuilt through an OptionsMenuHandler on each create and prepare call, with the activity
 * itself passed as the ItemFlags source for the flag getters it overrides. A long click starts an
 * action mode whose menu comes from createContextMenuHelper and whose picks go to
 * handleContextItem. Dialogs are shown through DialogManagerFragment under a creator id registered
 * with DialogFactory2 and kept across instance-state saves. Session helpers open the stored
 * session and start the service before handing the crypto helper to a callback.
 */
package yco.android.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.android.AppEnvironment;
import app.android.AppPrefs;
import app.android.BaseApplication;
import app.android.BaseService;
import app.android.Drawables;
import app.android.GlobalNotifier;
import app.android.IdRes;
import app.android.IntentFactory;
import app.android.LoadCallback;
import app.android.StringIdSource;
import app.android.Panel;
import app.android.PrefsListener;
import app.android.ResourceIds;
import app.android.SessionManager;
import app.android.Styles;
import app.android.StringIdProvider;
import yco.android.session3.SessionContract;
import yco.android.menu.ActionModeContextMenuInfo;
import yco.android.menu.ContextMenuHandler;
import yco.android.menu.ItemFlags;
import yco.android.menu.OptionsMenuHandler;
import yco.android.session2.SessionRegistry;
import yco.android.session.ScaleMode;
import yco.android.util.PackageQuery;
import yco.lib.crypto.CryptoHelper;
import app.lib.db.Database;
import app.lib.db.Session;
import app.lib.sys.CSystem;
import app.lib.sys.Log;
import app.lib.sys.TraceManager2;

public abstract class BaseActivity extends Activity implements ActionMode.Callback, View.OnLongClickListener, TitleContentHost,
DialogFactory, ItemFlags, PrefsListener {

	private static final List activeActivities = new ArrayList();
	
	/**
	 * Account id from the APP_ID extra; it starts at -1, and getAppId falls back to the
	 * application's account id while it is not positive.
	 */
	private long appId = -1;
	/**
	 * Set by applyDialogTheme; once true, requestFeatureIfAbsent stops requesting window features.
	 */
	private boolean themeSet = false;
	int pendingWidth, pendingHeight;
	private ScaleMode mode = ScaleMode.NORMAL;
	private DialogFactory2 dialogManager;
	private TraceManager2 logger = null;
	private Handler handler = new Handler();
	private View customView;
	private ProgressDialogHelper loader;
	private TextView titleView;
	private ActionMode actionMode;
	private ActionModeContextMenuInfo actionTarget;
	private Panel presenter;
	private TabReceiver lifecycleHelper;				
	/**
	 * Id under which this activity is registered as a dialog creator with DialogFactory2; a
	 * negative value means it is not registered yet.
	 */
	private int dialogCreatorId = -1;
	int tabId; String tabAction;
	private AppPrefs helper;
	
	public void onActionStateChanged(BaseFragment fragment) {
		invalidateOptionsMenu();
	}
	
	public void onActionTargetSelected(BaseFragment childFragment) {
	}
	
	public Menu prepareActionMenu(Menu menu, BaseFragment fragment) {
		return menu;
	}
	
	@Override
	public boolean isCheckable() {
		return true;
	}
	
	@Override
	public boolean isDragEnabled() {
		return false;
	}
	
	@Override
	public boolean isExpandable() {
		return false;
	}
	
	@Override
	public boolean isSelectable() {
		return false;
	} 

	@Override
	public boolean isMultiSelect() {
		return false;
	}

	public boolean isHomeSuppressed() {
		return false;
	}
	
	@Override
	public int getDisplayMode() {
		return 0;
	}

	@Override
	public boolean isHeaderVisible() {
		return false;
	}
	
	@Override
	public boolean isFooterVisible() {
		return false;
	}

	@Override
	public boolean isLoading() {
		return false;
	} 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 
		if (isDebugEnabled())
			CSystem.logMemory("onCreate", getLogger());
		 
		super.onCreate(savedInstanceState);
		
		// Counter held by IntentFactory, raised here and lowered again in onDestroy; the logged
		// value is whatever the factory's counter now reads.
		long count = IntentFactory.getInstance().incrementCount();
		logInfo("Activity.onCreate[" + count + "]");

		Intent intent = getIntent();
		
		// Window features have to be requested before content is set, so this runs here ahead of
		// any setContentView call. The no-title request also comes before the dialog theme, which
		// would make later requests a no-op.
		if (intent.getBooleanExtra("FRAG_NO_TITLE", false))
			requestFeatureIfAbsent(Window.FEATURE_NO_TITLE);
		
		// TaskMarker activities get the dialog theme, using the BACKGROUND_ID extra as the decor
		// background when it is 0 or more. This sets themeSet, so the progress feature below is
		// not requested for them.
		if (this instanceof TaskMarker) {
			
       		applyDialogTheme(intent.getIntExtra(
    			"BACKGROUND_ID", -1));
		}
		
		requestFeatureIfAbsent(Window.FEATURE_INDETERMINATE_PROGRESS);
		
		appId = intent.getLongExtra("APP_ID", appId);
        
    	setupActionBar();

	    dialogManager = DialogFactory2.create(this);
	    
	    // On recreation the saved creator id is registered again, and the value registerWithId
	    // returns replaces it.
	    if (savedInstanceState != null) {
	        
		    dialogCreatorId = savedInstanceState.getInt(
		    	"DIALOG_CREATOR_ID", dialogCreatorId);
		    
		    if (dialogCreatorId >= 0) {
		    	
		    	dialogCreatorId = dialogManager.registerWithId(this, dialogCreatorId);
		    }
	    }
	    
	    tabId = intent.getIntExtra("TAB_ID", -1);
	    tabAction = intent.getStringExtra("TAB_ACTION");
		// Subclasses supply a receiver through createLifecycleHelper. It is registered here and
		// unregistered in onDestroy; a null receiver skips both.
		lifecycleHelper = createLifecycleHelper();
		
		if (lifecycleHelper != null) {
			
			lifecycleHelper.register();
		}
		
		hideKeyboard();
	}
	
	protected TabReceiver createLifecycleHelper() {
		return null;
	}
	
	@Override
	public void onDestroy() {
		
		// Dialogs are dismissed and each registration made in onCreate or getStateHelper is undone
		// before super.onDestroy runs.
		if (presenter != null) {
			
			presenter.dismiss2();
		}
		
		if (loader != null) {
			
			loader.dismiss();
		}
		
		if (lifecycleHelper != null) {
			
			lifecycleHelper.unregister();
		}
		
		dialogManager.unregister(this);
		
		if (helper != null)
			helper.removeListener(this);
		super.onDestroy();
		
		long count = IntentFactory.getInstance().decrementCount();
		logInfo("Activity.onDestroy[" + count + "]");
		
		if (isDebugEnabled())
			CSystem.logMemory("onDestroy", getLogger());
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		logDebug("Activity.onSaveInstanceState");
		
		// Only a registered id is saved. An activity that never showed a dialog comes back with -1
		// and registers lazily in getDialogCreatorId.
		if (dialogCreatorId >= 0)
			outState.putInt("DIALOG_CREATOR_ID", dialogCreatorId);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		logDebug("Activity.onRestoreInstanceState");
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		logDebug("Activity:onCreateOptionsMenu, parent[" + getParent() + "]");
		// A new handler wraps the menu on every call. Create adds the items while prepare only
		// refreshes them, and both return true so the menu is shown.
		OptionsMenuHandler helper = createOptionsHelper(menu, this);
		
		if (helper != null) {
			helper.setHandler(getDefaultStyle());
			helper.prepareItems();
		}
		
		return true;
	}
	
	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		
		OptionsMenuHandler helper = createOptionsHelper(menu, this);
		
		if (helper != null) {
			helper.setHandler(getDefaultStyle());
			helper.refreshItems();
		}
		
		return true;
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		
		boolean result = true;
		
		// While an action mode is active, option selections are consumed by returning true without
		// being handled. A handled item calls invalidateOptionsMenu so enabled states and captions
		// are recomputed.
		if (!isActionModeActive()) {
		
			result = handleOptionItem(item);
			
			if (result) {
				
				invalidateOptionsMenu();
			}
		}
		
		return result;
	}

	protected OptionsMenuHandler createOptionsHelper(Menu menu, ItemFlags target) {
		
		return new ActionTitleBarMenu(this, menu, target);
	}

	protected boolean handleOptionItem(MenuItem item) {
		
		boolean result = true; int id = item.getItemId();
		
		// Settings and about start the configured classes for a result and return false when no
		// class is configured. Home goes through navigateUp, and an unknown id returns false.
		if (id == IdRes.yco_action_title_bar)
			result = handleCustomOption(item);
		else if (id == android.R.id.home)
			navigateUp();
		else if (id == IdRes.yco_option_settings) {
			
			Class receiver = AppEnvironment.getInstance().getReceiverClass();
			
			if (receiver != null) {
				
		    	Intent intent = createIntent(receiver);
		    	
		    	startActivityForResult(intent, 21);
			} else
				result = false;
		} else if (id == IdRes.yco_option_about) {
			
			Class service = getAppConfig().getServiceClass();
			
			if (service != null) {
			
		    	Intent intent = createIntent(service);
		    	startActivityForResult(intent, 20);
			} else
				result = false;
		} else if (id == IdRes.yco_option_more_apps) {
			
			PackageQuery query = PackageQuery.getInstance();
			query.openMarket(this, "vendor.example");
		} else
			result = false;
		
		return result;
	}

	@Override
	public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
		
		// actionTarget must already have been set by startActionModeFor. It is tied to the mode
		// and stored as the tag so onActionItemClicked and onActionModeFinished can read it back.
		actionTarget.setActionMode(mode);
		mode.setTag(actionTarget);
		
		populateContextMenu(menu, actionTarget);
		return true;
	}

	@Override
	public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		
		// Returning false reports the menu as unchanged, so its items come only from
		// onCreateActionMode.
		return false;
	}
	
	@Override
	public void onActionModeStarted(ActionMode mode) {
		super.onActionModeStarted(mode);
	}

	@Override
	public final boolean onActionItemClicked(ActionMode mode,
			MenuItem item) {
		
		ActionModeContextMenuInfo cmi = (ActionModeContextMenuInfo)mode.getTag();		
		boolean result = handleContextItem(item, cmi);
		
		// A handled context item finishes the action mode, which leads to onDestroyActionMode.
		if (result)
			mode.finish();
		
		return result;
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
		
		ActionModeContextMenuInfo cmi = (ActionModeContextMenuInfo)mode.getTag();
		
		if (cmi != null) {
			
			// The view that onLongClick marked selected is deselected when the mode ends.
			View target = cmi.targetView;
			
			if (target != null)
				target.setSelected(false);
		}
		
		super.onActionModeFinished(mode);
	}

	@Override
	public final void onDestroyActionMode(ActionMode mode) {
		
		// Subclasses get the finished target through onContextInfo before both fields are cleared.
		// Clearing actionMode is what lets startActionModeFor begin a new mode.
		onContextInfo(actionTarget);
		actionMode = null;
		actionTarget = null;
	}
	
	protected void onContextInfo(ContextMenu.ContextMenuInfo info) {
	}
	
	protected void populateContextMenu(Menu menu, ContextMenu.ContextMenuInfo info) {
		
		ContextMenuHandler helper = createContextMenuHelper(menu, info, -1);
		
		if (helper != null) {
			helper.setHandler(getDefaultStyle());
			helper.prepareItems();
		}
	}
	
	protected boolean handleContextItem(MenuItem item, ContextMenu.ContextMenuInfo info) {
		
		return false;
	}
	
	protected ContextMenuHandler createContextMenuHelper(Menu menu, Object target, int category) {
		
		return ContextMenuHandler.NONE;
	}
	
	protected final boolean startActionModeFor(View target, int position, long id) {
		
		boolean result = false;
		
		// Only one action mode runs at a time, and only while isCheckable is true. actionTarget is
		// set before startActionMode because onCreateActionMode reads it; a long click passes
		// position -1 and id 0.
		if (actionMode == null && isCheckable()) {
			
			actionTarget = new ActionModeContextMenuInfo(target, position, id);
			actionMode = startActionMode(this);
			result = true;
		}
		
		return result;
	}
	
	public boolean isActionModeActive() {
		
		return actionMode != null;
	}
	
	@Override
	public boolean onLongClick(View v) {
		
		boolean result = startActionModeFor(v, -1, 0);
		
		if (result)
			v.setSelected(true);
		
		return result;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	
		if (keyCode == KeyEvent.KEYCODE_MENU)
			invalidateOptionsMenu();
		
		return super.onKeyDown(keyCode, event);
	}
	
	public final AppPrefs getStateHelper() {
		
		if (helper != null)
			return helper;
		else {
			
			// Prefs are fetched and this activity is added as a listener on first use only.
			// onDestroy removes the listener only if this ran.
			helper = AppPrefs.getInstance();
			helper.addListener(this);
			return helper;
		}
	}
	
	public final void applyDialogTheme(int backgroundId) {
		
		setTheme(Styles.yco_Dialog);
		
		if (backgroundId >= 0) {

			getWindow().getDecorView().setBackgroundResource(backgroundId);
		}
		
		themeSet = true;
	}
	
	// Window features are left alone once the dialog theme has been applied.
	public final void requestFeatureIfAbsent(int featureId) {
		
		if (!themeSet) {

			Window window = getWindow();
			
			if (!window.hasFeature(featureId))
				window.requestFeature(featureId);
		}
	}
	
	public final void setWindowSize(int w, int h) {
		
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = w; params.height = h;
		getWindow().setAttributes(params);
	}
	
	public void hideKeyboard() {
		
		View view = getCurrentFocus();

		// With a focused view, the soft keyboard is hidden through that view's window token; with
		// none, the window's soft input mode is set to always hidden.
		if (view != null) {
			
			InputMethodManager mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
			
		} else {
			
			Window window = getWindow();
			
			if (window != null)
				window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}
	
	public final TraceManager2 getLogger() {
		
		if (logger == null) {
			
			// Created on first use, with the subclass's log tag used for both arguments.
			String tag = getLogTag();
			logger = TraceManager2.createManager(tag, tag);
		}
		
		return logger;
	}
	
	public Panel createPresenter() {
		
		// Login dialog when the database reports logging enabled, otherwise the service start
		// dialog.
		return getDatabase().isLoggingEnabled() ? new LoginDialog(this) : new ServiceStartDialog(this);
	}
	
	// Hands the crypto helper to the callback, opening the stored session first when it is not yet available.
	public final boolean runIfLoggedIn(LoadCallback callback) {
		
		boolean result = true;
		
		CryptoHelper helper = CryptoHelper.getInstance();
		
		// When the helper is not yet available, the callback runs only if the app is active and
		// initDatabase succeeds; otherwise the callback is skipped and false is returned.
		if (helper.isAvailable()) {
			
			callback.onResult(helper);
		} else {
			
			BaseApplication application = getBaseApp();
			
			if (application.isActive() && initDatabase())
				callback.onResult(helper);
			
			else
				result = false;
		}
		
		return result;
	}
	
	// Loads the stored session and starts the service when it opens without error.
	public final boolean initDatabase() {
		
		boolean result = false;
		
		String as = AppPrefs.getInstance().getStoredString();
		
		Session session = SessionContract.loadSession(getHostContext(), as);
		
		// A null session gives false. A nonzero result from clearSession also gives false, and the
		// service is launched only when it returns 0.
		if (session != null) {
			
			if (SessionManager.getInstance().clearSession(session) != 0) {
				
				result = false;
			} else {
				
				BaseService.launchService(getHostContext(), getLogger());
				result = true;
			}
		} 
		
		return result;
	}
	
	public long getAppId() {
		
		// For example, a missing APP_ID (-1) or 0 falls back to the application's account id,
		// while 42 returns 42.
		return appId > 0 ? appId : getBaseApp().getAccountId();
	}
	
	protected Intent createIntent(Class clazz, boolean clearTop, boolean singleTop) {
		
		return IntentFactory.getInstance().createIntent(this, clazz, clearTop,
			singleTop, getAppId());
	}
	    
    protected Intent createIntent(Class clazz) {
    	
    	return createIntent(clazz, false, false);
    }
	
	public Context getHostContext() {
		
		return this;
	}
	
	public BaseApplication getBaseApp() {
		
		return (BaseApplication)getApplication();
	}
	
	public AppEnvironment getAppConfig() {
		
		BaseApplication application = ((BaseApplication)(getApplication()));
		
		return (application != null) ? application.getEnvironment() : null;
	}
	
	public Database getDatabase() {
		
		BaseApplication application = BaseApplication.getInstance();

		// Unless a subclass opts into the shared database, each call goes through openDatabase.
		// The result is null when no application instance exists.
		return (application != null) ? (usesSharedDatabase() ? 
			application.getDatabase() : 
			application.openDatabase()) : null;
	}
	
	protected boolean usesSharedDatabase() {

		return false;
	}

	public abstract String getLogTag();
	
	public void onReady() {
	}

	public final DialogFactory2 getDialogManager() {
		
		return dialogManager;
	}
	
	public final int getDialogCreatorId() {
				
		// Registers on the first dialog request and keeps the id for later calls and for
		// onSaveInstanceState.
		if (dialogCreatorId < 0) 
			
			dialogCreatorId = dialogManager.register(this);
		
		return dialogCreatorId;
	}

	public final void showDialogById(int dialogId) {
		
		showDialogWithArgs(dialogId, null);
	}

	public final void showDialogWithArgs(int dialogId, Bundle args) {
		
		DialogManagerFragment.showDialog(this, getDialogCreatorId(), dialogId, args);
	}

	public ScaleMode getMode() {
		
		return mode;
	}

	protected int getContentLayoutId() {
		
		return 0;
	}
	
	protected void setCustomView(View view) {
		
		this.customView = view;
	}
	
	protected void finishOk() {
		
		setResult(Activity.RESULT_OK, getIntent());
		finish();
	}

	protected void finishCancelled() {
		
		setResult(Activity.RESULT_CANCELED, getIntent());
		finish();
	}
	
	protected void navigateUp() {

		// Home climbs to the parent when it is a BaseActivity; at the top it starts the home
		// screen action. Returning true from isHomeSuppressed makes home do nothing.
		if (!isHomeSuppressed()) {
				
				Activity parent = getParent();
				
				if (parent != null && parent instanceof BaseActivity) {
					
					((BaseActivity)parent).navigateUp();
				} else {

					startScreen(".action.HOME", 10, -1);
				}
		}
	}
	
	protected boolean isDebugEnabled() {
		
		return false;
	}

	public StringIdSource getDefaultStyle() {
		
		return StringIdProvider.defaultProvider;
	}
	
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Content is now set, so the indeterminate progress requested in onCreate is switched off.
		setProgressBarIndeterminateVisibility(false);
	}
	
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		setProgressBarIndeterminateVisibility(false);
	}
	
	@Override
	public void setTitle(CharSequence title) {
		
		// Uses titleView when one is set, otherwise the window title.
		if (titleView != null)
			titleView.setText(title);
		else
			super.setTitle(title);
	}
	
	@Override
	public void setTitle(int titleId) {
		
		setTitle(getString(titleId));		
	}
	
	@Override
	public void onPrefChanged(AppPrefs prefs, String name, int style) {
	}

	@Override
	public Dialog createDialog(Context context, int id, Bundle args) {
		
		YesNoCancelDialog result = null;
		
		// Both ids build a dialog with only a close button. With ACTIVITY_RETURN true, id 11
		// dismisses through ResultDismissListener and id 12 through FinishOnDismissListener. Any
		// other id returns null.
		switch(id) {
		
			case 11:
				
				result = new YesNoCancelDialog(context);
				result.setButtonTexts(ResourceIds.yco_gen_close, 0, 0);
				boolean activityReturn = (args != null) ? args.getBoolean(
					"ACTIVITY_RETURN", false) : false;

				if (activityReturn)
					result.setOnDismissListener(
						new ResultDismissListener(this));
				
				break;
				
				case 12:
				
					result = new YesNoCancelDialog(context);
					result.setButtonTexts(ResourceIds.yco_gen_close, 0, 0);
					activityReturn = (args != null) ? args.getBoolean(
						"ACTIVITY_RETURN", false) : false;
					
					if (activityReturn)
						result.setOnDismissListener(
							new FinishOnDismissListener(this));
					break;
		}
		
		return result;
	}
	
	private void configureActionBar(ActionBar bar) {
		
	    long id = getAppId();

	    // An icon is set only for a positive app id whose registered session has a positive id.
	    if (id > 0) {

		    yco.android.session2.Session entry = SessionRegistry.getInstance().getSession(id);
		    
		    int resId = (entry != null) ? entry.getId() : 0;

		    if (resId > 0)
			    bar.setIcon(resId);
	    }
	}
	
	protected void setupActionBar() {

		    ActionBar bar = getActionBar();
		    
		    if (bar != null) {
		    	
		    	if (showActionBar()) {

		    		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_USE_LOGO);
		    		// Enabling the home button lets android.R.id.home reach handleOptionItem.
		    		bar.setHomeButtonEnabled(true);
		    		
		    		configureActionBar(bar);
		    		bar.show();
		    	} else
		    		bar.hide();
		    }
	}
	
	protected boolean showActionBar() {
		
		return true;
	}

	protected boolean handleCustomOption(MenuItem item) {
		
		return false;
	}
	
	protected final void setOptionsState(int selectedPosition, int verticalPosition) {
		
		pendingWidth = selectedPosition;
		pendingHeight = verticalPosition;
		
		invalidateOptionsMenu();
	}

	@Override
	public String toString() {
		
		return getLogTag() + "(" + getClass().getSimpleName() + ")";
	}
	
	protected void startScreen(String action, int position, int orientation) {

		Intent notification = createScreenIntent(action, 
			position, orientation, 
			-1L);
		
		launchIntent(notification);
	}

	protected Intent createScreenIntent(String action,
			int position, int orientation, long appHost) {
		
		Intent startIntent = getIntent();
		
		// The launching intent's POSITION extra, or -1 if absent, goes to the notifier as the
		// parent position.
		int parentPosition = startIntent.getIntExtra(
			"POSITION", -1);
		
		GlobalNotifier notifier = GlobalNotifier.getInstance();
		
		return notifier.buildIntent(action, 
			position, orientation, appHost, parentPosition);
	}
	
	protected void launchIntent(Intent e) {

		GlobalNotifier.getInstance().dispatchGlobalIntent(e);
	}

	public void showAlert(String title, String message) {

		// The alert icon appears only when there is a title. Id 11 makes createDialog build a
		// close-only dialog.
		Bundle args = DialogManagerFragment.createArgs(
			(title != null) ? Drawables.yco_ind_alert : 0, title, 
			message);

		showDialogWithArgs(11, args);
	}
	
	public void showMessage(String message) {
		
		showAlert(null, message);
	}
	
	public void showMessageResource(int resId) {
		
		// Ids of 0 or below show nothing.
		if (resId > 0)
			showAlert(null, getString(resId));
	}
	
	protected void logDebug(String message) {
		
		Log logger = getLogger();
    	
		if (logger.isWarnEnabled()) {
    		
    		logger.warn(message);
    	}
	}
	
	protected void logInfo(String message) {
		
		Log logger = getLogger();
    	
		if (logger.isDebugEnabled()) {
    		
    		logger.warn(message);
    	}
	}
}
