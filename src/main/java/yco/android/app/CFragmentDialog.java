/*
 * Adds window sizing to CFragmentActivity, using optional WIDTH_ID and HEIGHT_ID extras that hold
 * dimension resource ids.
 */
package yco.android.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;

public class CFragmentDialog extends CFragmentActivity implements TaskMarker {

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		Intent intent = getIntent();
		int widthId = intent.getIntExtra("WIDTH_ID", 0);
		int heightId = intent.getIntExtra("HEIGHT_ID", 0);
		// The size changes only if at least one id is given, and a missing side becomes
		// WRAP_CONTENT. For example, only WIDTH_ID gives that width with a wrapped height.
		if (widthId > 0 || heightId > 0) {
			Resources res = getResources();
			int cx = widthId > 0 ? res.getDimensionPixelSize(widthId) : ViewGroup.LayoutParams.WRAP_CONTENT;
			int cy = heightId > 0 ? res.getDimensionPixelSize(heightId) : ViewGroup.LayoutParams.WRAP_CONTENT;
			setWindowSize(cx, cy);
		}
		
	}
}
