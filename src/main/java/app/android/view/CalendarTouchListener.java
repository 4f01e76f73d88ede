/*
 * Passes each touch event to the view's gestureDetector first. It handles down and up itself only
 * when the detector does not report the event as handled. On a nearly stationary release after a
 * long press, it calls dateClick with true.
 */
package app.android.view;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

// 内部使用类-日历点按监听器
class CalendarTouchListener implements View.OnTouchListener{
	
		final CCalendarView sv;
		
		CalendarTouchListener(CCalendarView sv){
			this.sv = sv;
		}
		
		public boolean onTouch(View v, MotionEvent event) {
			if(!sv.gestureDetector.onTouchEvent(event)){
	    		PointF fpt=new PointF(event.getX(),event.getY());
	    		switch(event.getAction()){
		    			case MotionEvent.ACTION_DOWN:
		    				sv.downPoint.set(event.getX(),event.getY());
		    				sv.pressPoint.set(sv.downPoint);
		    				break;
		    			case MotionEvent.ACTION_UP:
		    				int upLength=(int)Math.abs(fpt.x-sv.pressPoint.x);
		    				int upWidth=(int)Math.abs(fpt.y-sv.pressPoint.y);
		    				// Stationary means under 3 px on both axes. For example, a press at
		    				// (100,200) and a release at (102,201) qualifies.
		    				if(upLength<3&&upWidth<3){
		    					if(sv.longPressed){
		    						sv.dateClick(fpt, true);
			    				} 
		    					sv.longPressed=false;
		    				}
		    				break;
	    		}
	    		
			}
    		// Always consumes the event so the view keeps getting the rest of the gesture.
    		return true;
		}
}
