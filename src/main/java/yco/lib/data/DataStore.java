/*
 * Lookup by string key, plus the key set that DataBundle.serialize walks.
 */
package yco.lib.data;

import java.util.Set;

public interface DataStore {
	public Object get(String k);
	public Set keys();
}
