/*
 * Keeps link navigation inside the activity's web view: each requested URL is logged at warn level
 * and loaded into the same view, and returning true marks the load as handled here.
 */
package yco.android.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.lib.sys.Log;

class EulaWebViewClient extends WebViewClient {

	final EulaActivity activity;

	EulaWebViewClient(EulaActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log log = activity.getLogger();
		if (log.isWarnEnabled())
			log.warn("View URL [" + url + "]");
		view.loadUrl(url);
		return true;
	}

}
