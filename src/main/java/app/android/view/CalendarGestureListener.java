/*
 * Maps gestures from a GestureDetector onto the owning CCalendarView. Horizontal flings call
 * focus, single taps call dateClick and double taps call dateTimeClick. A long press only sets
 * longPressed, which CalendarTouchListener checks when the finger lifts.
 */
package app.android.view;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

// 内部使用类-日历手势监听器
class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener {

		final CCalendarView sv;
		
		CalendarGestureListener(CCalendarView sv){
			this.sv = sv;
		}
		
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
            PointF fpt=new PointF(e1.getX(),e1.getY());
            float leftWidth=e1.getX();
            float rigthWidth=e2.getX();
            float vx=Math.abs(velocityX);
            boolean r=true;
        	 // A fling needs over 100 px of horizontal travel and over 1000 px/s of speed. For
        	 // example, moving from x=400 to x=250 at -1500 px/s gives focus(start point, true).
        	 // The start point is passed, not the end point.
        	 if((leftWidth-rigthWidth)>100&&vx>1000){
        		 sv.focus(fpt, true);
        	 }else if((rigthWidth-leftWidth)>100&&vx>1000){
        		 sv.focus(fpt, false);
        	 }else{
        		 r=false;
        	 }
        	 return r;
		}

		public boolean onSingleTapConfirmed(MotionEvent e) {
			PointF fpt=new PointF(e.getX(),e.getY());
			sv.dateClick(fpt, false);
			// Clears the flag so a tap after an earlier long press is not reported as a long one.
			sv.longPressed=false;
			return true;
		}
		
		 public void onLongPress(MotionEvent e) {
			 sv.longPressed=true;
	     }
		
		 public boolean onDoubleTap(MotionEvent e) {
			 PointF fpt=new PointF(e.getX(),e.getY());
			 sv.dateTimeClick(fpt);
			 return true;
		 }
}
