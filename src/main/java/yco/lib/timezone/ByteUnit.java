/*
 * Describes five decimal byte-size units, B through TB, each with a multiplying factor, a display
 * symbol, an inclusive value range, a step and a number format. The units exist only in a fixed
 * private table built when the class loads, and the private constructors let no other code create
 * one. Their ranges meet end to end, so every non-negative long falls in exactly one unit.
 */
package yco.lib.timezone;

import java.text.DecimalFormat;
import java.util.Locale;

import app.lib.sys.SystemConstants;

/**
 *
 * Byte size units (B, KB, MB, GB, TB) with their value ranges,
 * steps and display formats
 *
 */

public final class ByteUnit implements SystemConstants {

	/**
	 * Groups digits in thousands and shows no fraction digits, so 12345 prints as 12,345 in a US
	 * locale.
	 */
	private static final DecimalFormat groupedFormat = new DecimalFormat("#,##0");
	/**
	 * The @ pattern limits output to between one and four significant digits.
	 */
	private static final DecimalFormat compactFormat = new DecimalFormat("@###");

	/**
	 * MB's upper bound is computed in int arithmetic as 999,000,000 + 999,000 + 999 = 999,999,999,
	 * which fits in an int before it widens to long.
	 */
	private static final ByteUnit[] UNITS = new ByteUnit[]{
		new ByteUnit(1L,
				"B", 0L, 999L,
				100L, groupedFormat),
		new ByteUnit(1000L,
				"KB", 1000L, 999999L,
				10L, groupedFormat),
		new ByteUnit(1000 * 1000L,
				"MB", 1000 * 1000L, (999 * 1000 * 1000 + 999 * 1000 + 999),
				1L, compactFormat),
		new ByteUnit(1000 * 1000 * 1000L,
				"GB", 1000 * 1000 * 1000L, 999999999999L,
				1L, compactFormat),
		new ByteUnit(1000 * 1000 * 1000 * 1000L,
				"TB", 1000 * 1000 * 1000 * 1000L, Long.MAX_VALUE,
				1L, compactFormat)
	};

	/**
	 * Each key is the same prefix plus the unit symbol in lower case, so KB gives a key ending in
	 * kb.
	 */
	public static final String BYTE_SIZE_B = "yco_s_byte_size_" + "B".toLowerCase(Locale.US);
	public static final String BYTE_SIZE_KB = "yco_s_byte_size_" + "KB".toLowerCase(Locale.US);
	public static final String BYTE_SIZE_MB = "yco_s_byte_size_" + "MB".toLowerCase(Locale.US);
	public static final String BYTE_SIZE_GB = "yco_s_byte_size_" + "GB".toLowerCase(Locale.US);
	public static final String BYTE_SIZE_TB = "yco_s_byte_size_" + "TB".toLowerCase(Locale.US);
	public static final String BYTE_SIZE_PS = "yco_s_byte_size_" + "ps".toLowerCase(Locale.US);

	private long factor;					// 1, 1000, 1000 * 1000, ...
	private String symbol;					// B, KB, MB, GB, TB
	private long rangeMin;					// 0, 1000, 1000 * 1000, 1000 * 1000 * 1000, ...
	private long rangeMax;					// 999, 999999, 999999999, ...
	private long step;						// 100, 10, 1, 1, 1
	private DecimalFormat format;			// grouped for B and KB, compact above

	//region private constructor
	// #####          Private Constructor          ######



	private ByteUnit() {
		super();
	}

	private ByteUnit(long fact, String watt, long rmin, long rmax, long step, DecimalFormat frm) {
		this();
		this.factor = fact;
		this.symbol = watt;
		this.rangeMin = rmin;
		this.rangeMax = rmax;
		this.step = step;
		this.format = frm;
	}

	//endregion private constructor
}
