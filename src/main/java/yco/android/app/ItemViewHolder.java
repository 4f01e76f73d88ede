/*
 * Base row holder that finds the icon and image views once per row.
 */
package yco.android.app;

import android.view.View;

import app.android.IdRes;

public abstract class ItemViewHolder {

	private View rootView;
	private View iconView;
	private View imageView;
	
	private ItemViewHolder() {
	}
	
	public ItemViewHolder(View convertView) {
		
		this();
		rootView = convertView;
		iconView = convertView.findViewById(IdRes.yco_item_icon);
		imageView = convertView.findViewById(IdRes.yco_item_image);
		// Tagging the row with its holder lets a recycled view hand back its holder without
		// repeating the id lookups.
		convertView.setTag(this);
	}

	public final View getRootView() {
		
		return rootView;
	}

	public final View getIconView() {
		return iconView;
	}

	public final View getImageView() {
		return imageView;
	}
}
