package yco.lib.data;

/*
 * Resource values with a name given at construction.
 * 
 */
class NamedResource extends AResourceValues {
	private String name;
	
	/**
	 * The name is kept exactly as given and returned by getValuesName.
	 */
	public NamedResource(String name) {
		super();
		this.name = name;
	}

	@Override
	public String getValuesName() {
		return name;
	}
}
