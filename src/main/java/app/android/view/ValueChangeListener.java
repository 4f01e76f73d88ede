package app.android.view;

import android.view.View;

/**
 * Callback for value changes of a view.
 */
public interface ValueChangeListener {
    /**
     * Called when the value associated with a view has changed.
     * <p>
     * @param self Reference to the view.
     * @param label The label passed with the value.
     * @param newValue The new value.
     */
    public void onValueChanged(View self, String label, Object newValue);
}
