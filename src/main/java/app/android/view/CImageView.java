/*
 * Shows a bitmap under a MATRIX scale type, fitted into the view and rotated by the image
 * orientation, and keeps the bounds that pan and zoom need. A new bitmap only records its size;
 * each onMeasure reads the view size and computeBaseMatrix builds the scale, centering translation
 * and rotation, resets the zoom and derives the displayed size, the pan edges and the scroll state
 * for the listener. The touch, scale and gesture listeners receive this view, and fields such as
 * matrix, currentScale, touchMode and the edge arrays are package-private. Streams are decoded
 * inline when noAsync is set and through BitmapDecodeTask otherwise.
 */
package app.android.view;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import app.android.Styleables;
import yco.android.comp.ViewUtils;
import yco.android.session.ScreenOrientation;
import app.lib.sys.TraceManager2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class CImageView extends ImageView implements RecyclableView {

	/**
	 * Zoom limits; computeBaseMatrix replaces minScale with the smaller fit scale on every
	 * measure, and setMaxScale keeps maxScale at or above minScale as it is at the time of the
	 * call.
	 */
	float maxScale = 5;

	float minScale = 1;

	private float imageWidth;

	private float imageHeight;

	/**
	 * Displayed image size at zoom 1 after rotation, set by computeBaseMatrix; the scroll checks
	 * and computeEdges multiply it by currentScale.
	 */
	float scaledWidth;

	float scaledHeight;

	/**
	 * Image size used for fitting; computeBaseMatrix swaps width and height for portrait
	 * orientations after the matrix is built.
	 */
	private float contentWidth;

	private float contentHeight;

	float viewHeight;

	float viewWidth;

	/**
	 * Orientation of the current image
	 */
	private ScreenOrientation orientation = ScreenOrientation.LANDSCAPE;

	int touchMode = 0;

	/**
	 * Current scale factor
	 */
	float currentScale = 1;

	/**
	 * From fillView: when true the base scale covers the whole view, otherwise the whole image
	 * fits inside it.
	 */
	private boolean fillView;

	/**
	 * From noAsync: when true, streams are decoded on the calling thread.
	 */
	private boolean noAsync;

	private float fitScaleY;

	private float fitScaleX;

	private float cornerRadius;

	private TraceManager2 log;

	PointF lastPoint;

	PointF startPoint;

	/**
	 * Scratch array sized for the nine values of a 3x3 Matrix.
	 */
	float[] matrixValues;

	/**
	 * Gesture flags; applyAttributes reads them and a hosting CImageFrame replaces them in
	 * applyLayout.
	 */
	int disableGesture;

	/**
	 * Current transformation matrix.
	 */
	Matrix matrix;

	ScaleGestureDetector scaleDetector;

	boolean animating;

	View selfView;

	GestureDetector gestureDetector;

	/**
	 * Four translation ranges per axis, minimum in x and maximum in y, one per orientation index,
	 * rebuilt by computeEdges.
	 */
	FloatPoint[] edgesY;

	FloatPoint[] edgesX;

	PageActionListener listener;

	/**
	 * The decode started last by loadStream; a newer load cancels it.
	 */
	AsyncTask loadTask;

	private Rect clipRect = new Rect();

	private RectF clipRectF = new RectF();

	private Path clipPath = new Path();

	private boolean clipInitialized = false;

	// == I M A G E = V I E W =========================

	/**
	 * Create view and apply styled attributes.
	 */
	public CImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView(context);
		applyAttributes(context, attrs);
	}

	public CImageView(Context context) {
		this(context, null, 0);
	}

	public CImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Name used as log tag.
	 */
	public String getViewName() {
		return "ImageView";
	}

	public void setDisableGesture(int flags) {
		disableGesture = flags;
	}

	public void setMaxScale(float maximum) {
		// Example: with minScale 1, setMaxScale(0.5) stores 1.
		maxScale = maximum < minScale ? minScale : maximum;
	}

	public void setListener(PageActionListener listener) {
		this.listener = listener;
	}

	public void setCornerRadius(float radius) {
		this.cornerRadius = radius;
		invalidate();
	}

	public void setBitmap(Bitmap newBitmap, ScreenOrientation orientation) {
		this.orientation = orientation;
		setImageBitmap(newBitmap);
		// A bitmap of the same size asks for no layout by itself, and the new orientation is
		// applied by the next measure.
		requestLayout();
	}

	public synchronized void loadStream(InputStream input, BitmapFactory.Options options) {
		// A pending decode from an earlier call is cancelled before a new one starts.
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		if (noAsync) {
			// Null options decode with BitmapFactory defaults, and setImageBitmap records
			// dimensions only for a non-null result.
			Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);

			setImageBitmap(bitmap);
		} else {
			// The task receives this view and the options; the stream is passed as its single
			// parameter.
			loadTask = new BitmapDecodeTask(this, options);
			loadTask.execute(new InputStream[] {input});
		}
	}

	public boolean canScrollHorizontally() {
		// Example: scaledWidth 800 at currentScale 1.5 rounds to 1200, which scrolls in a view
		// 1080 wide; notifyScrollState repeats the same test.
		float currentWidth = Math.round(scaledWidth * currentScale);
		boolean scroll = currentWidth > viewWidth;

		return scroll;
	}

	public boolean canScrollVertically() {
		float currentHeight = Math.round(scaledHeight * currentScale);
		boolean scroll = currentHeight > viewHeight;

		return scroll;
	}

	/**
	 * Lazy initialization and getter for log
	 */
	public final TraceManager2 getLog() {
		if (this.log == null) {
			String tag = this.getViewName();
			this.log = TraceManager2.createManager(tag, tag);
		}
		return this.log;
	}

	@Override
	public void setImageBitmap(Bitmap newBitmap) {
		// The dimensions are kept for computeBaseMatrix, which runs on the next measure. A failed
		// decode gives null, which clears the image and keeps the last dimensions.
		if (newBitmap != null) {
			imageWidth = newBitmap.getWidth();
			imageHeight = newBitmap.getHeight();
		}
		super.setImageBitmap(newBitmap);
	}

	@Override
	public void setImageResource(int resource) {
		// Raw resource bytes go through loadStream, so decoding follows noAsync just as in
		// setImageURI.
		InputStream stream = getResources().openRawResource(resource);
		if (stream != null) {
			loadStream(stream, null);
		}
	}

	@Override
	public void setImageURI(Uri uri) {
		try {
			ContentResolver cr = getContext().getContentResolver();
			InputStream stream = cr.openInputStream(uri);

			loadStream(stream, null);

			// An asynchronous decode reads the stream later, so only a finished one closes it.
			if (noAsync)
				stream.close();
		} catch (FileNotFoundException ex) {
			getLog().forObject(ex);
		} catch (IOException ex) {
			getLog().forObject(ex);
		}
	}

	/**
	 * Touch handling is internal; external listeners are ignored.
	 */
	@Override
	public final void setOnTouchListener(OnTouchListener l) {
	}

	/**
	 * Layout view and scale image to fill view. Keep original aspect set by orientation.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Sizes come straight from the measure specs after super.onMeasure, so the fit uses the
		// offered space rather than the measured dimension.
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);

		// Every measure rebuilds the base matrix and resets currentScale to 1, so any zoom is
		// dropped on relayout.
		computeBaseMatrix();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Same rounded clip as CImageFrame.onDraw, applied to the image drawing itself.
		if (cornerRadius > 0) {
			try {
				canvas.getClipBounds(clipRect);
				clipRectF.set(clipRect);

				clipPath.reset();
				clipPath.addRoundRect(clipRectF, cornerRadius, cornerRadius, Path.Direction.CW);
				if (!clipInitialized) {
					ViewUtils.enableSoftwareLayer(this, canvas, getLog());
					clipInitialized = true;
				}

				canvas.clipPath(clipPath);
			} catch (Exception ex) {
			}
		}
		super.onDraw(canvas);
	}

	final void notifyScrollState() {
		if (listener != null) {
			float currentWidth = Math.round(scaledWidth * currentScale);
			boolean horizontal = currentWidth > viewWidth;
			float currentHeight = Math.round(scaledHeight * currentScale);
			boolean vertical = currentHeight > viewHeight;

			listener.onPageFling(this, horizontal, vertical);
		}
	}

	/**
	 * Apply current scale and image translation
	 */
	private void computeBaseMatrix() {
		contentWidth = imageWidth;
		contentHeight = imageHeight;

		boolean rotate = orientation == ScreenOrientation.PORTRAIT
				|| orientation == ScreenOrientation.UPSIDE_DOWN_PORTRAIT;

		// Fit scales are view size over image size, with the image sides crossed for PORTRAIT and
		// UPSIDE_DOWN_PORTRAIT.
		fitScaleX = viewWidth / contentWidth;
		fitScaleY = viewHeight / contentHeight;

		if (rotate) {
			fitScaleX = viewWidth / contentHeight;
			fitScaleY = viewHeight / contentWidth;
		}

		currentScale = 1;
		float scaleX = fitScaleX;
		float scaleY = fitScaleY;

		matrix.reset();

		// The fit scale is the zoom floor even when fillView starts the base scale above it.
		minScale = Math.min(scaleX, scaleY);

		float scale;
		if (fillView) {
			scale = Math.max(scaleX, scaleY);
		} else {
			scale = Math.min(scaleX, scaleY);
		}
		matrix.postScale(scale, scale);

		// The translation centers the unrotated image, and postRotate below turns it about the
		// view center, which keeps it centered. Example: a 1000 by 500 image in a 1080 by 1920
		// portrait view fits at min(2.16, 1.92) = 1.92 and is translated by (-420, 480).
		float translateX = (viewWidth - contentWidth * scale) / 2F;
		float translateY = (viewHeight - contentHeight * scale) / 2F;

		matrix.postTranslate(translateX, translateY);

		// For the on-screen footprint the sides are swapped and the centering recomputed; in the
		// example this gives translations (60, 0), so scaledWidth is 960 and scaledHeight 1920.
		if (rotate) {
			contentWidth = imageHeight;
			contentHeight = imageWidth;
			translateX = (viewWidth - contentWidth * scale) / 2F;
			translateY = (viewHeight - contentHeight * scale) / 2F;
		}

		scaledWidth = viewWidth - 2 * translateX;
		scaledHeight = viewHeight - 2 * translateY;

		computeEdges();

		int angle = orientation.getAngle();
		// Only a positive angle from the orientation adds a rotation about the view center.
		if (angle > 0) {
			matrix.postRotate(angle, viewWidth / 2, viewHeight / 2);
		}

		setImageMatrix(matrix);
		notifyScrollState();
	}

	/**
	 * Assign boundaries at current scale.
	 */
	final void computeEdges() {
		// For each orientation index the pair is the allowed range of the matrix translation on
		// that axis. When the zoomed image is narrower than the view the minimum exceeds the
		// maximum, which computeScrollDelta treats as no scrolling; at exactly the view size the
		// range collapses to one value.
		float currentWidth = Math.round(scaledWidth * currentScale);
		float currentHeight = Math.round(scaledHeight * currentScale);

		edgesX = new FloatPoint[] {
				new FloatPoint(viewWidth - currentWidth, 0),
				new FloatPoint(viewWidth, currentWidth),
				new FloatPoint(viewWidth, currentWidth),
				new FloatPoint(viewWidth - currentWidth, 0)
		};
		edgesY = new FloatPoint[] {
				new FloatPoint(viewHeight - currentHeight, 0),
				new FloatPoint(viewHeight - currentHeight, 0),
				new FloatPoint(viewHeight, currentHeight),
				new FloatPoint(viewHeight, currentHeight)
		};
	}

	/**
	 * Return delta for transform translation according current orientation.
	 */
	final float computeScrollDelta(float current, float delta, FloatPoint[] edgeCandidates) {
		// The entry at orientation.getIndex() gives the range.
		int orientationIndex = orientation.getIndex();
		float minimum = edgeCandidates[orientationIndex].x;
		float maximum = edgeCandidates[orientationIndex].y;

		if (minimum > maximum) {
			return 0;
		}
		// Example: range -200 to 0, current -150 and delta -100 give an expected -250, clamped to
		// -200, so -50 is returned.
		float expected = current + delta;
		float actual = expected;

		if (expected < minimum) {
			actual = minimum;
		} else if (expected > maximum) {
			actual = maximum;
		}
		return actual - current;
	}

	private void initView(Context context) {
		// The detectors' listeners receive this view so they can act on it.
		this.scaleDetector = new ScaleGestureDetector(context, new ImageViewScaleListener(this));
		this.gestureDetector = new GestureDetector(context, new ImageViewGestureListener(this));

		this.selfView = this;
		this.touchMode = 0;
		this.matrix = new Matrix();
		this.matrix.setTranslate(1F, 1F);
		this.matrixValues = new float[9];
		this.startPoint = new PointF();
		this.lastPoint = new PointF();

		setImageMatrix(this.matrix);
		// MATRIX makes ImageView draw with the matrix set through setImageMatrix.
		setScaleType(ScaleType.MATRIX);
		// Going through super bypasses the final no-op override, so this listener is the only
		// touch listener the view gets.
		super.setOnTouchListener(new ImageViewTouchListener(this));
	}

	private void applyAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, Styleables.yco);

			// A positive maxScale attribute goes through setMaxScale, clamped against the initial
			// minScale of 1; 0 or less keeps 5.
			float maximum = styledAttrs.getFloat(Styleables.yco_maxScale, 0);
			if (maximum > 0) {
				setMaxScale(maximum);
			}
			fillView = styledAttrs.getBoolean(Styleables.yco_fillView, false);
			noAsync = styledAttrs.getBoolean(Styleables.yco_noAsync, false);
			disableGesture = styledAttrs.getInteger(Styleables.yco_disableGesture, 0);
			cornerRadius = styledAttrs.getDimension(Styleables.yco_cornerRadius, 0);

			styledAttrs.recycle();
		}
	}

}
