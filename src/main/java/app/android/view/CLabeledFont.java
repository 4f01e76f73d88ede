/*
 * Labeled font selector whose value is the font name shown on a button. Clicking the button while
 * the view is editable starts an activity for FontSelectorFragment, created by IntentFactory, and
 * passes it the view name, the current font name, the position and an optional action. setPosition
 * and setActionName must be called before the click for their values to be sent. The value is
 * loaded from and saved to a string preference.
 */
package app.android.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.android.AppPrefs;
import app.android.IdRes;
import app.android.IntentFactory;
import app.android.LayoutIds;
import yco.android.app.FontSelectorFragment;

/**
 * Handles the display of a labeled font selector
 *
 */
public class CLabeledFont extends ALabeledView
{
	private Button fontButton;
	private TextView labelView;

	private String appAction;
	/**
	 * Stays -1 and is sent as POSITION unless setPosition is called.
	 */
	private int position = -1;

	public CLabeledFont(Context context)
	{
		super(context);
		this.initViews(null);
	}

	public CLabeledFont(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.initViews(attrs);
	}

	@Override
	public String getTypeName()
	{
		return "LabeledFont";
	}

	/**
	 * Sets the app action passed to the font selector
	 */
	public void setActionName(String action)
	{
		this.appAction = action;
	}

	/**
	 * Sets the position passed to the font selector
	 */
	public void setPosition(int pos)
	{
		this.position = pos;
	}

	@Override
	public boolean isEmpty(Object data)
	{
		// Null or a zero-length toString counts as empty; "" is empty, " " is not.
		return ((data==null)||(data.toString().length()==0));
	}

	@Override
	public TextView getLabelView()
	{
		return this.labelView;
	}

	@Override
	public View getEditView()
	{
		return this.fontButton;
	}

	@Override
	public Object getValue()
	{
		// The value is the button's current text, read through the base class.
		return this.getText();
	}

	@Override
	public void addItem(AppPrefs prefs, String name)
	{
		this.setInitialValue(prefs.getString(name, null));
	}

	@Override
	public boolean containsItem(AppPrefs prefs, String name)
	{
		boolean r = false;
		Object obj = this.getValueToSave();
		// A null value is turned into "", so an unset font is saved as an empty string and true is
		// returned; only a non-String value is skipped.
		if (obj==null) obj="";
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
		// Clicking the label moves focus to the font button instead of opening the selector.
		if (id==IdRes.yco_label_text)
		{
			// User clicked label
			this.fontButton.requestFocus();
		}
		else if (id==IdRes.yco_edit_font)
		{
			// User clicked edit
			if (this.isEditable())
			{
				Context context = this.getContext();

				IntentFactory iFactory = IntentFactory.getInstance();
				Intent intent;
				intent = iFactory.createSimpleIntent(context, FontSelectorFragment.class);

				// The font name is read at click time, so the selector gets whatever text is shown
				// now; APP_ACTION is added only when an action was set.
				intent.putExtra("NAME", this.getName());
				intent.putExtra("FONT_NAME", this.getText());
				intent.putExtra("POSITION", this.position);

				if (this.appAction!=null)
					intent.putExtra("APP_ACTION", this.appAction);

				context.startActivity(intent);
			}
		}
		else
		{
			// Any other id, such as the action button, is handled by the base class.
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
		// The layout is attached to this view, so the lookups below search the inflated children.
		li.inflate(LayoutIds.yco_label_font, this, true);

		// Get the widgets reference
		this.fontButton = (Button)this.findViewById(IdRes.yco_edit_font);
		this.labelView = (TextView)this.findViewById(IdRes.yco_label_text);

		// Set up the edit view
		if (this.fontButton!=null)
		{
			this.setupEditView();
		}

		// Set up the label
		if (this.labelView!=null)
		{
			this.setupLabel();
			// The label is kept out of focus traversal; its clicks still reach onClick.
			this.labelView.setFocusable(false);
		}

		// Load all common attributes of any labeled view
		super.initViews(attrs);
	}

}
