package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.Styleables;

/**
 * Labeled List
 *
 * Labeled list view whose item clicks are passed to a listener.
 *
 */
public class CLabeledList extends ALabeledView implements AdapterView.OnItemClickListener
{
	private AbsListView listView;
	private ImageView actionButton;
	private TextView labelView;
	private TextView emptyView;

	// Utility members
    TreeNodeAdapter itemListener;
    /**
     * Set to this in initViews.
     */
    CLabeledList self;

	public CLabeledList(Context context)
	{
		super(context);
		this.initViews(null);
	}

	public CLabeledList(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		this.initViews(attrs);
	}


	@Override
	public String getTypeName()
	{
		return "LabeledList";
	}

	/**
	 * Ignored, as the list holds no text.
	 */
	@Override
	public void setText(String text)
	{
		// Ignored
	}

	/**
	 * No editable value is held here, so any data, null or not, is reported empty.
	 */
	@Override
	public boolean isEmpty(Object data)
	{
		// Always treated as empty
		return true;
	}

	/**
	 * Always returns false as the editable receives no input.
	 */
	@Override
	public boolean isChanged()
	{
		return false;
	}


	// *** ON ITEM CLICK LISTENER METHODS *** //
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// The clicked position is resolved through the adapter, and the item goes to itemListener
		// together with the child view.
		Object item = parent.getItemAtPosition(position);

		// itemListener is not assigned in this class; until it is set, item clicks have no effect.
		if (this.itemListener!=null)
		{
			this.itemListener.bindGroup(this, view, item, position);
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
		return this.listView;
	}

	@Override
	public ImageView getActionButton()
	{
		return this.actionButton;
	}

	@Override
	public void onClick(View view)
	{
		int viewId = view.getId();
		// Label clicks end here and are never handed to super.
		if (viewId==IdRes.yco_label_text)
		{
			// User clicked label content, ignore
		}
		else
		{
			super.onClick(view);
		}
	}


	/**
	 * Sets up the list view listeners and adapter.
	 */
	private void setupList()
	{
		// Set the list view item listener
		this.listView.setOnItemClickListener(this);

		// Create the list adapter and bind it to the list view
		LabeledListAdapter adapter = new LabeledListAdapter(this);
		// The adapter receives this view as its owner.
		this.listView.setAdapter(adapter);


		// Set the list view hierarchy listener
		this.listView.setOnHierarchyChangeListener(new ListHierarchyListener(this));

		// Set the list view touch listener
		this.listView.setOnTouchListener(new ListTouchListener(this));
	}

	@Override
	protected void initViews(AttributeSet attrs)
	{
		// Keep a reference to this view
		this.self = this;

		// Load the layout
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;
		li = (LayoutInflater)this.getContext().getSystemService(infService);
		li.inflate(LayoutIds.yco_label_list, this, true);

		// Get the widgets reference
		this.listView = (AbsListView)this.findViewById(IdRes.yco_edit_list);
		this.emptyView = (TextView)this.findViewById(IdRes.yco_edit_empty);
		this.actionButton = (ImageView)this.findViewById(IdRes.yco_edit_action_button);
		this.labelView = (TextView)this.findViewById(IdRes.yco_label_text);

		// Listeners and adapter are wired only when the inflated layout has a list view.
		if (this.listView!=null)
		{
			this.setupList();
		}

		// Hide the empty view
		if (this.emptyView!=null)
		{
			// The empty view is hidden at start, even when a hint is given.
			this.emptyView.setVisibility(GONE);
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
			this.labelView.setFocusable(false);
		}

		// Read the hint attribute
		if (attrs!=null)
		{
			// Set the hint attribute if exists
			TypedArray ta = this.getContext().obtainStyledAttributes(attrs, Styleables.yco);
			// The hint is applied to the empty view only when both the attribute and the view
			// exist. The typed array is recycled in every case.
			String hString = ta.getString(Styleables.yco_hint);
			if (hString!=null)
			{
				if (this.emptyView!=null)
				{
					this.emptyView.setHint(hString);
				}
			}
			ta.recycle();
		}

		// Load all common attributes of any labeled view
		super.initViews(attrs);
	}

}
