package yco.dclock;

import android.view.View;
import android.widget.TextView;

import yco.android.app.ItemViewHolder;
import app.android.view.CDigitalClock;

/**
 * View holder for clock face item
 */
public class ClockFaceViewHolder extends ItemViewHolder {
	/** Name view */
	TextView 	 nameView;

	/** Format view */
	CDigitalClock clockView;

	/** 
	 * Create clock face view holder from specified view 
	 * 
	 * @param v the view to be used as item root view
	 */
	public ClockFaceViewHolder(View v) {
		super(v);
		
		// findViewById returns null when the layout lacks the id, so either field may be null;
		// bindItemView checks both.
		this.nameView   = (TextView) v.findViewById(R.id.yco_item_name);
		this.clockView  = (CDigitalClock) v.findViewById(R.id.dc_clock);
	}
	
}
