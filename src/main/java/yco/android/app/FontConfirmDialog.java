/*
 * An action dialog whose message line names the font to confirm, filled in from a string resource
 * with the font name as its argument.
 */
package yco.android.app;

import android.content.Context;
import android.widget.TextView;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.ResourceIds;

public class FontConfirmDialog extends ActionDialog implements TitleContentHost {

	private TextView messageView;

	public FontConfirmDialog(Context context) {
		this(context, 0);
	}

	public FontConfirmDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setFontName(String fontName) {
		// setFontName works only after initViews has found the message view; called earlier, the
		// name is dropped.
		if (messageView != null) {
			String message = getContext().getString(ResourceIds.yco_font_msg_name, fontName);
			messageView.setText(message);
		}
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.yco_dialog_font_confirm_view;
	}

	@Override
	public void initViews() {
		super.initViews();
		messageView = (TextView) findViewById(IdRes.yco_dialog_font_text);
	}

}
