package garnono.security;

/**
 * Base for block digests. Input is buffered until a full block of a() bytes is ready, and then c()
 * processes it.
 */
public abstract class d {
	
	// bytes currently held in the block buffer
	private int b = 0;
	
	// number of bits hashed since the last reset
	private long c = 0;
	
	// block buffer
	private byte[] a = null;

	protected d() {
		// a() runs here before any subclass constructor body, so it must return a constant that
		// needs no subclass fields.
		this.a = new byte[this.a()];
	}
	
	/**
	 * The count is in bits, not bytes.
	 */
	public final long f() {
		return this.c;
	}
	
	public final byte[] g() {
		return this.a;
	}
	
	public final int h() {
		return this.b;
	}
	
	/** Returns the block length in bytes. */
	public abstract int a();
	
	/** Resets the algorithm state. */
	protected abstract void b();
	
	public final void i() {
		this.c = 0;
		this.b = 0;
		this.b();
	}
	
	/** Processes the full block held in the buffer. */
	protected abstract void c();
	
	/** Completes the hash and returns the digest. */
	protected abstract byte[] e();
	
	public final byte[] j() {
		// e() must run before the reset because it reads the buffered bytes and the bit count that
		// i() clears. The reset leaves the object ready for a new message.
		byte[] rv = this.e();
		this.i();
		return rv;
	}

    /**
     * Hashes a text string. Each character is truncated to its low-order
     * byte before it is processed.
     *
     * @param text the text to hash.
     * @exception b if the string is null.
     */
    public final void b(String text) {
        if (text == null)  throw new b("Cannot hash a null string");
	int len = text.length();
	// An empty string leaves the state untouched.
	if (len != 0) {
	    byte[] textBytes = new byte[len];
	    text.getBytes(0, len, textBytes, 0);
	    a(textBytes, 0, len);
	}
    }


    /**
     * Hashes some bytes.
     *
     * @param bytes the bytes to hash.
     */
    public final void b(byte[] bytes) {
	// A null array throws NullPointerException here.
	a(bytes, 0, bytes.length);
    }


    /**
     * Hashes a byte vector.
     *
     * @param bytes the byte array to hash.
     * @param offset the starting offset.
     * @param length the number of bytes to hash.
     */
    protected final void a(byte[] bytes, int offset, int length) {
	int bitLength = this.a();
	// Example: hashing 100 bytes adds 800 to the bit count.
	c += (((long) length) << 3);
	// bitLength holds the block length in bytes. Example: with a 64-byte block, 10 bytes buffered
	// and 100 bytes passed in, 54 bytes complete the block and the other 46 stay buffered.
	while (length >= bitLength - b) {
	    System.arraycopy(bytes, offset, a, b, bitLength - b);
	    this.c();
	    length -= (bitLength - b);
	    offset += (bitLength - b);
	    // b is cleared only after length and offset have used its old value.
	    b = 0;
	}
	if (length > 0) {
	    System.arraycopy(bytes, offset, a, b, length);
	    b += length;
	}
    }

    /**
     * Returns the message digest of the text.
     *
     * @param text the text hashed.
     * @param digestAlgorithm the digest algorithm used.
     *
     * @return the digest.
     */
    public static final byte[] a(String text, d digestAlgorithm) {
	// Anything already buffered in this instance is hashed too, and the instance is reset
	// afterwards.
	digestAlgorithm.b(text);
	return digestAlgorithm.j();
    }


    /**
     * Returns the message digest of the bytes.
     *
     * @param bytes the byte array hashed.
     * @param digestAlgorithm the digest algorithm used.
     *
     * @return the digest.
     */
    public static final byte[] a(byte[] bytes, d digestAlgorithm) {
	digestAlgorithm.b(bytes);
	return digestAlgorithm.j();
    }
    
}
