/*
 * A LinearLayout that obtains the shared styled attribute set at construction and recycles it
 * without reading any value. The removeDetachedView override only delegates to the protected
 * ViewGroup method, making it public for callers outside the view.
 */
package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.android.Styleables;

public class CItemContainer extends LinearLayout {

	/**
	 * Create container and apply styled attributes.
	 */
	public CItemContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		applyAttributes(context, attrs);
	}

	public CItemContainer(Context context) {
		this(context, null, 0);
	}

	public CItemContainer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public void removeDetachedView(View child, boolean animate) {
		super.removeDetachedView(child, animate);
	}


	protected void applyAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, Styleables.yco);
			styledAttrs.recycle();
		}
	}

}
