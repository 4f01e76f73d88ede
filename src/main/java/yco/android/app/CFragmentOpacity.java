/*
 * Behaves as CFragmentActivity does; onCreate only forwards to the superclass.
 */
package yco.android.app;

import android.os.Bundle;

public class CFragmentOpacity extends CFragmentActivity {

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
	}
}
