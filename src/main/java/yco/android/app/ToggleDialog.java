package yco.android.app;

import android.content.Context;

/**
 * Option dialog that is dismissed once an option is selected.
 */
public class ToggleDialog extends PersistentOptionDialog {

/**
 * Constructs dialog with default theme
 * @param context
 */
	public ToggleDialog(Context context) {
		this(context, 0);
	}

	public ToggleDialog(Context context, int theme) {
		super(context, theme);
	}

/* (non-Javadoc)
 * @see yco.android.app.PersistentOptionDialog#initViews()
 */
	@Override
	public void initViews() {
		super.initViews();
		// Set after super.initViews so this value holds over whatever the superclass chain sets
		// there.
		setDismissOnSelect(true);
	}
}
