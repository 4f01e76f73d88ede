/*
 * A HorizontalScrollView that, after each measure, scrolls its content so it appears centred or
 * right-aligned. The gravity comes from setGravity or the contentGravity attribute, and the
 * default LEFT skips any adjustment.
 */
package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import app.android.R;

public class CHorizontalScrollView extends HorizontalScrollView {
	private int gravity;
	public CHorizontalScrollView(final Context context,final AttributeSet attrs,final int defStyle){
		 super(context,attrs,defStyle);
		 gravity = Gravity.LEFT;
		 readAttributes(context,attrs);
	 }
	 
	 public CHorizontalScrollView(final Context context) {
		 this(context,null,0);
	 }
	 
	 public CHorizontalScrollView(final Context context, final AttributeSet attrs){
		 this(context,attrs,0);
	 }

	 
	 public int getGravity(){
		 return gravity;
	 }
	 
	 /**
	  * Sets the content gravity.
	  */
	 public void setGravity(final int value){
		 gravity = value;
	 }
	 
	 /**
	  * Content width is taken as child count times the first child's width, so children are
	  * assumed equal in width. With 3 children 200 wide in a 400 view, content is 600 and diff
	  * 100. CENTER then scrolls to 100 and RIGHT to 200, while content that fits (diff <= 0) is
	  * not scrolled.
	  */
	 protected void alignContent(int width){
		 int childCount = getChildCount();
		 
		 if (childCount > 0){
			 int contentWidth = childCount * getChildAt(0).getMeasuredWidth();
			 
			 int diff = (contentWidth - width) / 2;
			 
			int gravity = getGravity();
			 if (gravity == Gravity.CENTER){
				 if (diff > 0)
					 scrollTo(diff,0);
			 } else if (gravity == Gravity.RIGHT){
				 if (diff > 0)
					 scrollTo(diff*2, 0);
			 }
		 }
	 }
	 
	 /**
	  * The request is dropped: it is neither recorded nor passed on to the parents.
	  */
	 @Override
	 public void requestDisallowInterceptTouchEvent(final boolean disallow){
		 
	 }
	 
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec){
		super.onMeasure(widthMeasureSpec,heightMeasureSpec);
		
		int width = MeasureSpec.getSize(widthMeasureSpec); 
		
		// This runs after super.onMeasure, so the children already have measured widths.
		if (gravity != Gravity.LEFT){
			alignContent(width);
		}
	}
	
	@Override
	protected void onLayout(boolean changed,int left,int top,int right,int bottom){
		super.onLayout(changed,left,top,right,bottom);
		onContentAligned();
	}
	
	/**
	 * Hook called after every layout pass; it is empty here and can be overridden.
	 */
	public void onContentAligned(){
		
	}
	
	protected void readAttributes(final Context context,final AttributeSet attrs){
		if(attrs != null){
			TypedArray a = getContext().obtainStyledAttributes(attrs,R.styleable.yco);
			// The attribute defaults to NO_GRAVITY, and only larger values replace the LEFT
			// gravity set in the constructor.
			int value = a.getInteger(R.styleable.yco_contentGravity,Gravity.NO_GRAVITY);
			
			if (value > Gravity.NO_GRAVITY){
				setGravity(value);
			}
			
			a.recycle();
		}
	}
}
