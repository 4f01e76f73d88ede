package app.android.view;

import app.android.PrefKeys;

/**
 * Marker interface shared by view helper components.
 */
public interface RecyclableView extends PrefKeys
{
}
