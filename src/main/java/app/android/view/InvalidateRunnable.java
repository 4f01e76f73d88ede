package app.android.view;

// 内部使用类
class InvalidateRunnable implements Runnable{
	
		final CCalendarView sv;
		
		InvalidateRunnable(CCalendarView sv){
			this.sv = sv;
		}

		/**
		 * Redraws only the view's selectionRect, read when this runs rather than when posted.
		 */
		public void run() {
			sv.invalidate(sv.selectionRect);
		}
}
