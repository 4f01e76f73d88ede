/*
 * Hosts a CImageView with a placeholder, a progress wheel, an error group and two scroll
 * indicators, configured once at construction from styled attributes such as view mode and corner
 * radius. setBitmap replaces the held bitmap and hands it to the image view through refreshImage,
 * which also hides the wheel and clears the error state. The frame registers as the image view's
 * PageActionListener, so flings toggle the scroll indicators and taps and long presses go on to
 * the ItemTapListener. currentPath and imageMode are read together by the error view, the
 * indicators and the placeholder logic.
 */
package app.android.view;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.android.AResources;
import app.android.Dimens;
import app.android.Drawables;
import app.android.IdRes;
import app.android.Integers;
import app.android.LayoutIds;
import app.android.Styleables;
import yco.android.comp.CBitmap;
import yco.android.comp.ViewUtils;
import yco.android.menu.MediaDescriptor;
import yco.android.session.GestureType;
import yco.android.session.ScreenOrientation;
import yco.android.session.ViewMode;
import app.lib.sys.CalendarDate;
import app.lib.sys.Log;
import app.lib.sys.TraceManager2;
import yco.lib.web.ImageLoader;

public class CImageFrame extends FrameLayout implements PageActionListener, RecyclableView {

	private ImageLoader imageLoader;

	/**
	 * Bitmap currently shown; recycleBitmap drops it before each replacement.
	 */
	private Bitmap bitmap = null;

	private TraceManager2 log;

	private ImageView verticalIndicator;

	private ImageView horizontalIndicator;

	private ImageView errorLogo;

	/**
	 * Chosen from the imageMode attribute, falling back to THUMBNAIL when fromOrdinal returns
	 * null. It stays null when the frame is built without attributes, and then every check against
	 * THUMBNAIL, NORMAL or MODAL fails, giving the small wheel and the modal background.
	 */
	private ViewMode imageMode;

	/**
	 * Passed with each bitmap to CImageView.setBitmap, where it selects the rotation.
	 */
	private ScreenOrientation orientation = ScreenOrientation.LANDSCAPE;

	/**
	 * Used for the frame's own clip in onDraw, for the image view's clip and for the corners of a
	 * GradientDrawable background; 0 turns all three off.
	 */
	private float cornerRadius;

	/**
	 * A non-null value shows the error group and hides both scroll indicators; reset and
	 * refreshImage set it back to null.
	 */
	private String currentPath;

	private ImageView placeholderView;

	private ProgressBar progressBar;

	private ViewGroup errorGroup;

	private TextView errorText;

	/**
	 * From the noScrollIndicator attribute; when true, setIndicatorVisible always hides the
	 * indicators.
	 */
	private boolean noScrollIndicator;

	private ItemTapListener listener;

	/**
	 * The clip objects are reused on every draw instead of being allocated per frame.
	 */
	private Rect clipRect = new Rect();

	private RectF clipRectF = new RectF();

	private Path clipPath = new Path();

	/**
	 * Set after the first rounded draw, so ViewUtils.enableSoftwareLayer is called only once.
	 */
	private boolean clipInitialized = false;

	/**
	 * Decode bounds for full images, read from integer resources with 2560 as the default.
	 */
	private static final int maxImageWidth = AResources.getIntegerOrDefault(Integers.yco_value_if_image_width_max, 2560);

	private static final int maxImageHeight = AResources.getIntegerOrDefault(Integers.yco_value_if_image_height_max, 2560);

	/**
	 * Caps applied after thumbSizeFactor scales the thumbnail space in decodeThumbnailFile.
	 */
	private static final int maxThumbnailWidth = AResources.getIntegerOrDefault(
			Integers.yco_value_if_thumbnail_width_max, 512);

	private static final int maxThumbnailHeight = AResources.getIntegerOrDefault(
			Integers.yco_value_if_thumbnail_height_max, 512);

	/**
	 * Base thumbnail decode size before scaling, from dimension resources with 125 and 75 as
	 * defaults.
	 */
	private static final int thumbnailWidthSpace = AResources.getDimenOrDefault(
			Dimens.yco_space_if_thumbnail_width, 125);

	private static final int thumbnailHeightSpace = AResources.getDimenOrDefault(
			Dimens.yco_space_if_thumbnail_height, 75);

	private static final String TAG_NAME = "ImageFrame";

	/**
	 * Like imageLoader, cancelled in finalize when set.
	 */
	private ImageFrameLoadTask loadTask;

	/**
	 * Created on the constructing thread, so it is bound to that thread's Looper.
	 */
	private Handler handler = new Handler();

	/**
	 * Multiplier on the thumbnail space; read from thumbSizeFactor with a default of 1 when
	 * attributes are present, and left at 0 otherwise.
	 */
	private float thumbSizeFactor;

	private long timestamp;

	private CImageView imageView;

	public CImageFrame(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// initDefaults runs first so currentPath is null before applyAttributes builds the layout,
		// which reads it in updateErrorView.
		initDefaults(context);
		applyAttributes(context, attrs);
	}

	public CImageFrame(Context context) {
		this(context, null, 0);
	}

	public CImageFrame(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void finalize() throws Throwable {
		// A pending loader and load task are cancelled when the frame is garbage collected; either
		// may still be null if no load was started.
		if (imageLoader != null) {
			imageLoader.cancel();
		}
		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}

	/**
	 * Name used as log tag.
	 */
	public String getFrameName() {
		return TAG_NAME;
	}

	/**
	 * Lazy initialization and getter for log
	 */
	public final TraceManager2 getLog() {
		// The tag comes from getFrameName on first use, so a subclass that overrides the name logs
		// under its own tag.
		if (this.log == null) {
			String tag = this.getFrameName();
			this.log = TraceManager2.createManager(tag, tag);
		}
		return this.log;
	}

	@Override
	public void onPageSelect(View view, boolean active) {
	}

	/**
	 * Listener: Show scroll indicators for the scrollable directions.
	 */
	@Override
	public void onPageFling(View view, boolean horizontal, boolean vertical) {
		// Called by CImageView.notifyScrollState after each base matrix change, with whether the
		// zoomed image exceeds the view on each axis.
		setScrollIndicators(horizontal, vertical);
	}

	/**
	 * Listener: Forward long press to item listener.
	 */
	@Override
	public void onPageLongPress(View view, boolean active) {
		if (listener != null) {
			listener.onSelect(this, active);
		}
	}

	/**
	 * Listener: Handle tap event and forward to listener.
	 */
	@Override
	public void onPageTap(View view) {
		if (listener != null) {
			listener.onTap(this);
		}
	}

	public void setBitmap(Bitmap newBitmap) {
		// The old bitmap is released before the field takes the new one. A null argument only
		// clears the field, since refreshImage acts on non-null bitmaps alone and leaves the image
		// view and wheel as they were.
		recycleBitmap();
		bitmap = newBitmap;
		refreshImage();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The frame clips its own drawing to the rounded rectangle of the current clip bounds; any
		// exception while clipping is swallowed so the frame still draws, just unclipped.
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

				// The rounded path is intersected with the existing clip.
				canvas.clipPath(clipPath);
			} catch (Exception ex) {
			}
		}
		super.onDraw(canvas);
	}

	/**
	 * Disable progress display and set bitmap.
	 */
	private void refreshImage() {
		if (bitmap != null) {
			// currentPath is cleared before updateErrorView so the error group hides and the
			// scroll indicators may show for the new image.
			currentPath = null;
			updateErrorView();
			imageView.setBitmap(bitmap, orientation);
			setProgressVisible(false);
		}
	}

	/**
	 * If view mode is thumbnail, show placeholder image but not image view.
	 */
	private void showPlaceholder() {
		// Outside thumbnail mode the image view stays visible while loading.
		if (imageMode == ViewMode.THUMBNAIL) {
			if (imageView != null) {
				imageView.setVisibility(GONE);
			}
			if (placeholderView != null) {
				placeholderView.setVisibility(VISIBLE);
			}
		}
	}

	/**
	 * Set visibility of progress display. Progress is shown centered.
	 */
	private void setProgressVisible(boolean show) {
		if (progressBar != null) {
			final int visible = show ? VISIBLE : GONE;
			progressBar.setVisibility(visible);
			// Showing the wheel also swaps in the placeholder in thumbnail mode and raises the
			// wheel above the other children.
			if (show) {
				showPlaceholder();
				bringChildToFront(progressBar);
			}
		}
	}

	/**
	 * Create and initialize or recreate progress bar. Progress bar style depends on view mode.
	 */
	private void createProgressBar() {
		int layoutId;

		// Any previous wheel is removed so a rebuild never leaves two in the frame.
		if (progressBar != null) {
			removeView(progressBar);
		}
		// Mode to style: NORMAL gives the normal wheel, MODAL the big one, and THUMBNAIL or a null
		// mode the small one.
		layoutId = LayoutIds.yco_progress_wheel_small;
		if (imageMode == ViewMode.NORMAL) {
			layoutId = LayoutIds.yco_progress_wheel_normal;
		} else {
			if (imageMode == ViewMode.MODAL) {
				layoutId = LayoutIds.yco_progress_wheel_big;
			}
		}
		// Inflated without a parent, so the centered WRAP_CONTENT params below alone set its size
		// and position.
		progressBar = (ProgressBar) ((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
		LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		addView(progressBar, layoutParams);
		// It starts hidden until setProgressVisible shows it.
		progressBar.setVisibility(GONE);
	}

	/**
	 * Initialize page view view mode.
	 */
	private void applyLayout() {
		int flags = 0;

		// Thumbnail frames pass the GestureType.ALL flags to setDisableGesture; every other mode
		// passes 0.
		if (imageMode == ViewMode.THUMBNAIL) {
			flags = GestureType.ALL.getFlags();
		}
		imageView.setDisableGesture(flags);
		imageView.setCornerRadius(cornerRadius);
		createProgressBar();

		updateErrorView();
		applyBackground();
	}

	private void updateErrorView() {
		int visible = GONE;

		// The image view is shown and the placeholder hidden on every call, so showPlaceholder
		// must run afterwards when a placeholder is wanted. imageView, placeholderView, errorGroup
		// and errorText are used without null checks, so the inflated layout must provide them.
		imageView.setVisibility(VISIBLE);
		placeholderView.setVisibility(GONE);

		if (currentPath != null) {
			visible = VISIBLE;
		}
		errorGroup.setVisibility(visible);

		visible = VISIBLE;
		// Thumbnail frames show the error group without its text.
		if (imageMode == ViewMode.THUMBNAIL) {
			visible = GONE;
		}
		errorText.setVisibility(visible);

		// The indicators depend on currentPath, so they are recomputed here.
		updateScrollIndicators();
	}

	/**
	 * Set background drawable according to view mode.
	 */
	private void applyBackground() {
		// The modal background is the default; THUMBNAIL and NORMAL override it, so a null mode
		// keeps modal.
		int backgroundId = Drawables.yco_if_modal_background;

		if (imageMode == ViewMode.THUMBNAIL) {
			backgroundId = Drawables.yco_if_thumbnail_background;
		} else {
			if (imageMode == ViewMode.NORMAL) {
				backgroundId = Drawables.yco_if_normal_background;
			}
		}

		Resources resources = getResources();
		// mutate gives this frame its own drawable state, so setting the corner radius does not
		// change other users of the same resource.
		Drawable background = resources.getDrawable(backgroundId).mutate();

		if (cornerRadius > 0) {
			// Only a GradientDrawable takes the radius; other drawables keep their own corners.
			if (background instanceof GradientDrawable) {
				GradientDrawable gradientDrawable = (GradientDrawable) background;
				gradientDrawable.setCornerRadius(cornerRadius);
			}
		}

		setBackgroundDrawable(background);
	}

	private void updateScrollIndicators() {
		// Scrollability comes from the image view's current scaled size against its view size.
		setScrollIndicators(imageView.canScrollHorizontally(), imageView.canScrollVertically());
	}

	/**
	 * Show or hide scroll position indicators.
	 */
	private void setScrollIndicators(boolean horizontal, boolean vertical) {
		if (horizontalIndicator != null) {
			setIndicatorVisible(horizontalIndicator, horizontal);
		}
		if (verticalIndicator != null) {
			setIndicatorVisible(verticalIndicator, vertical);
		}
	}

	private void setIndicatorVisible(ImageView indicator, boolean enabled) {
		int visible = GONE;

		// All four must hold: the axis scrolls, indicators are allowed, the frame is not a
		// thumbnail and no error path is set. For example a NORMAL frame whose zoomed image is
		// wider than the view, but with currentPath set, still hides the horizontal indicator.
		if (enabled && !noScrollIndicator && imageMode != ViewMode.THUMBNAIL
				&& currentPath == null) {
			visible = VISIBLE;
		}
		indicator.setVisibility(visible);
	}

	private Bitmap decodeFile(String path) {
		Bitmap bitmap = CBitmap.decodeFile(path, maxImageWidth, maxImageHeight);

		return bitmap;
	}

	private Bitmap decodeThumbnailFile(String path) {
		// Example with the defaults: a thumbSizeFactor of 2 gives 250 by 150, under the 512 caps;
		// a factor of 5 gives 625 by 375, and the width is capped to 512 while the height stays
		// 375.
		int width = (int) (thumbSizeFactor * thumbnailWidthSpace);
		width = width > maxThumbnailWidth ? maxThumbnailWidth : width;
		int height = (int) (thumbSizeFactor * thumbnailHeightSpace);
		height = height > maxThumbnailHeight ? maxThumbnailHeight : height;
		Bitmap bitmap = CBitmap.decodeFile(path, width, height);

		return bitmap;
	}

	/**
	 * Create bitmap from given file.
	 */
	Bitmap decodeSource(MediaDescriptor descriptor) {
		// getModifiedTime supplies the id used for the media store thumbnail lookup.
		long id = descriptor.getModifiedTime();
		String path = descriptor.getPath();
		Bitmap bitmap;

		// Only thumbnail mode with a positive id asks the media store for a ready-made thumbnail,
		// and a null result falls back to decoding the file at thumbnail bounds; every other case
		// decodes the file at full image bounds.
		if (imageMode == ViewMode.THUMBNAIL && id > 0) {
			ContentResolver cr = getContext().getContentResolver();
			BitmapFactory.Options options = new BitmapFactory.Options();

			bitmap = MediaStore.Images.Thumbnails.getThumbnail(cr, id, 1, options);
			if (bitmap == null) {
				bitmap = decodeThumbnailFile(path);
			}
		} else {
			bitmap = decodeFile(path);
		}

		Log log = getLog();
		// Logged only for successful decodes, and at warn level, so the size line shows whenever
		// warnings are on.
		if (log.isWarnEnabled() && bitmap != null) {
			log.warn("Decoded [" + path + "] size(" + bitmap.getWidth() + "," + bitmap.getHeight()
					+ ")");
		}
		return bitmap;

	}

	/**
	 * Reclaim memory allocated for current bitmap
	 */
	private void recycleBitmap() {
		if (bitmap != null) {
			// The bitmap is recycled explicitly only on API levels below 15, and only if not
			// already recycled; on newer levels the reference is just dropped for the garbage
			// collector.
			if (Build.VERSION.SDK_INT < 15) {
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			bitmap = null;
		}
	}

	private void reset() {
		timestamp = CalendarDate.MIN_MILLIS;
		currentPath = null;
	}

	private void initDefaults(Context context) {
		reset();
	}

	private void applyAttributes(Context context, AttributeSet attrs) {
		// Layout view
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is attached to this frame, which becomes the parent of every child looked up
		// below.
		inflater.inflate(LayoutIds.yco_image_frame, this, true);

		imageView = (CImageView) findViewById(IdRes.yco_if_image_view);
		placeholderView = (ImageView) findViewById(IdRes.yco_if_placeholder_image);
		errorGroup = (ViewGroup) findViewById(IdRes.yco_if_error_message_group);
		errorLogo = (ImageView) findViewById(IdRes.yco_if_error_message_logo);
		errorText = (TextView) findViewById(IdRes.yco_if_error_message_text);
		verticalIndicator = (ImageView) findViewById(IdRes.yco_if_scroll_vertical_indicator);
		horizontalIndicator = (ImageView) findViewById(IdRes.yco_if_scroll_horizontal_indicator);
		// Registering the frame routes the image view's flings, taps and long presses to the
		// onPage methods above.
		if (imageView != null) {
			imageView.setListener(this);
		}

		if (attrs != null) {
			TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, Styleables.yco);

			// The attribute is an ordinal, 0 by default; an ordinal for which fromOrdinal returns
			// null falls back to THUMBNAIL.
			imageMode = ViewMode.fromOrdinal(styledAttrs.getInteger(Styleables.yco_imageMode, 0));
			if (imageMode == null) {
				imageMode = ViewMode.THUMBNAIL;
			}
			cornerRadius = styledAttrs.getDimension(Styleables.yco_cornerRadius, 0);
			thumbSizeFactor = styledAttrs.getFloat(Styleables.yco_thumbSizeFactor, 1);
			noScrollIndicator = styledAttrs.getBoolean(Styleables.yco_noScrollIndicator, false);

			styledAttrs.recycle();
		}
		// applyLayout needs the mode and radius read above.
		applyLayout();

		// Runs last because updateErrorView inside applyLayout hid the placeholder.
		showPlaceholder();
	}

}
