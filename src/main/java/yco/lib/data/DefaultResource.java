package yco.lib.data;

/*
 * Resource values named by the system values name; reset does nothing.
 * 
 */
class DefaultResource extends NamedResource {
	public DefaultResource() {
		// systemValuesName is inherited, so every instance shares that same name.
		super(systemValuesName);
	}

	@Override
	public void reset() {
	}
}
