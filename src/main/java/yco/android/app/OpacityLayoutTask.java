/*
 * Runnable posted by OpacityFragment.initOpacity; when it runs, it positions the fragment's widget
 * container.
 */
package yco.android.app;

class OpacityLayoutTask
implements Runnable {
	
	final OpacityFragment owner;
	
	OpacityLayoutTask(OpacityFragment owner) { this.owner = owner; }
	
	@Override
	public void run() { owner.placeWidget(); }
	
}
