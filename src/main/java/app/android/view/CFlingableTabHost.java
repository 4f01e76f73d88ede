/*
 * Gives a TabHost a fling detector: the constructor builds a GestureDetector around a
 * TabFlingListener using the platform's scaled minimum fling velocity, and every intercepted touch
 * event passes through it first. It also makes the background transparent and loads four stock
 * platform animations into package-visible fields.
 */
package app.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TabHost;

/**
 * A TabHost that intercepts touch events to listen for fling gestures.
 */
public class CFlingableTabHost extends TabHost implements RecyclableView {
	public CFlingableTabHost( Context context, AttributeSet attrs ) {
		super( context, attrs );
		setBackgroundColor( android.graphics.Color.TRANSPARENT );
		fadeIn = AnimationUtils.loadAnimation( context, android.R.anim.fade_in );
		slideOutRight = AnimationUtils.loadAnimation( context, android.R.anim.slide_out_right );
		slideInLeft = AnimationUtils.loadAnimation( context, android.R.anim.slide_in_left );
		fadeOut = AnimationUtils.loadAnimation( context, android.R.anim.fade_out );
		ViewConfiguration config = ViewConfiguration.get( context );
		// Scaled for screen density, so the threshold given to the listener matches the platform's
		// own fling threshold.
		int MIN_VELOCITY = config.getScaledMinimumFlingVelocity();
		gestureDetector = new GestureDetector( new TabFlingListener( this, MIN_VELOCITY ) );
	}

	@Override
	public boolean onInterceptTouchEvent( MotionEvent event ) {
		// When the detector reports the event handled, the host intercepts it, and later events of
		// that gesture go to this host instead of its children.
		if ( gestureDetector.onTouchEvent( event ) ) {
			return true;
		}
		return super.onInterceptTouchEvent( event );
	}
	

	/** Loaded in the constructor. */
	Animation slideOutRight;
	Animation slideInLeft;
	Animation fadeIn;
	Animation fadeOut;

	/** Detects fling gestures. */
	GestureDetector gestureDetector;
}
