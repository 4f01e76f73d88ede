/*
 * Measurement derives the column count from how many item heights fit in the height left after
 * padding, caps it at maxColumns, spreads leftover height as vertical spacing and shrinks the
 * measured width to exactly those columns. Layout then repositions every child as a square whose
 * side comes from the final width. The spacing setters and setNumColumns keep copies in fields
 * that onMeasure and layoutChildren read.
 */
package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import app.android.Styleables;

/**
 * GridView whose column count and line spacing are computed from the available height.
 */
public class CIndexListView extends GridView {

	private int horizontalSpacing;

	private int verticalSpacing;

	/**
	 * 0 until setNumColumns runs, so getNumColumns falls back to the GridView value.
	 */
	private int numColumns;

	/**
	 * -1 means no cap; setMaxColumns ignores non-positive values, so it never returns to -1 once
	 * set.
	 */
	private int maxColumns = -1;

	public CIndexListView(Context context) {
		this(context, null, 0);
	}

	public CIndexListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CIndexListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(attrs);
	}

	/**
	 * Set maximum number of columns; non-positive values are ignored.
	 */
	public void setMaxColumns(int maximum) {
		if (maximum > 0) {
			this.maxColumns = maximum;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int count = 0;
		ListAdapter adapter = getAdapter();
		if (adapter != null) {
			count = adapter.getCount();
		}
		if (count > 0) {
			int paddingLeft = getPaddingLeft();
			int paddingRight = getPaddingRight();
			int paddingTop = getPaddingTop();
			int paddingBottom = getPaddingBottom();

			int horizontalPadding = paddingLeft + paddingRight;
			int verticalPadding = paddingTop + paddingBottom;
			int heightSpace = heightSize - verticalPadding;

			// A fresh view for item 0 is built only to read its layout params; its width and
			// height must be exact positive sizes, otherwise the GridView measurement stands.
			View view = adapter.getView(0, null, this);
			ViewGroup.LayoutParams params = view.getLayoutParams();

			if (params != null) {
				int itemHeight = params.height;
				int itemWidth = params.width;

				if (itemHeight > 0 && itemWidth > 0 && heightSpace > 0) {
					int heightAll = itemHeight * count;

					// Example: 10 items of height 100 in 400 of height space need 1000, so
					// ceil(2.5) gives 3 columns and (10 + 2) / 3 = 4 lines, which fill 400 exactly
					// and get spacing 0; with 450 of space the spacing is 50 / 3 = 16.
					int columns = (int) Math.ceil(1D * heightAll / heightSpace);

					if (columns == 0) {
						columns = 1;
					}
					if (maxColumns != -1 && columns > maxColumns) {
						columns = maxColumns;
					}
					setNumColumns(columns);
					int lines = (count + columns - 1) / columns;
					int heightNeeded = itemHeight * lines;

					// A single line keeps the current vertical spacing.
					if (lines > 1) {
						int spacing = 0;

						if (heightSpace > heightNeeded) {
							spacing = (heightSpace - heightNeeded) / (lines - 1);
						}
						setVerticalSpacing(spacing);
					}

					int spacing = horizontalSpacing;
					// The width covers the columns, the gaps between them and the padding; for
					// example 3 columns of 120 with spacing 10 and no padding give 380.
					int width = itemWidth * columns + spacing * (columns - 1) + horizontalPadding;

					setMeasuredDimension(width, heightSize);
				}
			}
		}
	}

	@Override
	public void setHorizontalSpacing(int spacing) {
		horizontalSpacing = spacing;
		super.setHorizontalSpacing(spacing);
	}

	@Override
	public void setVerticalSpacing(int spacing) {
		verticalSpacing = spacing;
		super.setVerticalSpacing(spacing);
	}

	@Override
	public int getNumColumns() {
		return numColumns > 0 ? numColumns : super.getNumColumns();
	}

	@Override
	public void setNumColumns(int columns) {
		numColumns = columns;
		super.setNumColumns(columns);
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		int childCount = getChildCount();

		if (childCount > 0) {
			int numColumns = getNumColumns();
			int paddingLeft = getPaddingLeft();
			int paddingTop = getPaddingTop();
			int horizontalSpace = horizontalSpacing;
			int verticalSpace = verticalSpacing;
			int firstTop = getChildAt(0).getTop();
			// The square side splits the width minus twice the left padding and the gaps; for
			// example a width of 400 with paddingLeft 20, 3 columns and spacing 10 gives (400 - 40
			// - 20) / 3 = 113.
			int itemWidth = (getWidth() - 2 * paddingLeft - (numColumns - 1) * horizontalSpace)
					/ numColumns;

			for (int index = 0; index < childCount; index++) {
				View view = getChildAt(index);
				// index / numColumns selects the row and index % numColumns the slot within it;
				// item 4 of 3 columns lands at left 123 + 20 = 143 in row 1. Rows start from the
				// first child's top, so the offset set by super is kept.
				int columnIndex = index / numColumns;
				int lineIndex = index % numColumns;
				int left = lineIndex * (itemWidth + horizontalSpace) + paddingLeft;
				int top = columnIndex * (itemWidth + verticalSpace) + firstTop;

				view.layout(left, top, left + itemWidth, top + itemWidth);
			}
		}
	}

	protected void applyAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, Styleables.yco);

			// A missing attribute yields -1, which setMaxColumns ignores.
			setMaxColumns(styledAttrs.getInteger(Styleables.yco_maxColumns, -1));

			styledAttrs.recycle();
		}
	}
}
