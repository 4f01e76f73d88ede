package app.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Displays a copy of the item being dragged. Moves as the user drags
 * their finger (or pointer).
 */
public class CDragView extends View implements RecyclableView {

	/**
	 * Crops the region left, top, width by height out of the source bitmap. The touch offsets keep
	 * the touch point at the same spot inside the floating copy.
	 */
	public CDragView(Context context, Bitmap bitmap, int touchOffsetX,
			int touchOffsetY, int left, int top, int width, int height) {
		super(context);

		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		Matrix matrix = new Matrix();
		// Evaluates to 1 for any nonzero width, so the crop below is copied at its original size.
		// Filtering is requested anyway.
		baseScale = 0 + (width) / ((float) width);
		matrix.setScale(baseScale, baseScale);
		bitmap = Bitmap.createBitmap(bitmap, left, top, width, height, matrix,
				true);

		this.bitmap = bitmap;
		this.offsetX = touchOffsetX;
		this.offsetY = touchOffsetY;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Below about 1, the image shrinks around its centre rather than its top-left corner. The
		// .999 threshold skips the transform for values that are 1 in practice.
		float s = scale;
		if (s < .999f) {
			float x, y;
			x = bitmap.getWidth();
			// Offset that re-centres the shrunk image, for example width 100 and scale 0.5 give
			// (100 - 50) / 2 = 25. The vertical offset reuses this width-based value.
			x = (x - s * x) / 2;
			y = x;
			canvas.translate(x, y);
			canvas.scale(s, s);
		}
		canvas.drawBitmap(bitmap, 0f, 0f, paint);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The view owns the cropped copy, so the copy is released when the window goes away. Once
		// detached, the view cannot be drawn again.
		bitmap.recycle();
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
		invalidate();
	}

	/**
	 * Create a window containing this view and show it.
	 * 
	 * @param windowToken
	 *            obtained from v.getWindowToken() from one of your views
	 * @param touchX
	 *            the x coordinate the user touched in the screen
	 *            coordinates
	 * @param touchY
	 *            the y coordinate the user touched in the screen
	 *            coordinates
	 */
	public void show(IBinder windowToken, int touchX, int touchY) {
		WindowManager.LayoutParams lp;

		int pixelFormat;
		pixelFormat = PixelFormat.TRANSLUCENT;

		// A sub-panel needs the token of an existing application window. NO_LIMITS lets the copy
		// extend past the screen edges while dragging near them.
		lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, touchX - offsetX, touchY
						- offsetY, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
				pixelFormat);
		// With LEFT|TOP gravity, x and y are absolute offsets from the top-left corner.
		lp.gravity = Gravity.LEFT | Gravity.TOP;
		lp.token = windowToken;
		lp.setTitle("DragView");
		mLayoutParams = lp;

		windowManager.addView(this, lp);
	}

	/**
	 * Move the window containing this view.
	 * 
	 * @param touchX
	 *            the x coordinate the user touched in the screen
	 *            coordinates
	 * @param touchY
	 *            the y coordinate the user touched in the screen
	 *            coordinates
	 */
	void moveTo(int touchX, int touchY) {
		// Requires show() to have run first, since mLayoutParams is only set there.
		mLayoutParams.x = touchX - offsetX;
		mLayoutParams.y = touchY - offsetY;
		windowManager.updateViewLayout(this, mLayoutParams);
	}

	/**
	 * Remove the window containing this view.
	 */
	void hide() {
		// Only valid while the window added by show() is still attached.
		windowManager.removeView(this);
	}

	private int offsetX;
	private int offsetY;
	private WindowManager windowManager;
	private Paint paint;
	private Bitmap bitmap;
	private WindowManager.LayoutParams mLayoutParams;

	private float baseScale;
	/** Scale applied when drawing the bitmap. */
	private float scale = 1f;
}
