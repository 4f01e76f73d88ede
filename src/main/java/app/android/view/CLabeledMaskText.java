package app.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.ResourceIds;
import app.android.Styleables;
import app.android.AppPrefs;

/**
 * A masked text view with a label on its left side.
 * 
 */
public class CLabeledMaskText extends ALabeledView implements DialogInterface.OnClickListener {

	/**
	 * labelView, editButton and actionView stay null if the inflated layout lacks them, so
	 * initViews guards each setup call.
	 */
	private TextView labelView;
	private Button editButton;
	private ImageView actionView;
	/**
	 * Holds the unmasked text. The edit button only shows the masked form, and getValue returns
	 * this field.
	 */
	private String value;

	private Dialog dialog = null;
	
	private int maskMode = 0;
	/**
	 * The default of 4 matches the yco_maxShowCount default read in initViews.
	 */
	private int maxShowCount = 4;

	/**
	 * Constructor to be called from within application code.
	 * 
	 * @param context the application's context
	 */
	public CLabeledMaskText(Context context) {
		super(context);
		initViews(null);
	}

	/**
	 * Constructor called from inflating the XML layout.
	 * 
	 * @param context the application's context
	 * @param attrs attributes that may have been set in the XML layout
	 */
	public CLabeledMaskText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(attrs);
	}

	/**
	 * Release resources
	 */
	protected void finalize() throws Throwable {
		// Dismisses a dialog that is still open when this widget is collected.
		if (dialog != null) {dialog.dismiss();}
	}

	/*-- type methods --------------------------------------------------------*/

	@Override
	public String getTypeName() {
		return "LabeledMaskText";
	}

	/*----- methods ------------------------------------------------------*/

	/**
	 * Set the display mode of the masking: 0 masks every character, 1 shows
	 * the last, 2 the first and 3 the characters at both ends. A call with
	 * an invalid mode value will be ignored.
	 * 
	 * @param mode the mask mode to set
	 */
	public void setMaskMode(int mode) {
		// Out-of-range modes keep the previous mode, including one set from XML.
		if (mode >= 0 && mode <= 3) {maskMode = mode;}
		return;
	}

	/**
	 * Set the maximum number of characters shown in the view.
	 * A call with a negative value will be ignored.
	 * 
	 * @param count the maximum number of characters shown in the view,
	 * if positive
	 */
	public void setMaxShowCount(int count) {
		// Zero is accepted and shows no characters, the same as mode 0.
		if (count >= 0) {maxShowCount = count;}
		return;
	}

	@Override
	public String getText() {
		return value;
	}

	@Override
	public void setText(String value) {
		// The raw text is stored before the parameter is reused for the masked copy.
		this.value = value;
		value = maskText(value);
		editButton.setText(value);
		return;
	}

	@Override
	public boolean isEmpty(Object value) {
		return (value == null || value.toString().length() == 0);
	}

	/**
	 * This is used to set input into the edit view.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// Only dialogs built by createMaskDialog reach here, so the cast holds.
			MaskTextDialog dlg = (MaskTextDialog)dialog;
			// The string returned by getValue becomes the new raw value and is
			// masked again for display.
			setValue(dlg.getValue());
		}
		// Every button dismisses the dialog, including negative and neutral.
		dialog.dismiss();
		return;
	}

	@Override
	public TextView getLabelView() {
		return labelView;
	}

	@Override
	public View getEditView() {
		return editButton;
	}

	@Override
	public ImageView getActionButton() {
		return actionView;
	}

	@Override
	public Object getValue() {
		return getText();
	}

	/*-- dialog processing ---------------------------------------------------*/

	@Override
	public Dialog createDialog(Context context, int id, Bundle args) {
		switch (id) {
		// Must match the id passed to showDialog in onClick(View).
		case 116:
			return createMaskDialog(context);
		}
		return super.createDialog(context, id, args);
	}

	private Dialog createMaskDialog(Context context) {
		Dialog dialog = new MaskTextDialog(this, context);
		dialog.setTitle(ResourceIds.yco_dialog_mask_text_title);
		MaskTextDialog dlg = (MaskTextDialog)dialog;
		CharSequence text = (labelView != null)
				?labelView.getText():null;
		// Null is passed when the label or the edit button is not in the layout.
		dlg.setMaskedCharSequence(text);
		text = (editButton != null)?editButton.getHint():null;
		dlg.setHintCharSequence(text);
		// The dialog receives the unmasked value.
		dlg.setText(value);
		dlg.setClickListener(this);
		return dialog;
	}

	private Dialog getOrCreateDialog(Context context) {
		// A new dialog is built on every call, and any earlier one is dismissed first.
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = createMaskDialog(context);
		return dialog;
	}

	/*-- setup preferences support --------------------------------------------*/

	@Override
	public void addItem(AppPrefs prefs, String key) {
		// A missing key restores null, which isEmpty treats as empty.
		String value = prefs.getString(key, null);
		setInitialValue(value);
		return;
	}

	@Override
	public boolean containsItem(AppPrefs prefs, String key) {
		Object value = getValueToSave();
		boolean bSaved = false;
		// Only String values are written. Null leaves the stored preference untouched and reports
		// false.
		if (value == null) {
			bSaved = false;
		} else if (value instanceof String) {
			prefs.putString(key, (String)value);
			bSaved = true;
		} else {
			bSaved = false;
		}
		return bSaved;
	}

	/*-- event handling ------------------------------------------------------*/

	/**
	 * Take appropriate action based on the id of the clicked on View.
	 * If this is the label, the focus moves to this instance's edit button.
	 * The edit button displays the edit dialog to enter data into the edit view.
	 */
	public void onClick(View view) {
		int id = view.getId();
		if (id == IdRes.yco_label_text) {
			editButton.requestFocus();
		} else if (id == IdRes.yco_edit_button) {
			if (isEditable()) {
				Context context = getContext();
				// An Activity context goes through showDialog and createDialog. Other contexts get
				// a directly built dialog.
				if (context instanceof Activity) {
					showDialog(116);
				} else {
					getOrCreateDialog(context).show();
				}
			}
		} else {
			super.onClick(view);
		}
		return;
	}

	/*------------------------------------------------------------------------*/

	private String maskText(String text) {
		// Output length always equals input length; null gives "". For example, "abcdefgh" with a
		// count of 4 gives "********" in mode 0, "****efgh" in mode 1, "abcd****" in mode 2 and
		// "ab****gh" in mode 3.
		int orig_len = (text != null)?(text.length()):(0);
		//mode 0 masks every character
		int txt_len = (maskMode == 0)?(0):(maxShowCount);
		// Text no longer than the count is shown unmasked in modes 1 to 3.
		txt_len = Math.min(txt_len, orig_len);
		int mask_len = orig_len - txt_len;
		int txt_start = 0;
		int txt_end = 0;
		if (maskMode == 2) {
			//show the first characters
			txt_start = txt_len;
		} else if (maskMode == 1) {
			//show the last characters
			txt_end = txt_len;
		} else if (maskMode == 3) {
			//show the characters at both ends
			txt_end = txt_len/2;
			// With an odd count the leading end gets the extra character. For example, a count of
			// 5 on "abcdefgh" gives "abc***gh".
			txt_start = txt_len - txt_end;
			txt_len = txt_end;
		}
		int k;
		
		StringBuilder buf = new StringBuilder();
		for (k = 0; k < txt_start; k++) {
			buf.append(text.charAt(k));
		}
		for (k = 0; k < mask_len; k++) {
			buf.append('*');
		}
		for (k = 0; k < txt_end; k++) {
			// Trailing characters start just after the masked run.
			buf.append(text.charAt(txt_start+mask_len+k));
		}
		return buf.toString();
	}

	/*-- view inflating ------------------------------------------------------*/

	@Override
	protected void initViews(AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater)
				getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutIds.yco_label_mask_text, this, true);
		editButton = (Button)findViewById(IdRes.yco_edit_button);
		actionView = (ImageView)findViewById(IdRes.yco_edit_action_button);
		labelView = (TextView)findViewById(IdRes.yco_label_text);
		if (editButton != null) {setupEditView();}
		if (actionView != null) {setupActionButton();}
		if (labelView != null) {
			setupLabel();
			// The label never takes focus; clicking it moves focus to the edit button.
			labelView.setFocusable(false);
		}
		if (attrs != null) {
			Context context = getContext();
			TypedArray a = context.obtainStyledAttributes(attrs,
					Styleables.yco);
			// XML values go through the setters, so invalid ones keep the field defaults.
			int mask = a.getInteger(Styleables.yco_maskMode, 0);
			setMaskMode(mask);
			int show = a.getInteger(Styleables.yco_maxShowCount, 4);
			setMaxShowCount(show);
			
			a.recycle();
		}
		// Called last, after the child views have been looked up.
		super.initViews(attrs);
	}

}
