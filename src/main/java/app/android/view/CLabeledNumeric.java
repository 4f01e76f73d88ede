/*
 * Keeps a labeled decimal number as the field's text, parsing it to a Double on read and
 * formatting it on write. getValue and setValue convert between text and double with the
 * DecimalFormat from getFormat, and fall back to String.valueOf when that format is null.
 * isChanged renders the saved value the same way and compares it with the current text. The
 * preference methods store the number as a float.
 */
package app.android.view;

import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;

import java.text.DecimalFormat;

import app.android.AppPrefs;
import app.lib.sys.PooledDouble;
import app.lib.sys.TextBuffer;

/**
 * A numeric field widget with a label on its left side.
 * 
 */
public class CLabeledNumeric extends ALabeledNumber {

	public CLabeledNumeric(Context context) {
		super(context);
	}

	public CLabeledNumeric(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public String getTypeName() {
		return "LabeledNumeric";
	}

	@Override
	public NumberKeyListener getKeyListener() {
		// Digits and the decimal point are always accepted; a sign is accepted only when isSigned
		// returns true.
		return DigitsKeyListener.getInstance(isSigned(), true);
	}

	@Override
	public Object getValue() {
		Object value;
		String value_str = getText();
		// Blank text yields null rather than zero, so an empty field and 0 stay distinct.
		if (TextBuffer.isNullOrEmpty(value_str)) {
			value = null;
		} else {
			// The text, 0.0 and the current format go to parseDoubleWith, and the double it
			// returns is boxed as a Double.
			double value_d = PooledDouble.parseDoubleWith(value_str, 0.0,
					getFormat());
			value = value_d;
		}
		return value;
	}

	@Override
	public void setValue(Object value) {
		String value_str;
		if (value == null) {
			// An empty text clears the field.
			value_str = null;
			setText(value_str);
		} else {
			// A value that is not a Number keeps 0.0. For example, setValue("7") with no format
			// shows "0.0".
			double value_d = 0.0;
			if (value instanceof Double) {
				value_d = ((Double)value).doubleValue();
			} else if (value instanceof Float) {
				float value_f = ((Float)value).floatValue();
				// A Float is widened. Other Number types, such as Integer or Long, are converted below.
				value_d = value_f;
			} else if (value instanceof Number) {
				value_d = ((Number)value).doubleValue();
			}
			DecimalFormat df = getFormat();
			if (df != null) {
				setText(df.format(value_d));
			} else {
				setText(String.valueOf(value_d));
			}
		}
		return;
	}

	@Override
	public boolean isChanged() {
		String value = getText();
		Object orig = getSavedValue();
		boolean bChanged = true;

		// Text made only of whitespace is treated like no text.
		if (value != null && value.trim().length() == 0) {
			value = null;
		}

		//detect changes without highly expensive comparisons
		if (value == null && orig == null) {
			bChanged = false;
		} else if (value != null && orig != null) {
			boolean bPerformFullComparison = true;
		
			// Only a Double original can match. It is formatted as setValue would format it and
			// compared ignoring case. For example, with no format an original of 2.5 gives "2.5",
			// so the text "2.5" is unchanged but "2.50" counts as changed.
			if (orig instanceof Double) {
				double orig_d = ((Double)orig).doubleValue();
				DecimalFormat df = getFormat();
				String orig_str;
				if (df != null) {
					orig_str = df.format(orig_d);
				} else {
					orig_str = String.valueOf(orig_d);
				}
				if (value.equalsIgnoreCase(orig_str)) {
					bChanged = false;
					bPerformFullComparison = false;
				}
			} //original check
		
			if (bPerformFullComparison) {
				bChanged = true;
			}
		} else {
			bChanged = true;
		}
		return bChanged;
	}

	/*-- setup preferences support --------------------------------------------*/

	@Override
	public void addItem(AppPrefs prefs, String key) {
		// A missing key reads as 0.0f, so the initial value is never null. The float is widened,
		// so 0.1f becomes 0.10000000149011612.
		setInitialValue(Double.valueOf(prefs.getFloat(key, 0.0f)));
		return;
	}

	@Override
	public boolean containsItem(AppPrefs prefs, String key) {
		Object value = getValueToSave();
		boolean bSaved = false;
		if (value == null) {
			bSaved = false;
		} else if (value instanceof Double) {
			Double num = (Double)value;
			// The value is narrowed to float for storage. Values other than Double are not saved,
			// and the method returns false.
			prefs.putFloat(key, num.floatValue());
			bSaved = true;
		}
		return bSaved;
	}

}
