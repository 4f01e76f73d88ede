/*
 * Exposes the spinning animation's generated resource id as a constant of this class.
 */
package app.android;

public final class AnimIds {

	public static final int yco_anim_spin_with_delay = R.anim.yco_anim_spin_with_delay;
	
}
