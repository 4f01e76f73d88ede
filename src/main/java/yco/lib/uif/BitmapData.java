package yco.lib.uif;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import app.lib.sys.Configurator;
import app.lib.sys.FilePathResolver;
import app.lib.sys.Log;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;
import app.lib.sys.TraceManager2;

/**
 	Данные растрового изображения (BMP или PNG).
	  
	1. Размеры загружаются по требованию из заголовка файла.
	2. Изображение состоит из нескольких рядов тайлов.
	3. Тайлы отсчитываются слева-направо, сверху вниз.

	Пример:
	----------------
	|| 0 || 1 || 2 ||
	----------------
	|| 3 || 4 || 5 ||
	----------------
	|| 6 || 7 || 8 ||
	----------------
  */
public final class BitmapData 
	implements UiObject
{
	// Сигнатуры файлов: PNG (8 байт) и BMP "BM" (2 байта)
	private static final long PNG_SIGNATURE= 0x89504E470D0A1A0AL;
	/**
	 * Compared with a sign-extended readShort result; 0x424D is below 0x8000, so "BM" still
	 * matches.
	 */
	private static final long BMP_SIGNATURE= 0x424DL;

	/**
	 * Appended to names without an extension; replaced at class initialization by
	 * "uif.bitmap.ext", falling back to ".png".
	 */
	private static String fileExtension= ".bmp";
	private static TraceManager2 log;

	// Внутренние поля
	private String name;
	private String maskName;
	private FilePathResolver source;
	/**
	 * -1 means "not loaded yet" and triggers load; a read error sets 0.
	 */
	private int width;
	private int height;
	private int rowStride;
	private int bytesPerPixel;
	private yco.lib.uif.a.Size tile;
	
//! ***********************************************************************  
//! фабричные методы	
	/**
	 * Конструктор.
	 */
	private BitmapData(String name, String maskName) {
		this.name= name;
		this.maskName= maskName;
		this.source= null;
		
		// Ленивая инициализация
		this.width= -1;
		this.height= -1;
		this.rowStride= 0;
		// Stays 2 until a header is read.
		this.bytesPerPixel= 2;
		
		// Тайл по умолчанию
		this.tile= yco.lib.uif.a.Size.ZERO;
	}
	
	/**
	 * Создание экземпляра класса.
	 */
	public static BitmapData create(String name, String maskName) {
		return new BitmapData(name, maskName);
	}
//! ***********************************************************************  
	
//! ***********************************************************************  
//! общие методы
	/**
	 * Получить присвоенный размер.
	 */
	public final int getWidth() {
		// A null name is never loaded, so -1 is returned. A missing stream leaves -1, and the next
		// call tries again.
		if (width < 0)
			load();
				
		return width;
	}
		
	/**
	 * Получить присвоенный размер.
	 */
	public final int getHeight() {
		if (height < 0)
			load();
			
		return height;
	}
	
	/**
	 * Присвоить размеры.
	 */
	public final void setSize(int width, int height) {
		// Setting a size of 0 or more stops lazy loading, since load returns once width >= 0.
		this.width= width;
		this.height= height;
	}
	
	/**
	 * Установка количества байтов на строку изображения.
	 * 
	 * @param rowStride количество байтов на строку.
	 */
	public final void setRowStride(int rowStride) {
		this.rowStride= rowStride;
	}
	
	/**
	 * Опеределение источника потока.
	 * 
	 * @param resolver преобразователь имени файла изображения.
	 */
	public final void setStreamSource(FilePathResolver resolver) {
		this.source= resolver;
	}
	
	/**
	 * Получить поток для доступа к файлу.
	 * 
	 * @return поток или null в случае ошибки
	 */
	public final InputStream openStream() {
		return openInput(name, null);
	}
	
	/**
	 * Получить поток для доступа к файлу маски.
	 * 
	 * @return поток или null в случае ошибки
	 */
	public final InputStream openMaskStream() {
		return openInput(maskName, null);
	}
	
	/**
	 * Получить размеры тайла изображения.
	 */
	public final yco.lib.uif.a.Size getTile() {
		return tile;
	}
	
	/**
	 * Устанавливает размер тайла изображения.
	 */
	public final void setTile(yco.lib.uif.a.Size tile) {
		this.tile= tile;
	}
	
	/**
	 * Возвращает количество тайлов в изображении.
	 */
	public final int getTileCount() {
		int width= getWidth();
		int height= getHeight();
		
		// Remainder pixels are dropped: a 100x64 image with 32x32 tiles gives 3*2 = 6 tiles.
		if (width <= 0 || height <= 0)
			return 0;
		else if (tile.isEmpty())
			return 1;
		else
			return (width / tile.width) * (height / tile.height);
	}

	/**
	 * Возвращает прямоугольник тайла.
	 */
	public final yco.lib.uif.a.Rect2 getTileRect(int ordinal) {
		if (ordinal >= getTileCount())
			return null;

		// With 3 tiles in a row and 32x32 tiles, ordinal 4 gives x=1, y=1 and the rect (32, 32,
		// 32, 32).
		int tilesInRow= tile.isEmpty() ? 1 : getWidth() / tile.width;
		int x= ordinal % tilesInRow;
		int y= ordinal / tilesInRow;
		return new yco.lib.uif.a.Rect2(
				x * tile.width, y * tile.height, tile.width, tile.height);
	}
	
	/**
	 * Представление данных в виде строки (отладка).
	 */
	public String toString() {
		// The builder comes from a pool; the string is built before recycle, and the builder must
		// not be used afterwards.
		TextAppender builder= PooledTextBuilder.obtain();
		builder.appendText("BitmapData").appendChar('(').appendText(name).appendChar(':');
		builder.appendText("w=").appendInt(width).appendText(",h=").appendInt(height);
		builder.appendText(",tile=").appendText(tile.toString());
		builder.appendChar(')');
		
		String strStub= builder.getText();
		builder.release2();
		return strStub;
	}	
//! ***********************************************************************  
	
//! ***********************************************************************  
//! приватные методы	
	/**
	 * Загрузить данные изображения.
	 */
	private void load() {
		if (name == null || width >= 0)
			return;
		
		// The mask is checked only for size; a mismatch is logged and the image size is kept.
		if (loadFromFile(name) && maskName != null) {
			// The mask has no source set, so it is opened through the default FilePathResolver,
			// not through setStreamSource.
			BitmapData bmpMask= new BitmapData(maskName, null);
			bmpMask.load();
			
			if (bmpMask.getWidth() != width || bmpMask.getHeight() != height) {
				Log logger= getLogger();
				if (logger.isWarnEnabled())
					logger.infof("Bitmap [%s] mask file size not matched", maskName);
				
			}
		}
	}
	
	/**
	 * Загрузка данных изображения из файла.
	 * 
	 * @param resName имя файла с данными изображения.
	 * 
	 * @return признак успешной загрузки данных.
	 */
	private boolean loadFromFile(String resName) {
		boolean isAllow= false;
		Log logger= getLogger();
		
		InputStream input= null;
		try {
			input= openInput(resName, logger);
			if (input == null)
				return false;
			
			// The buffered stream gives readHeader the mark/reset support it relies on.
			DataInputStream is= new DataInputStream(new BufferedInputStream(input));
			isAllow= readHeader(is);
		}
		
		catch (EOFException e) {
			logger.tracef("Get data from bitmap [%s] terminated: %s", resName, e);
			
			// Заглушка при ошибке загрузки данных изображения
			width= 0;
			height= 0;
		}
		
		catch (Exception e) {
			logger.tracef("Get data from bitmap [%s] failed: %s", resName, e);
			
			// Заглушка при ошибке загрузки данных изображения
			width= 0;
			height= 0;
		}
		
		finally {
			if (input != null) {
				try {
					input.close();
				}
				catch (Exception e) {
					logger.tracef("Close bitmap [%s] failed: %s", resName, e);
				}
			}
		}
		
		return isAllow;
	}
	
	/**
	 * Чтение заголовка с данными изображения.
	 * 
	 * @param is входной поток с данными изображения.
	 * 
	 * @return признак успешной загрузки данных.
	 */
	private boolean readHeader(DataInputStream is) 
		throws IOException
	{
		// The mark covers the 8-byte readLong; reset returns to the start so each parser reads its
		// own signature again.
		is.mark(8);
		
		boolean isAllow= false;
		long sig= is.readLong();
		is.reset();
		
		if (sig == PNG_SIGNATURE)
			isAllow= readPngHeader(is);
		
		else {
			// Reset again, so BmpHeader reads "BM" itself from the start.
			sig= is.readShort();
			is.reset();
			if (sig == BMP_SIGNATURE) 
				isAllow= readBmpHeader(is);
				
			else
				throw new IOException("Unsupported file format");
		}
		
		return isAllow;
	}
	
	/**
	 * Чтение заголовка BMP файла.
	 * 
	 * @param is входной поток с данными изображения.
	 * 
	 * @return признак успешной загрузки данных.
	 */
	private boolean readBmpHeader(DataInputStream is) 
		throws IOException
	{
		BmpHeader bmpData= BmpHeader.parse(is);
		
		width= bmpData.getWidth();
		height= bmpData.getHeight();
		rowStride= bmpData.getRowStride();
		// Integer division: a row stride of 96 bytes for width 32 gives 3.
		bytesPerPixel= rowStride / width;
		
		// Размер тайла по умолчанию
		if (tile.isEmpty())
			tile= new yco.lib.uif.a.Size(width, height);
		
		return true;
	}
	
	/**
	 * Чтение заголовка PNG файла.
	 * 
	 * @param is входной поток с данными изображения.
	 * 
	 * @return признак успешной загрузки данных.
	 */
	private boolean readPngHeader(DataInputStream is) 
		throws IOException
	{
		PngHeader pngData= PngHeader.parse(is);
		
		width= pngData.getWidth();
		height= pngData.getHeight();
		rowStride= pngData.getRowStride();
		bytesPerPixel= rowStride / width;
		
		// Размер тайла по умолчанию
		if (tile.isEmpty())
			tile= new yco.lib.uif.a.Size(width, height);
		
		return true;
	}
	
	/** 
	 * Получить поток для файла с данными изображения.
	 * 
	 * @param fileName имя файла
	 * 
	 * @return поток для чтения данных или null при ошибке.
	 */
	private InputStream openInput(String fileName, Log logger) {
		if (fileName == null)
			return null;
		
		// Ключ находится в конфигурации	
		String fileNameSrc= Configurator.getInstance().getConfigOr(
				"uif.bitmap." + fileName + ".file", fileName);
		
		// Поддержка имени файла без расширения
		int extPos= fileNameSrc.lastIndexOf('.');
		fileNameSrc= (extPos < 0) ? fileNameSrc + fileExtension : fileNameSrc; 
		
		if (logger == null)
			logger= getLogger();
		
		// A resolver set with setStreamSource takes precedence over the default one.
		FilePathResolver resolver= (source != null) ? source : FilePathResolver.getInstance();
		try {
			InputStream input= resolver.openStream(fileNameSrc);
			if (input != null) {
				if (logger.isWarnEnabled())
					logger.tracef("Get bitmap [%s] as input stream", fileName);
				
				return input;
			}
			
			if (logger.isWarnEnabled())
				logger.tracef("Bitmap [%s] not found in path [%s]", fileName, resolver.toString());
		}
		catch (Exception e) {
			logger.tracef("Get bitmap [%s] as input stream failed: %s", fileName, e);
		}
		
		return null;
	}
	
	/**
	 * Логгер объекта.
	 */
	private static TraceManager2 getLogger() {
		if (log != null)
			return log;
			
		log= TraceManager2.forObject(BitmapData.class);
		return log;
	}
	
	/**
	 * Загрузка расширения бит-файла.
	 */
	private static void loadExtension() {
		fileExtension= Configurator.getInstance().getConfigOr(
				"uif.bitmap.ext", ".png");
	}

//! ***********************************************************************  

	static {
		// The extension is read once, at class initialization.
		loadExtension();
	}
}
