package yco.android.app;

import android.content.Context;
import android.view.View;

import app.android.IdRes;
import app.android.LayoutIds;

/**
 * The color confirm dialog.
 */
public class ColorConfirmDialog
    extends ActionDialog
    implements
	TitleContentHost {

    // Members
    private View colorView;

    /**
     * Instantiates a new color confirm dialog.
     * 
     * @param context
     *            {@link Context}
     */
    public ColorConfirmDialog(Context context) {
	// Theme 0 is passed through unchanged to ActionDialog.
	this(context, 0);
    }

    /**
     * Instantiates a new color confirm dialog.
     * 
     * @param context
     *            {@link Context}
     * @param theme
     *            Theme ID
     */
    public ColorConfirmDialog(Context context, int theme) {
	super(context, theme);
    }

    /**
     * Has effect only once initViews has found the color view. Calls made before that are dropped,
     * not stored.
     */
    public void setPreviewColor(int color) {
	if (colorView != null) {
	    colorView.setBackgroundColor(color);
	}
    }

    @Override
    public int getLayoutId() {
	return LayoutIds.yco_dialog_color_confirm_view;
    }

    @Override
    public void initViews() {
	super.initViews();

	// May be null if the layout lacks this id; setPreviewColor checks for that.
	colorView = findViewById(IdRes.yco_dialog_color_view);
    }
}
