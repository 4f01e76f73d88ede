/*
 * Builds the settings screen. bindPreferences finds each preference row, registers it under an
 * integer preference key (CMain reads 103 to 111 and 510 to 511), and fills spinners with labels
 * and values. Font and color rows carry an action name and a position, and FontColorReceiver
 * routes replies on those actions to the time rows for position 0 and the date rows for position
 * 1. Tapping the transparency row opens a separate opacity screen, and onActivityResult copies key
 * 521 back into the row. onDestroy releases the launchable-apps row and the three clock-face rows.
 */
package yco.dclock;

import android.content.Intent;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.android.AppPrefs;
import app.android.IntentFactory;
import yco.android.app.BdspOpacityFragment;
import yco.android.app.SettingsFragment;
import yco.android.app.TabActionReceiver;
import yco.android.menu.ItemFlags;
import yco.android.menu.OptionsMenuHandler;
import yco.android.session.HolidayCalendar;
import yco.android.util.PackageQuery;
import app.android.view.CLabeledColor;
import app.android.view.CLabeledFont;
import app.android.view.CLabeledLaunchableApps;
import app.android.view.CLabeledListSpinner;
import app.android.view.CPrefCheckBox;
import app.android.view.CPrefInteger;
import app.android.view.ItemBinder;
import app.lib.sys.Pair;

public final class ClockPreferencesFragment extends SettingsFragment implements ItemBinder, ClockConstants {

	/**
	 * Request code for the opacity screen, matched in onActivityResult.
	 */
	private static final int RQ_OPACITY = 121;

	private CPrefCheckBox brightnessBarOffCheck;
	private CPrefCheckBox screenOnCheck;
	private CPrefCheckBox hideDateCheck;
	private CPrefCheckBox hideDateMainCheck;

	private CPrefCheckBox hideBdspMainCheck;

	private CPrefCheckBox timeFormatCheck;

	private CPrefCheckBox fullScreenCheck;

	// Date Format
	private CLabeledListSpinner dateFormatSpinner;

	// Brightness
	private CLabeledListSpinner brightnessMinSpinner;

	// Launchable Apps
	private CLabeledLaunchableApps launchableApps;

	// Holidays
	private CLabeledListSpinner holidaysSpinner2;

	CLabeledFont dateFont;

	CLabeledColor dateColor;

	CLabeledFont timeFont;

	CLabeledColor timeColor;

	private CLabeledClockFace mainClockFace;

	private CLabeledClockFace homeClockFace;

	private CLabeledClockFace lockClockFace;

	private CPrefInteger transparencyPref;
	/**
	 * Value of key 521 captured in bindPreferences, -1 when unset. onActivityResult compares
	 * against it to see whether the opacity screen changed the key.
	 */
	private int transparencyValue;

	/**
	 * Releases each resource-holding row before the base teardown. A row missing from the layout
	 * is null and is skipped.
	 */
	@Override
	public void onDestroy() {
		if (launchableApps != null)
			launchableApps.release();
		if (mainClockFace != null)
			mainClockFace.release();
		if (homeClockFace != null)
			homeClockFace.release();
		if (lockClockFace != null)
			lockClockFace.release();
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code and data are not read; the outcome comes from key 521. The row shows the
		// complement, so an opacity of 200 sets 55.
		switch (requestCode) {
		case RQ_OPACITY:
			AppPrefs prefs = getRegistry();
			// Falling back to the captured value means a key that is still unset compares equal,
			// and the row stays as it is.
			int value = prefs.getInt(521, transparencyValue);
			if (value != transparencyValue) {
				transparencyPref.setValue(255 - value);
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	// -------------------------------------------------------------------------
	//
	// Support Methods
	//
	// -------------------------------------------------------------------------

	@Override
	protected OptionsMenuHandler createMenuHelper(Menu menu, ItemFlags flags) {
		return new ClockPreferencesMenu(this, this, menu, flags);
	}

	@Override
	protected boolean handleMenuItem(MenuItem item) {
		int id = item.getItemId();
		// This is the more-apps item that ClockPreferencesMenu adds; it opens the store listing
		// through PackageQuery.
		if (id == R.id.yco_option_more_apps) {
			PackageQuery pq = PackageQuery.getInstance();
			pq.openMarket(getContext(), "developer.example");
		} else {
			return super.handleMenuItem(item);
		}
		return true;
	}

	@Override
	public void bindItem(View v, Object item) {
		int id = v.getId();
		switch (id) {
		default:
			return;
		}
	}

	@Override
	public String getLabelFor(View v, Object value) {
		// Shows the transparency row's value (0 to 255) as a rounded percentage, so 55 gives
		// round(21.57) = 22%. A null or non-Integer value counts as 0 and shows 0%.
		int id = v.getId();
		if (id == R.id.yco_pref_bdsp_transparency_level) {
			int v1 = 0;
			if (value != null && value instanceof Integer) {
				v1 = (Integer) value;
			}
			int p = Math.round(100f * v1 / 255);
			return p + "%";
		} else {
			return super.getLabelFor(v, value);
		}
	}

	@Override
	public void onClick(View v) {
		// Identity comparison with the transparency row; other clicks go to the base class.
		if (v == transparencyPref) {
			Intent intent = IntentFactory.getInstance().createPlainIntent(getContext(), BdspOpacityFragment.class);
			startActivityForResult(intent, RQ_OPACITY);
		} else {
			super.onClick(v);
		}
	}

	@Override
	protected void bindPreferences() {
		// Base-class rows are bound first. findViewById returns null for a row missing from the
		// layout, and the configuration below checks each row before use.
		super.bindPreferences();

		// Date Format
		dateFormatSpinner = (CLabeledListSpinner) findViewById(R.id.dc_pref_date_format);
		// TimeChangeReceiver also resets key 501 when the locale changes.
		registerItem(dateFormatSpinner, 501);

		timeFormatCheck = (CPrefCheckBox) findViewById(R.id.dc_pref_time_format);
		registerItem(timeFormatCheck, 502);

		dateFont = (CLabeledFont) findViewById(R.id.dc_pref_date_font);
		registerItem(dateFont, 505);
		dateColor = (CLabeledColor) findViewById(R.id.dc_pref_date_color);
		registerItem(dateColor, 506);
		timeFont = (CLabeledFont) findViewById(R.id.dc_pref_time_font);
		registerItem(timeFont, 503);
		timeColor = (CLabeledColor) findViewById(R.id.dc_pref_time_color);
		registerItem(timeColor, 504);

		// CClock Settings
		hideDateCheck = (CPrefCheckBox) findViewById(R.id.dc_pref_hide_date);
		registerItem(hideDateCheck, 509);
		hideDateMainCheck = (CPrefCheckBox) findViewById(R.id.dc_pref_hide_date_main);
		registerItem(hideDateMainCheck, 510);
		hideBdspMainCheck = (CPrefCheckBox) findViewById(R.id.dc_pref_hide_bdsp_main);
		registerItem(hideBdspMainCheck, 511);

		brightnessMinSpinner = (CLabeledListSpinner) findViewById(R.id.dc_pref_brightness_min);
		// CMain.getMinBrightness reads key 105 as a percentage floor for brightness.
		registerItem(brightnessMinSpinner, 105);

		brightnessBarOffCheck = (CPrefCheckBox) findViewById(R.id.dc_pref_brightness_bar_off);
		registerItem(brightnessBarOffCheck, 107);

		screenOnCheck = (CPrefCheckBox) findViewById(R.id.dc_pref_screen_on);
		registerItem(screenOnCheck, 103);
		fullScreenCheck = (CPrefCheckBox) findViewById(R.id.dc_pref_full_screen);
		registerItem(fullScreenCheck, 106);

		holidaysSpinner2 = (CLabeledListSpinner) findViewById(R.id.dc_pref_nation_holidays);
		registerItem(holidaysSpinner2, 109);

		launchableApps = (CLabeledLaunchableApps) findViewById(R.id.dc_pref_launchable_apps);
		registerItem(launchableApps, 110);

		// Clock Faces
		mainClockFace = (CLabeledClockFace) findViewById(R.id.dc_pref_clock_face_main);
		// Key 111 is the main clock face format that CMain applies to both clocks.
		registerItem(mainClockFace, 111);
		homeClockFace = (CLabeledClockFace) findViewById(R.id.dc_pref_clock_face_home);
		registerItem(homeClockFace, 112);
		lockClockFace = (CLabeledClockFace) findViewById(R.id.dc_pref_clock_face_lock);
		registerItem(lockClockFace, 113);

		transparencyPref = (CPrefInteger) findViewById(R.id.yco_pref_bdsp_transparency_level);
		registerItem(transparencyPref, 522);

		// Date Format
		Resources res = getResources();
		if (dateFormatSpinner != null) {
			String[] values = res.getStringArray(R.array.dc_pref_date_format_values);
			// Each label is today's date drawn in one pattern; values stay the raw patterns, index
			// for index.
			String[] format = formatDatePatterns(values);
			dateFormatSpinner.setItems(format, values);
		}

		// Both font rows share one action and differ only by position: FontColorReceiver sends
		// position 0 to the time row and position 1 to the date row. The color rows follow the
		// same scheme.
		if (dateFont != null) {
			dateFont.setActionName(".action.DC_FONT");
			dateFont.setPosition(1);
		}
		if (dateColor != null) {
			dateColor.setActionName(".action.DC_COLOR");
			dateColor.setPosition(1);
		}
		if (timeFont != null) {
			timeFont.setActionName(".action.DC_FONT");
			timeFont.setPosition(0);
		}
		if (timeColor != null) {
			timeColor.setActionName(".action.DC_COLOR");
			timeColor.setPosition(0);
		}
		if (brightnessMinSpinner != null) {
			brightnessMinSpinner.setSelectionRange(R.array.dc_pref_brightness_min_options,
					R.array.dc_pref_brightness_min_values);
		}

		// Build countries list
		if (holidaysSpinner2 != null) {
			// buildChoices returns the labels as the first element and the values as the second.
			Pair calendars = HolidayCalendar.buildChoices(getContext(), true);
			String[] values = (String[]) calendars.getSecond();
			String[] labels = (String[]) calendars.getFirst();
			holidaysSpinner2.setItems(labels, values);
		}

		AppPrefs prefs = getRegistry();
		// -1 when key 521 is unset. onActivityResult compares against this value; the item
		// shows an unset 521 as the opacity screen starts, opaque (255).
		transparencyValue = prefs.getInt(521, -1);
		bindPrefValue(prefs, transparencyPref, 522, prefs.getInt(521, 255));
	}

	@Override
	public String getDisplayName() {
		return "PreferencesFragment";
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dc_preferences;
	}

	@Override
	protected int getTitleResId() {
		return R.string.dc_preferences_title;
	}

	@Override
	protected TabActionReceiver createReceiver() {
		// Feeds font and color picker replies back into this fragment's rows.
		return new FontColorReceiver(this);
	}

	private String[] formatDatePatterns(String[] patterns) {
		// Reuses one long-date formatter and replaces its pattern for each entry; a null array
		// yields an empty result. The cast requires the locale's long date format to be a
		// SimpleDateFormat.
		SimpleDateFormat dateFormat = (SimpleDateFormat) DateFormat.getLongDateFormat(getContext());
		Date now = new Date();
		int len = patterns != null ? patterns.length : 0;
		String[] labels = new String[len];
		for (int i = 0; i < len; i++) {
			dateFormat.applyPattern(patterns[i]);
			labels[i] = dateFormat.format(now);
		}
		return labels;
	}
}
