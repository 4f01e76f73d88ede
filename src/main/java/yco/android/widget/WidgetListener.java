package yco.android.widget;

import app.android.PrefKeys;

/**
 * Widget listener interface; inherits the preference keys.
 */
public interface WidgetListener extends PrefKeys
{

} // WidgetListener
