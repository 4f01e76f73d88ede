package garnono.security;

import org.bouncycastle.crypto.engines.IDEAEngine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * IDEA block cipher: 16-byte key, 8-byte blocks. BouncyCastle's IDEAEngine does the work, one
 * engine set up for each direction.
 */
public class c {

	private final IDEAEngine a = new IDEAEngine();

	private final IDEAEngine b = new IDEAEngine();

	public c(byte[] key) {
		this.a.init(true, new KeyParameter(key));
		this.b.init(false, new KeyParameter(key));
	}

	/** Encrypts one 8-byte block of in into out. */
	public void a(byte[] in, byte[] out) {
		this.a.processBlock(in, 0, out, 0);
	}

	/** Decrypts one 8-byte block of in into out. */
	public void b(byte[] in, byte[] out) {
		this.b.processBlock(in, 0, out, 0);
	}
}
