package yco.android.app;

import app.android.PrefKeys;

/**
 * Marker interface for views showing a title and content.
 * 
 */
public interface TitleContentHost extends PrefKeys {
}
