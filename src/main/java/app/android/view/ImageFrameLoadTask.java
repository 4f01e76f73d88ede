/*
 * Decodes a media source for a CImageFrame off the UI thread and hands the bitmap to the frame
 * afterwards. frame must be set before the task runs, because doInBackground dereferences it.
 */
package app.android.view;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import yco.android.menu.MediaDescriptor;

class ImageFrameLoadTask extends AsyncTask<Void, Void, Void> {
	
	private Bitmap bitmap;
	private MediaDescriptor source;
	CImageFrame frame;
	
	@Override
	protected Void doInBackground(Void... params) {
		bitmap = frame.decodeSource(source);
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		Bitmap bitmap = this.bitmap;
		// Bitmaps from a cancelled task, or ones already recycled, are not handed to the frame.
		if(!isCancelled() && bitmap != null && !bitmap.isRecycled()) {
			frame.setBitmap(bitmap);
			frame.requestLayout();
		}
	}
	
	@Override
	protected void onCancelled() {
		if(bitmap != null) {
			// Below API 15 the bitmap is recycled explicitly; on newer versions the reference is
			// only dropped.
			if(Build.VERSION.SDK_INT < 15) {
				if(!bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			bitmap = null;
		}
	}
}
