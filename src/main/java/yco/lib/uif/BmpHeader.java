package yco.lib.uif;

import java.io.DataInputStream;
import java.io.IOException;

import yco.lib.timezone.Utilities;
import app.lib.sys.Log;
import app.lib.sys.TraceManager2;

/**
 	Чтение заголовка изображения BMP из потока.
  */
public final class BmpHeader
	implements UiObject
{
	// Сигнатура "BM" и размер заголовка BITMAPINFOHEADER
	private static final int BMP_SIGNATURE= 0x424D;
	/**
	 * Only the 40-byte BITMAPINFOHEADER is accepted; other DIB sizes throw.
	 */
	private static final int BMP_HEADER_SIZE= 40;

	// Внутренние поля
	private static TraceManager2 log;
	private int dataOffset;
	private int fileSize;
	private int width;
	private int height;
	private short planes;
	private short bitCount;
	private int compression;
	private int imageSize;
	private int xPixelsPerMeter;
	private int yPixelsPerMeter;
	private int colorsUsed;
	private int colorsImportant;
	private int rowStride;
	/**
	 * Counts header bytes consumed: 14 for the file header plus 40 for the info header gives 54.
	 */
	private int offset= 0;
	
//! ***********************************************************************  
	/**
	 * Конструктор. Нет прямого использования.
	 */
	private BmpHeader() {
	}
	
//! ***********************************************************************  
//! фабричные методы	
	/** 
	 * Создание экземпляра класса.
	 */
	public final static BmpHeader parse(DataInputStream is) 
		throws IOException
	{
		BmpHeader bmpData= new BmpHeader();
		bmpData.readFileHeader(is);
		bmpData.readInfoHeader(is);
		
		return bmpData;
	}
//! ***********************************************************************  
	
//! ***********************************************************************  
//! общие методы
	/** 
	 * Получение ширины изображения в пикселях.
	 */
	public int getWidth() {
		return width;
	}

	/** 
	 * Получение высоты изображения в пикселях.
	 */
	public int getHeight() {
		return height;
	}
	
	/** 
	 * Получение количества байтов на строку изображения.
	 */
	public int getRowStride() {
		return rowStride;
	}
	
//! ***********************************************************************  
//! переопределяемые методы
	/**
	 * Представление данных в виде текстовой строки.
	 */
	public String toString() {
		return "BmpData(" + getClass().getName() + ")";
	}
	
//! ***********************************************************************  
//! приватные методы
	/**
	 * Считывается заголовок файла BMP.
	 */
	private void readFileHeader(DataInputStream is) 
		throws IOException
	{
        // DataInputStream reads big-endian; the remaining header fields are read little-endian.
        short signature= is.readShort();
        // DataInputStream читает Big-Endian, поэтому "BM" даёт 0x424D
        if (signature != BMP_SIGNATURE)
            throw new IOException("BMP signature not found!");

        // Поля заголовка хранятся в порядке Little-Endian
		fileSize= Utilities.readInt(is);
        // 2 WORD's, зарезервировано, должно быть 0 
        is.skipBytes(4);
        // File header: 2 signature + 4 size + 4 reserved + 4 data offset = 14 bytes.
        dataOffset= Utilities.readInt(is); 
        
        offset += 14;
	}
	
	/** 
	 * Считывается заголовок с информацией о изображении.
	 */
	private void readInfoHeader(DataInputStream is) 
		throws IOException
	{
		int dibSize= Utilities.readInt(is);
        if (dibSize != BMP_HEADER_SIZE)
            throw new IOException("BMP DIB[" + dibSize + "] not supported");

        width= Utilities.readInt(is);
        // The raw value is kept; a negative height marks top-down rows, and getHeight then returns
        // it negative.
        height= Utilities.readInt(is);
        planes= Utilities.readShort(is);
        bitCount= Utilities.readShort(is);
        compression= Utilities.readInt(is);
        imageSize= Utilities.readInt(is);
        
        // Количество пикселей на метр
        xPixelsPerMeter= Utilities.readInt(is);
        yPixelsPerMeter= Utilities.readInt(is);
        colorsUsed= Utilities.readInt(is);
        colorsImportant= Utilities.readInt(is);

        // Размер палитры для индексированных изображений (до 8 бит на пиксель)
        boolean indexedColors= (bitCount <= 8);

        int numberOfColors= 0;
        if (indexedColors) {
            // Palette size is 2^bitCount: 1 bit gives 2 colors, 8 bits give 256.
            numberOfColors= 1 << bitCount;
        }
	        
        // строки BMP выравниваются по границе 4 байт
        rowStride= ((bitCount * width + 31) / 32) * 4;
        int numDataBytes= rowStride * Math.abs(height);
        boolean upsideDown= (height < 0);

        // An image size of 0 is replaced by stride * |height|.
        if (imageSize == 0)
        	imageSize= numDataBytes;

        if (colorsImportant == 0)
            colorsImportant= numberOfColors;

        Log logger= getLogger();
        // Other depths are only logged; parsing goes on.
        switch (bitCount) {
			case 1:
			case 4:
			case 8:
			case 24:
				break;
			
			default:
			    if (logger.isWarnEnabled())
			        logger.tracef("BMP ColorDepth[%d] not supported", Integer.valueOf(bitCount));
        }
        
        switch (BmpCompression.BI_RGB) {
			case BI_RGB:
        }
        
        offset += BMP_HEADER_SIZE;
	}
	
	/**
	 * Логгер объекта.
	 */
	private static TraceManager2 getLogger() {
		if (log != null)
			return log;
			
		log= TraceManager2.forObject(BmpHeader.class);
		return log;
	}
	
//! ***********************************************************************  

}
