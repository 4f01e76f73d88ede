/*
 * Numeric field on ALabeledNumber whose value is a Long. Its key listener accepts digits, plus a
 * sign when isSigned is true. getValue parses the text with PooledLong using the view's format,
 * and setValue formats a Long or Integer back into text. isChanged compares the parsed value with
 * the saved one, and preferences store it as a long.
 */
package app.android.view;

import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;

import java.text.DecimalFormat;

import app.android.AppPrefs;
import app.lib.sys.PooledLong;
import app.lib.sys.TextBuffer;

/**
 * Labeled numeric input that holds a long value, using a
 * {@code DigitsKeyListener} without decimal point to restrict the input.
 *
 */
public class CLabeledInteger extends ALabeledNumber
{

	public CLabeledInteger(Context context)
	{
		super(context);
	}

	public CLabeledInteger(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}


	@Override
	public String getTypeName()
	{
		return "LabeledInteger";
	}

	@Override
	public NumberKeyListener getKeyListener()
	{
		// Digits without decimal point
		NumberKeyListener r = null;
		// The second argument false disallows a decimal point; the first allows a leading sign
		// only when the field is signed.
		DigitsKeyListener dkl = DigitsKeyListener.getInstance(this.isSigned(), false);
		r = dkl;
		return r;
	}

	@Override
	public Object getValue()
	{
		Object r;

		String valString = this.getText();
		// Null or empty text gives a null value, meaning no number was entered.
		if (TextBuffer.isNullOrEmpty(valString))
		{
			r = null;
		}
		else
		{
			// The result is boxed as a Long so it can be compared with saved Long values in
			// isChanged.
			long val = PooledLong.parseLong(valString, 0L, this.getFormat());
			r = Long.valueOf(val);
		}

		return r;
	}

	@Override
	public void setValue(Object value)
	{
		if (value==null)
		{
			this.setText((String)null);
		}
		else
		{
			long val = 0L;
			// Any type other than Long or Integer, such as a Double 3.7, leaves val at 0, so the
			// field shows 0.
			if (value instanceof Long)
			{
				val = (Long)value;
			}
			else if (value instanceof Integer)
			{
				val = (Integer)value;
			}

			DecimalFormat df = this.getFormat();
			String newText;
			// Without a format the plain decimal form is used, so 1234 becomes "1234".
			if (df!=null)
			{
				newText = df.format(val);
			}
			else
			{
				newText = String.valueOf(val);
			}

			this.setText(newText);
		}
	}

	/**
	 * Custom verification of integer value changes.
	 */
	@Override
	public boolean isChanged()
	{
		Object ov = null;
		Object nv = null;
		boolean r = false;

		// Get current text
		String ovs = this.getText();
		// Whitespace-only text is treated as no value.
		if (ovs!=null) if (ovs.trim().length()==0)
		{
			ovs = null;
		}

		// Convert the string representation to numbers
		if (ovs!=null)
		{
			ov = this.getValue();
		}
		else
		{
			ov = null;
		}
		nv = this.getSavedValue();

		// For example, text "42" with saved Long 42 is unchanged; blank text with saved 42 is
		// changed, since the current value is null.
		if ((ov==null)&&(nv==null))
		{
			// Both null, assume no change
			r = false;
		}
		else
		{
			if (ov!=null)
			{
				r = !ov.equals(nv);
			}
			else
			{
				r = true;
			}
		}

		return r;
	}


	@Override
	public void addItem(AppPrefs prefs, String name)
	{
		// A missing preference yields 0, so the field starts at 0 instead of empty.
		Long val = prefs.getLong(name, 0L);
		this.setInitialValue(val);
	}

	@Override
	public boolean containsItem(AppPrefs prefs, String name)
	{
		boolean r = false;
		Object obj = this.getValueToSave();
		// Only a Long is written; a null value leaves the preference as it was and returns false.
		if (obj!=null)
			if (obj instanceof Long)
			{
				prefs.putLong(name, ((Long)obj).longValue());
				r = true;
			}
		return r;
	}

}
