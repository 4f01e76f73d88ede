package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.Styleables;

/**
 * Labeled Horizontal List
 *
 * Same as CLabeledList, but uses a horizontal grid view instead.
 *
 */
public class CLabeledHorizontalList extends ALabeledView implements AdapterView.OnItemClickListener
{
	private CHorizontalGridView listView;
	private ImageView actionButton;
	private TextView labelView;
	private TextView emptyView;

	// Utility members
    TreeNodeAdapter itemListener;
    /**
     * Set to this in initViews.
     */
    CLabeledHorizontalList self;

	public CLabeledHorizontalList(Context context)
	{
		super(context);
		this.initViews(null);
	}

	public CLabeledHorizontalList(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		this.initViews(attrs);
	}


	@Override
	public String getTypeName()
	{
		return "LabeledHorizontalList";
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
	 * The list holds no editable value, so any data, null or not, is reported empty.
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
		// The item comes from the adapter at the clicked position and is handed to itemListener
		// with the clicked child view.
		Object item = parent.getItemAtPosition(position);

		// itemListener is not assigned in this class; clicks do nothing until it is set.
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
		// Label clicks are swallowed here rather than passed to super, so the base label handling
		// never runs for this view.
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
		HorizontalListAdapter adapter = new HorizontalListAdapter(this);
		// The adapter is built with this view as its owner.
		this.listView.setAdapter(adapter);

		// Set the list view hierarchy listener
		this.listView.setOnHierarchyChangeListener(new HorizontalListHierarchyListener(this));

		// Set the list view touch listener
		this.listView.setOnTouchListener(new HorizontalListTouchListener(this));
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
		li.inflate(LayoutIds.yco_label_horizontal_list, this, true);

		// Get the widgets reference
		this.listView = (CHorizontalGridView)this.findViewById(IdRes.yco_edit_list);
		this.emptyView = (TextView)this.findViewById(IdRes.yco_edit_empty);
		this.actionButton = (ImageView)this.findViewById(IdRes.yco_edit_action_button);
		this.labelView = (TextView)this.findViewById(IdRes.yco_label_text);

		// The list listeners and adapter are set up only when the layout contains the list.
		if (this.listView!=null)
		{
			this.setupList();
		}

		// Hide the empty view
		if (this.emptyView!=null)
		{
			// The empty view starts hidden whether or not a hint is set.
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
			// The hint goes to the empty view only. It is skipped when the attribute or the empty
			// view is missing, and the array is recycled either way.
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
