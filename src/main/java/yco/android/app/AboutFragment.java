/*
 * Shows an About screen. The layout is inflated and wrapped in a ScrollView so long content can
 * scroll. Once the activity exists, the title is set and the icon, app version, database version
 * and EULA views are looked up and filled in. Each view is optional, so a layout without one of
 * the ids skips that part. Tapping the EULA label opens EulaActivity, and subclasses choose the
 * icon by overriding getIconResId.
 */
package yco.android.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.android.IdRes;
import app.android.LayoutIds;
import app.android.ResourceIds;
import yco.android.util.PackageQuery;
import app.lib.db.Database;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;

public class AboutFragment extends BaseFragment implements View.OnClickListener, TitleContentHost {

//***********************************************************************************************
// *** FIELDS
// **********************************************************************************************

   private ImageView iconView;
   private TextView versionView;
   private TextView dbVersionView;
   private TextView eulaLabel;

//********************************************************************************************
//*** OVERRIDES
//********************************************************************************************	

   //------------------------------------------------------------
   //--- onCreate
   //------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);

	}

   //------------------------------------------------------------
   //--- onCreateView
   //------------------------------------------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
		super.onCreateView(inflater, container, savedState);
		
		// Inflated with no parent so the view can be added to the ScrollView below.
		View fv = inflater.inflate(getLayoutId(), null);
		
		ScrollView sv = new ScrollView(getContext());
		sv.addView(fv);
		// The inflated layout becomes the content view, while the ScrollView is what the framework
		// receives as this fragment's view.
		setContentView(fv);
		
		return sv;
	}
	
	//------------------------------------------------------------
	//--- onActivityCreated
	//------------------------------------------------------------
	@Override
	public void onActivityCreated(Bundle savedState) {
		// The views are bound here, after onCreateView has set the content view. bindViews must
		// run before populateViews, because populateViews reads the fields that bindViews sets.
		super.onActivityCreated(savedState);
		//--- set fragment title
		setTitleRes(getTitleResId());
		//--- do the rest
		bindViews();
		populateViews();
	}
	
	//------------------------------------------------------------
	//--- onClick
	//------------------------------------------------------------
	@Override
	public void onClick(View v) {
		// Only the EULA label is registered with this listener, so matching on its id is enough.
		if (v.getId() == IdRes.yco_about_eula_label) {
			//--- show EULA
			Context ctx = getContext();
			Intent intent = new Intent(ctx, EulaActivity.class);
			startActivity(intent);
		}
	}
	
	//********************************************************************************************
	//*** Protected Methods
	//********************************************************************************************	
	
	//------------------------------------------------------------
	//--- getIconResId
	//------------------------------------------------------------
	protected int getIconResId() {
		// The default of 0 means no icon: populateViews sets an image only for a positive id, so
		// the layout's own image stays.
		return 0;
	}

	//------------------------------------------------------------
	//--- bindViews : pre-condition
	//------------------------------------------------------------
	protected void bindViews() {
		// Each of these stays null when the layout lacks the id, and every later use checks for
		// null.
		iconView = (ImageView)findViewById(IdRes.yco_about_icon);
		versionView = (TextView)findViewById(IdRes.yco_about_version);
		dbVersionView = (TextView)findViewById(IdRes.yco_about_version_db);
		eulaLabel = (TextView)findViewById(IdRes.yco_about_eula_label);
		
		if (eulaLabel != null)
			eulaLabel.setOnClickListener(this);
	}

	//------------------------------------------------------------
	//--- populateViews : post-condition
	//------------------------------------------------------------
	protected void populateViews() {
		// One pooled builder serves both text views; it is cleared between uses and released once
		// at the end.
		TextAppender tb = PooledTextBuilder.obtain();
		String s;
		
		if (iconView != null) {
			int resId = getIconResId();
			if (resId > 0)
			 iconView.setImageResource(resId);
		}

		if (versionView != null) {
			// The version format string receives the package's version name as its single
			// argument.
			tb.appendFormat(getString(ResourceIds.yco_about_version), PackageQuery.getInstance().getVersionName(getPackageName()));
			s = tb.getText();
			// Clearing here keeps the app version text from ending up in front of the database
			// line.
			tb.clear();
			versionView.setText(s);
		}

		if (dbVersionView != null) {
			String fmt = getString(ResourceIds.yco_about_version_db);
			Database db = getDatabase();
			// With no database the line still shows, with version 0.
			tb.appendFormat(fmt, (db != null) ? db.getVersion(): 0);
			s = tb.getText();
			dbVersionView.setText(s);
		}
		
		// Runs on every path, after both texts were copied out with getText.
		tb.release2();
	}

	//********************************************************************************************
	//*** BaseFragment overrides
	//********************************************************************************************	

	@Override
	public String getDisplayName() {
		return "About";
	}

	@Override
	protected int getLayoutId() {
		return LayoutIds.yco_about;
	}

	@Override
	protected int getTitleResId() {
		return ResourceIds.yco_about_title;
	}

}
