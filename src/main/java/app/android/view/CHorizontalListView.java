/*
 * A Gallery-based horizontal list that also exchanges one value with AppPrefs. addItem reads a
 * preference of the same type as the default value and records it through setValue. containsItem
 * writes the currently selected item back under the given key. isChanged compares that selected
 * item with the last value passed to setValue.
 */
package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Gallery;
import app.android.AppPrefs;
import app.android.R;
import app.lib.sys.TraceManager2;

public class CHorizontalListView extends Gallery implements RecyclableView,PreferenceSource {
	private int selectedIndex;
	private Object value;
	private Object defaultValue;
	private boolean dirty;
	private TraceManager2 holder;
	
	public CHorizontalListView(Context context) {
		super(context,null,0);
		initialize(context);
	}
	
	public CHorizontalListView(Context context,AttributeSet attrs){
		this(context,attrs, 0);
	}
	
	  public CHorizontalListView(Context context, AttributeSet attrs,int defStyle){
		    super(context, attrs,defStyle);
		    readAttributes(attrs);
		    initialize(context);
		  }

	/**
	 * Styled attributes are obtained and recycled without reading any entry; recycle hands the
	 * TypedArray back for reuse, so it must follow every obtain.
	 */
	void readAttributes(final AttributeSet attrs){
		if (attrs != null){
			TypedArray a = getContext().obtainStyledAttributes(attrs,R.styleable.yco);
			a.recycle();
		}

	}

	/**
	 * Runs after readAttributes in the three-argument constructor, while the one-argument
	 * constructor skips attribute reading. Focus in touch mode lets the list take focus from a tap
	 * as well as from keys.
	 */
	private void initialize(final Context context) {
		selectedIndex = 0;
		value = null;
		defaultValue = null;
		dirty = true;
		holder = null;
		
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
	}
	
	public String getTypeName(){
		return "HorizontalListView";
	}


	public Object getSelectedValue(){
		return getSelectedItem();
	}
	
	public void setValueInternal(Object value){
		
	}

	public final Object getDefaultValue(){
		return defaultValue;
	}
	
	@Override
	public int size(){
		return selectedIndex;
	}
	
	@Override
	public void setSelection2(final int index){
		this.selectedIndex = index;
	}

	@Override
	public Object getValue(){
		return this.getSelectedValue();
	}

	@Override
	public void setValue(Object value){
		this.value = value;
		setValueInternal(value);
	}

	public void assignValue(Object value){
		setValue(value);
	}

	/**
	 * The getter is chosen by the runtime type of the default value, so a null default or a type
	 * other than Integer, String or Long reads nothing. If the stored entry has another type, the
	 * ClassCastException falls back to the default value.
	 */
	@Override
	public void addItem(final AppPrefs preferences, final String ID){
		Object defaultValue = getDefaultValue();
		if (defaultValue != null){
			try {
				if (defaultValue instanceof Integer){
					Object value = preferences.getInt(ID, (Integer)defaultValue);
					assignValue(value);
				}else if (defaultValue instanceof String){
					Object value = preferences.getString(ID, (String)defaultValue);
					assignValue(value);
				} else if (defaultValue instanceof Long){
					Object value = preferences.getLong(ID, (Long)defaultValue);
					assignValue(value);
				}
			} catch (ClassCastException errEx){
				this.setValue(defaultValue);
			}
		}
	}

	/**
	 * Returns true only when the current selected item is an Integer, String or Long and was
	 * written under ID. A null or other-typed item writes nothing and returns false.
	 */
	@Override
	public boolean containsItem(final AppPrefs preferences, final String ID){
		boolean result = false;
		Object value = getValue();

		if (value != null) {
			if (value instanceof Integer){
				Integer intvalue = (Integer)value;
				preferences.putInt(ID, intvalue);
				result = true;
			} else if (value instanceof String){
				String stringValue = (String)value;
				preferences.putString(ID, stringValue);
				result = true;
			} else if (value instanceof Long){
				Long longValue = (Long)value;
				preferences.putLong(ID, longValue);
				result = true;
			}
		}
		return result;

	}

	/**
	 * Uses equals, so two null values count as unchanged. For example, a selected "b" against a
	 * stored "a" is a change, and so is a null selection against a stored "a".
	 */
	@Override
	public boolean isChanged(){
		boolean result = false;
		Object value = getValue();
		if (value != null || this.value != null){
			if (value != null){
				if (!value.equals(this.value))
					result = true;
			} else {
				result = true;
			}
		}

		return result;
	}
	
	/**
	 * For this class the text is "HorizontalListView(app.android.view.CHorizontalListView)".
	 */
	@Override
	public String toString(){
		return new StringBuilder(getTypeName()).append("(").append(getClass().getName()).append(")").toString();
	}

}
