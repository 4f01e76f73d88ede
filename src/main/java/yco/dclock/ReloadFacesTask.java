/*
 * Runnable that rebuilds the fragment's face list; refreshFaces posts it to the fragment's
 * handler.
 */
package yco.dclock;

/** Reload clock faces task */
class ReloadFacesTask implements Runnable {
	
	final ClockFaceSelectorFragment fragment;
	
	ReloadFacesTask(final ClockFaceSelectorFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		this.fragment.startItemAction();
	}
	
}
