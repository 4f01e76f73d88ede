package yco.lib.uif;

/**
 	Типы сжатия изображения в BMP.
  */
public enum BmpCompression
{
	  /**
	   * Declared in the order of BMP compression codes 0 through 5, so ordinal() equals the code;
	   * reordering breaks that.
	   */
	  BI_RGB,
	  BI_RLE8,
	  BI_RLE4,
	  BI_BITFIELDS,
	  BI_JPEG,
	  BI_PNG
}
