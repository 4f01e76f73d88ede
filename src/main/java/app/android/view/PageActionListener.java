package app.android.view;

import android.view.View;

/**
 * Callbacks for page taps, moves to the next or previous page, flings and long presses.
 */
public interface PageActionListener {
	
	public void onPageTap(View view);
	public void onPageSelect(View view, boolean next);
	public void onPageFling(View view, boolean next, boolean dragging);
	public void onPageLongPress(View view, boolean selected);
}
