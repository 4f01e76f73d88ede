/*
 * Shows a color passed in the arguments as a swatch plus a preview view, and lets the user confirm
 * it. The preview comes from the FontHost in the app configuration when one exists. Otherwise the
 * fragment serves as its own FontHost and renders the sample text "ABC123" in that color onto a
 * bitmap held by a private ImageView. The select button opens dialog 24, whose OK sends the color
 * and position back with a tab intent and finishes; close cancels. The bitmap and the frame's
 * children are released in onDestroy.
 */
package yco.android.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.ResourceIds;
import yco.android.comp.CBitmap;
import yco.android.comp.FontEntry;
import yco.android.comp.FontHost;
import yco.android.comp.TextRenderer;
import app.lib.sys.Log;
import yco.lib.uif.a.Color;

/**
 * The color preview fragment.
 */
public final class ColorPreviewFragment
    extends BaseFragment
    implements
	View.OnClickListener,
	TitleContentHost,
	FontHost {

    // Members
    private String appAction;
    private String name;
    private int position;
    private int colorValue;

    private View previewView;
    private ViewGroup previewFrame;

    private Button selectButton;
    private Button closeButton;

    /**
     * Either the configured FontHost or this fragment; applyColor calls getView2 and setColor on
     * it.
     */
    private FontHost previewProvider;
    private ImageView previewImage;
    /**
     * The bitmap currently shown by previewImage; each new render replaces it and recycles the old
     * one.
     */
    private Bitmap previewBitmap;

    /**
     * Instantiates a new color preview fragment.
     */
    public ColorPreviewFragment() {
	super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

	Bundle bundle = getArgs();
	name = bundle.getString("NAME");
	appAction = bundle.getString("APP_ACTION");
	// A missing POSITION gives -1, and a missing COLOR_VALUE gives -1, which as an ARGB int has
	// every bit set.
	position = bundle.getInt("POSITION", -1);
	colorValue = bundle.getInt("COLOR_VALUE", -1);
	super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	View view = inflater.inflate(LayoutIds.yco_color_preview, null);
	setContentView(view);
	return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);

	String title = getString(ResourceIds.yco_color_preview_title);
	if (name != null) {
	    title = getString(ResourceIds.yco_title_subtitle, name, title);
	}
	setTitle(title);

	// Use the configured preview, else render text with the color
	previewProvider = getAppConfig().getFontHost();
	if (previewProvider == null) {
	    previewImage = new ImageView(getContext());
	    // previewImage exists only on this path, which is also the only path where previewProvider
	    // reaches this fragment's getView2 and setColor.
	    previewProvider = this;
	}
	// initViews must run first so that applyColor finds previewView and previewFrame.
	initViews();
	applyColor();
    }

    @Override
    public void onDestroy() {
	if (previewBitmap != null) {
	    previewBitmap.recycle();
	}
	if (previewFrame != null) {
	    // Detaches the preview view, which may belong to the configured FontHost and outlive this
	    // fragment.
	    previewFrame.removeAllViews();
	}
	super.onDestroy();
    }

    @Override
    public void onClick(View view) {
	Log logger = getLogger();
	if (logger.isWarnEnabled()) {
	    logger.warn("View [" + view + "] clicked");
	}
	int id = view.getId();
	if (id == IdRes.yco_select_button) {
	    openColorOptions();
	} else if (id == IdRes.yco_close_button) {
	    finishWithCancel();
	}
    }

    @Override
    public void setTypeface(int position, Typeface typeface) {
	Paint.Align alignment = Paint.Align.CENTER;
	TextRenderer renderer = new TextRenderer(
		Color.WHITE, Color.BLACK, alignment,
		0.9f, 0.9f, 0.05f
		);
	renderer.setTypeface(typeface);
	Bitmap bmp = CBitmap.renderText("ABC123", renderer);
	// The new bitmap is set before the old one is recycled, so the view never holds a recycled
	// bitmap.
	previewImage.setImageBitmap(bmp);
	if (previewBitmap != null) {
	    previewBitmap.recycle();
	}
	previewBitmap = bmp;
    }

    @Override
    public void setColor(int position, Color color) {
	Paint.Align alignment = Paint.Align.CENTER;
	TextRenderer renderer = new TextRenderer(
		color, Color.BLACK, alignment,
		0.9f, 0.9f, 0.05f
		);
	// Unlike setTypeface, the given color becomes the text color and the typeface comes from the
	// default font entry.
	FontEntry fe = FontEntry.getDefault();
	renderer.setTypeface(fe.getTypeface());
	Bitmap bmp = CBitmap.renderText("ABC123", renderer);
	previewImage.setImageBitmap(bmp);
	if (previewBitmap != null) {
	    previewBitmap.recycle();
	}
	previewBitmap = bmp;
    }

    @Override
    public View getView2() {
	return previewImage;
    }

    @Override
    public String getDisplayName() {
	return "ColorPreviewFragment";
    }

    @Override
    public Dialog createDialog(Context context, int id, Bundle args) {
	Dialog dialog = null;
	switch (id) {
	// Confirmation dialog previewing the incoming color; on OK its listener sends the result and
	// finishes.
	case 24:
	    ColorConfirmDialog ccd = new ColorConfirmDialog(context);
	    dialog = ccd;
	    ccd.setTitleRes2(ResourceIds.yco_color_option_select);
	    ccd.setPreviewColor(colorValue);
	    ccd.showOkCancelButtons();
	    ccd.setClickListener(new ColorPreviewClickListener(this));
	    break;
	default:
	    dialog = super.createDialog(context, id, args);
	}
	return dialog;
    }

    private void openColorOptions() {
	showDialogById(24);
    }

    final void sendResult() {
	// Without APP_ACTION the fixed suffix ".action.COLOR" is used, the same default as
	// ColorSelectorFragment.getActionName.
	String theAction = (appAction != null) ? appAction : ".action.COLOR";
	Intent intent = createTabIntent(theAction, 5, 25);
	intent.putExtra("COLOR_VALUE", colorValue);
	intent.putExtra("POSITION", position);
	startTabIntent(intent);
    }

    private void initViews() {
	previewView = findViewById(IdRes.yco_color_preview_color);
	previewFrame = (ViewGroup) findViewById(IdRes.yco_color_preview_frame);
	selectButton = (Button) findViewById(IdRes.yco_select_button);
	if (selectButton != null) {
	    selectButton.setOnClickListener(this);
	}
	closeButton = (Button) findViewById(IdRes.yco_close_button);
	if (closeButton != null) {
	    closeButton.setOnClickListener(this);
	}
    }

    private void applyColor() {

	// Set color
	if (previewView != null) {
	    previewView.setBackgroundColor(colorValue);
	}

	// Attach preview
	View previewControl = previewProvider.getView2();
	// The provider's view is placed into the frame first, then given a Color built from colorValue
	// along with the caller's position.
	attachPreview(previewControl);

	// Send color
	Color color = new Color(colorValue);
	previewProvider.setColor(position, color);
    }

    private void attachPreview(View view) {
	if (previewFrame != null) {
	    // Keeps any layout params the view already has; only a view without them gets wrap-content
	    // in both directions.
	    ViewGroup.LayoutParams lp = view.getLayoutParams();
	    if (lp == null) {
		lp = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
			);
	    }
	    ViewParent vp = view.getParent();
	    // A view can have only one parent, and ViewGroup.addView throws if it still has one, so a
	    // view reused from the configured host is detached first.
	    if (vp != null) {
		((ViewGroup) vp).removeView(view);
	    }
	    previewFrame.addView(view, lp);
	}
    }
}
