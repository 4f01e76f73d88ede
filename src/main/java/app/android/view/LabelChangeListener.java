package app.android.view;

import android.view.View;

/**
 * Callback for text changes of a label view.
 */
public interface LabelChangeListener {
    /**
     * Called when the text associated with a label view has changed.
     * <p>
     * @param self Reference to the label view.
     * @param newText The new text.
     */
    public void onLabelChanged(View self, CharSequence newText);
}
