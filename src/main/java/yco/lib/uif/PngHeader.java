package yco.lib.uif;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.zip.CRC32;

/**
 	Чтение заголовка изображения PNG из потока.
  */
public final class PngHeader
	implements UiObject
{
	// Сигнатура PNG: 137, 80, 78, 71, 13, 10, 26, 10
	private static final long PNG_SIGNATURE= 0x89504E470D0A1A0AL;

	// Внутренние поля
	private int chunkCount= 0;
	/**
	 * Holds only critical chunks; grows by 10 when full.
	 */
	private PngChunk[] chunks= new PngChunk[10];
	private PngChunk ihdrChunk= null;
	
//! ***********************************************************************  
	/**
	 * Конструктор. Нет прямого использования.
	 */
	private PngHeader() {
	}
	
//! ***********************************************************************  
//! фабричные методы	
	/** 
	 * Создание экземпляра класса.
	 */
	public final static PngHeader parse(DataInputStream is) 
		throws IOException
	{
		PngHeader pngData= new PngHeader();
		pngData.readSignature(is);
		pngData.readChunks(is);

		// определение специальных фрагментов
		pngData.ihdrChunk= pngData.findChunk("IHDR");
		
		return pngData;
	}
//! ***********************************************************************  
	
//! ***********************************************************************  
//! общие методы
	/** 
	 * Получение ширины изображения в пикселях.
	 */
	public int getWidth() {
		// IHDR data: width in bytes 0-3, height in 4-7 (big-endian), bit depth in byte 8.
		return (ihdrChunk != null) ? ihdrChunk.readIntAt(0) : 0;
	}

	/** 
	 * Получение высоты изображения в пикселях.
	 */
	public int getHeight() {
		return (ihdrChunk == null) ? 0 : ihdrChunk.readIntAt(4);
	}
	
	/** 
	 * Получение глубины цвета из заголовка IHDR.
	 */
	public short getBitDepth() {
		return (ihdrChunk == null) ? 0 : ihdrChunk.readByteAt(8);
	}
	
	/** 
	 * Получение количества байтов на строку изображения.
	 */
	public int getRowStride() {
		// Unpadded PNG row: bits per pixel (depth * channels) times width, rounded up to whole
		// bytes: depth 8, RGB, width 10 gives (240 + 7) / 8 = 30.
		return (int) (((long) getBitDepth() * getChannelCount() * getWidth() + 7) / 8);
	}
	
//! ***********************************************************************  
//! переопределяемые методы
	/**
	 * Представление данных в виде текстовой строки.
	 */
	public String toString() {
		return "PngData(" + getClass().getName() + ")";
	}
	
//! ***********************************************************************  
//! приватные методы
	/**
	 * Считывается заголовок файла PNG.
	 */
	private void readSignature(DataInputStream is) 
		throws IOException
	{
        long signature= is.readLong();
        // здесь должно быть 137, 80, 78, 71, 13, 10, 26, 10
        if( signature != PNG_SIGNATURE )
            throw new IOException( "PNG signature not found!" );

        // далее идут "кусочки" данных
	}
	
	/**
	 * Считывается данные файла PNG до конца потока.
	 */
	private void readChunks(DataInputStream is) 
		throws IOException
	{
		boolean isEofReached= false;
		// Reads the whole stream. EOF anywhere, even inside a chunk, ends the loop without error,
		// and that partial chunk is dropped.
		while (! isEofReached) {
			try {
				int length= is.readInt();
				// The length is a signed int, so values of 2^31 or more show up negative and are
				// rejected.
				if (length < 0)
					throw new IOException( "PNG file too long");
				
				byte[] type= new byte[4];
				is.readFully(type);
				
				byte[] data= readData(is, length);
				
				int crc= is.readInt();
				// The CRC covers type and data, not length; masking makes it unsigned to match
				// CRC32.getValue().
				if (! verifyCrc(type, data, crc & 0xffffffffL))
					throw new IOException("PNG file appears to be corrupted");
				
				addChunk(new PngChunk(type, data));
			}
			catch(EOFException e) {
				isEofReached= true;
			}
		}
	}
	
	private static byte[] readData(DataInputStream is, int length) 
		throws IOException
	{
		// Reads in 8 KB pieces and caps the initial capacity, so a large declared length does not
		// allocate everything up front.
		ByteArrayOutputStream out= new ByteArrayOutputStream(Math.min(length, 8192));
		byte[] buf= new byte[8192];
		int remaining= length;
		while (remaining > 0) {
			int n= is.read(buf, 0, Math.min(remaining, buf.length));
			if (n < 0)
				throw new EOFException();
			out.write(buf, 0, n);
			remaining -= n;
		}
		
		return out.toByteArray();
	}
	
	private void addChunk(PngChunk chunk) {
		if (chunk.isCritical()) {
			// The array grows right after the last slot is filled, so the next store always has
			// room.
			chunks[chunkCount++]= chunk;
			if (chunkCount >= chunks.length) {
				PngChunk[] nc= new PngChunk[chunks.length + 10];
				System.arraycopy(chunks, 0, nc, 0, chunks.length);
				chunks= nc;
			}
		}
	}
	
	/**
	 * Количество каналов по типу цвета (байт 9 IHDR).
	 */
	private int getChannelCount() {
		switch ((ihdrChunk == null) ? 0 : ihdrChunk.readByteAt(9)) {
			case 2: return 3;
			case 4: return 2;
			case 6: return 4;
			default: return 1;
		}
	}
	
	private PngChunk findChunk(String id) {
		for(int i= 0; i < chunkCount; i++) {
			if (chunks[i].getType().equals(id))
				return chunks[i];
		}
		
		return null;
	}
	
	private boolean verifyCrc(byte[] chunkType, byte[] data, long crc) {
		CRC32 checker= new CRC32();
		checker.update(chunkType);
		checker.update(data);
		
		return (checker.getValue() == crc);
	}
	
//! ***********************************************************************  

}
