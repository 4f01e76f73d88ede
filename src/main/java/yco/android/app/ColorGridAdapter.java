package yco.android.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import app.android.IdRes;
import yco.lib.uif.a.Color;

/**
 * The color grid adapter.
 */
class ColorGridAdapter
    extends ArrayAdapter {

    // Owner
    final ColorSelectorFragment fragment;

    // The Layout id
    private int layoutResId;

    // The ArrayList<Color>
    private ArrayList colors;

    /**
     * Instantiates a new color grid adapter.
     * 
     * @param fragment The owning fragment.
     * @param context The context.
     * @param textViewResourceId The text view resource id.
     * @param objects The objects
     */
    public ColorGridAdapter(ColorSelectorFragment fragment, Context context, int textViewResourceId, ArrayList objects) {
	// The same list goes to ArrayAdapter and into colors. It must hold only Color objects, since
	// getView casts each element.
	super(context, textViewResourceId, objects);

	this.fragment = fragment;
	layoutResId = textViewResourceId;
	colors = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	View view = convertView;
	// Reuses the recycled view when there is one. Inflating against the parent with attachToRoot
	// false gives grid layout params and leaves attaching to the GridView.
	if (view == null) {
	    LayoutInflater inflater = LayoutInflater.from(getContext());
	    view = inflater.inflate(layoutResId, parent, false);
	}
	View iv = view.findViewById(IdRes.yco_item_color);
	// An item layout without the color view is returned unchanged.
	if (iv != null) {
	    Color color = (Color) colors.get(position);
	    iv.setBackgroundColor(color.toArgb());
	}
	return view;
    }
}
