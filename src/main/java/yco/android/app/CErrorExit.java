/*
 * Shows a screen for an error after which the app must stop. The title and message come from the
 * TITLE and MESSAGE extras of the launch intent. Exit kills the process at once. Report builds an
 * email with the app, database and Android API versions, the phone model and the message. It
 * starts the email app for a result, so the process is killed once the user comes back. The back
 * key is swallowed, which leaves those buttons as the only way out.
 */
package yco.android.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.android.BaseApplication;
import app.android.IdRes;
import app.android.LayoutIds;
import app.android.ResourceIds;
import yco.android.content.EmailIntents;
import yco.android.util.PackageQuery;
import app.lib.db.Database;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;

public class CErrorExit extends BaseActivity implements	View.OnClickListener, TitleContentHost  {

	private TextView titleView2;
	private TextView messageView;
	private String title;
	private String message;
	private Button exitButton;
	private Button reportButton;

	@Override
	protected void onCreate(Bundle savedState) {
		// Requested before super.onCreate and setContentView, since window features must be
		// requested before content is added.
		requestFeatureIfAbsent(1);
		
		super.onCreate(savedState);
		//--- content
		setContentView(LayoutIds.yco_error_exit);
		Intent intent = getIntent();
		// Either extra may be absent and then is null; populateViews handles both cases.
		title = intent.getStringExtra("TITLE");
		message = intent.getStringExtra("MESSAGE");
		//--- do stuffs
		bindViews();
		populateViews();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 59:
			//*** we are transitioning back from the Email app, exit application now
			exitApp();
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			//--- consume the event, back key not used on this view
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onClick(View v) {
		// Compared by reference with the bound buttons; a button missing from the layout leaves
		// its field null, which matches no clicked view.
		if (v == exitButton) {
			exitApp();
		}
		else if (v == reportButton) {
			sendErrorReport();
		}
	}
	
	@Override
	public String getLogTag() {
		return "ErrorExit";
	}
	
	private void sendErrorReport() {
		String appTitle = BaseApplication.getInstance().getSystemName();
		String emailSubject = getString(ResourceIds.yco_error_exit_email_subject, appTitle);
		String[] emails = new String[] { "admin@support.example" };
		String emailBody = null;

		TextAppender tb = PooledTextBuilder.obtain();
		String packageName = getPackageName();
		String version = PackageQuery.getInstance().getVersionName(packageName);
		// This gives a first line such as "Application version: " followed by the version name and
		// the package name in parentheses.
		tb.append("Application version: ").append(version).append(" (").append(packageName).appendChar(')');
		Database db = getDatabase();
		// The database line is added only when a database exists; the About screen shows 0
		// instead.
		if (db != null) {
			tb.appendNewline().append("Database version: ").appendInt(db.getVersion());
		}
		tb.appendNewline().append("Android API version: ").appendInt(Build.VERSION.SDK_INT);
		tb.appendNewline().append("Phone model: ").append(Build.MANUFACTURER + " " + Build.MODEL);
		tb.appendNewline().append("=====Start of message=====");
		tb.appendNewline().append(message);
		tb.appendNewline().append("======End of message======");
		emailBody = tb.getText();
		tb.release2();
		
		Intent intent = EmailIntents.createEmailIntent(this, emails, emailSubject, emailBody);
		try {
			//--- request code 59 marks the return from the email app
			startActivityForResult(intent, 59);
		}
		catch (ActivityNotFoundException e) {
			// No app can take the email intent, so a message is shown and the activity stays open,
			// leaving Exit available.
			showMessageResource(ResourceIds.yco_error_exit_email_not_sent);
		}
	}
	
	private void exitApp() {
		// Ends the current process; System.exit(0) follows as a second way to end it.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
	
   //********************************************************************************************
	//**** VIEWS
	//********************************************************************************************

	//------------------------------------------------------------
	//--- precondition
	//------------------------------------------------------------
	private void bindViews() {
		titleView2 = (TextView)findViewById(IdRes.yco_error_exit_title);
		messageView = (TextView)findViewById(IdRes.yco_error_exit_msg);
		exitButton = (Button)findViewById(IdRes.yco_exit_button);
		reportButton = (Button)findViewById(IdRes.yco_report_button);
		
		if (exitButton != null)
				exitButton.setOnClickListener(this);
		if (reportButton != null)
			reportButton.setOnClickListener(this);
	}

	//------------------------------------------------------------
	//--- populateViews
	//------------------------------------------------------------
	private void populateViews() {
		if (titleView2 != null) {
			// A null title leaves the layout's own text in place.
			if (title != null)
				titleView2.setText(title);
		}
		if (messageView != null) {
			String s;
			// Without a MESSAGE extra, a generic error text from resources is shown.
			s = (message != null) ? message : getString(ResourceIds.yco_error_exit_msg);
			messageView.setText(s);
		}
		
	}
}
