package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import app.android.Styleables;

/**
 * A layout that arranges its children at absolute positions.
 *
 */
@RemoteViews.RemoteView
public class CAbsoluteLayout extends ViewGroup implements RecyclableView
{
    /**
     * {@inheritDoc}
     */
    public CAbsoluteLayout(Context context)
    {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    public CAbsoluteLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * {@inheritDoc}
     */
    public CAbsoluteLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Moves a child to the given position, keeping its current size.
     *
     * @param child the child to move.
     * @param x the new horizontal position.
     * @param y the new vertical position.
     */
    public void setChildPosition (View child, int x, int y)
    {
        int w = child.getWidth ();
        int h = child.getHeight ();
        // The child's current pixel size becomes its fixed layout size and replaces any
        // WRAP_CONTENT or MATCH_PARENT. Before its first layout a child reports 0 for both.
        LayoutParams lp = new LayoutParams (w, h, x, y);
        updateViewLayout (child, lp);
    }

    /**
     * The layout is just large enough to hold every visible child at its position, plus padding.
     * Example: a child at x=10 that is 50 px wide, with 4 px padding on each side, gives 10 + 50 +
     * 8 = 68. Children at negative positions do not widen it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int count = getChildCount ();

        // Measure all children, so they know how big they want to be...
        measureChildren (widthMeasureSpec, heightMeasureSpec);

        // These keep track of the space we are using...
        int maxWidth = 0;
        int maxHeight = 0;

        // Iterate through all children, computing our dimensions from their size...
        for (int i = 0; i < count; i++)
        {
            View child = getChildAt (i);
            if (child.getVisibility () != GONE)
            {
                // The cast holds because checkLayoutParams rejects any other type, and such params
                // are then converted by generateLayoutParams.
                LayoutParams lp = (LayoutParams) child.getLayoutParams ();

                // Compute the maximum width and max height needed to contain all children...
                int childRight = lp.positionX + child.getMeasuredWidth ();
                int childBottom = lp.positionY + child.getMeasuredHeight ();
                maxWidth = Math.max (maxWidth, childRight);
                maxHeight = Math.max (maxHeight, childBottom);
            }
        }

        // Finally, calculate the actual dimensions of the layout...
        int widthSize = getPaddingLeft () + getPaddingRight () + maxWidth;
        int heightSize = getPaddingTop () + getPaddingBottom () + maxHeight;

        // Minimums are applied before resolveSize, so an EXACTLY or AT_MOST spec can still cut the
        // result down.
        heightSize = Math.max (heightSize, getSuggestedMinimumHeight ());
        widthSize = Math.max (widthSize, getSuggestedMinimumWidth ());

        // Report our final dimensions...
        widthSize = resolveSize(widthSize, widthMeasureSpec);
        heightSize = resolveSize(heightSize, heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams()
    {
        // Children added without params wrap their content at the top-left corner.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0);
    }

    /**
     * Positions are relative to the padded content area, and this matches the padding counted in
     * onMeasure. GONE children take no space and are not laid out.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int childLeft = paddingLeft + lp.positionX;
                int childTop = paddingTop + lp.positionY;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p)
    {
        return p instanceof CAbsoluteLayout.LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p)
    {
        // The position is not copied; it starts at 0, 0...
        return new LayoutParams(p);
    }

    /**
     * Per-child layout information holding the child's absolute position.
     */
    static public class LayoutParams extends ViewGroup.LayoutParams
    {
        /**
         * {@inheritDoc}
         */
        public LayoutParams(int width, int height, int x, int y)
        {
            super(width, height);
            this.positionX = x;
            this.positionY = y;
        }

        /**
         *  {@inheritDoc}
         */
        public LayoutParams(Context c, AttributeSet attrs)
        {
            super(c, attrs);
            // A missing attribute gives an offset of 0. The TypedArray must be recycled once it
            // has been read.
            TypedArray a = c.obtainStyledAttributes(attrs, Styleables.yco);
            positionX = a.getDimensionPixelOffset(
                    Styleables.yco_abs_layout_x, 0);
            positionY = a.getDimensionPixelOffset(
                    Styleables.yco_abs_layout_y, 0);
            a.recycle();
        }

        /**
         * {@inheritDoc}
         */
        public LayoutParams(ViewGroup.LayoutParams source)
        {
            super(source);
        }

        /**
         * The horizontal location of the child.
         */
        public int positionX;

        /**
         * The vertical location of the child.
         */
        public int positionY;

    }

}
