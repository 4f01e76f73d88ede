package yco.android.web;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.Styleables;
import app.android.view.RecyclableView;
import app.lib.sys.TraceManager2;
import yco.lib.web.ImageLoader;

/**
 * Basic web browser based on WebView component.
 */
public class CWebBrowser extends LinearLayout implements View.OnClickListener, RecyclableView {
	
	// Constants section
	
	private static final int PDF_SUFFIX_LENGTH = ".pdf".length();
	
	/**
	 * Local trace manager of this browser.
	 */
	private TraceManager2 info;
	
	// Data section
	
	private Handler handler;
	private ImageLoader webLoader;
	
	// Resources section
	
	private FrameLayout contentFrame;
	private WebView webView;
	private ImageView placeHolder;
	private ProgressBar progressIndicator;
	private TextView messageText;
	
	private View backButton;
	private View forwardButton;
	
	// Constructor section
	
	/**
	 * Constructor for inflating from XML.
	 */
	public 	CWebBrowser(Context context, AttributeSet attrs, int defStyle) {
		// The defStyle argument is not passed on; only the context and attributes reach
		// LinearLayout.
		super(context, attrs);
		// The no-argument Handler binds to the looper of the thread running the constructor, so
		// the browser must be created on a thread that has one, normally the UI thread.
		handler = new Handler();
		// preInit runs before inflation, so anything it sets up is in place when the child views
		// are looked up.
		preInit(context);
		inflateViews(context, attrs);
	}
	
	/**
	 * Constructor to be called from code.
	 */
	public 	CWebBrowser(Context context) {
		this(context, null, 0);
	}
	
	/**
	 * Constructor for inflating from XML.
	 */
	public 	CWebBrowser(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	@Override
	protected void finalize() throws Throwable {
		if (webLoader != null) webLoader.release();
	}
	
	/**
	 * Returns short simple name of this browser.
	 */
	public String getName() {
		return "WebBrowser";
	}
	
	/**
	 * Initializes and returns the trace info for this object.
	 */
	public final TraceManager2 getInfo() {
		// The trace manager is created lazily on first use and named after getName(), so a
		// subclass that overrides getName gets its own trace name.
		if (info == null) {
			String name = getName();
			info = TraceManager2.createManager(name, name);
		}
		return info;
	}
	
	// Public section
	
	// OnClickListener interface method implementation
	
	/**
	 * Invoked when navigation button is clicked.
	 */
	public void onClick(View v) {
		// Clicks are matched by identity against the stored buttons; clicks from any other view
		// are ignored.
		if (v == backButton)
			webView.goBack();
		else if (v == forwardButton)
			webView.goForward();
	}
	
	// Support section
	
	/**
	 * Updates the enabled state of navigation buttons accordingly to history state.
	 */
	final void updateNavButtons() {
		// Enables or disables navigation buttons accordingly to possibility to move through history.
		setButtonEnabled(backButton, webView.canGoBack());
		setButtonEnabled(forwardButton, webView.canGoForward());
	}
	
	/**
	 * Allows to set visibility of the progress indicator.
	 */
	void setProgressVisible(boolean value) {
		if (progressIndicator != null)
			progressIndicator.setVisibility(value ? VISIBLE : INVISIBLE);
	}
	
	/**
	 * Called when error occurs on loading.
	 */
	void showError(String error) {
		// Sets error message and makes it visible.
		if (messageText != null) {
			// If there is no message view, no text is shown, but the placeholder and progress
			// indicator are still hidden.
			messageText.setText(error);
			setMessageVisible(true);
		}
		// Hides place holder and progress indicator.
		setPlaceHolderVisible(false);
		setProgressVisible(false);
	}
	
	/**
	 * Allows to set visibility of the message text.
	 */
	private void setMessageVisible(boolean value) {
		if (messageText != null) messageText.setVisibility(value ? VISIBLE : INVISIBLE);
	}
	
	/**
	 * Allows to set visibility of the place holder.
	 */
	final void setPlaceHolderVisible(boolean value) {
		if (placeHolder != null) placeHolder.setVisibility(value ? VISIBLE : INVISIBLE);
	}
	
	/**
	 * Allows to enable or disable the specific button related view.
	 */
	private void setButtonEnabled(View btn, boolean val) {
		if (btn != null) btn.setEnabled(val);
	}
	
	/**
	 * Initializes specific web view settings.
	 */
	private void initWebView() {
		// Enables JavaScript and navigation controls.
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setSupportZoom(true);
		ws.setBuiltInZoomControls(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(true);
		// Sets the web view client.
		webView.setWebViewClient(new WebBrowserClient(this));
	}
	
	/**
	 * Pre-inflate initialization.
	 */
	private void preInit(Context context) {
	}
	
	/**
	 * Inflates content view and initializes its elements.
	 */
	private void inflateViews(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with attachToRoot set adds the children directly to this layout, which is why
		// findViewById on this view finds them below.
		inflater.inflate(LayoutIds.yco_web_browser, this, true);
		// 2. Memorizes elements of control
		contentFrame = (FrameLayout) findViewById(IdRes.yco_wb_content_frame);
		webView = (WebView) findViewById(IdRes.yco_wb_content_view);
		placeHolder = (ImageView) findViewById(IdRes.yco_wb_place_holder_image);
		progressIndicator = (ProgressBar) findViewById(IdRes.yco_wb_progress_indicator);
		messageText = (TextView) findViewById(IdRes.yco_wb_message_text);
		backButton = (ImageView) findViewById(IdRes.yco_wb_backward_button);
		forwardButton = (ImageView) findViewById(IdRes.yco_wb_forward_button);
		// 3. Intialize all elements which can be initialized
		if (webView != null) initWebView();
		if (backButton != null) backButton.setOnClickListener(this);
		if (forwardButton != null) forwardButton.setOnClickListener(this);
		// 4. Collects attributes
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.yco);
			a.recycle();
		}
	}
	
}
