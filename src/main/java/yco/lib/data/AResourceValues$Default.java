package yco.lib.data;

/**
 *
 * Resource values without a name; only subclasses may create it
 *
 */

public class AResourceValues$Default extends NamedResource {

	/**
	 * Passes a null name. Only subclasses and classes in this package can create it.
	 */
	protected AResourceValues$Default(){
		super(null);
	}
}
