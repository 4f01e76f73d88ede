/*
 * Labeled text field that holds its value as the edit text's string. initViews inflates the
 * layout, runs the base class setup for each widget it finds, then loads the shared labeled-view
 * attributes. The value is read back with getText, stored as a string preference in containsItem,
 * and loaded by addItem as the initial value. When onTextChanged is called, the new text is
 * forwarded to textListener if one is set.
 */
package app.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.android.AppPrefs;
import app.android.IdRes;
import app.android.LayoutIds;

/**
 * Handles the display of a labeled edit text.
 *
 */
public class CLabeledEditText extends ALabeledView implements TextWatcher
{
	private EditText editText;
	private ImageView actionButton;
	private TextView labelView;
	private LabelChangeListener textListener;

	public CLabeledEditText(Context context)
	{
		super(context);
		this.initViews(null);
	}

	public CLabeledEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.initViews(attrs);
	}

	@Override
	public String getTypeName()
	{
		return "LabeledEditText";
	}

	@Override
	public void setText(String text)
	{
		this.editText.setText(text);
	}

	@Override
	public boolean isEmpty(Object data)
	{
		// Null, or any value whose toString has zero length, counts as empty; for example "" is
		// empty but " " is not, since its length is 1.
		return ((data==null)||(data.toString().length()==0));
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Ignored
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		// Ignored
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if (this.textListener!=null) this.textListener.onLabelChanged(this, s);
	}

	@Override
	public TextView getLabelView()
	{
		return this.labelView;
	}

	@Override
	public View getEditView()
	{
		return this.editText;
	}

	@Override
	public ImageView getActionButton()
	{
		return this.actionButton;
	}

	@Override
	public String getValue()
	{
		return this.getText();
	}

	@Override
	public void addItem(AppPrefs prefs, String name)
	{
		// A missing preference yields null, so the field starts with no initial value.
		this.setInitialValue(prefs.getString(name, null));
	}

	@Override
	public boolean containsItem(AppPrefs prefs, String name)
	{
		boolean r = false;
		// Only a non-null String is written, and only then is true returned; a null value leaves
		// the stored preference untouched.
		Object obj = this.getValueToSave();
		if (obj!=null)
			if (obj instanceof String)
			{
				prefs.putString(name, (String)obj);
				r = true;
			}
		return r;
	}

	@Override
	public void onClick(View view)
	{
		int id = view.getId();
		// Clicking the label focuses the field and selects all its text, so typing replaces the
		// whole value.
		if (id==IdRes.yco_label_text)
		{
			this.editText.requestFocus();
			this.editText.selectAll();
		}
		else
		{
			super.onClick(view);
		}
	}

	@Override
	protected void initViews(AttributeSet attrs)
	{
		// Load the layout
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;
		li = (LayoutInflater)this.getContext().getSystemService(infService);
		// Passing true as attachToRoot adds the inflated children to this view, which lets the
		// findViewById calls below find them.
		li.inflate(LayoutIds.yco_label_edit_text, this, true);

		// Get the widgets reference
		this.editText = (EditText)this.findViewById(IdRes.yco_edit_text);
		this.actionButton = (ImageView)this.findViewById(IdRes.yco_edit_action_button);
		this.labelView = (TextView)this.findViewById(IdRes.yco_label_text);

		// Set up the edit view
		if (this.editText!=null)
		{
			// Each setup step is skipped when the inflated layout lacks that widget.
			this.setupEditView();
		}

		// Set up the action button
		if (this.actionButton!=null)
		{
			this.setupActionButton();
		}

		// Set up the label
		if (this.labelView!=null)
		{
			this.setupLabel();
			// The label is made non-focusable so focus moves past it; label clicks are still
			// handled in onClick.
			this.labelView.setFocusable(false);
		}

		// Take focus before the descendants
		this.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		// Together with FOCUS_BEFORE_DESCENDANTS, this lets the container take focus in touch mode
		// before the edit text.
		this.setFocusableInTouchMode(true);

		// Load all common attributes of any labeled view
		super.initViews(attrs);
	}

}
