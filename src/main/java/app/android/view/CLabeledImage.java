/*
 * Labeled image whose value is a Bitmap instead of text. setValue accepts only a Bitmap and shows
 * it in the image view. initViews inflates the layout, sets up the widgets, and loads the common
 * attributes first. It then reads the custom src attribute to decode an initial bitmap and
 * editGravity to place the image view in its frame.
 */
package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.Styleables;

/**
 * Handles the display of a labeled image.
 *
 */
public class CLabeledImage extends ALabeledView
{
	private ImageView imageView;
	private TextView labelView;

	/**
	 * Stays null until setValue gets a Bitmap or the src attribute names an image; getValue
	 * returns it as is.
	 */
	private Bitmap bitmap = null;

	public CLabeledImage(Context context)
	{
		super(context);
		this.initViews(null);
	}

	public CLabeledImage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.initViews(attrs);
	}

	@Override
	public String getTypeName()
	{
		return "LabeledImage";
	}

	@Override
	public TextView getLabelView()
	{
		return this.labelView;
	}

	@Override
	public View getEditView()
	{
		return this.imageView;
	}

	@Override
	public Object getValue()
	{
		return this.bitmap;
	}

	@Override
	public void setValue(Object image)
	{
		// Null or a non-Bitmap argument is ignored, so the previous bitmap and image stay shown.
		if (image!=null)
		{
			if (image instanceof Bitmap)
			{
				this.bitmap = (Bitmap)image;
				this.imageView.setImageBitmap(this.bitmap);
			}
		}
	}

	@Override
	public void onClick(View view)
	{
		int id = view.getId();
		if (id==IdRes.yco_label_text)
		{
			// Clicking the label moves focus to the image.
			this.imageView.requestFocus();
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
		li.inflate(LayoutIds.yco_label_image, this, true);

		// Get the widgets reference
		this.imageView = (ImageView)this.findViewById(IdRes.yco_edit_image);
		this.labelView = (TextView)this.findViewById(IdRes.yco_label_text);

		// Set up the edit view
		if (this.imageView!=null)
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

		// Load the custom attributes
		if (attrs!=null)
		{
			// Custom attributes are read after the common ones, so src and editGravity are applied
			// last.
			TypedArray ta = this.getContext().obtainStyledAttributes(attrs, Styleables.yco);

			// Get image reference
			int imageRes = ta.getResourceId(Styleables.yco_src, -1);
			// An absent src attribute returns the default -1, so only a positive resource id is
			// decoded.
			if (imageRes>0)
			{
				this.bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), imageRes);
				this.imageView.setImageBitmap(this.bitmap);
			}

			// Set the alignment of the edit view
			int gravity = ta.getInteger(Styleables.yco_editGravity, 0);
			// The default of 0 leaves the layout unchanged; a value such as 17 (Gravity.CENTER)
			// centers the image in its frame.
			if (gravity>0)
			{
				ViewGroup.LayoutParams lParams = this.getEditView().getLayoutParams();
				FrameLayout.LayoutParams fParams = null;
				// Only FrameLayout params have a gravity field; any other params type leaves
				// gravity unchanged.
				if (lParams!=null) if (lParams instanceof FrameLayout.LayoutParams)
				{
					fParams = (FrameLayout.LayoutParams)lParams;
				}
				if (fParams!=null)
				{
					fParams.gravity = gravity;
				}
			}

			// The TypedArray is returned for reuse and must not be read after this call.
			ta.recycle();
		}

	}

}
