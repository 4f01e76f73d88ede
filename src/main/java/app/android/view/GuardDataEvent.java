package app.android.view;

import android.view.View;
import app.lib.sys.ObjectPool;
import app.lib.sys.PoolManager;
import app.lib.sys.Recyclable;

/**
 * Event pairing a view with data, borrowed from a shared pool when there is one.
 */
public class GuardDataEvent implements RecyclableView, Recyclable {
	
	private static ObjectPool eventPool;
	
	static {
		// When no default pool exists, obtain falls back to new instances and release only drops
		// the references.
		eventPool = null;
		initPool();
	}
	
	private View view;
	private Object data;
	
	//
	// Public methods provided by this class
	// 
	
	private GuardDataEvent() {
	}
	
	public static GuardDataEvent obtain() {
		// The cast holds only if the pool hands out GuardDataEvent instances.
		return eventPool == null ? new GuardDataEvent() : (GuardDataEvent) eventPool.borrow();
	}
	
	public static GuardDataEvent obtain(View view, Object data) {
		GuardDataEvent event = obtain();
		event.setView(view);
		event.setData(data);
		return event;
	}
	
	public static GuardDataEvent obtain(View view) {
		return obtain(view, null);
	}
	
	public void setView(View view) {
		this.view = view;
	}
	
	public void setData(Object data) {
		this.data = data;
	}
	
	/*
	 * (non-Javadoc)
	 * @see app.lib.sys.Recyclable#isReusable()
	 */
	@Override
	public boolean isReusable() {
		// Always true, so every release clears the event and returns it to the pool.
		return true;
	}
	
	/*
	 * (non-Javadoc)
	 * @see app.lib.sys.Recyclable#reset()
	 */
	@Override
	public void reset() {
	}
	
	/*
	 * (non-Javadoc)
	 * @see app.lib.sys.Recyclable#release2()
	 */
	@Override
	public void release2() {
		if(isReusable()) {
			// References are cleared before release so a pooled event holds no view or data.
			view = null;
			data = null;
			if(eventPool != null) {
				eventPool.release(this);
			}
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "GuardDataEvent(" + getClass().getName() + ")";
	}
	
	private static void initPool() {
		eventPool = PoolManager.getInstance().getDefaultPool(
				GuardDataEvent.class);
	}
}
