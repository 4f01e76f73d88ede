/*
 * Shows a sample of a named font and lets the user confirm it, returning its name, path and
 * position through a tab intent. Arguments are read in onCreate; onActivityCreated sets the title,
 * picks the preview provider, binds the buttons and loads the preview. The provider comes from the
 * app config; when none is set, this fragment acts as provider and draws sample text into its own
 * image view. The select button opens the confirm dialog, whose positive button sends the result
 * and finishes. The last rendered bitmap is owned here and recycled when replaced or on destroy.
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
import android.widget.TextView;

import app.android.Drawables;
import app.android.IdRes;
import app.android.LayoutIds;
import app.android.ResourceIds;
import yco.android.comp.CBitmap;
import yco.android.comp.FontEntry;
import yco.android.comp.FontHost;
import yco.android.comp.FontManager;
import yco.android.comp.TextRenderer;
import app.lib.sys.Log;
import yco.lib.uif.a.Color;

public final class FontPreviewFragment extends BaseFragment implements View.OnClickListener, TitleContentHost, FontHost {

	private ViewGroup previewFrame;
	private TextView fontNameText;
	/**
	 * Supplies the preview view and receives the typeface; either the configured host or this
	 * fragment.
	 */
	private FontHost previewProvider;
	private ImageView previewImage;
	private Button closeButton;
	private Button selectButton;
	/**
	 * The bitmap currently shown by previewImage; recycled before a new one replaces it and in
	 * onDestroy.
	 */
	private Bitmap previewBitmap;
	private View emptyView = null;
	private String fontName;
	private String fullPath;
	private String subtitle;
	private String appAction;
	/**
	 * Position from the arguments, -1 when absent; passed to the provider and returned unchanged
	 * in the result.
	 */
	private int position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle args = getArgs();
		subtitle = args.getString("NAME");
		appAction = args.getString("APP_ACTION");
		position = args.getInt("POSITION", -1);
		fontName = args.getString("FONT_NAME");
		fullPath = args.getString("FULL_PATH");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.yco_font_preview, null);
		setContentView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		String text = getString(ResourceIds.yco_font_preview_title);
		// With a subtitle, the title is a two-argument format of subtitle and preview text;
		// otherwise the preview text stands alone.
		String title = subtitle != null ? getString(ResourceIds.yco_title_subtitle, subtitle, text) : text;
		setTitle(title);
		previewProvider = getAppConfig().getFontHost();
		// previewImage exists only when this fragment is its own provider; its setTypeface,
		// setColor and getView2 serve just that case.
		if (previewProvider == null) {
			previewImage = new ImageView(getContext());
			previewProvider = this;
		}
		bindViews();
		loadPreview();
	}

	@Override
	public void onDestroy() {
		if (previewBitmap != null)
			previewBitmap.recycle();
		if (previewFrame != null)
			previewFrame.removeAllViews();
		super.onDestroy();
	}

	@Override
	public void onClick(View button) {
		Log log = getLogger();
		if (log.isWarnEnabled())
			log.warn("View [" + button + "] clicked");
		int id = button.getId();
		if (id == IdRes.yco_select_button)
			onSelectClicked();
		else if (id == IdRes.yco_close_button)
			finishWithCancel();
	}

	@Override
	public void setTypeface(int position, Typeface typeface) {
		// Draws the fixed sample text centered in white on black with the given typeface.
		TextRenderer renderer = new TextRenderer(Color.WHITE, Color.BLACK, Paint.Align.CENTER, 0.9f, 0.9f, 0.05f);
		renderer.setTypeface(typeface);
		String text = "ABC123";
		Bitmap bitmap = CBitmap.renderText(text, renderer);
		previewImage.setImageBitmap(bitmap);
		// The new bitmap is shown before the old one is recycled, so the image view never holds a
		// recycled bitmap.
		if (previewBitmap != null)
			previewBitmap.recycle();
		previewBitmap = bitmap;
	}

	@Override
	public void setColor(int position, Color color) {
		// Same rendering as setTypeface, but with the given text color and the default font
		// entry's typeface.
		TextRenderer renderer = new TextRenderer(color, Color.BLACK, Paint.Align.CENTER, 0.9f, 0.9f, 0.05f);
		FontEntry entry = FontEntry.getDefault();
		renderer.setTypeface(entry.getTypeface());
		String text = "ABC123";
		Bitmap bitmap = CBitmap.renderText(text, renderer);
		previewImage.setImageBitmap(bitmap);
		if (previewBitmap != null)
			previewBitmap.recycle();
		previewBitmap = bitmap;
	}

	@Override
	public View getView2() {
		return previewImage;
	}

	@Override
	public String getDisplayName() {
		return "FontPreviewFragment";
	}

	@Override
	public Dialog createDialog(Context context, int id, Bundle args) {
		Dialog dialog;
		switch(id) {
		// Dialog 22 is the confirmation opened by the select button; its listener sends the result
		// on the positive button.
		case 22: {
			FontConfirmDialog fcd = new FontConfirmDialog(context);
			dialog = fcd;
			fcd.setTitleRes2(ResourceIds.yco_font_option_select);
			fcd.setFontName(fontName);
			fcd.showOkCancelButtons();
			fcd.setClickListener(new FontSelectListener(this));
			break;
		}
		default: dialog = super.createDialog(context, id, args);
		}
		return dialog;
	}

	private void onSelectClicked() {
		showDialogById(22);
	}

	/**
	 * Puts the font name, path and argument position into a tab intent and starts it;
	 * FontSelectListener calls this before finishOk.
	 */
	final void returnFontResult() {
		String fontName = this.fontName;
		String fullPath = this.fullPath;
		// When no APP_ACTION argument was given, the default action string is used.
		String action = appAction != null ? appAction : ".action.FONT";
		Intent intent = createTabIntent(action, 5, 23);
		intent.putExtra("FONT_NAME", fontName);
		intent.putExtra("FULL_PATH", fullPath);
		intent.putExtra("POSITION", position);
		startTabIntent(intent);
	}

	private void showInvalidFontMessage() {
		String fontName = this.fontName;
		showAlertForResult(Drawables.yco_ind_alert, getString(ResourceIds.yco_font_msg_invalid), getString(ResourceIds.yco_font_msg_name, fontName));
	}

	private void bindViews() {
		fontNameText = (TextView) findViewById(IdRes.yco_font_name_text);
		previewFrame = (ViewGroup) findViewById(IdRes.yco_font_preview_frame);
		selectButton = (Button) findViewById(IdRes.yco_select_button);
		if (selectButton != null)
			selectButton.setOnClickListener(this);
		closeButton = (Button) findViewById(IdRes.yco_close_button);
		if (closeButton != null)
			closeButton.setOnClickListener(this);
	}

	private void loadPreview() {
		String fontName = this.fontName;
		// fontNameText is used without a null check, so the layout must contain it.
		fontNameText.setText(fontName);
		FontManager manager = FontManager.getInstance();
		FontEntry entry = manager.findFont(fontName);
		// Only a name the font manager knows gets a preview; an unknown name shows an alert
		// instead.
		if (entry != null) {
			// The provider's view is attached to the frame before it receives the typeface.
			View view = previewProvider.getView2();
			attachPreview(view);
			Typeface typeface = entry.getTypeface();
			previewProvider.setTypeface(position, typeface);
		} else {
			showInvalidFontMessage();
		}
	}

	private void attachPreview(View view) {
		if (previewFrame != null) {
			// A view without layout params gets wrap-content on both axes.
			ViewGroup.LayoutParams params = view.getLayoutParams();
			if (params == null)
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			ViewParent parent = view.getParent();
			// A view can have only one parent, and addView rejects a child that already has one,
			// so it is first removed from any current parent.
			if (parent != null) {
				ViewGroup group = (ViewGroup) parent;
				group.removeView(view);
			}
			previewFrame.addView(view, params);
		}
	}

}
