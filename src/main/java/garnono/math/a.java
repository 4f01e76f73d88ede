package garnono.math;

import java.math.BigInteger;

/**
 * Mutable non-negative big integer for the RSA key classes, held in a java.math.BigInteger. The
 * two-operand methods store their result in this object and return it.
 */
public class a implements Cloneable {

	private BigInteger v;

	public a() {
		this.v = BigInteger.ZERO;
	}

	/**
	 * The bytes are read as an unsigned big-endian number.
	 */
	public a(byte[] bytes) {
		this.v = new BigInteger(1, bytes);
	}

	public a(a other) {
		this.v = other.v;
	}

	public static a c() {
		return new a();
	}

	/** Returns the bit length. */
	public int a() {
		return this.v.bitLength();
	}

	/** this = this ^ exponent mod modulus */
	public a a(a exponent, a modulus) {
		this.v = this.v.modPow(exponent.v, modulus.v);
		return this;
	}

	public int a(a other) {
		return this.v.compareTo(other.v);
	}

	/** Decrements by one. */
	public void b() {
		this.v = this.v.subtract(BigInteger.ONE);
	}

	/** this = x mod m */
	public a b(a x, a m) {
		this.v = x.v.mod(m.v);
		return this;
	}

	/** this = x * y */
	public a c(a x, a y) {
		this.v = x.v.multiply(y.v);
		return this;
	}

	/** this = x + y */
	public a d(a x, a y) {
		this.v = x.v.add(y.v);
		return this;
	}

	/** this = x - y */
	public a e(a x, a y) {
		this.v = x.v.subtract(y.v);
		return this;
	}

	/**
	 * Returns the unsigned big-endian bytes, without the sign byte BigInteger adds when the top bit
	 * is set.
	 */
	public byte[] d() {
		byte[] bytes = this.v.toByteArray();
		if (bytes.length > 1 && bytes[0] == 0) {
			byte[] trimmed = new byte[bytes.length - 1];
			System.arraycopy(bytes, 1, trimmed, 0, trimmed.length);
			bytes = trimmed;
		}
		return bytes;
	}

	public Object clone() {
		return new a(this);
	}

	public boolean equals(Object o) {
		return (o instanceof a) && this.v.equals(((a) o).v);
	}

	public String toString() {
		return this.v.toString();
	}
}
