package garnono.security;

/**
 * Unchecked exception of the digest classes, such as hashing a null string.
 */
public class b extends RuntimeException {

	public b(String message) {
		super(message);
	}
}
