package garnono.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 message digest (16 bytes), computed by the JDK's MessageDigest.
 */
public final class MD5 {

	private MD5() {}

	public static byte[] a(byte[] bytes) {
		try {
			return MessageDigest.getInstance("MD5").digest(bytes);
		}
		catch (NoSuchAlgorithmException x) {
			throw new b("MD5 digest not available: " + x.getMessage());
		}
	}

	/**
	 * Each character is truncated to its low-order byte before it is hashed, as d.b(String) does.
	 */
	public static byte[] a(String text) {
		byte[] textBytes = new byte[text.length()];
		for (int i = 0; i < textBytes.length; i++) {
			textBytes[i] = (byte) text.charAt(i);
		}
		return a(textBytes);
	}
}
