package app.android.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.android.AppPrefs;
import app.android.Dimens;
import app.android.IdRes;
import app.android.IntentFactory;
import app.android.LayoutIds;
import app.android.Styleables;
import yco.android.app.LaunchableAppsSelectorFragment;
import yco.android.util.PackageQuery;

/**
 * Handles the display of a labeled button that contains launchable apps as its
 * destination target.
 *
 */
public class CLabeledLaunchableApps extends ALabeledView
{
	private Button editButton;
	private ImageView clearButton;
	private LaunchableAppsReceiver iconLoader;
	private TextView labelView;
	private Rect iconBounds;
	private int iconSize;
	/**
	 * Holds the app id. The button shows the app label derived from it.
	 */
	private String appId;

	private boolean allowClear;

	public CLabeledLaunchableApps(Context context)
	{
		super(context);
		this.initViews(null);
		// initLoader runs after initViews and registers a receiver that only release unregisters.
		this.initLoader(context);
	}

	public CLabeledLaunchableApps(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.initViews(attrs);
		this.initLoader(context);
	}


	@Override
	public String getTypeName()
	{
		return "LabeledLaunchableApps";
	}

	@Override
	public String getText()
	{
		// Returns the id, not the displayed label, so getValue and the selector intent both carry
		// the id.
		return this.appId;
	}

	@Override
	public void setText(String newApp)
	{
		// The id is stored before the lookups, so getText reflects it even when no label or icon
		// is found.
		this.appId = newApp;

		// Get the app label
		PackageQuery pQuery = PackageQuery.getInstance();
		String label = pQuery.getAppLabel(newApp);

		// Get the app icon
		Drawable icon = pQuery.getAppIcon(newApp);
		if (icon!=null)
		{
			// setCompoundDrawables draws with the drawable's own bounds, so they are set here.
			// iconBounds comes from initLoader, so this method must not run before it.
			icon.setBounds(this.iconBounds);
		}

		// Set the icon on the button
		this.editButton.setCompoundDrawables(icon, null, null, null);

		// Set the label
		super.setText(label);
	}

	@Override
	public boolean isEmpty(Object data)
	{
		return ((data==null)||(data.toString().length()==0));
	}

	@Override
	public void release()
	{
		// The receiver stays registered until this is called.
		if (this.iconLoader!=null) this.iconLoader.unregister();
	}

	@Override
	public TextView getLabelView()
	{
		return this.labelView;
	}

	@Override
	public View getEditView()
	{
		return this.editButton;
	}

	@Override
	public Object getValue()
	{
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
		// A null value removes the key rather than storing an empty string.
		if (obj==null)
		{
			prefs.removeKey(name);
		}
		else if (obj instanceof String)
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
		if (id==IdRes.yco_label_text)
		{
			this.editButton.requestFocus();
		}
		else if (id==IdRes.yco_edit_button)
		{
			if (this.isEditable())
			{
				Context context = this.getContext();

				IntentFactory iFactory = IntentFactory.getInstance();
				Intent intent;
				intent = iFactory.createSimpleIntent(
						context,
						LaunchableAppsSelectorFragment.class);

				intent.putExtra("NAME", this.getName());
				intent.putExtra("LAUNCHABLE_APPS_ID", (String)this.getValue());
				intent.putExtra("VIEW_ID", this.getViewId());
				intent.putExtra("LAUNCHABLE_APPS_SELECT", true);

				context.startActivity(intent);
			}
		}
		else
		{
			// The clear button clears only when editable, and the click is still passed to super
			// afterwards.
			if ((id==IdRes.yco_edit_clear_button)&&(this.isEditable()))
			{
				this.clearValue();
			}
			super.onClick(view);
		}
	}

	/**
	 * Initializes the apps receiver and the icon bounds.
	 */
	private void initLoader(Context ctx)
	{
		// Register the apps receiver
		this.iconLoader = new LaunchableAppsReceiver(this);
		this.iconLoader.register();

		// Store the icon bounds and size
		Resources res = ctx.getResources();
		// Square bounds from one dimension: a size of 48 px gives Rect(0, 0, 48, 48).
		this.iconSize = res.getDimensionPixelSize(Dimens.yco_launchable_apps_drawable_size);
		this.iconBounds = new Rect(0, 0, this.iconSize, this.iconSize);
	}

	@Override
	protected void initViews(AttributeSet attrs)
	{
		// Load the layout
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;
		li = (LayoutInflater)this.getContext().getSystemService(infService);
		li.inflate(LayoutIds.yco_label_time_zone, this, true);

		// Get the widgets reference
		this.editButton = (Button)this.findViewById(IdRes.yco_edit_button);
		this.clearButton = (ImageView)this.findViewById(IdRes.yco_edit_clear_button);
		this.labelView = (TextView)this.findViewById(IdRes.yco_label_text);

		// Set up the edit view
		if (this.editButton!=null)
		{
			this.setupEditView();
		}


		// Set click listener on the clear button
		if (this.clearButton!=null)
		{
			// Clear button clicks reach onClick here.
			this.clearButton.setOnClickListener(this);
		}

		// Set up the label
		if (this.labelView!=null)
		{
			this.setupLabel();
			this.labelView.setFocusable(false);
		}

		// Read the custom attributes
		if (attrs!=null)
		{
			// Fetches the custom attributes into the TypedArray
			TypedArray ta = this.getContext().obtainStyledAttributes(attrs, Styleables.yco);
			// The clear button is hidden unless allowOptionClear is true. Without attributes this
			// block is skipped and the button keeps its layout visibility.
			this.allowClear = ta.getBoolean(Styleables.yco_allowOptionClear, false);
			if ((!this.allowClear)&&(clearButton!=null))
			{
				clearButton.setVisibility(GONE);
			}
			ta.recycle();
		}

		// Load all common attributes of any labeled view
		super.initViews(attrs);
	}

}
