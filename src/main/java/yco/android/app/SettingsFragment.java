/*
 * Base screen for app settings. Each preference view found in the layout is registered in a pooled
 * list with a numeric scope. onActivityCreated sets the title, binds and configures those views,
 * then loads stored values into them. Changed items are written back to the app registry when
 * state is saved, on the save menu item and in finishOk. Clicks open a time picker for the
 * housekeeping time, a password dialog or other activities, and onDestroy releases the pooled
 * list, dialogs and time zone item.
 */
package yco.android.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import app.android.AppPrefs;
import app.android.AResources;
import app.android.ArrayIds;
import app.android.IdRes;
import app.android.IntentFactory;
import app.android.ResourceIds;
import yco.android.menu.ItemFlags;
import yco.android.menu.OptionsMenuHandler;
import yco.android.session.HolidayCalendar;
import app.android.view.APrefValue;
import app.android.view.CLabeledListSpinner;
import app.android.view.CLabeledOption;
import app.android.view.CLabeledTimeZone;
import app.android.view.CPrefInteger;
import app.android.view.CPrefItem;
import app.android.view.LabelProvider;
import app.android.view.PreferenceSource;
import app.lib.sys.Pair;
import app.lib.sys.PooledList;
import app.lib.sys.TextBuffer;
import yco.lib.timezone.Language;

public abstract class SettingsFragment
extends BaseFragment
implements
    View.OnClickListener,
    ViewMarker,
    TimeSetListener,
    LabelProvider {

	/**
	 * Obtained in onCreate and released in onDestroy; it holds only the non-null items passed to
	 * registerItem, in registration order.
	 */
	private PooledList itemList;
	private TimePickerDialog housekeepDialog;
	private PasswordChangeDialog userPasswordDialog;
	private CPrefInteger housekeepTimeItem;
	private CLabeledOption languageOption;
	private CLabeledTimeZone timeZoneItem;
	private CLabeledListSpinner holidaysSpinner;
	private CLabeledListSpinner serviceTimeoutSpinner;
	private CPrefItem backupItem;
	private CPrefItem databaseItem;
	private CPrefItem passwordChangeItem;
	private CPrefItem userPasswordItem;
	
	private SimpleDateFormat timeFormat;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		itemList = PooledList.obtain();
		super.onCreate(savedInstanceState);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		ViewGroup root = null;
		
		int layoutRes = getLayoutId();
		// With no layout id the method returns null, and the fragment has no view.
		if (layoutRes > 0) {
			root = (ViewGroup) inflater.inflate(layoutRes, null);
			
			// Unless a subclass turns this off, the inflated layout becomes the only child of a
			// new ScrollView.
			if (usesScrollView()) {
				ScrollView sv = new ScrollView(getContext());
				sv.addView(root);
				root = sv;
			}
		}
	    return root;
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Set the fragment's title.
		String title = null;
		// A "NAME" extra on the launch intent overrides getTitleResId. If neither gives a title, the
		// title is left as it is.
		title = getLaunchIntent().getStringExtra("NAME");
		if (title == null) {
			int titleRes = getTitleResId();
			if (titleRes > 0) {
				title = getString(titleRes);
			}
		}
		if (title != null) setTitle(title);
		
		// Items must be bound and registered before loadPreferenceItems walks the list.
		bindPreferences();
		loadPreferenceItems();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Changed items are stored whenever state is saved, not only on an explicit save.
		saveChangedItems();
	}
	
	@Override
	public void onDestroy() {
		if (itemList != null) itemList.release2();
		if (housekeepDialog != null) housekeepDialog.cancel();
		if (userPasswordDialog != null) userPasswordDialog.dismiss2();
		if (timeZoneItem != null) timeZoneItem.release();
		super.onDestroy();
	}
	
	@Override
	protected OptionsMenuHandler createMenuHelper(Menu menu, ItemFlags itemFlags) {
		return new SettingsOptionsMenu(this,menu,itemFlags);
	}
	
	@Override
	protected boolean handleMenuItem(MenuItem item) {
		boolean handled = false;
		final int itemId = item.getItemId();
		if (itemId == IdRes.yco_option_website) {
			startActivityForResult(createActivityIntent(WebsiteFragment.class), 28);
			handled = true;
		} else if (itemId == IdRes.yco_option_save) {
			saveChangedItems();
			goBack();
			handled = true;
		} else {
			handled = super.handleMenuItem(item);
		}
		return handled;
	}
	

	@Override
	public void onClick(View view) {
		if (view == backupItem) {
			// The backup screen class comes from the app config, falling back to
			// BackupListFragment when none is set; its result returns with request code 15.
			Class fragmentClass = getAppConfig().getBackupFragmentClass();
			if (fragmentClass == null) fragmentClass = BackupListFragment.class;
			startActivityForResult(createActivityIntent(fragmentClass), 15);
		} else if (view == housekeepTimeItem) {
			Object value = housekeepTimeItem.getValue();
			// The item's value is minutes since midnight, and a null or non-Integer value opens no
			// dialog.
			if ((value != null) && (value instanceof Integer)) {
				final int selectedMinute = ((Integer) value).intValue();
				housekeepDialog.setMinutesOfDay(selectedMinute);
				housekeepDialog.show();
			}
		} else if (view == passwordChangeItem) {
			startActivityForResult(IntentFactory.createSecondDialogIntent(getContext()),55);
		} else if (view == databaseItem) {
			startActivityForResult(IntentFactory.createFirstDialogIntent(getContext()),52);
		} else if (view == userPasswordItem) {
			showUserPasswordDialog();
		}
	}

	@Override
	public String getLabelFor(View v, Object value) {
		String buf = null;

		final int id = v.getId();
		if (id == IdRes.yco_pref_housekeep_time) {
			// A null or non-Integer value is treated as 0, which is midnight. For 150, hours is 2
			// and minutes is 30, so today's date set to 02:30 is formatted with the yco_fmt_time
			// pattern. Any other view id gets null.
			int valueAsInt = 0;
			if ((value != null) && (value instanceof Integer)) {
				valueAsInt = ((Integer) value).intValue();
			}
			Calendar now = Calendar.getInstance();
			int hours = valueAsInt / 60;
			int minutes = valueAsInt % 60;
			now.set(Calendar.HOUR_OF_DAY,hours);
			now.set(Calendar.MINUTE, minutes);
			buf = timeFormat.format(now.getTime());
		}
		
		return buf;
	}

	@Override
	public void onTimeSet(Dialog dialog, Calendar time) {
		if (time != null) {
			// 14:05 becomes 14 * 60 + 5 = 845, the same minute-of-day form that getLabelFor and
			// onClick read. A null time leaves the value unchanged.
			int selectedMinute = (time.get(Calendar.HOUR_OF_DAY) * 60) + time.get(Calendar.MINUTE);
			housekeepTimeItem.setValue(Integer.valueOf(selectedMinute));
		}
	}
	
	// ----------------------------------------------------------------------
	//	PROTECTED METHODS
	// ----------------------------------------------------------------------
	
	/**
	 * Bind all display items used to display a preference.
	 */
	protected void bindPreferences() {
		// Views absent from the layout come back null and are skipped by registerItem; the second
		// argument is the scope handed to setSelection2.
		registerItem(backupItem = (CPrefItem) findViewById(IdRes.yco_pref_backup),8);
		registerItem(housekeepTimeItem = (CPrefInteger) findViewById(IdRes.yco_pref_housekeep_time),7);
		registerItem(languageOption = (CLabeledOption) findViewById(IdRes.yco_pref_app_language),31);
		registerItem(timeZoneItem = (CLabeledTimeZone) findViewById(IdRes.yco_pref_app_time_zone),32);
		registerItem(holidaysSpinner = (CLabeledListSpinner) findViewById(IdRes.yco_pref_nation_holidays),34);
		registerItem(serviceTimeoutSpinner = (CLabeledListSpinner) findViewById(IdRes.yco_sy_pref_service_timeout),36);
		registerItem(passwordChangeItem = (CPrefItem) findViewById(IdRes.yco_sy_pref_password_change),37);
		registerItem(databaseItem = (CPrefItem) findViewById(IdRes.yco_sy_pref_database),38);
		registerItem(userPasswordItem = (CPrefItem) findViewById(IdRes.yco_sy_pref_user_password_change),40);
		
		if (serviceTimeoutSpinner != null) {
			serviceTimeoutSpinner.setSelectionRange(ArrayIds.yco_sy_pref_service_timeout_options, ArrayIds.yco_sy_pref_service_timeout_values);
		}
		
		if (passwordChangeItem != null) passwordChangeItem.setOnClickListener(this);
		if (databaseItem != null) databaseItem.setOnClickListener(this);
		if (userPasswordItem != null) userPasswordItem.setOnClickListener(this);
		
		if (backupItem != null) backupItem.setOnClickListener(this);
		
		Context context = getContext();
		
		// Housekeep time.
		if (housekeepTimeItem != null) {
			housekeepTimeItem.setOnClickListener(this);
			housekeepTimeItem.setLabelProvider(this);
			
			housekeepDialog = new TimePickerDialog(context);
			housekeepDialog.addListener(this);
			housekeepDialog.setSelectionIndex(housekeepTimeItem.size());
			housekeepDialog.setAutoDismiss(false);
			
			// Only built when the housekeep item exists, which is the only case getLabelFor
			// formats with it. The long date format is kept but its pattern is replaced by the
			// time pattern.
			timeFormat = (SimpleDateFormat) DateFormat.getLongDateFormat(context);
			timeFormat.applyPattern(getString(ResourceIds.yco_fmt_time));
		}
		
		// Language 
		if (languageOption != null) {
			Pair languages = Language.buildChoices(AResources.GetDefault());
			languageOption.setOptionPairs(languages);
		}
		
		// Time zone.
		if (timeZoneItem != null) {
			// Key 32 is also the scope the time zone item is registered with. When nothing is
			// stored yet, the device's default zone id is saved before loadPreferenceItems runs.
			String timeZoneId = getRegistry().getString(32,null);
			if (TextBuffer.isNullOrEmpty(timeZoneId)) {
				TimeZone tz = TimeZone.getDefault();
				timeZoneId = tz.getID();
				getRegistry().putString(32, timeZoneId);
			}
		}
		
		// Holidays
		if (holidaysSpinner != null) {
			Pair holidays = HolidayCalendar.buildChoices(context, true);
			// The Pair holds the labels first and the ids second.
			String[] holidayIds = (String[]) holidays.getSecond();
			String[] holidayLabels = (String[]) holidays.getFirst();
			holidaysSpinner.setItems(holidayLabels, holidayIds);
		}
	}

	/**
	 * Load all preference items into the registered display items.
	 */
	protected void loadPreferenceItems() {
		// Stored values are pushed into the items only while isAppActive is false; otherwise the
		// views keep what bindPreferences gave them.
		if (!isAppActive()) {
			AppPrefs registry = getRegistry();
			final int size = itemList.size();
			for (int i = 0; i < size; i++) {
				PreferenceSource item = (PreferenceSource) itemList.get(i);
				// AppPrefs.keyFor derives each item's registry key from the item's size(), and
				// saveChangedItems uses the same key.
				item.addItem(registry, AppPrefs.keyFor(item.size()));
			}
		}
	}
	
	protected void showUserPasswordDialog() {
		// Any earlier dialog is cancelled first, so at most one is open, and each call builds a
		// new dialog.
		if (userPasswordDialog != null) userPasswordDialog.cancel();
		userPasswordDialog = new PasswordChangeDialog(getBaseActivity());
		userPasswordDialog.show();
	}
	
	protected void bindPrefValue(AppPrefs pr, APrefValue view, int selection, int colorId) {
		if (view != null) {
			view.setOnClickListener(this);
			view.setLabelProvider(this);
			// Stores 255 minus colorId under the key that AppPrefs.keyFor gives for selection; for
			// example, 55 is stored as 200.
			pr.putInt(AppPrefs.keyFor(selection), 255 - colorId);
		}
	}
	
	/**
	 * Override this in subclasses in case the ScrollView shouldn't
	 * be added to the content view.
	 */
	protected boolean usesScrollView() { return true; }
	
	// ----------------------------------------------------------------------
	//	PrefItems
	// ----------------------------------------------------------------------

	protected void registerItem(PreferenceSource item, int scope) {
		if (item != null) {
			// The scope is set before the item joins the list. Duplicates are not checked, so a
			// view registered twice is loaded and saved twice.
			item.setSelection2(scope);
			itemList.add(item);
		}
	}
	
	// ----------------------------------------------------------------------
	//	BaseFragment overrides
	// ----------------------------------------------------------------------
	
	@Override
	public boolean isFullscreen() {
		// True as soon as one registered item is changed. An empty list gives false.
		boolean fs = false;
		final int size = itemList.size();
		for (int i = 0; i < size; i++) {
			PreferenceSource item = (PreferenceSource) itemList.get(i);
			if (item.isChanged()) {
				fs = true;
				break;
			}
		}
		return fs;
	}
	
	/**
	 * Overriding this to make sure that items are saved when called.
	 */
	@Override
	protected void finishOk() {
		// Items are written before the base class finishes the activity.
		saveChangedItems();
		super.finishOk();
	}

	@Override
	public boolean isNavVisible() { return true; }

	// ----------------------------------------------------------------------
	//	PRIVATE METHODS
	// ----------------------------------------------------------------------

	private void saveChangedItems() {
		AppPrefs prefs = getRegistry();
		// Runs from onSaveInstanceState, the save menu item and finishOk, so it can run several
		// times; each run writes through containsItem with the same keyFor key that loading uses.
		final int size = itemList.size();
		for (int i = 0; i < size; i++) {
			final PreferenceSource item = (PreferenceSource) itemList.get(i);
			if (item != null) {
				// Only changed, non-null items are written back.
				if (item.isChanged()) { 
					item.containsItem(prefs, AppPrefs.keyFor(item.size()));
				}
			}
		}
	}
	
}
