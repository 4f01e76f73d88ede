package app.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.android.IdRes;
import app.android.LayoutIds;

/**
 * Handles the display of a labeled list spinner.
 *
 */
public class CLabeledListSpinner extends ALabeledSpinner
{
	private CListSpinner spinner;
	private TextView labelView;

	public CLabeledListSpinner(Context context)
	{
		super(context);
		this.initViews(null);
	}

	public CLabeledListSpinner(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.initViews(attrs);
	}

	@Override
	public String getTypeName()
	{
		return "LabeledListSpinner";
	}

	public void setItems(Object[] texts, Object[] values)
	{
		// Calls are ignored when the layout has no spinner.
		if (this.spinner!=null)
		{
			this.spinner.setOptions(texts, values);
		}
	}

	public void setSelectionRange(int start, int end)
	{
		if (this.spinner!=null)
		{
			this.spinner.setOptionsFromResources(start, end);
		}
	}

	@Override
	public TextView getLabelView()
	{
		return this.labelView;
	}

	@Override
	public View getEditView()
	{
		return this.spinner;
	}

	@Override
	public Object getValue()
	{
		// Delegates straight to the spinner, so the layout must contain it.
		return this.spinner.getValue2();
	}

	@Override
	public void setValue(Object value)
	{
		this.spinner.onValueChanged(value);
	}

	@Override
	protected void initViews(AttributeSet attrs)
	{
		// Load the layout
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;
		li = (LayoutInflater)this.getContext().getSystemService(infService);
		li.inflate(LayoutIds.yco_label_list_spinner, this, true);

		// Get the widgets reference
		this.spinner = (CListSpinner)this.findViewById(IdRes.yco_edit_list_spinner);
		this.labelView = (TextView)this.findViewById(IdRes.yco_label_text);

		// Attach the spinner to this view
		if (this.spinner!=null)
		{
			// The spinner gets no setupEditView call here; addListener is its only link to this view.
			this.spinner.addListener(this);
		}

		// Set up the label
		if (this.labelView!=null)
		{
			this.setupLabel();
			// The label is kept out of focus so it never takes focus from the spinner.
			this.labelView.setFocusable(false);
		}

		// Load all common attributes of any labeled view
		super.initViews(attrs);
	}
}
