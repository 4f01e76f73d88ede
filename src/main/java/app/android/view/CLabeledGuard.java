package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.Styleables;

/**
 * Labeled button that passes its value to a selection listener when clicked.
 */
@SuppressWarnings("rawtypes")
public class CLabeledGuard extends ALabeledView
{
	private ImageButton actionButton;
	private TextView labelView;
	private SelectionListener listener;
	private GuardDataEvent guard;
	/**
	 * When true, clicks reach the listener even if the view is not editable. It is false unless
	 * the XML attribute sets it.
	 */
	private boolean alwaysEnabled;

	public CLabeledGuard(Context context)
	{
		super(context);
		this.initViews(null);
		// A single guard event is obtained per view and refilled on every click, not created per
		// click.
		this.initGuard(context);
	}

	public CLabeledGuard(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.initViews(attrs);
		this.initGuard(context);
	}

	@Override
	protected void finalize()
	{
		// Releases the guard event obtained in initGuard when the view is collected.
		if (this.guard!=null) this.guard.release2();
	}

	@Override
	public String getTypeName()
	{
		return "LabeledGuard";
	}


	@Override
	public TextView getLabelView()
	{
		return this.labelView;
	}

	@Override
	public View getEditView()
	{
		return this.actionButton;
	}


	@Override
	public String getText()
	{
		// A value that is not a String yields null instead of its string form.
		String r = null;
		Object obj = this.getValue();
		if (obj!=null)
		{
			if (obj instanceof String)
			{
				r = (String)obj;
			}
		}
		return r;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View view)
	{
		int id = view.getId();
		if (id==this.getEditId())
		{
			// User clicked edit
			if (this.alwaysEnabled||this.isEditable())
			{
				// With no listener the click is ignored. The shared guard is loaded with the
				// current value just before each dispatch.
				if (listener!=null)
				{
					guard.setData(this.getValue());
					listener.onSelect(guard);
				}
			}
		}
		else if (id==IdRes.yco_label_text)
		{
			// User clicked label
			this.actionButton.requestFocus();
		}
		else
		{
			super.onClick(view);
		}
	}

	/**
	 * Obtains the guard event for this view.
	 */
	private void initGuard(Context ctx)
	{
		this.guard = GuardDataEvent.obtain(this);
	}

	@Override
	protected void initViews(AttributeSet attrs)
	{
		// Load the layout
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;
		li = (LayoutInflater)this.getContext().getSystemService(infService);
		li.inflate(LayoutIds.yco_label_guard, this, true);

		// Get the widgets reference
		this.actionButton = (ImageButton)this.findViewById(IdRes.yco_edit_image_button);
		this.labelView = (TextView)this.findViewById(IdRes.yco_label_text);

		// Set up the edit view
		if (this.actionButton!=null)
		{
			this.setupEditView();
		}

		// Set up the label
		if (this.labelView!=null)
		{
			this.setupLabel();
			this.labelView.setFocusable(false);
		}

		// Load all common attributes of any labeled view
		super.initViews(attrs);

		// Get the other custom attributes from this view
		if (attrs!=null)
		{
			// Read after the common attributes. Views built without attributes keep the default of
			// false.
			TypedArray ta = this.getContext().obtainStyledAttributes(attrs, Styleables.yco);
			this.alwaysEnabled = ta.getBoolean(Styleables.yco_alwaysEnabled, false);
			ta.recycle();
		}
	}

}
