/*
 * Zooms a CImageView's matrix during a pinch, keeping its scale within limits and the image within
 * its edges.
 */
package app.android.view;

import android.view.ScaleGestureDetector;

class ImageViewScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	
	final CImageView view;
	
	ImageViewScaleListener(CImageView view) {
		this.view = view;
	}
	
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		view.touchMode = 2; // scaling
		return true;
	}
	
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Steps are limited to between 0.95 and 1.05; at a limit, delta becomes the ratio that
		// lands exactly on it. Example: scale 0.52, min 0.5 and factor 0.95 give 0.494, which is
		// clamped to 0.5 with delta about 0.96.
		float delta = Math.min(Math.max(0.95f, detector.getScaleFactor()), 1.05f);
		float prev = view.currentScale;
		view.currentScale *= delta;
		if(view.currentScale > view.maxScale) {
			view.currentScale = view.maxScale;
			delta = view.maxScale / prev;
		} else if(view.currentScale < view.minScale) {
			view.currentScale = view.minScale;
			delta = view.minScale / prev;
		}
		view.computeEdges();
		float maxWidth = Math.round(view.scaledWidth * view.currentScale);
		float maxHeight = Math.round(view.scaledHeight * view.currentScale);
		float cx = detector.getFocusX();
		float cy = detector.getFocusY();
		// If the zoomed image fits the view in either dimension, the zoom centres on the view
		// instead of the pinch focus.
		if(maxWidth <= view.viewWidth || maxHeight <= view.viewHeight) {
			cx = view.viewWidth / 2.0f;
			cy = view.viewHeight / 2.0f;
		}
		view.matrix.postScale(delta, delta, cx, cy);
		if(delta < 1f) {
			// Indices 2 and 5 hold the matrix translation. Zooming out can expose a gap, so a
			// scroll with zero delta pulls the image back within its edges.
			view.matrix.getValues(view.matrixValues);
			float x = view.matrixValues[2];
			float y = view.matrixValues[5];
			float X = view.computeScrollDelta(x, 0, view.edgesX);
			float Y = view.computeScrollDelta(y, 0, view.edgesY);
			view.matrix.postTranslate(X, Y);
		}
		view.notifyScrollState();
		return true;
	}
}
