/*
 * Base service that drives a set of app widgets. On creation it reads the preference registry,
 * remembers the default locale, runs the onInit hook and refreshes every attached widget.
 * onStartCommand dispatches intents whose action is the package name plus a subclass-defined
 * suffix to change, remove, reset or resize widgets. An update goes through updateWidgets, then
 * updateWidgetById (WidgetManager finds or creates the widget), then bindWidget (registers this
 * service as listener and saves state), then updateWidgetView, which passes a ClickableUpdater to
 * updateWith. updateView uses a ComponentUpdater instead. One preference id triggers reloadLocale.
 */
package yco.android.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.RemoteViews;

import java.util.Locale;

import app.android.AppEnvironment;
import app.android.AppPrefs;
import app.android.BaseService;
import app.android.IntentFactory;
import app.android.ServiceActionReceiver;
import app.lib.sys.Log;

public abstract class AWidgetUpdate extends BaseService implements WidgetListener, WidgetUpdater2, WidgetRefreshCallback {
	private Locale locale2;
	private AppPrefs widgetState;
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		widgetState = getRegistry();
		
		locale2 = Locale.getDefault();
		onInit();
		refresh();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY is returned for every intent. The update suffix removes the listed widgets.
		// The reset suffix passes null, which makes updateWidgets fall back to every id bound to
		// the provider. The size suffix reads the "WID" extra, defaulting to 0.
		super.onStartCommand(intent, flags, startId);
		if(intent != null) {
			String action = intent.getAction();
			String prefixName = getPackageName();
			int[] widgetIds = AWidget.getWidgetIds(intent);
			if(action.equals(prefixName + getChangeSuffix())) {
				onWidgetIds(widgetIds);
			} else if(action.equals(prefixName + getUpdateSuffix())) {
				WidgetManager.getInstance().removeWidgets(widgetIds, widgetState);
			} else if(action.equals(prefixName + getResetSuffix())) {
				onWidgetIds((int[])null);
			} else if(action.equals(prefixName + getSizeSuffix())) {
				int widgetId = intent.getIntExtra("WID", 0);
				Bundle options = intent.getExtras();
				onWidgetResized(widgetId, options);
			}
		}
		return START_STICKY;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	public String getChangeAction() {
		return ".action.CHANGE";
	}
	
	public String getResetAction() {
		return ".action.RESET";
	}
	
	public void onAttach(AWidget widget) {
		
	}
	
	protected void onWidgetResized(int widgetId, Bundle options) {
		Log log = getLogger();
		if(log.isDebugEnabled()) {
			log.warn("Widget[" + widgetId + "] size changed: [" + options + "]");
		}
		// An unknown id is ignored. A known widget receives the whole extras bundle.
		AWidget widget = WidgetManager.getInstance().getWidget(widgetId);
		if(widget != null) {
			widget.onRestoreInstanceState(options);
		}
	}
	
	public boolean isAutoUpdate() {
		return false;
	}
	
	public void updateFromIntent(Intent intent) {
		int[] widgetIds = AWidget.getWidgetIds(intent);
		// Unlike onWidgetIds, this passes clear=true.
		updateWidgets(widgetIds, false, true);
	}
	
	public void onLocaleChanged(Locale locale) {
	}
	
	public Class getReceiverClass(AWidget widget) {
		return AppEnvironment.getInstance().getActivityClass();
	}
	
	public Intent createIntent(AWidget widget) {
		Class cls = getReceiverClass(widget);
		return IntentFactory.getInstance().createSimpleIntent(this, cls);
	}
	
	public RemoteViews getRemoteViews(AWidget widget) {
		return widget.createRemoteViews();
	}
	
	public int getViewId(AWidget widget) {
		return widget.getExtraId();
	}
	
	/**
	 * The default ignores `force` and just applies the updater. Subclasses can override it to
	 * filter updates.
	 */
	public void updateWith(AWidget widget, boolean force, WidgetUpdater updater) {
		updater.apply(widget);
	}
	
	public abstract Class getWidgetClass();
	public abstract Class getProviderClass();
	public abstract String getResetSuffix();
	public abstract String getChangeSuffix();
	public abstract String getUpdateSuffix();
	public abstract String getSizeSuffix();
	
	protected void onInit() {
	}
	
	protected void updateWidgetById(int widgetId, boolean force, boolean clear) {
		WidgetManager mgt = WidgetManager.getInstance();
		String action = getChangeSuffix();
		AWidget tWidget = mgt.getOrCreateWidget(widgetId, getWidgetClass(), this, action, this);
		// `force` resets the widget's redraw flag before binding. A null widget is tolerated
		// because bindWidget checks for it.
		if(tWidget != null && force) {
			tWidget.setNeedsRedraw(false);
		}
		bindWidget(widgetId, tWidget, clear);
	}
	
	protected void bindWidget(int widgetId, AWidget widget, boolean clear) {
		if(widget != null) {
			widget.setUpdateListener(this);
			widget.saveState(widgetState);
			updateWidgetView(widgetId, widget, clear);
		}
	}
	
	protected void updateWidgetView(int widgetId, AWidget widget, boolean clear) {
		Log log = getLogger();
		if(log.isWarnEnabled()) {
			log.warn("Updating view of Widget[" + widgetId + "]");
		}
		// `clear` is passed on as updateWith's `force` argument.
		updateWith(widget, clear, new ClickableUpdater(this, widgetId));
	}

	public void updateView(AWidget widget) {
		Log log = widget.getLogger();
		if(log.isWarnEnabled()) {
			log.warn("Updating view");
		}
		updateWith(widget, false, new ComponentUpdater(this));
	}
	
	
	public void updateWidgets(int[] widgetIds, boolean force, boolean clear) {
		// With no ids, every id bound to the provider class is used. Example: null with three
		// placed widgets updates all three, and zero placed widgets updates none.
		if(widgetIds == null || widgetIds.length == 0) {
			AppWidgetManager tWidgetMgt = AppWidgetManager.getInstance(this);
			ComponentName compName = new ComponentName(this, getProviderClass());
			widgetIds = tWidgetMgt.getAppWidgetIds(compName);
		}
		
		int widgetCount = widgetIds != null ? widgetIds.length : 0;
		if(widgetCount != 0) {
			for(int i = 0; i < widgetCount; i++) {
				updateWidgetById(widgetIds[i], force, clear);
			}
		}
	}
	
	@Override
	public void updateWidget(AWidget widget) {
		// Runs in a fixed order: attach hook, startup, setting the change suffix, then the update
		// intent.
		onAttach(widget);
		widget.onStartup();
		widget.setActionSuffix(getChangeSuffix());
		widget.sendUpdateIntent();
	}
	
	@Override
	public void resetWidget(AWidget widget) {
		updateWidgetView(widget.getWidgetId(), widget, false);
	}
	
	@Override
	public void onWidgetIds(int[] widgetIds) {
		updateWidgets(widgetIds, false, false);
	}
	
	@Override
	public void refresh() {
		Class cls = getWidgetClass();
		WidgetManager mgt = WidgetManager.getInstance();
		mgt.attachAll(this, cls);
		int[] ids = mgt.getWidgetIds(cls);
		onWidgetIds(ids);
	}
	
	@Override
	public void onPrefChanged(AppPrefs prefs, String name, int prefId) {
		// Any other id goes to the superclass handler.
		switch(prefId) {
		case 31:
			reloadLocale();
			break;
		default:
			super.onPrefChanged(prefs, name, prefId);
			break;
		}
	}
	
	@Override
	protected ServiceActionReceiver createReceiver() {
		return new WidgetUpdateReceiver(this);
	}
	
	void reloadLocale() {
		// onLocaleChanged fires only when the default locale really differs from the stored one,
		// but refresh runs every time.
		Locale locale = Locale.getDefault();
		if(!locale.equals(locale2)) {
			locale2 = locale;
			onLocaleChanged(locale);
		}
		refresh();
	}
}
