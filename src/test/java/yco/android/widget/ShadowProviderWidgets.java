package yco.android.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * AppWidgetManager.updateAppWidget(ComponentName, RemoteViews) as the platform has it: the views go
 * to every widget of the provider. (Robolectric's widget manager leaves this form out.)
 */
@Implements(value = AppWidgetManager.class, isInAndroidSdk = false)
public class ShadowProviderWidgets extends ShadowAppWidgetManager {

	@Implementation
	protected void updateAppWidget(ComponentName provider, RemoteViews views) {
		updateAppWidget(getAppWidgetIds(provider), views);
	}
}
