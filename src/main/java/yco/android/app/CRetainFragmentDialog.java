/*
 * Adds nothing to CFragmentDialog; hosting and window sizing are inherited.
 */
package yco.android.app;

public class CRetainFragmentDialog extends CFragmentDialog {
}
