/*
 * Contract for fetching a named resource as text or stream, with reset.
 */
package yco.lib.data;

import java.io.InputStream;

public interface ResourceSource {
	public String readText(String name);
	public InputStream openStream(String name);
	public void reset();
}
