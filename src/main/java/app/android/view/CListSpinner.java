/*
 * A spinner whose items are Pair objects, each with a display label first and a value second.
 * setOptions builds the pairs from two parallel arrays, makes the first pair current through
 * setExtra and setItemValue, and installs a SpinnerArrayAdapter. setIntOptions and
 * setOptionsFromResources feed it boxed ints. getValue2 and getDisplayValue read the selected
 * pair, and onValueChanged selects a matching pair. Dialog id 111 opens a ToggleDialog over the
 * same adapter.
 */
package app.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import yco.android.app.ToggleDialog;
import app.lib.sys.Pair;

/**
 * A simple spinner widget that has options defined by balanced pairs of
 * labels and values.
 * <p>
 * Options can be defined using an android array resource, or they can be 
 * attached dynamically.
 * 
 */
public class CListSpinner extends ASpinner {

	public CListSpinner(Context context) {
		super(context);
	}

	public CListSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/*-- type methods --------------------------------------------------------*/

	@Override
	public String getTypeName() {
		return "ListSpinner";
	}

	/*-- spinner methods -----------------------------------------------------*/

	public void setOptions(Object[] key_arr, Object[] value_arr) {
		Pair[] src = null;
		if (key_arr != null && value_arr != null) {
			// Extra entries in the longer array are dropped. For example, 3 labels and 2 values
			// give 2 pairs.
			int length = Math.min(key_arr.length, value_arr.length);
			if (length > 0) {
				src = new Pair[length];
				for (int k = 0; k < length; k++) {
					src[k] = Pair.of(key_arr[k], value_arr[k]);
				}
				Pair pair = src[0];
				Object opt_str = pair.getFirst();
				setExtra(opt_str);
				Object value = pair.getSecond();
				setItemValue(value);
			}
		}
		// Null arrays, or arrays with no usable pair, throw ViewLayoutException instead of
		// installing an empty adapter.
		if (src == null) {
			throw new ViewLayoutException("Invalid option and value pair");
		}
		SpinnerArrayAdapter adapter = new SpinnerArrayAdapter(this, src);
		setAdapterInternal(adapter);
	}

	public void setIntOptions(String[] options, int[] valueArr) {
		Integer[] value_arr;
		if (valueArr != null && valueArr.length > 0) {
			value_arr = new Integer[valueArr.length];
			for (int k = 0; k < valueArr.length; k++) {
				value_arr[k] = Integer.valueOf(valueArr[k]);
			}
		} else {
			// Null or empty int values return quietly, and the current options stay as they are.
			return;
		}
		// If options is null, setOptions throws ViewLayoutException.
		setOptions(options, value_arr);
		return;
	}

	public void setOptionsFromResources(int keyArr, int valueArr) {
		Resources res = getResources();
		String[] options = res.getStringArray(keyArr);
		// The int array supplies the values paired, by position, with the label strings.
		int[] values = res.getIntArray(valueArr);
		setIntOptions(options, values);
		return;
	}

	@Override
	public Object getValue2() {
		// Assumes a selection exists. With none, getSelectedItem returns null and this call
		// throws.
		Pair pair = (Pair)getSelectedItem();
		return pair.getSecond();
	}

	@Override
	public void onValueChanged(Object value) {
		BaseAdapter adapter = (BaseAdapter)requireAdapter();
		int count = adapter.getCount();
		for (int k = 0; k < count; k++) {
			Pair pair = (Pair)adapter.getItem(k);
			// Only the first matching pair is selected. With no match, the selection does not
			// change.
			if (pair.matches(value)) {
				setSelection(k);
				break;
			}
		}
		return;
	}

	@Override
	public Object getDisplayValue() {
		Pair pair = (Pair)getSelectedItem();
		// Unlike getValue2, this tolerates having no selection and returns null.
		Object value = (pair != null)?(pair.getFirst()):(null);
		return value;
	}

	@Override
	public Dialog createDialog(Context context, int id, Bundle args) {
		Dialog dialog;
		
		switch (id) {
		case 111:
			SpinnerAdapter adapter = requireAdapter();
			ToggleDialog spinner_dlg = new ToggleDialog(context);
			dialog = spinner_dlg;
			spinner_dlg.setTitle(getPrompt());
			spinner_dlg.setSpinnerAdapter(adapter);
			spinner_dlg.refreshAdapter();
			spinner_dlg.setClickListener(this);
			// The current position is preselected, so the dialog opens on the item shown.
			spinner_dlg.setSelectedIndex(getSelectedItemPosition());
			break;
		default:
			dialog = super.createDialog(context, id, args);
		}
		return dialog;
	}

	/*-- view inflating ------------------------------------------------------*/

	protected void layout(int layout, boolean bAdd) {
		// layout is not supported here, and any call throws AbstractMethodError.
		throw new AbstractMethodError();
	}

}
