/*
 * Hosts a fragment chosen at run time. The FRAG_CLASS extra names a class that is loaded by
 * reflection and accepted only if it extends BaseFragment. FRAG_NAME, or else the class's simple
 * name, is kept for the log tag.
 */
package yco.android.app;

import android.content.Intent;
import android.os.Bundle;

public class CFragmentActivity extends BaseFragmentActivity {

   private Class fragmentClass;
   private String fragmentName;
	
	@Override
	protected void onCreate(Bundle savedState) {
		Intent intent = getIntent();
		fragmentName = intent.getStringExtra("FRAG_NAME");
		// The class lookup runs before super.onCreate so that fragmentClass is set before
		// showFragment uses it.
		String className = intent.getStringExtra("FRAG_CLASS");
		
		try {
			Class<?> superClass = BaseFragment.class;
			Class<?> fragClass = Class.forName(className);
			// A class that is found but does not extend BaseFragment leaves fragmentClass null and
			// fragmentName as given in the intent.
			if (superClass.isAssignableFrom(fragClass)) {
				this.fragmentClass = fragClass.asSubclass(BaseFragment.class);
				if (fragmentName == null) fragmentName = fragClass.getSimpleName(); 
			}
		}
		catch (ClassNotFoundException e) {
			fragmentName = "FragmentActivity";
			getLogger().debug("Fragment class [" + className + "] not found");
			// finish() does not return early; super.onCreate and showFragment below still run.
			finish();
		}

		super.onCreate(savedState);
		//--- do stuffs
		showFragment(this.fragmentClass);
	}
	
	@Override
	public String getLogTag() {
		// Prefers the display name of the shown fragment and falls back to fragmentName.
		String tag;
		BaseFragment frag = getFragment();
		if (frag != null) {
			tag = frag.getDisplayName();
		}
		else {
			tag = fragmentName;
		}
		return tag;
	}
}
