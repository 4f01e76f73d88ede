/*
 * Shows a page in a web view and makes the user accept or decline before leaving. The page URL
 * comes from a string resource, by default or from the EULA_ID extra. Back first steps through the
 * web history; after that, a key press or the close option shows the accept dialog until
 * acceptance is stored in state slot 5. finishWithResult stores the choice, sets the result with
 * the launching intent and finishes. Pinch zoom is snapped to a fixed text zoom step.
 */
package yco.android.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import app.android.Drawables;
import app.android.IdRes;
import app.android.LayoutIds;
import app.android.ResourceIds;
import app.android.view.PinchZoomListener;
import app.android.view.ZoomListener;

public final class EulaActivity extends BaseActivity implements TitleContentHost, ZoomListener {

	private WebView webView;
	private int eulaId;
	private PinchZoomListener zoomController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.yco_eula);
		Intent intent = getIntent();
		eulaId = intent.getIntExtra("EULA_ID", ResourceIds.yco_eula_url);
		setTitle(ResourceIds.yco_eula_title);
		setOptionsState(ResourceIds.yco_gen_close, Drawables.yco_menu_cancel);
		webView = (WebView) findViewById(IdRes.yco_eula_content);
		if (webView != null) {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new EulaWebViewClient(this));
			zoomController = new PinchZoomListener(webView);
			zoomController.setZoomListener(this);
		}
		loadEulaText();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
		case 11: {
			// A missing OPTION extra reads as 3, which leaves the activity open; 1 accepts and any
			// other value declines. The option is also copied into this activity's intent, which
			// finishWithResult returns to the caller.
			int option = data.getIntExtra("OPTION", 3);
			Intent intent = getIntent();
			intent.putExtra("OPTION", option);
			if (option != 3)
				finishWithResult(option == 1);
			break;
		}
		default: super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Every key is consumed unless the parent handles it: while not accepted, any key, not
		// only back, opens the accept dialog.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
			webView.goBack();
		else if (!isAccepted())
			showAcceptDialog();
		else
			result = super.onKeyDown(keyCode, msg);
		return result;
	}

	@Override
	public void onZoom(View view, float scaleFactor) {
		int percentage;
		// Snaps the scale to the nearest step using midpoints between steps; for example 1.2 is
		// above 1.125 but at most 1.375, so text zoom becomes 125, and anything above 1.625 gives
		// 200.
		if (scaleFactor <= 0.625f)
			percentage = 50;
		else if (scaleFactor <= 0.875f)
			percentage = 75;
		else if (scaleFactor <= 1.125f)
			percentage = 100;
		else if (scaleFactor <= 1.375f)
			percentage = 125;
		else if (scaleFactor <= 1.625f)
			percentage = 150;
		else
			percentage = 200;
		webView.getSettings().setTextZoom(percentage);
	}

	@Override
	public String getLogTag() {
		return "Eula";
	}

	@Override
	public Dialog createDialog(Context context, int id, Bundle args) {
		Dialog dialog;
		switch(id) {
		case 35: {
			YesNoCancelDialog ync = new YesNoCancelDialog(this);
			dialog = ync;
			ync.setTitleRes2(ResourceIds.yco_eula_title);
			ync.setMessageRes(ResourceIds.yco_eula_accept_msg);
			ync.setClickListener(new EulaAcceptListener(this));
			break;
		}
		default: dialog = super.createDialog(context, id, args);
		}
		return dialog;
	}

	@Override
	protected boolean handleCustomOption(MenuItem item) {
		// The close option finishes directly only once acceptance is stored; otherwise it asks
		// first. The item is always reported as handled.
		if (isAccepted())
			finish();
		else
			showAcceptDialog();
		return true;
	}

	private void loadEulaText() {
		String url = getString(eulaId);
		webView.loadUrl(url);
	}

	private void showAcceptDialog() {
		showDialogById(35);
	}

	private boolean isAccepted() {
		return getStateHelper().getBoolean(5, false);
	}

	void finishWithResult(boolean ok) {
		getStateHelper().putBoolean(5, ok);
		// The launching intent is returned as the result data, so any OPTION copied into it
		// reaches the caller.
		setResult(ok ? RESULT_OK : RESULT_CANCELED, getIntent());
		finish();
	}

}
