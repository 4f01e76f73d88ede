/*
 * Draws an ADigitalClock into a RecordingCanvas that records each bitmap with its target
 * rectangle, and each text. Each tile drawn after the face is identified by its top-left pixel
 * colour. setUp forces the 24-hour setting and sets date-format preference 501. drawClock repeats
 * a draw until the "H:mm" minute is the same before and after it, so the expected time matches
 * what was drawn. The tests cover default tiles, a typeface query, the "fa" locale, and an
 * explicit typeface that switches the time to text.
 */
package yco.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.android.AppPrefs;

/**
 * The clock drawing job: ADigitalClock lays out the shipped "DigitalClock" skin at a widget size and
 * draws the current time from it.
 */
@RunWith(RobolectricTestRunner.class)
public class ADigitalClockTest {

	/** Colours of the tiles 0-9 in assets/DigitalClock/digits.png; tile 10 (the separator) is white. */
	private static final int[] TILE_COLORS = {
		0xFFEF5350, 0xFFFFA726, 0xFFFFEE58, 0xFF9CCC65, 0xFF26A69A,
		0xFF29B6F6, 0xFF5C6BC0, 0xFFAB47BC, 0xFFEC407A, 0xFF8D6E63 };
	/**
	 * A pixel of this colour maps to ':' in the drawn string.
	 */
	private static final int SEPARATOR_COLOR = 0xFFFFFFFF;

	/** Records what the clock draws into it. */
	private static final class RecordingCanvas extends Canvas {
		/**
		 * bitmaps and boxes are parallel: entry i of each is one drawBitmap call. Entry 0 is the
		 * face.
		 */
		final List<Bitmap> bitmaps = new ArrayList<>();
		final List<Rect> boxes = new ArrayList<>();
		final List<String> texts = new ArrayList<>();

		RecordingCanvas(Bitmap target) { super(target); }

		@Override
		public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
			bitmaps.add(bitmap);
			// The destination is copied into a new Rect, so the recorded box keeps its value at
			// draw time.
			boxes.add(new Rect(dst));
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text);
		}
	}

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// With the 24-hour setting the hour is drawn as in "H:mm", for example "9:05" or "14:30".
		Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "24");
		AppPrefs.getInstance().putString(501, "yyyy-MM-dd");
	}

	/** Lays out a clock at twice the skin size and draws it until the minute did not change meanwhile. */
	private RecordingCanvas drawClock(ADigitalClock clock, String[] expectedTime) {
		// The size is twice the skin size, so every skin measure doubles; the separator is 30x40
		// in the skin and 60x80 drawn.
		clock.setSize(640, 280);
		clock.updateSize();
		SimpleDateFormat format = new SimpleDateFormat("H:mm");
		for (;;) {
			String before = format.format(new Date());
			RecordingCanvas canvas = new RecordingCanvas(clock.getBitmap());
			clock.onDraw(canvas);
			// If the minute changed during onDraw the tiles may show either time, so the draw is
			// repeated.
			if (before.equals(format.format(new Date()))) {
				expectedTime[0] = before;
				return canvas;
			}
		}
	}

	@Test
	public void drawsTheTimeWithTheSkinDigitTiles() {
		ADigitalClock clock = new ADigitalClock(context);
		clock.loadPreferences();
		String[] time = new String[1];
		RecordingCanvas canvas = drawClock(clock, time);

		// The face comes first, stretched over the widget; then one tile per character of the time.
		assertEquals(new Rect(0, 0, 640, 280), canvas.boxes.get(0));
		StringBuilder drawn = new StringBuilder();
		Rect digitBox = null;
		Rect separatorBox = null;
		for (int i = 1; i < canvas.bitmaps.size(); i++) {
			// Each skin tile is a solid colour, so pixel (0, 0) tells which digit it is.
			int color = canvas.bitmaps.get(i).getPixel(0, 0);
			if (color == SEPARATOR_COLOR) {
				drawn.append(':');
				separatorBox = canvas.boxes.get(i);
			} else {
				int digit = -1;
				// An unmatched colour appends -1, which makes the string comparison fail.
				for (int d = 0; d < TILE_COLORS.length; d++) if (TILE_COLORS[d] == color) digit = d;
				drawn.append(digit);
				digitBox = canvas.boxes.get(i);
			}
		}
		assertEquals(time[0], drawn.toString());

		// The separator (skin 30x40, scaled to 60x80) sits on the digits' baseline (TimeRect 20..200).
		assertEquals(200, digitBox.bottom);
		assertEquals(200, separatorBox.bottom);
		assertEquals(80, separatorBox.height());
		assertEquals(60, separatorBox.width());
		// The date goes below the time as text, in the format of preference 501.
		assertTrue(canvas.texts.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
	}

	@Test
	public void askingTheTypefaceKeepsTheSkinDigitTiles() {
		ADigitalClock clock = new ADigitalClock(context);
		clock.loadPreferences();
		// Only asking for typeface 0 does not switch the time to text. At "9:05" there are 1 + 4 =
		// 5 bitmaps.
		clock.getTypeface(0);
		String[] time = new String[1];
		RecordingCanvas canvas = drawClock(clock, time);

		assertEquals("the face and one tile per character", 1 + time[0].length(), canvas.bitmaps.size());
	}

	@Test
	@Config(qualifiers = "fa")
	public void aLocaleWithItsOwnDigitsDrawsTheTimeWithTheSkinDigitTiles() {
		ADigitalClock clock = new ADigitalClock(context);
		clock.loadPreferences();
		String[] time = new String[1];
		RecordingCanvas canvas = drawClock(clock, time);

		StringBuilder expected = new StringBuilder();
		// Locale digits are mapped to ASCII by value, for example a Persian four becomes '4', and
		// ':' is kept. Tiles must still match that string.
		for (char c : time[0].toCharArray())
			expected.append(Character.isDigit(c) ? Character.forDigit(Character.digit(c, 10), 10) : c);
		StringBuilder drawn = new StringBuilder();
		for (int i = 1; i < canvas.bitmaps.size(); i++) {
			int color = canvas.bitmaps.get(i).getPixel(0, 0);
			for (int d = 0; d < TILE_COLORS.length; d++) if (TILE_COLORS[d] == color) drawn.append(d);
			if (color == SEPARATOR_COLOR) drawn.append(':');
		}
		assertEquals(expected.toString(), drawn.toString());
	}

	@Test
	public void aChosenTypefaceDrawsTheTimeAsTextInsteadOfTiles() {
		ADigitalClock clock = new ADigitalClock(context);
		clock.loadPreferences();
		// With an explicit typeface only the face is a bitmap. The time is drawn one character per
		// drawText call, and the longer date text is left out by the length-1 filter.
		clock.setTypeface(0, Typeface.MONOSPACE);
		String[] time = new String[1];
		RecordingCanvas canvas = drawClock(clock, time);

		assertEquals("only the face is a bitmap", 1, canvas.bitmaps.size());
		StringBuilder drawn = new StringBuilder();
		for (String text : canvas.texts) if (text.length() == 1) drawn.append(text);
		assertEquals(time[0], drawn.toString());
	}
}
