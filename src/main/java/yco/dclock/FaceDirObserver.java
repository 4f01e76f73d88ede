/*
 * Watches the shared faces folder for created, deleted, moved or modified files, and asks the
 * fragment to reload its list on every event.
 */
package yco.dclock;

import android.os.FileObserver;

/** Clock faces directory observer */
class FaceDirObserver extends FileObserver {
	
	final ClockFaceSelectorFragment fragment;
	
	public FaceDirObserver(final ClockFaceSelectorFragment fragment, String path) {
		super(path, FileObserver.MODIFY | FileObserver.MOVED_FROM | FileObserver.MOVED_TO
				| FileObserver.CREATE | FileObserver.DELETE);
		this.fragment = fragment;
	}

	@Override
	public void onEvent(int event, String path) {
		this.fragment.refreshFaces();
	}
	
}
