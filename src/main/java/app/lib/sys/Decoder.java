package app.lib.sys;

import java.io.UnsupportedEncodingException;

/**
 * Turns a token (a password, a key code, a name) into the key text CryptoManager.toBytes reads:
 * the ByteCodec form of the token's UTF-16BE bytes, so the key carries the whole token.
 */
public final class Decoder
{
	private Decoder() {
	}

	public static String decode(String token) {
		try {
			return ByteCodec.encode(token.getBytes("UTF-16BE"));
		}
		catch (UnsupportedEncodingException x) {
			throw new CStringNotValidException(x.getMessage());
		}
	}
}
