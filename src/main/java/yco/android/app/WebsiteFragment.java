package yco.android.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.android.R;

/**
 * Host for website OK and CANCEL buttons
 *
 */
public final class WebsiteFragment extends BaseFragment
	implements
		View.OnClickListener,
		TitleContentHost
	{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle inArgs = getArgs();
		// get the name from the passed arguments
		title = inArgs.getString("TITLE");
		content = inArgs.getString("CONTENT");
		// A missing argument falls back to the built-in title or content string.
		if ( title == null ) {
			title = getString(R.string.yco_website_title);
		}
		if ( content == null ) {
			content = getString(R.string.yco_website_content);
		}
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, since the view is handed to setContentView and also returned
		// as the fragment's view.
		View view = inflater.inflate(getLayoutId(), null);
		// set as the fragment's view
		setContentView(view);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        setTitle(title);
        // Views are looked up only once the activity exists. The title is set first, then the
        // buttons and the content.
        findViews();
        showContent();
	}

	/***************************************************** page event *****************************************/
	@Override
	public void onClick(View v) {
		if ( v == okButton ) {
			// The address comes from a string resource and opens in whichever app handles
			// ACTION_VIEW.
			Uri uri = Uri.parse(getString(R.string.yco_website_url));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// request code 28: website visit
			startActivityForResult(intent, 28);
		} else if ( v == cancelButton ) {
			// Cancel finishes without opening the site.
			finishWithCancel();
		}
	}
	//
	@Override
	public String getDisplayName() {
		return "WebsiteFragment";
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch ( requestCode ) {
		// Whatever result comes back, resultCode is ignored and the fragment finishes with OK.
		case 28: {
			finishOk();
			break; }
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
	@Override
	public int getLayoutId() {
		return R.layout.yco_website;
	}

	/**
	 * Find the content view and connect the buttons
	 */
	private void findViews() {
		contentView = (TextView)findViewById(R.id.yco_website_content);
        // connect OK button listener
 		okButton = (Button)findViewById(R.id.yco_ok_button);
		if ( okButton != null ) {
			okButton.setOnClickListener(this);
		}
		// connect cancel button
		cancelButton = (Button) findViewById(R.id.yco_cancel_button);
		if ( cancelButton != null ) {
			cancelButton.setOnClickListener(this);
		}
	}
	/**
	 * Show the content text
	 */
	private void showContent() {
		if ( contentView != null ) {
			contentView.setText(content);
		}
	}
	/**
	 * the title text
	 */
	private String title;
	/**
	 * the content text
	 */
	private String content;
	/**
	 * View displaying the content
	 */
	private TextView contentView;
	/**
	 * button opening the website
	 */
	private Button okButton;
	/**
	 * button to dismiss this view
	 */
	private Button cancelButton;
}
