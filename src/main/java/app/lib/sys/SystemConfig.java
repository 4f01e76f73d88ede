/*
 * Answers property lookups from the JVM system properties first and then from a chain of Config
 * fallbacks, the newest one first. initialize loads the configuration file into that chain and
 * then copies its "system." keys into the JVM properties. Writes go only to the newest fallback,
 * so they change what getProperty returns without touching the JVM properties.
 */
package app.lib.sys;

public class SystemConfig extends Configurator {
	/**
	 * Equals 7, the length of the "system." prefix stripped by buildCheckCode.
	 */
	private static final int PREFIX_LENGTH = "system.".length();

	/**
	 * The newest Config; each older one becomes its parent through setFallback.
	 */
	private Config fallback = null;

	SystemConfig() {}

	@Override
	public String[] listCmdKeysWithPrefix(String prefix) {
		// Keys from Config.SYSTEM come first, then the fallback's keys. Duplicates are kept.
		String array1[] = Config.SYSTEM.propertyNames(prefix);

		if (fallback != null) {
			String array2[] = fallback.propertyNames(prefix);
			int n1 = array1.length;
			int n2 = array2.length;
			String merged[] = new String[n1+n2];
			int i = 0;
			int j = 0;

			while(i < n1) merged[j++] = array1[i++];
			i = 0;
			while(i < n2) merged[j++] = array2[i++];

			return merged;
		}

		return array1;
	}

	@Override
	public String[] listConfigKeysWithPrefix(String prefix) {
		return TextBuffer.sortStrings(listCmdKeysWithPrefix(prefix));
	}

	@Override
	protected void initialize() {
		// The file path comes from the "config.conf" property, defaulting to the same name. It
		// must load before buildCheckCode so that the file's keys are seen.
		loadConfig("config.conf", CSystem.getPropertyOrDefault("config.conf", "config.conf"));
		buildCheckCode();
	}

	@Override
	public Object getProperty(String name) {
		// Names are lowercased, so "Foo.Bar" is looked up as "foo.bar", in both the JVM properties
		// and the fallback.
		name = name.toLowerCase();

		String value = System.getProperty(name);
		if (value == null) {
			if (fallback == null) {
				value = null;
			} else {
				value = fallback.getProperty(name, null);
			}
		}
		return value;
	}

	@Override
	public void setProperty(String name, Object newValue) {
		// A null value is ignored; writes go to the newest fallback only, never to the JVM system
		// properties. Without a loaded file, an empty fallback is created to hold them.
		if (newValue != null) {
			if (fallback == null) setFallback(Config.acquire());
			String text;
			if (newValue instanceof String) {
				text = (String) newValue;
			} else {
				text = newValue.toString();
			}
			name = name.toLowerCase();
			fallback.setProperty(name, text);
		}
	}

	@Override
	public Object getValue(String key) {
		return getProperty(key);
	}

	protected void loadConfig(String identifier, String filePath) {
		// A missing file is skipped without error. A loaded file records this class and its own
		// path under the identifier key.
		if (FilePathResolver.getInstance().exists(filePath)) {
			Config config = Config.acquire(filePath);
			config.setProperty("config.class", getClass().getName());
			config.setProperty(identifier, filePath);
			setFallback(config);
		}
	}

	protected void setFallback(Config newFallback) {
		// The previous fallback, null at first, becomes the parent of the new one.
		newFallback.setParent(fallback);
		fallback = newFallback;
	}

	/** Copies every "system." key into the JVM system properties unless already set. */
	private void buildCheckCode() {
		String[] keys = listCmdKeysWithPrefix("system.");
		for (String key : keys) {
			// For example, "system.foo.bar" becomes "foo.bar". The fallback's value wins over
			// Config.SYSTEM's value.
			String subKey = key.substring(PREFIX_LENGTH);
			String sysX = System.getProperty(subKey);
			if (sysX == null) {
				String cd = (fallback != null) ? fallback.getProperty2(key) : null;
				if (cd == null) cd = Config.SYSTEM.getProperty2(key);
				if (cd != null) System.setProperty(subKey, cd);
			}
		}
	}
}
