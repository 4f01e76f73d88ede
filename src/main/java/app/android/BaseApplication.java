/*
 * An Application subclass that stores itself as a static singleton in onCreate, loads AppPrefs and
 * listens for changes, and creates its TraceManager2 lazily. A change of preference 31 or of the
 * system configuration runs applyLocaleSetting, which forces the resource locale to the chosen
 * language or to the device locale. After a preference change that actually altered the locale,
 * the time zone sort mode is refreshed and restartApp dispatches a package-scoped restart intent.
 */
package app.android;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;

import java.util.Locale;

import yco.android.session.AppId;
import app.lib.sys.Log;
import app.lib.sys.TraceManager2;
import app.lib.db.Database;
import yco.lib.timezone.Language;
import yco.lib.timezone.TimeZoneManager;

public abstract class BaseApplication extends Application implements PrefsListener, PrefKeys {
	/**
	 * Null until onCreate runs, so getInstance must not be relied on before then.
	 */
	private static BaseApplication instance = null;

	private long accountId;
	private AppPrefs settings;
	private TraceManager2 sysInfo;
	private String packageName2;

	private Handler handler;
	private boolean initialized = false;

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;   // save singleton for 'getInstance'
		this.packageName2 = this.getApplicationContext().getPackageName();
		this.settings = AppPrefs.getInstance(this);
		this.settings.addListener(this);
		this.handler = new Handler();
	}

	@Override
	public void onTerminate() {
		// Matches the addListener call in onCreate, so the preferences do not keep a listener that
		// has terminated.
		this.settings.removeListener(this);
		super.onTerminate();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		(this).applyLocaleSetting();  // adjust locale
	}

	@Override
	public void onPrefChanged(AppPrefs prefs, String name, int prefId) {
		switch (prefId) {
		case 31:  // application language
			/*
			 *  apply the new language and restart
			 *  the application if it has changed
			 */
			if ((this).applyLocaleSetting()) {
				TimeZoneManager.getInstance().refreshSortMode();
				(this).restartApp();
			}
			break;

		default:
			// no change needed
		}
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	public final long getAccountId() {
		return this.accountId;
	}

	public final AppId getAccount() {
		return AppId.fromId(this.accountId);
	}

	public final void setAccountId(long id) {
		this.accountId = id;
	}

	public boolean isActive() {
		return getAccount().isSessionOnly();
	}

	public abstract AppEnvironment getEnvironment();

	public abstract String getSystemName();

	public abstract Database openDatabase();

	public Database getSharedDatabase() {
		return this.openDatabase();
	}

	public Database getDatabase() {
		return this.openDatabase();
	}

	public final AppPrefs getSettings() {
		return this.settings;
	}

	public final TraceManager2 getSysInfo() {
		TraceManager2 mgr;
		String name;

		// The manager is created lazily without synchronization, and the system name is passed as
		// both arguments.
		mgr = this.sysInfo;
		if (mgr == null) {
			// lazy initialization
			name = getSystemName();
			mgr = TraceManager2.createManager(name, name);
			this.sysInfo = mgr;
		}
		return mgr;
	}

	protected boolean applyLocaleSetting() {
		/*
		 *  Change the application's language for the time
		 *  it is running.
		 */
		AppPrefs prefs;
		Resources res;
		Language lang;
		Configuration resConfig;
		Locale resLocale;
		String langTag;
		Log log;
		boolean isChanged = false;

		prefs = this.getSettings();
		// A null tag means no language has been chosen, and the else branch then follows the
		// device locale.
		langTag = prefs.getString(31, null);  // application language
		res = this.getBaseContext().getResources();
		resConfig = res.getConfiguration();

		if (langTag != null) {
			// we have a specific language setting for this application
			lang = Language.forCode(langTag);

			if (lang != null) {
				// 'lang' has been found
				resLocale = lang.getLocale();
				// Comparing first avoids a needless configuration update; Locale.setDefault also
				// changes the default locale for the whole process.
				if (!resLocale.equals(resConfig.locale)) {
					// the resource/activity configuration and the specification
					//  from the preferences don't match, overwrite the locale setting
					Locale.setDefault(resLocale);
					resConfig.locale = resLocale;
					res.updateConfiguration(resConfig, res.getDisplayMetrics());

					log = getSysInfo();
					if (log.isDebugEnabled()) {
						log.warn("Set App language to [" + langTag + "]");
					}

					isChanged = true;
				}
			}
		} else {
			// use the locale as specified by the running device
			resLocale = Resources.getSystem().getConfiguration().locale;

			if (!resLocale.equals(resConfig.locale)) {
				Locale.setDefault(resLocale);
				resConfig.locale = resLocale;
				res.updateConfiguration(resConfig, res.getDisplayMetrics());

				log = getSysInfo();
				if (log.isDebugEnabled()) {
					log.warn("Reset App language to device language [" + resLocale.getLanguage() + "]");
				}
				isChanged = true;
			}
		}
		return isChanged;

	}

	protected void restartApp() {
		final String pkgName;
		final String actionName;
		Intent intent;

		/*
		 *  Restart the app by dispatching a global intent
		 *  for the app's package.
		 */
		pkgName = getPackageName();
		// For package "a.b", the action becomes "a.b.action.RESTART", and setPackage limits
		// delivery to that package.
		actionName = pkgName + ".action.RESTART";
		intent = new Intent(actionName);
		intent.setPackage(pkgName);

		GlobalNotifier.getInstance().dispatchGlobalIntent(intent);
	}


}
