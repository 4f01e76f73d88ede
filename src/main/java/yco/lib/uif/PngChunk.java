/*
 * Wraps one PNG chunk's type bytes and data and reads big-endian values from the data.
 */
package yco.lib.uif;

import java.io.UnsupportedEncodingException;

/**
 	Фрагмент (chunk) файла PNG: тип и данные.
 */
class PngChunk {
	private byte[] type;
	private byte[] data;

	public PngChunk(byte[] type, byte[] data) {
		this.type= type;
		this.data= data;
	}

	public String getType() {
		String resName= "";
		try {
			// On a decoding failure the empty string is returned, which matches no critical type.
			resName= new String(type, "UTF8");
		} catch (UnsupportedEncodingException e) {
		}

		return resName;
	}
	
	public int readIntAt(int offset) {
		int iValue= 0;
		// Out-of-range reads give 0; bytes 00 00 01 00 give 256.
		if (data == null || offset < 0 || offset > data.length - 4)
			return iValue;
		for (int i= 0; i < 4; i++)
			iValue += (data[offset + i] & 0xFF) << ((3 - i) * 8);

		return iValue;
	}
	
	public short readByteAt(int offset) {
		if (data == null || offset < 0 || offset >= data.length)
			return 0;
		// Masked to 0..255, so the byte 0xFF reads as 255, not -1.
		return (short)(data[offset] & 0xFF);
	}
	
	public boolean isCritical() {
		String type= getType();
			
		// Критические тэги
		return "IHDR".equals(type) || 
			   "PLTE".equals(type) ||
		       "IDAT".equals(type) || 
			   "IEND".equals(type);
	}

};
