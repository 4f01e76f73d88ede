package app.android.view;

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
import app.android.Styleables;
import app.android.AppPrefs;
import app.android.ResourceIds;
import yco.android.app.PersistentOptionDialog;
import app.lib.sys.Pair;
import yco.android.menu.ItemAdapter;
import yco.android.menu.SelectableAdapter;

/**
 * A label with an option selector button using a persistent dialog to select
 * the option.
 * <p>
 * Its static variables ZERO and NULL_MARKER provide an easy way of setting
 * and getting null values from an option.
 * <p>
 * The dialog's neutral button reports an empty option with NULL_MARKER as
 * its value to the listener.
 */
public class CLabeledOption extends ALabeledView
implements DialogInterface.OnClickListener {

	/**
	 * This is used instead of a {@code null long} value as a check to
	 * indicate if the selected item represents an empty value.
	 */
	public static final Object NULL_MARKER = new Object();
	/**
	 * A zero value of type {@code Long}.
	 */
	public static final Long ZERO = Long.valueOf(0);

	private TextView labelView;
	private Button editButton;
	private ImageView clearButton;
	private SelectableAdapter options;
	/**
	 * Stays false unless the XML sets yco_allowOptionClear.
	 */
	private boolean allowClear;

	private Dialog dialog = null;
	/**
	 * Stored by setOptionArrays and passed as the third argument of setButtonTexts.
	 */
	private int selectedIndex = 0;
	private ValueChangeListener listener = null;

	/**
	 * Constructor to be called from within application code.
	 * 
	 * @param context the application's context
	 */
	public CLabeledOption(Context context) {
		super(context);
		initViews(null);
	}

	/**
	 * Constructor called from inflating the XML layout.
	 * 
	 * @param context the application's context
	 * @param attrs attributes that may have been set in the XML layout
	 */
	public CLabeledOption(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(attrs);
	}

	/**
	 * Release resources
	 */
	protected void finalize() throws Throwable {
		if (dialog != null) {dialog.dismiss();}
	}

	/*-- type methods --------------------------------------------------------*/

	@Override
	public String getTypeName() {
		return "LabeledOption";
	}

	/*-- option methods ------------------------------------------------------*/
	
	public void setOptionPairs(Pair pair) {
		if (pair != null) {
			// The pair must hold a String[] of labels first and an Object[] of values second.
			// Index 0 is selected.
			String[] options = (String[])pair.getFirst();
			Object[] values = (Object[])pair.getSecond();
			setOptionArrays(options, values, 0);
		}
		return;
	}

	public void setOptionArrays(String[] options, Object[] values, int selected) {
		// The adapter is replaced on every call. A value set earlier is not carried over.
		this.options = ItemAdapter.create(null, options, values);
		this.selectedIndex = selected;
	}

	/*-- setup preferences support --------------------------------------------*/

	@Override
	public void addItem(AppPrefs prefs, String key) {
		Object value = prefs.getValue(key);
		setInitialValue(value);
	}

	@Override
	public boolean containsItem(AppPrefs prefs, String key) {
		Object value = getValueToSave();
		boolean bSaved = prefs.putValue(key, value);
		return bSaved;
	}

	/*-- event handling ------------------------------------------------------*/

	/**
	 * Take appropriate action based on the id of the clicked on view.
	 * If this is the label, the focus moves to this widget's edit button.
	 * The edit button displays the option dialog.
	 */
	public void onClick(View view) {
		int id = view.getId();
		if (id == IdRes.yco_label_text) {
			// The label does not take focus itself; it forwards focus to the edit button.
			this.editButton.requestFocus();
		} else if (id == IdRes.yco_edit_button) {
			if (isEditable()) {
				Context context = getContext();
				// Each click rebuilds the dialog so it reflects the current options.
				getOrCreateDialog(context).show();
			}
		} else {
			if (id == IdRes.yco_edit_clear_button) {
				// The clear button also falls through to super.onClick.
				if (isEditable()) {clearValue();}
			}
			super.onClick(view);
		}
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
	public Object getValue() {
		// The value is the adapter's anchor item. It is null until options are set.
		return (options != null)?(options.getAnchorItem()):(null);
	}

	@Override
	public void setValue(Object value) {
		// Ignored until options exist, so options must be set before any value.
		if (options != null) {
			options.setAnchorItem(value);
			String option = (String)options.getSelectedItem();
			// Shows the label of the selected item.
			setText(option);
		}
		return;
	}

	/*-- dialog processing ---------------------------------------------------*/

	@Override
	public Dialog createDialog(Context context, int id, Bundle args) {
		switch (id) {
		// Must match the id the base class passes for the option dialog.
		case 113:
			return createOptionDialog(context);
		}
		return super.createDialog(context, id, args);
	}

	private Dialog createOptionDialog(Context context) {
		PersistentOptionDialog dialog = new PersistentOptionDialog(context);
		dialog.setAdapter(options);
		dialog.setMultiChoice(false);
		if (options != null) {
			// Preselection is skipped when no options are set. The adapter handed to the dialog
			// may then be null.
			dialog.setSelectedIndex(options.getSelectedPosition());
		}
		dialog.setButtonTexts(ResourceIds.yco_gen_ok, ResourceIds.yco_gen_cancel, selectedIndex);
		TextView label_view = labelView;
		// The label view is dereferenced here, so the layout must contain yco_label_text.
		dialog.setTitle(label_view.getText());
		dialog.setClickListener(this);
		return dialog;
	}

	private Dialog getOrCreateDialog(Context context) {
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = createOptionDialog(context);
		return dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// The label is read from the adapter's current selection. The listener receives both
			// the label and the anchor value.
			String option = (String)options.getSelectedItem();
			//fix the value
			setText(option);
			if (listener != null) {
				Object value = options.getAnchorItem();
				listener.onValueChanged(this, option, value);
			}
		} else if (which == DialogInterface.BUTTON_NEUTRAL) {
			// The neutral button leaves the displayed value unchanged and reports "" with
			// NULL_MARKER.
			if (listener != null) {
				Object value = NULL_MARKER;
				String option = "";
				listener.onValueChanged(this, option, value);
			}
		}
		if (dialog == this.dialog) {
			// Button codes are negative, while list item clicks pass a position of 0 or more.
			// Picking an item therefore keeps this dialog open.
			if (which < 0) {
				this.dialog.dismiss();
				this.dialog = null;
			}
		}
		return;
	}

	/*-- view inflating ------------------------------------------------------*/

	@Override
	protected void initViews(AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater)
				getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutIds.yco_label_option, this, true);
		editButton = (Button)findViewById(IdRes.yco_edit_button);
		clearButton = (ImageView)findViewById(IdRes.yco_edit_clear_button);
		labelView = (TextView)findViewById(IdRes.yco_label_text);
		if (editButton != null) {setupEditView();}
		if (clearButton != null) {clearButton.setOnClickListener(this);}
		if (labelView != null) {
			setupLabel();
			labelView.setFocusable(false);
		}
		allowClear = false;
		if (attrs != null) {
			Context context = getContext();
			TypedArray a = context.obtainStyledAttributes(attrs,
					Styleables.yco);
			if (a.hasValue(Styleables.yco_nullValue)) {
				// Applied only when the attribute is present. The int is widened to long.
				long nullValue = a.getInteger(Styleables.yco_nullValue, 0);
				setDefaultValue(nullValue);
			}
			allowClear = a.getBoolean(Styleables.yco_allowOptionClear, false);
			// With no attributes, the clear button keeps its layout visibility.
			if (!allowClear && clearButton != null)
				clearButton.setVisibility(View.GONE);
			a.recycle();
		}
		super.initViews(attrs);
	}

}
