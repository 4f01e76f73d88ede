package app.android.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;

/**
 * Decodes a bitmap off the UI thread and hands it to a CImageView.
 */
class BitmapDecodeTask extends AsyncTask<InputStream, Void, Bitmap> {
	
	final CImageView view;
	private final BitmapFactory.Options options;
	
	BitmapDecodeTask(CImageView view, BitmapFactory.Options options) {
		this.view = view;
		this.options = options;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Bitmap doInBackground(InputStream... params) {
		return decodeStream(params);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(Bitmap result) {
		showBitmap(result);
	}
	
	/**
	 * Decodes the first given stream.
	 * @param params
	 * @return null or bitmap
	 */
	protected Bitmap decodeStream(InputStream...params) {
		// Only the first stream is read and it is not closed here. A failed decode gives null,
		// which is still passed to the view.
		return BitmapFactory.decodeStream(params[0], null, options);
	}
	
	/**
	 * Shows the decoded bitmap and clears the view's load task.
	 * @param result
	 */
	protected void showBitmap(Bitmap result) {
		view.setImageBitmap(result);
		// Runs on the UI thread after decoding. Clearing loadTask frees the view for the next
		// load.
		view.loadTask = null;
	}
}
