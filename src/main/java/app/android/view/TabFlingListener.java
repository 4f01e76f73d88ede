/*
 * Switches tabs on a mostly horizontal fling. The horizontal speed must exceed minFlingVelocity
 * and the vertical speed must stay under twice that.
 */
package app.android.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// 内部使用类-tab手势监听器
/*  首个tab向右轻拂会切换到末个tab，末个tab向左轻拂会切换到首个tab */
class TabFlingListener extends GestureDetector.SimpleOnGestureListener {
		final CFlingableTabHost tabHost;
		private final int minFlingVelocity;
			
		TabFlingListener(CFlingableTabHost tab,int mfv){
			tabHost=tab;
			minFlingVelocity=mfv;
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			final int tabCount = tabHost.getTabWidget().getChildCount();
			final int curTabIndex = tabHost.getCurrentTab();
			int nextTabIndex;
			
			if (Math.abs(velocityX) > minFlingVelocity && 
			        (Math.abs(velocityY) < minFlingVelocity*2)) {
			        	boolean isLeftFling = velocityX < 0;
						// A left fling (negative velocity) goes to the next tab and a right fling
						// to the previous one.
						if (isLeftFling){
						    nextTabIndex = (curTabIndex + 1);
						}else{
						    nextTabIndex = (curTabIndex - 1);
						}
						// The index wraps. With 4 tabs, a left fling from tab 3 gives 4, which
						// becomes 0. With one tab the index wraps back to the current tab, so
						// nothing changes.
						if(nextTabIndex < 0){
						    nextTabIndex = tabCount-1;
						}else if(nextTabIndex >= tabCount){
						    nextTabIndex = 0;
						}
						if(nextTabIndex != curTabIndex){
						    // The old view is captured before switching so both views can be
						    // animated.
						    final View currentView=tabHost.getCurrentView();
						    tabHost.setCurrentTab(nextTabIndex);
						    tabHost.getCurrentView().startAnimation(isLeftFling?tabHost.fadeIn:tabHost.slideInLeft);
						    currentView.startAnimation(isLeftFling?tabHost.slideOutRight:tabHost.fadeOut);
						}
			}  
			// The result comes from SimpleOnGestureListener, which returns false, so the fling is
			// not reported as consumed.
			return super.onFling(e1, e2, velocityX, velocityY);
		}
}
