package app.android.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listener to apply zoom transformations to target elements.
 *
 * Typical usage for a zoom listener bound to a view:
 *
 * <code>
 * PinchZoomListener listener = new PinchZoomListener( view );
 * listener.setZoomListener( zoomListener );
 * </code>
 *
 */
public class PinchZoomListener implements View.OnTouchListener, RecyclableView
{

	/**
	 * NONE means no pinch is active; PINCH means a two-finger pinch is being tracked.
	 */
	static final int NONE = 0;
	static final int PINCH = 1;

	/**
	 * The state of this touch listener.
	 */
	private int pinchState;

	/**
	 * Starting distance between pointers on a pinch event.
	 */
	private float startDistance;

	/**
	 * Optional listener for the zoom events detected by this listener.
	 */
	private ZoomListener listener;

	/**
	 * The target view to apply zoom transformations to.
	 */
	private View target;

	/**
	 * Constructs an instance of this listener that is bound to the
	 * given target view.
	 * @param target 	the target view that will be zoomed
	 */
	public PinchZoomListener( View target )
	{
		this.target = target;
		// This replaces any touch listener the target view already had.
		this.target.setOnTouchListener( this );
	}

	/**
	 * Sets a new listener for future zoom events.
	 * @param listener the new listener to notify or <code>null</code> to free
	 * 			the current listener
	 */
	public void setZoomListener( ZoomListener listener )
	{
		this.listener = listener;
	}

	public boolean onTouch( View v, MotionEvent event )
	{
		// Masking with 0xff strips the pointer index bits, so pointer events match for any
		// pointer.
		switch ( event.getAction() & 0xff )
		{
			case MotionEvent.ACTION_DOWN: // first finger down
				// A new gesture always starts with no pinch.
				pinchState  = NONE;
				break;
			case MotionEvent.ACTION_POINTER_DOWN: // second finger down
				startDistance = getPointerDistance( event );
				// Pointers closer than 10 px are ignored; this also keeps the later division away
				// from tiny start distances.
				if ( startDistance < 10f )
				{
					return false;
				}
				pinchState = PINCH;
				return true;
			case MotionEvent.ACTION_MOVE:
				if ( pinchState == PINCH )
				{
					float distance = getPointerDistance( event );
					// Changes under 5% are ignored. A start of 200 px and a distance of 208 px
					// (4%) is dropped, while 220 px reports a scale of 1.1.
					if ( Math.abs( distance - startDistance ) / startDistance < 0.05f )
					{
						return true;
					}
					// The scale is relative to the start of the gesture, so the listener gets a
					// cumulative factor and not a per-move delta.
					float scale = distance / startDistance;
					if ( listener != null )
					{
						listener.onZoom( target, scale );
					}
					return true;
				}
				break;
			case MotionEvent.ACTION_POINTER_UP: // second finger up
				// Any pointer going up ends the pinch, even if two fingers still remain.
				pinchState = NONE;
				return true;
			default:
				return false;
		}
		return false;
	}

	/**
	 * Provides the distance between a pair of pointers that were
	 * detected on a touch event.
	 * @param event the event that triggered the calculation. The event
	 * 		should be a multi-touch event with at least two pointers.
	 * @return the distance between the first two pointers in the given
	 * 		event
	 */
	private float getPointerDistance( MotionEvent event )
	{
		// Reads pointer indices 0 and 1 only, so the event must carry at least two pointers.
		float dx = event.getX( 0 ) - event.getX( 1 );
		float dy = event.getY( 0 ) - event.getY( 1 );
		float distance = ( float ) Math.sqrt( ( dx * dx ) + ( dy * dy ) );
		return distance;
	}

}
