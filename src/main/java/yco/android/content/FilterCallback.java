package yco.android.content;

import java.util.List;

/**
 * Receives the result of DayFilter.refresh on the main thread.
 */
public interface FilterCallback {

	/**
	 * @param filter   the filter that was refreshed
	 * @param holidays the holiday days found, as Integer values yyyymmdd
	 */
	void onResult(DayFilter filter, List holidays);
}
