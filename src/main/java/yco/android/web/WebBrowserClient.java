package yco.android.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.lib.sys.Log;

/**
 * Simple web client for {@link CWebBrowser web browser} object.
 */
class WebBrowserClient extends WebViewClient {
	
	// Data section
	
	final CWebBrowser browser;
	
	// Constructor section
	
	/**
	 * Constructor for web client based on parent browser.
	 */
	WebBrowserClient(CWebBrowser browser) {
		super();
		this.browser = browser;
	}
	
	// Public section
	
	/**
	 * Gives application a chance to take over control when a new
	 * url is being loaded.
	 */
    @Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log log = browser.getInfo();
		// This is logged at warn level, but only when debug is enabled.
		if (log.isDebugEnabled()) log.warn("Loading url ["+url+"]");
		// The URL is loaded into the same view and true is returned, so links stay inside this
		// browser instead of being handed to another application.
		view.loadUrl(url);
		return true;
    }
	
	/**
	 * Called when page load starts.
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log log = browser.getInfo();
		if (log.isDebugEnabled()) log.warn("Started loading url ["+url+"]");
		browser.setProgressVisible(true);
		// The progress indicator is shown before delegating to the base class.
		super.onPageStarted(view, url, favicon);
	}
	
    @Override
	public void onPageFinished(WebView view, String url) {
		Log log = browser.getInfo();
		if (log.isDebugEnabled()) log.warn("Loaded url ["+url+"]");
		browser.setPlaceHolderVisible(false);
		browser.setProgressVisible(false);
		// Navigation buttons are refreshed only after a page finishes, because the history has
		// changed by then.
		browser.updateNavButtons();
	}
	
	/**
	 * Notify the host application that a loading URL has failed.
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Log log = browser.getInfo();
		if (log.isDebugEnabled()) log.warn("Load url ["+failingUrl+"] failed: error ["+description+"]");
		browser.showError(description);
	}
	
	/**
	 * Notifies the host application that an SSL error occurred
	 * while loading a resource.
	 */
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Loading of the resource is cancelled first; the error text shown comes from
		// SslError.toString().
		handler.cancel();
		String msg = error.toString();
		Log log = browser.getInfo();
		if (log.isDebugEnabled()) log.warn("Load url failed: error ["+msg+"]");
		browser.showError(msg);
		super.onReceivedSslError(view, handler, error);
	}
	
}
