package yco.lib.data;

/*
 * Resource values with a name given at construction.
 * 
 */
class NamedResource extends AResourceValues {
	private String name;
	
	/**
	 * The name is kept exactly as given and returned by getName10.
	 */
	public NamedResource(String name) {
		super();
		this.name = name;
	}

	@Override
	public String getName10() {
		return name;
	}
}
