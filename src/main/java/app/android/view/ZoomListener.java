package app.android.view;

import android.view.View;

/**
 * Listener for scale events.
 */
public interface ZoomListener
{

	/**
	 * Callback method that is invoked when a zoom event is detected on
	 * a view.
	 *
	 * @param source	the source view to be scaled
	 * @param factor 	the scale factor to be propagated
	 */
	void onZoom( View source, float factor );

}
