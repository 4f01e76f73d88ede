/*
 * Adds nothing to CFragmentActivity; all behavior is inherited.
 */
package yco.android.app;

public class CRetainFragmentActivity extends CFragmentActivity {
}
