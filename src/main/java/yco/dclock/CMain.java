/*
 * Runs the main clock screen: it shows a main clock and a previewer clock, applies stored
 * preferences (full screen, keep-screen-on, clock format, brightness and battery bars), and
 * updates them through onPrefChanged. A brightness seek bar stores its value under key 104 and
 * sets the window brightness, raised to a floor read from key 105. A TimeChangeReceiver is
 * registered in onCreate and unregistered in onDestroy; it calls refresh or onWidgetIds, and both
 * redraw the two clocks. Tapping the clock launches the first matching external clock app, while
 * long-pressing or the settings option opens the clock chooser.
 */
package yco.dclock;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.android.AppEnvironment;
import app.android.AppPrefs;
import app.android.StringIdSource;
import yco.android.app.BaseActivity;
import yco.android.comp.ViewUtils;
import yco.android.menu.ItemFlags;
import yco.android.menu.OptionsMenuHandler;
import yco.android.util.PackageQuery;
import app.android.view.CBatteryBarView;
import app.android.view.CDigitalClock;
import yco.android.widget.WidgetRefreshCallback;
import app.lib.sys.Log;

public final class CMain extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, WidgetRefreshCallback, ClockConstants {

	private CDigitalClock mainClock;

	private SeekBar brightnessBar;
	private ViewGroup brightnessBarGroup;

	private TextView brightnessLabel;

	private ViewGroup batteryBarGroup;

	private CBatteryBarView batteryBarView;

	private ViewGroup previewerGroup;
	private CDigitalClock previewerClock;

	private String[] clockPackages;
	private String[] clockClasses;

	private TimeChangeReceiver clockReceiver;
	private ViewGroup mainContainer;

	/**
	 * Screen brightness captured before super.onCreate. The revert option restores it, and a
	 * negative value makes loadSettings skip applying the saved brightness.
	 */
	int defaultBrightness;

	@Override
	protected void onCreate(Bundle state) {
		defaultBrightness = ViewUtils.getScreenBrightness(this);

		// Key 106 is the key the preferences screen binds to its full-screen check box. The title
		// feature and window flags are set before super.onCreate and setContentView, because
		// Android requires window features to be requested before content is added.
		boolean fullScreen = getStateHelper().getFlag(106);
		if (fullScreen) {
			requestFeatureIfAbsent(Window.FEATURE_NO_TITLE);
			setFullScreen(true);
		}

		super.onCreate(state);

		setContentView(R.layout.dc_main);

		if (!fullScreen)
			setTitle(R.string.dc_main_title);

		// mainContainer must be set before initPreviewer, which uses it as the layout parent. The
		// previewer clock must exist before it is passed to setFontHost.
		mainContainer = (ViewGroup) findViewById(R.id.dc_main);
		initPreviewer();
		getAppConfig().setFontHost(previewerClock);
		initViews();
		loadSettings();

		// Registered only after both clocks exist, because its callbacks invalidate mainClock and
		// previewerClock.
		clockReceiver = new TimeChangeReceiver(this, this);
		clockReceiver.register();
		if (batteryBarView != null)
			batteryBarView.startMonitoring();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Shown on every resume while key 106 is set.
		if (getStateHelper().getFlag(106)) {
			Toast.makeText(this, R.string.dc_long_press_clock_text, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onDestroy() {
		// Undoes onCreate: battery monitoring, the receiver, both clock timers and the font host,
		// all before super.onDestroy.
		if (batteryBarView != null)
			batteryBarView.stopMonitoring();

		clockReceiver.unregister();
		if (mainClock != null)
			mainClock.unregisterTimer();
		if (previewerClock != null)
			previewerClock.unregisterTimer();
		getAppConfig().setFontHost(null);
		super.onDestroy();
	}

	/**
	 * The empty body means the superclass restore step is not called.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	@Override
	protected OptionsMenuHandler createOptionsHelper(Menu menu, ItemFlags flags) {
		return new MainMenu2(this, this, menu, flags);
	}

	@Override
	protected boolean handleOptionItem(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.yco_option_settings) {
			openClockChooser();
		} else if (itemId == R.id.dc_option_revert_brightness) {
			// A setProgress call from code reports fromUser as false, so onProgressChanged stores
			// nothing. That is why the value is applied and saved explicitly here.
			brightnessBar.setProgress(defaultBrightness);
			applyBrightness(defaultBrightness);
			saveBrightness(defaultBrightness);
		} else if (itemId == R.id.yco_option_refresh) {
			startScreen(".action.REFRESH", 2, 101);
		} else {
			return super.handleOptionItem(item);
		}
		return true;
	}

	@Override
	public void onClick(View view) {
		Log log = getLogger();
		if (log.isWarnEnabled())
			log.warn("View [" + view + "] clicked");
		launchClockApp();
	}

	@Override
	public boolean onLongClick(View v) {
		openClockChooser();
		return true;
	}

	// SeekBar Control
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only user drags are stored and applied. Key 104 keeps the raw progress, and the minimum
		// floor affects only the window, in applyBrightness.
		if (fromUser) {
			getStateHelper().putInt(104, progress);
			applyBrightness(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void refresh() {
		mainClock.invalidate();
		previewerClock.invalidate();
	}

	// -------------------------------------------------------------------------
	//
	// Clock Implementation Interface
	//
	// -------------------------------------------------------------------------

	@Override
	public void onWidgetIds(int[] ids) {
		// The ids are ignored. TimeChangeReceiver calls this with null on each minute tick, and
		// like refresh it redraws both clocks.
		this.mainClock.invalidate();
		this.previewerClock.invalidate();
	}

	// -------------------------------------------------------------------------
	//
	// Hook Support Methods
	//
	// -------------------------------------------------------------------------

	@Override
	public String getLogTag() {
		return "MainClock";
	}

	@Override
	public void onPrefChanged(AppPrefs prefs, String key, int id) {
		switch (id) {
		case 510:
			applyHideDate();
			break;

		case 103:
			boolean f = prefs.getFlag(103);
			mainClock.setKeepScreenOn(f);
			break;
		case 107:
			updateBrightnessBar();
			break;
		case 511:
			updateBatteryBar();
			break;
		case 111:
			// Key 111 is the main clock face. Both clocks take the same format, so the previewer
			// matches the main clock.
			String format = prefs.getString(id, (String) null);
			mainClock.setFormat(format);
			previewerClock.setFormat(format);
			break;
		default:
			super.onPrefChanged(prefs, key, id);
		}
	}

	// -----------------------------------------------------------------
	//
	// Creation
	//
	// -----------------------------------------------------------------
	@Override
	public StringIdSource getDefaultStyle() {
		// MainMenu supplies the strings for the refresh and settings options.
		return DcMenuBase.mainMenu;
	}

	/**
	 * Each view is found by id and wired only when the layout has it. The brightness bar spans 0
	 * to 255, the same range that key 104 stores and applyBrightness expects.
	 */
	private void initViews() {

		mainClock = (CDigitalClock) findViewById(R.id.dc_clock);
		if (mainClock != null) {
			mainClock.setOnClickListener(this);
			mainClock.setOnLongClickListener(this);
			String format = getStateHelper().getString(111, (String) null);
			mainClock.setFormat(format);
		}

		brightnessBarGroup = (ViewGroup) findViewById(R.id.dc_brightness_bar_group);

		brightnessLabel = (TextView) findViewById(R.id.dc_brightness_label);

		// Brightness Control
		brightnessBar = (SeekBar) findViewById(R.id.dc_brightness_bar);
		if (brightnessBar != null) {
			brightnessBar.setMax(255);
			// Arrow keys move the bar by 10 out of 255.
			brightnessBar.setKeyProgressIncrement(10);
			brightnessBar.setOnSeekBarChangeListener(this);
		}

		batteryBarGroup = (ViewGroup) findViewById(R.id.dc_battery_bar_group);
		batteryBarView = (CBatteryBarView) findViewById(R.id.dc_battery_bar_view);
		if (batteryBarView != null) {
			batteryBarView.setOnClickListener(new PowerUsageClickListener(this));
		}
	}

	private void loadSettings() {
		Resources res = this.getResources();
		clockPackages = res.getStringArray(R.array.dc_clock_package_list);
		clockClasses = res.getStringArray(R.array.dc_clock_class_list);

		// Show settings
		applySettings();

		// A negative default brightness stops here, so no saved value is applied.
		if (defaultBrightness < 0)
			return;

		// An unset key 104 reads as -1. That value, or any value outside 0..255, falls back to the
		// default brightness. A stored value of the wrong type raises ClassCastException, which is
		// swallowed, leaving the bar and the window as they were.
		try {
			int s = getSavedBrightness();
			if (s < 0 || s > 255)
				s = defaultBrightness;
			brightnessBar.setProgress(s);
			applyBrightness(s);
		} catch (ClassCastException e) {
			// ignore bad settings
		}
	}

	private void applySettings() {
		// hide date
		applyHideDate();

		// Keep screen on
		applyKeepScreenOn();

		updateBrightnessBar();
		updateBatteryBar();
	}

	/**
	 * Uses request code 102. When AppEnvironment has no receiver class, the option does nothing.
	 */
	private void openClockChooser() {
		Intent intent;
		AppEnvironment qw = AppEnvironment.getInstance();
		Class cls = qw.getReceiverClass();
		if (cls != null) {
			intent = createIntent(cls);
			startActivityForResult(intent, 102);
		}
	}

	/**
	 * Each branch sets one flag and clears the opposite one, so this method never leaves both
	 * flags set.
	 */
	private void setFullScreen(boolean b) {
		Window win = getWindow();

		if (b) {
			win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			win.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		} else {
			win.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			win.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/**
	 * Key 510 is passed to the main clock's setShowSeconds; the previewer is left unchanged.
	 */
	private void applyHideDate() {
		boolean b = getStateHelper().getFlag(510);
		mainClock.setShowSeconds(b);
	}

	private void initPreviewer() {
		LayoutInflater inflater = getLayoutInflater();
		// attachToRoot is false: mainContainer only supplies layout parameters, so the previewer
		// is inflated but not added to the screen here.
		previewerGroup = (ViewGroup) inflater.inflate(R.layout.dc_previewer, mainContainer, false);
		previewerClock = (CDigitalClock) previewerGroup.findViewById(R.id.dc_previewer);
		String format = getStateHelper().getString(111, (String) null);
		previewerClock.setFormat(format);
	}

	private void applyKeepScreenOn() {
		boolean b = getStateHelper().getFlag(103);
		mainClock.setKeepScreenOn(b);
	}

	/**
	 * Raises the value to the minimum, labels it as a rounded percentage of 255, and sets the
	 * window brightness as a fraction from 0 to 1. For 128 the label shows round(50.2) = 50% and
	 * screenBrightness is about 0.502. With no floor stored, 5 is raised to 10, which shows as 4%.
	 */
	private void applyBrightness(int brightness) {
		int minBrightness = getMinBrightness();
		if (brightness < minBrightness)
			brightness = minBrightness;

		if (brightnessLabel != null) {
			int percentage = Math.round(100.0f * brightness / 255);
			String text = getString(R.string.dc_brightness_text, percentage + "%");
			brightnessLabel.setText(text);
		}

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = 1.f * brightness / 255;
		getWindow().setAttributes(lp);
	}

	/**
	 * GONE, unlike INVISIBLE, frees the group's layout space; the battery bar below works the same
	 * way.
	 */
	private void setBrightnessBarHidden(boolean f) {
		int visibility = f ? View.GONE : View.VISIBLE;
		brightnessBarGroup.setVisibility(visibility);
	}

	final int getSavedBrightness() {
		return getStateHelper().getInt(104, -1);
	}

	private void saveBrightness(int brightness) {
		getStateHelper().putInt(104, brightness);
	}

	/**
	 * Key 105 holds a percentage. When it is unset (-1) the floor is 10 out of 255; for 20 percent
	 * the floor is round(255 * 20 / 100) = 51.
	 */
	private int getMinBrightness() {
		int percentMinimum = getStateHelper().getInt(105, -1);
		int min = percentMinimum >= 0 ? Math.round(255.0f * percentMinimum / 100) : 10;
		return min;
	}

	private void updateBrightnessBar() {
		boolean b = getStateHelper().getFlag(107);
		setBrightnessBarHidden(b);
	}

	private void setBatteryBarHidden(boolean f) {
		int visibility = f ? View.GONE : View.VISIBLE;
		batteryBarGroup.setVisibility(visibility);
	}

	private void updateBatteryBar() {
		boolean b = getStateHelper().getFlag(511);
		setBatteryBarHidden(b);
	}

	/**
	 * clockPackages and clockClasses are parallel arrays filled in loadSettings, so loadSettings
	 * must run before the first click. If no listed app resolves, nothing starts.
	 */
	private void launchClockApp() {
		PackageQuery pu = PackageQuery.getInstance();
		Intent intent = pu.findLauncherIntent(clockPackages, clockClasses);
		if (intent != null) {
			Log log = getLogger();
			if (log.isWarnEnabled()) {
				log.tracef("Activate Clock [%s]", intent.getComponent());
			}
			startActivityForResult(intent, 101);
		}
	}
}
