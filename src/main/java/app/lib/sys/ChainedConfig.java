/*
 * Looks up a key locally first, then falls back to the Configurator's resolved option.
 */
package app.lib.sys;

public class ChainedConfig extends Config {
	@Override
	public String getProperty(String key, String orDefault) {
		// A null default is passed so that a missing key falls through instead of returning
		// orDefault early.
		String value = super.getProperty(key, null);

		if (value != null) {
			return value;
		} else {
			return Configurator.getInstance().resolveOptionOr(key, orDefault);
		}
	}
}
