/*
 * Fixed set of processing outcomes, each holding a numeric code and a label; toString prints only
 * the constant name, e.g. DataStatus(TIMEOUT).
 */
package yco.lib.data;

public enum DataStatus {
	OK(0,"Ok"),
	PROCESSING(1,"Processing"),
	RESET(2,"Reset"),
	TIMEOUT(3,"Timeout"),
	NOT_ACCEPTED(4,"NotAccepted"),
	NOOP(5,"NoOp"),
	ERROR_EXISTED(21,"ExistedError"),
	ERROR_SIZE(22,"SizeError"),
	ERROR_TYPE(23,"TypeError"),
	ERROR(98,"Error"),
	UNKNOWN(99,"Unknown");

	private int code;
	private String label;
	
	private DataStatus(int code, String label) {
		this.code = code;
		this.label = label;
	}

	@Override
	public String toString() {
		return "DataStatus("+name()+")";
	}
}
