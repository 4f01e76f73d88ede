/*
 * Supplies the crop chooser dialog's rows, showing each CropOption's application icon and label.
 */
package yco.dclock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/** "Crop" option adapter */
class CropOptionAdapter extends ArrayAdapter {
	
	private ArrayList options;
	private LayoutInflater inflater;
	final ClockFaceSelectorFragment fragment;

	public CropOptionAdapter(final ClockFaceSelectorFragment fragment, 
			Context context, 
		ArrayList options) {
		super(context, R.layout.dc_clock_face_crop_option_item, options);
		this.fragment = fragment;
		this.options = options;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		
		// A recycled row view is reused; a new one is inflated, without a parent, only when none
		// is given.
		if (view == null) {
			view = this.inflater.inflate(R.layout.dc_clock_face_crop_option_item, null);
		}
		
		CropOption option = (CropOption) this.options.get(position);
		
		if (option != null) {
			ImageView imgView = (ImageView) view.findViewById(R.id.dc_crop_app_icon);
			TextView textView = (TextView) view.findViewById(R.id.dc_crop_app_title);

			// Views missing from the layout are skipped rather than causing a failure.
			if (imgView != null) {
				imgView.setImageDrawable(option.icon);
			}
			
			if (textView != null) {
				textView.setText(option.label);
			}
		} else {
			// A null entry in the list yields no view for that position.
			view = null;
		}
		
		return view;
	}
	
}
