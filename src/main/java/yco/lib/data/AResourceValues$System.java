package yco.lib.data;

/**
 *
 * Resource values named by the configured system values name
 *
 */


public class AResourceValues$System extends NamedResource {

	//region public constructors
	// #####         Public Constructor            ######



	public AResourceValues$System(){
		// Reading this field first initializes AResourceValues, so the configured system name is
		// already applied.
		super(AResourceValues.systemValuesName);
	}

	//endregion public constructors
}
