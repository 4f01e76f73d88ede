package app.lib.sys;

/**
 * Text form of byte data: two upper-case hex digits per byte, as Formatter2.hexByte writes them.
 * The text never holds a space, so cipher blocks can be joined and split on spaces.
 */
public final class ByteCodec
{
	private ByteCodec() {
	}

	public static String encode(byte[] data) {
		StringBuffer sb = new StringBuffer(data.length * 2);
		appendEncoded(data, sb);
		return sb.toString();
	}

	public static void appendEncoded(byte[] data, StringBuffer sb) {
		for (int i = 0; i < data.length; i++) {
			sb.append(Formatter2.hexByte(data[i]));
		}
	}

	/**
	 * Reads the hex digits of text, two to a byte; other characters are skipped and an odd last
	 * digit is dropped. "3CFF" gives the bytes 60 and -1.
	 */
	public static byte[] decode(String text) {
		byte[] data = new byte[text.length() / 2];
		int count = 0, high = -1, digit;

		for (int i = 0; i < text.length(); i++) {
			digit = Character.digit(text.charAt(i), 16);
			if (digit < 0) {
				continue;
			}
			if (high < 0) {
				high = digit;
			} else {
				data[count++] = (byte) ((high << 4) | digit);
				high = -1;
			}
		}

		byte[] result = new byte[count];
		System.arraycopy(data, 0, result, 0, count);
		return result;
	}

	/**
	 * Decodes text given as bytes, one character a byte, such as the UTF-16BE bytes of an encoded
	 * key: the zero high bytes are skipped like any other byte that is not a hex digit.
	 */
	public static byte[] decodeBytes(byte[] text) {
		char[] chars = new char[text.length];
		for (int i = 0; i < text.length; i++) {
			chars[i] = (char) (text[i] & 0xFF);
		}
		return decode(new String(chars));
	}
}
