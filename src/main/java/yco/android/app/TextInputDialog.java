package yco.android.app;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.android.IdRes;
import app.android.LayoutIds;

/**
 * The simple text input dialog
 */
public class TextInputDialog extends ActionDialog implements TextView.OnEditorActionListener {
	private TextView hintView;
	private EditText inputField;

/**
 * Constructs dialog with default theme
 * @param context
 */
	public TextInputDialog(Context context) {
		this(context, 0);
	}

	public TextInputDialog(Context context, int theme) {
		super(context, theme);
	}

/**
 * Sets input hint
 * @param hint
 */
	public void setHint(String hint) {
		// Before initViews there is no hint view, and the hint is dropped.
		if (hintView != null) {
			hintView.setText(hint);
		}
	}

/**
 * Sets input text which must have a working toString() implementation.
 * @param text
 */
	public void setValue(Object text) {
		if (inputField != null) {
			// Null becomes empty text. The cursor is placed after the last character.
			String input = (text != null) ? text.toString() : "";
			inputField.setText(input);
			inputField.setSelection(input.length());
		}
	}

/**
 * Returns input text
 * @return input text
 */
	public Object getValue() {
		// Input is trimmed, so "  ab " returns "ab"; null only when the field is absent.
		return (inputField != null) ? inputField.getText().toString().trim() : null;
	}

/* (non-Javadoc)
 * @see android.widget.TextView.OnEditorActionListener#onEditorAction(android.widget.TextView, int, android.view.KeyEvent)
 */
	@Override
	public boolean onEditorAction(TextView view, int id, KeyEvent evt) {
		// The keyboard's Done key on the input acts as the positive button and consumes the event.
		if ((view == inputField) && (id == EditorInfo.IME_ACTION_DONE)) {
			clickButton(BUTTON_POSITIVE);
			return true;
		}
		return false;
	}

/* (non-Javadoc)
 * @see yco.android.app.ActionDialog#getLayoutId()
 */
	@Override
	public int getLayoutId() {
		return LayoutIds.yco_dialog_text_input_view;
	}

/* (non-Javadoc)
 * @see yco.android.app.ActionDialog#initViews()
 */
	@Override
	public void initViews() {
		super.initViews();
		hintView = (TextView)findViewById(IdRes.yco_dialog_hint_text);
		inputField = (EditText)findViewById(IdRes.yco_dialog_input_text);

		if (inputField != null) {
			// Makes the keyboard offer Done, which onEditorAction turns into a positive click.
			inputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
			inputField.setOnEditorActionListener(this);
		}
		showOkCancelButtons();
	}

/* (non-Javadoc)
 * @see yco.android.app.ActionDialog#getFocusView()
 */
	@Override
	public View getFocusView() {
		return inputField;
	}
}
