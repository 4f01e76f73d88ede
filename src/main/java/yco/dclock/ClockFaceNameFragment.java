/*
 * Lets the user name a new clock face image, or rename an existing one, and, for a new face, pick
 * a derived style before saving: rounded corners, a colored frame with rounded corners, or a
 * square colored frame. The launch intent supplies the face URI and a rename flag. Tapping the
 * preview toggles the style menu, and each style button starts a ClockFacePrepareTask that renders
 * the styled PNG into a temp file; FacePreparedRunnable then applies the result through the
 * handler. Frame color comes back through ClockFaceColorReceiver and FrameSelectRunnable. On OK
 * the chosen file is moved into the shared face directory under the typed name.
 */
package yco.dclock;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.android.AppEnvironment;
import app.android.IntentFactory;
import yco.android.app.BaseFragment;
import yco.android.app.ColorSelectorFragment;
import yco.android.app.LongRunningTask;
import yco.android.app.TabActionReceiver;
import app.android.view.CDigitalClock;
import app.android.view.CLabeledEditText;
import app.lib.sys.TextBuffer;

public class ClockFaceNameFragment extends BaseFragment implements
		View.OnClickListener, ClockConstants {
	CDigitalClock previewClock;
	private ImageView frameColorButton, cornerRoundButton, frameRoundButton,
			frameButton, undoButton;
	private CLabeledEditText nameField;
	private Button okButton, cancelButton;
	private ViewGroup menuLayout;
	private LongRunningTask pendingTask;
	private String frameTitle;
	private Uri clockFaceUri;
	private boolean renaming;
	private String baseName, extension;
	/**
	 * frameColor is the stroke color for styles 2 and 3. selectedStyle is 0 for the original
	 * image, 1 for rounded corners, 2 for a rounded frame and 3 for a square frame, and it changes
	 * only after a render succeeds.
	 */
	int frameColor = Color.WHITE, selectedStyle = 0;
	/**
	 * The temp render targets are created only when not renaming, so they stay null in rename
	 * mode; faceDir is where saved faces go.
	 */
	private File faceDir, cornerRoundFile, frameRoundFile, frameFile;
	/**
	 * Decoded once from the face URI and reused for every style render.
	 */
	private Bitmap sourceBitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent;

		intent = getLaunchIntent();
		clockFaceUri = intent.getData();
		renaming = intent.getBooleanExtra("DC_CLOCK_FACE_RENAME", false);
		// parseFileName needs clockFaceUri, so the intent data is read first.
		parseFileName();
		faceDir = new File(AppEnvironment.getInstance().resolveSharedPath(
				"dcface"));
		frameTitle = getString(R.string.dc_clock_face_frame_title);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;

		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(getLayoutId(), null);
		return (ViewGroup) view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitleRes(renaming ? R.string.dc_clock_face_rename_title
				: R.string.dc_clock_face_name_title);
		// bindViews must run before showPreview, which dereferences previewClock and nameField.
		bindViews();
		showPreview();
	}

	@Override
	public void onDestroy() {
		if (previewClock != null)
			previewClock.unregisterTimer();
		if (pendingTask != null)
			pendingTask.stop();
		// After a successful OK the selected file has already been moved out of the data
		// directory, so only the unused renders are removed here.
		deleteTempFiles();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v == previewClock) {
			toggleMenu();
		} else if (v == frameColorButton) {
			editFrameColor();
		} else if (v == cornerRoundButton) {
			startFrameTask(1);
		} else if (v == frameRoundButton) {
			startFrameTask(2);
		} else if (v == frameButton) {
			startFrameTask(3);
		} else if (v == undoButton) {
			// Style 0 is the unmodified original, and its task only reports the original file
			// name.
			startFrameTask(0);
		} else if (v == okButton) {
			// OK finishes only if the name passes validation and the move succeeds. Each failure
			// shows its own alert and leaves the screen open.
			if (isNameValid()) {
				if (renameFaceFile()) {
					finishOk();
				}
			}
		} else if (v == cancelButton) {
			finishWithCancel();
		}
	}

	@Override
	public String getDisplayName() {
		return "ClockFaceNameFragment";
	}

	@Override
	public int getLayoutId() {
		return R.layout.dc_clock_face_name_view;
	}

	@Override
	protected TabActionReceiver createReceiver() {
		return new ClockFaceColorReceiver(this);
	}

	/**
	 * rc stays 0 for a valid name and otherwise holds the alert string to show. The existence
	 * check uses the suffix the file will get on save: the name "night" with a framed style checks
	 * night.png, while style 0 keeps the source extension. In rename mode, the same name in a
	 * different letter case counts as unchanged.
	 */
	private boolean isNameValid() {
		String fName, suffix;
		int rc;

		fName = nameField.getValue();
		if (TextBuffer.isNullOrEmpty(fName)) {
			rc = R.string.dc_clock_face_err_no_name;
		} else if (renaming && baseName.equalsIgnoreCase(fName)) {
			rc = R.string.dc_clock_face_err_name_not_change;
		} else {
			suffix = ((selectedStyle == 0) ? extension : ".png");
			File file = new File(faceDir, fName + suffix);
			rc = file.exists() ? R.string.dc_clock_face_err_name_exist : 0;
		}
		if (rc > 0) {
			showAlertResource(rc);
		}
		return (rc == 0);
	}

	/**
	 * Moves the file for the current style into faceDir rather than copying it: for style 0 this
	 * is the source file itself, and for other styles it is the rendered temp PNG. renameTo
	 * reports failure by returning false rather than throwing, and the alert then matches the
	 * mode.
	 */
	private boolean renameFaceFile() {
		boolean success;
		File oldFile, newFile;
		String oldName, newName;

		if (selectedStyle == 0) {
			oldName = clockFaceUri.getPath();
			oldFile = new File(oldName);
		} else if (selectedStyle == 1) {
			oldFile = cornerRoundFile;
		} else if (selectedStyle == 2) {
			oldFile = frameRoundFile;
		} else {
			oldFile = frameFile;
		}
		newName = nameField.getValue();
		newName += (selectedStyle == 0) ? extension : ".png";
		newName = faceDir + FILE_SEPARATOR + newName;
		newFile = new File(newName);
		success = oldFile.renameTo(newFile);
		if (!success) {
			showAlertResource(renaming ? R.string.dc_clock_face_err_rename_failed
					: R.string.dc_clock_face_err_save_failed);
		}
		return success;
	}

	/**
	 * Splits at the last dot, so "face.v2.jpg" gives extension ".jpg" and base name "face.v2". The
	 * name is expected to contain a dot; with none, lastIndexOf gives -1 and substring(-1) throws.
	 */
	private void parseFileName() {
		String fName;
		File file;
		int dotPos;

		fName = clockFaceUri.getPath();
		file = new File(fName);
		fName = file.getName();
		dotPos = fName.lastIndexOf('.');
		extension = fName.substring(dotPos);
		baseName = fName.substring(0, dotPos);
	}

	/**
	 * The menu starts hidden, and temp paths are prepared only when styles can be chosen, which is
	 * never in rename mode.
	 */
	private void bindViews() {
		previewClock = (CDigitalClock) findViewById(R.id.dc_clock);
		nameField = (CLabeledEditText) findViewById(R.id.dc_clock_face_name);
		okButton = (Button) findViewById(R.id.yco_ok_button);
		cancelButton = (Button) findViewById(R.id.yco_cancel_button);
		menuLayout = (ViewGroup) findViewById(R.id.dc_clock_face_name_menu);
		frameColorButton = (ImageView) findViewById(R.id.dc_clock_face_menu_frame_color);
		cornerRoundButton = (ImageView) findViewById(R.id.dc_clock_face_menu_corner_round);
		frameRoundButton = (ImageView) findViewById(R.id.dc_clock_face_menu_frame_round);
		frameButton = (ImageView) findViewById(R.id.dc_clock_face_menu_frame);
		undoButton = (ImageView) findViewById(R.id.dc_clock_face_menu_undo);
		if (previewClock != null)
			previewClock.setOnClickListener(this);
		if (menuLayout != null)
			menuLayout.setVisibility(View.GONE);
		if (frameColorButton != null)
			frameColorButton.setOnClickListener(this);
		if (cornerRoundButton != null)
			cornerRoundButton.setOnClickListener(this);
		if (frameRoundButton != null)
			frameRoundButton.setOnClickListener(this);
		if (frameButton != null)
			frameButton.setOnClickListener(this);
		if (undoButton != null)
			undoButton.setOnClickListener(this);
		if (okButton != null)
			okButton.setOnClickListener(this);
		if (cancelButton != null)
			cancelButton.setOnClickListener(this);
		if (!renaming)
			initTempFiles();
	}

	/**
	 * The preview gets the bare file name, the same form getFileNameFor returns, such as face.jpg.
	 * In rename mode the field is prefilled with the old base name; otherwise a hint toast is
	 * shown.
	 */
	private void showPreview() {
		File file;
		String fName;

		fName = clockFaceUri.getPath();
		file = new File(fName);
		previewClock.setFormat(file.getName());
		if (renaming) {
			nameField.setValue(baseName);
		} else {
			Toast.makeText(getContext(), R.string.dc_clock_face_name_option_msg,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Returns the bare file name to preview for a style, or null if rendering failed or the style
	 * is unknown. Styles 1 to 3 reuse an existing temp file, so each is rendered at most once per
	 * frame color, and applyColorSelection deletes the framed renders to force a redraw. The flags
	 * map 1 to round with no frame, 2 to round with a frame and 3 to a frame with square corners.
	 */
	final String getFileNameFor(int style) {
		String rc = null;

		if (style == 0) {
			rc = clockFaceUri.getPath();
			rc = new File(rc).getName();
		} else if (style == 1) {
			if (cornerRoundFile.exists()
					|| saveFaceImage(cornerRoundFile, true, false))
				rc = cornerRoundFile.getName();
		} else if (style == 2) {
			if (frameRoundFile.exists()
					|| saveFaceImage(frameRoundFile, true, true))
				rc = frameRoundFile.getName();
		} else if (style == 3) {
			if (frameFile.exists() || saveFaceImage(frameFile, false, true))
				rc = frameFile.getName();
		}
		return rc;
	}

	private void startFrameTask(int style) {
		// Each style gets a task of its own, and the previous one is stopped. The task is kept so that
		// onDestroy can stop it.
		if (pendingTask != null)
			pendingTask.stop();
		pendingTask = new ClockFacePrepareTask(this, getContext(), style);
		pendingTask.showSpinner();
	}

	/**
	 * Called from the task. Posting to the fragment's handler makes the view updates run on the
	 * handler's thread.
	 */
	final void postPrepared(int style, String fName) {
		Runnable r;

		r = new FacePreparedRunnable(this, fName, style);
		getHandler().post(r);
	}

	/**
	 * Returns false when the source could not be decoded, when compression fails or on an
	 * IOException. The stream is closed whenever it was opened.
	 */
	private boolean saveFaceImage(File saveTo, boolean roundCorner,
			boolean strokeFrame) {
		int w, h;
		int frameW;
		float radius;
		boolean success = false;
		Bitmap bmap;
		Canvas canvas;
		Path roundPath;
		Drawable drawable;
		RectF bmapRect;
		OutputStream out = null;

		loadSourceBitmap();
		if (sourceBitmap != null) {
			w = sourceBitmap.getWidth();
			h = sourceBitmap.getHeight();
			bmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bmap);
			roundPath = new Path();
			bmapRect = new RectF(0, 0, w, h);
			// The corner radius and frame width scale with the image width relative to 960, using
			// integer math. For w=960 this gives radius 50 and stroke 15; for w=480 it gives 25
			// and 7, since 7.5 is truncated.
			radius = roundCorner ? w * 50 / 960 : 0;
			frameW = strokeFrame ? w * 15 / 960 : 0;

			roundPath.reset();
			roundPath.addRoundRect(bmapRect, radius, radius, Path.Direction.CW);
			// Pixels outside the rounded corners stay transparent in the ARGB_8888 bitmap. With
			// radius 0 the clip covers the whole image.
			canvas.clipPath(roundPath, Region.Op.REPLACE);
			canvas.drawBitmap(sourceBitmap, null, bmapRect, null);
			if (strokeFrame) {
				// The frame's corner radius is 85% of the clip radius, for example 42.5 when the
				// radius is 50.
				drawable = buildStrokeDrawable(frameW, radius * 0.85f,
						frameColor);
				drawable.setBounds(0, 0, w, h);
				drawable.draw(canvas);
			}
			try {
				out = new FileOutputStream(saveTo);
				success = bmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (IOException e) {
				getLogger().severe(e);
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (Exception e) {
					}
				}
			}
		}
		return success;
	}

	/**
	 * Decodes only while sourceBitmap is null, so the first successful decode serves all styles.
	 * If opening fails or decodeStream returns null, the next render tries again.
	 */
	private void loadSourceBitmap() {
		ContentResolver resolver;
		InputStream in = null;

		if (sourceBitmap == null) {
			resolver = getContext().getContentResolver();
			try {
				in = resolver.openInputStream(clockFaceUri);
				sourceBitmap = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				getLogger().severe(e);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception e) {
					}
				}
			}
		}
	}

	/**
	 * The transparent fill leaves the clipped image visible, and a dash width of 0 draws a solid
	 * stroke. The corner radius is set only when positive, so style 3 keeps square corners.
	 */
	private Drawable buildStrokeDrawable(int frameW, float round, int color) {
		GradientDrawable drawable;

		drawable = new GradientDrawable();
		drawable.setColor(Color.TRANSPARENT);
		drawable.setShape(GradientDrawable.RECTANGLE);
		if (round > 0)
			drawable.setCornerRadius(round);
		drawable.setStroke(frameW, color, 0, 0);
		return drawable;
	}

	/**
	 * Hides the button for the style already shown, and hides undo while the original is shown, so
	 * every visible button changes the preview.
	 */
	final void updateMenuButtons() {
		cornerRoundButton.setVisibility(selectedStyle == 1 ? View.GONE
				: View.VISIBLE);
		frameRoundButton.setVisibility(selectedStyle == 2 ? View.GONE
				: View.VISIBLE);
		frameButton
				.setVisibility(selectedStyle == 3 ? View.GONE : View.VISIBLE);
		undoButton.setVisibility(selectedStyle == 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * Only new faces can be styled, so in rename mode the tap does nothing. The buttons are
	 * refreshed each time the menu opens because selectedStyle may have changed.
	 */
	private void toggleMenu() {
		int iVal;

		if (!renaming) {
			if (menuLayout != null) {
				if (menuLayout.getVisibility() == View.GONE) {
					iVal = View.VISIBLE;
				} else {
					iVal = View.GONE;
				}
				menuLayout.setVisibility(iVal);
				if (iVal == View.VISIBLE) {
					updateMenuButtons();
				}
			}
		}
	}

	/**
	 * Temp names derive from the source base name and live in the app data directory: face.jpg
	 * gives face_cr.png, face_fr.png and face_fo.png. The local baseName hides the field but
	 * computes the same value.
	 */
	private void initTempFiles() {
		File file;
		String fName, baseName, tempDir;

		fName = clockFaceUri.getPath();
		file = new File(fName);
		fName = file.getName();
		baseName = fName.substring(0, fName.lastIndexOf('.'));
		tempDir = AppEnvironment.getInstance().getDataDirectory();

		cornerRoundFile = new File(tempDir + FILE_SEPARATOR + baseName + "_cr" + ".png");
		frameRoundFile = new File(tempDir + FILE_SEPARATOR + baseName + "_fr" + ".png");
		frameFile = new File(tempDir + FILE_SEPARATOR + baseName + "_fo" + ".png");
	}

	/**
	 * Opens the color selector starting at the current color. The APP_ACTION suffix matches the
	 * action that ClockFaceColorReceiver registers after the package name.
	 */
	private void editFrameColor() {
		Intent intent;

		intent = IntentFactory.getInstance().createPlainIntent(getContext(),
				ColorSelectorFragment.class);
		intent.putExtra("NAME", frameTitle);
		intent.putExtra("COLOR_VALUE", frameColor);
		intent.putExtra("COLOR_NO_PREVIEW", true);
		intent.putExtra("APP_ACTION", ".action.DC_CLOCK_FACE_COLOR");
		startActivity(intent);
	}

	/**
	 * Both framed renders carry the old color, so they are deleted, while the corner-round file
	 * has no frame and is kept. If a framed style is showing, clicking its button again re-renders
	 * it in the new color through a fresh task.
	 */
	final void applyColorSelection(int newColor) {
		if (newColor != frameColor) {
			if (frameRoundFile.exists())
				frameRoundFile.delete();
			if (frameFile.exists())
				frameFile.delete();
			frameColor = newColor;
			if (selectedStyle == 2) {
				frameRoundButton.performClick();
			} else if (selectedStyle == 3) {
				frameButton.performClick();
			}
		}
	}

	/**
	 * Called from the receiver. The change is deferred to the handler and skipped when the color
	 * is unchanged, and applyColorSelection compares again when it runs.
	 */
	final void postColorSelection(int newColor) {
		Runnable r;

		if (newColor != frameColor) {
			r = new FrameSelectRunnable(this, newColor);
			getHandler().post(r);
		}
	}

	/**
	 * The null checks cover rename mode, where initTempFiles never runs.
	 */
	private void deleteTempFiles() {
		if (cornerRoundFile != null && cornerRoundFile.exists())
			cornerRoundFile.delete();
		if (frameRoundFile != null && frameRoundFile.exists())
			frameRoundFile.delete();
		if (frameFile != null && frameFile.exists())
			frameFile.delete();
	}
}
