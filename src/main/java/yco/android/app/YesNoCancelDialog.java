package yco.android.app;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.android.R;

/**
 * This dialog shows a short text, an optional icon and the buttons of its layout.
 * It is not cancelable by the back key.
 *
 */
public class YesNoCancelDialog extends ActionDialog
	implements
		TitleContentHost
	{
	/**
	 * Create an instance of {@link YesNoCancelDialog YesNoCancelDialog}
	 * @param context current context
	 */
	public YesNoCancelDialog(Context context) {
		this(context, 0);
	}
	/**
	 * Create an instance of {@link YesNoCancelDialog YesNoCancelDialog}
	 * @param context current context
	 * @param theme	the theme to apply to this dialog
	 */
	public YesNoCancelDialog(Context context, int theme) {
		super(context, theme);
	}
	/**
	 * Set the dialog message
	 * @param message the dialog message
	 */
	@Override
	public void setMessage(String message) {
		// set the dialog message
		if ( messageView != null ) {
			// The setters do nothing until initViews() has found the views.
			messageView.setText(message);
		}
	}
	/**
	 * Set the dialog message resource
	 * @param rsrc the dialog message resource
	 */
	public void setMessageRes(int rsrc) {
		// set the dialog message
		if ( messageView != null ) {
			messageView.setText(rsrc);
		}
	}
	/**
	 * Set the dialog icon resource; the icon is hidden for a non-positive resource
	 * @param rsrc the dialog icon resource
	 */
	@Override
	public void setIconRes2(int rsrc) {
		// set the dialog icon
		if ( icon != null ) {
			icon.setImageResource(rsrc);
            // A resource id of 0 or below hides the icon. setImageResource(0) also clears the
            // image.
            int vis = (rsrc > 0) ? View.VISIBLE : View.GONE;
            icon.setVisibility(vis);
		}
	}
	/**
	 * Get the layout of this dialog
	 * @return the layout resource
	 */
	@Override
	public int getLayoutId() {
		return R.layout.yco_dialog_yes_no_cancel_view;
	}
	/**
	 * Initialize the views of this dialog
	 */
	@Override
	public void initViews() {
		// The base class sets up its views first, then this class finds its icon and message.
		super.initViews();
		icon = (ImageView)findViewById(R.id.yco_dialog_icon);
		messageView = (TextView)findViewById(R.id.yco_dialog_message);
		// Not cancelable, so neither the back key nor a touch outside dismisses it. One of the
		// buttons must be used.
		setCancelable(false);
	}


	/**
	 * dialog icon
	 */
	private ImageView icon;
	/**
	 * dialog message
	 */
	private TextView messageView;
}
