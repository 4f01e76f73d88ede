/*
 * Holds the code, name, description and value views of a detail row, each looked up once by id.
 * ItemViewHolder adds the icon and image views and tags the row with this holder.
 */
package yco.android.app;

import android.view.View;
import android.widget.TextView;

import app.android.IdRes;

public class DetailViewHolder extends ItemViewHolder { 
	
	private TextView codeView;
	private TextView nameView;
	private TextView descView;
	private View valueView;

	public DetailViewHolder(View row) {
		
		super(row);
		
		codeView = (TextView)row.findViewById(IdRes.yco_item_code);    	        
		nameView = (TextView)row.findViewById(IdRes.yco_item_name);    	        
		descView = (TextView)row.findViewById(IdRes.yco_item_desc);
		valueView = row.findViewById(IdRes.yco_item_value);
	}

	public TextView getCodeView() {
		return codeView;
	}

	public TextView getNameView() {
		return nameView;
	}

	public TextView getDescView() {
		return descView;
	}
	
	public View getValueView() {
		return valueView;
	}
}
