package yco.android.app;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.android.IdRes;
import app.android.ResourceIds;

/**
 * Dialog with a row of up to three buttons: positive (<code>yco_ok_button</code>), negative
 * (<code>yco_cancel_button</code>) and neutral (<code>yco_null_button</code>), as the layout of
 * the subclass holds them. A button click is handed to the click listener as
 * <code>BUTTON_POSITIVE</code>, <code>BUTTON_NEGATIVE</code> or <code>BUTTON_NEUTRAL</code>, then
 * the dialog closes.
 */
public abstract class ActionDialog extends BaseDialog {

	/**
	 * Set by initViews, which BaseDialog runs from its constructor: these fields take no
	 * initializer, or it would clear them afterwards.
	 */
	protected View positiveButton;
	protected View negativeButton;
	protected View neutralButton;

	public ActionDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void initViews() {
		positiveButton = findViewById(IdRes.yco_ok_button);
		negativeButton = findViewById(IdRes.yco_cancel_button);
		neutralButton = findViewById(IdRes.yco_null_button);

		if (positiveButton != null)
			positiveButton.setOnClickListener(this);
		if (negativeButton != null)
			negativeButton.setOnClickListener(this);
		if (neutralButton != null)
			neutralButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view != null) {
			if (view == positiveButton)
				clickButton(BUTTON_POSITIVE);
			else if (view == negativeButton)
				clickButton(BUTTON_NEGATIVE);
			else if (view == neutralButton)
				clickButton(BUTTON_NEUTRAL);
		}
	}

	/**
	 * Act as if the given button was pressed: tell the click listener, then close.
	 * 
	 * @param which BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL
	 */
	public void clickButton(int which) {
		dispatchClick(which);
		dismiss();
	}

	/**
	 * Set the caption of each button; a button whose caption id is <code>0</code> is hidden.
	 */
	public void setButtonTexts(int positiveRes, int negativeRes, int neutralRes) {
		setButtonText(BUTTON_POSITIVE, positiveRes);
		setButtonText(BUTTON_NEGATIVE, negativeRes);
		setButtonText(BUTTON_NEUTRAL, neutralRes);
	}

	public void setButtonText(int which, int textRes) {
		setButtonText(which, textRes > 0 ? getContext().getString(textRes) : null);
	}

	/**
	 * Set the caption of a button; <code>null</code> hides it.
	 */
	public void setButtonText(int which, String text) {
		View button = (which == BUTTON_POSITIVE) ? positiveButton :
			(which == BUTTON_NEGATIVE) ? negativeButton :
			(which == BUTTON_NEUTRAL) ? neutralButton : null;

		if (button != null) {
			if (text != null && button instanceof TextView)
				((TextView) button).setText(text);
			button.setVisibility(text != null ? View.VISIBLE : View.GONE);
		}
	}

	public void showOkCancelButtons() {
		setButtonTexts(ResourceIds.yco_gen_ok, ResourceIds.yco_gen_cancel, 0);
	}

	public void setConfirmButtons() {
		setButtonTexts(ResourceIds.yco_gen_yes, ResourceIds.yco_gen_no, 0);
	}

	public void showCancelOnly() {
		setButtonTexts(0, ResourceIds.yco_gen_cancel, 0);
	}
}
