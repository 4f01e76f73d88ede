/*
 * Robolectric tests of skin layouts read through the ALayoutManager singleton, first by widget and
 * then by skin name. They check the typed values a skin yields: sizes, rects, colours, alignments,
 * strings, fonts, opacity and bitmap tiles. Other tests parse a small XML layer straight through
 * LayoutElement.create and initFromNode, and check Screen.fitsSize.
 */
package yco.lib.uif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import app.lib.sys.XmlDocument;

import yco.lib.uif.a.Color;
import yco.lib.uif.a.Font;
import yco.lib.uif.a.FontStyle;
import yco.lib.uif.a.Rect2;
import yco.lib.uif.a.Size;
import yco.lib.uif.layout.Alignment;
import yco.lib.uif.layout.CLayerLayout;
import yco.lib.uif.layout.LayoutElement;

/**
 * The layout manager reads assets/InitLayout.xml and each widget's skin folder into typed attributes.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinLayoutTest {

	/**
	 * Gets the widget's layout from the singleton manager, then the named skin inside it;
	 * findLayout gives null for an unknown name, as a later test shows.
	 */
	private static LayoutElement skin(String widget, String name) {
		return ALayoutManager.getInstance().getLayout(widget).findLayout(name);
	}

	@Test
	public void readsSizesRectsColoursAndTilesOfTheClockSkin() {
		LayoutElement clock = skin("DigitalClock", "Default");

		assertEquals(new Size(320, 140), clock.getLayoutSize());
		assertEquals(new Size(30, 40), clock.getSize("TimeSepSize"));
		assertEquals(new Rect2(10, 10, 300, 90), clock.getRect("TimeRect"));
		// "#FF000000": hexadecimal, alpha included.
		assertEquals(Color.BLACK, clock.getColor("ShadowColor"));
		assertEquals(Alignment.MID_CENTER, clock.getAlign("DateText"));
		assertEquals("EEE, MMM dd", clock.getString("DateFormat"));
		// The tile geometry comes from the PNG header of digits.png (440x80, tiles of 40x80).
		BitmapData digits = clock.getBitmap("Digits");
		assertEquals(11, digits.getTileCount());
		// Tile 10 is the eleventh: 10 × 40 = 400 px in, at the full 80 px height, so Rect2 holds
		// x, y, width and height.
		assertEquals(new Rect2(400, 0, 40, 80), digits.getTileRect(10));
	}

	@Test
	public void readsFontsAndNumbersOfTheCalendarSkin() {
		LayoutElement calendar = skin("Calendar", "Default");

		Font day = calendar.getFont("DayFont");
		assertEquals("sans-serif", day.getFace());
		assertEquals(60f, day.getSize(), 0f);
		assertSame(FontStyle.BOLD, day.getStyle());
		assertEquals(new Color(0xFF212121), day.getColor());
		assertSame(FontStyle.PLAIN, calendar.getFont("WDayFont").getStyle());
		assertEquals(255, calendar.getOpacity());
	}

	@Test
	public void anUnknownSkinResolvesToTheDefaultOne() {
		LayoutElement widget = ALayoutManager.getInstance().getLayout("DigitalClock");

		// No skin has this name, yet resolveLayout, asked for no name, returns the Default skin
		// object itself.
		assertNull(widget.findLayout("Default_no_date"));
		assertSame(widget.findLayout("Default"), widget.resolveLayout());
	}

	@Test
	public void aLayerSkipsNodesWithoutANameAndReadsAnAlignWithoutAValueAsTopLeft() throws Exception {
		// The first Widget has no Name and is skipped; Big extends Clock, which is declared after
		// it, and the base is still found.
		String xml = "<Layer><General><Align Name=\"Pos\"/></General><Widgets><Widget Type=\"x\"/>"
				+ "<Widget Name=\"Big\" Extends=\"Clock\"/><Widget Name=\"Clock\"/></Widgets></Layer>";
		Node root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml))).getDocumentElement();
		LayoutElement layer = LayoutElement.create(CLayerLayout.class, "Layer");
		layer.initFromNode(XmlDocument.open(null), root);

		assertSame(Alignment.TOP_LEFT, layer.getAttribute("Pos"));
		assertEquals("Clock", layer.findChild("Big").getBase().getElementName());
	}

	@Test
	public void aScreenHoldsASizeOnlyWhenBothSidesFit() {
		Screen screen = Screen.create(540, 600, "Wide", "Wide");
		assertTrue(screen.fitsSize(480, 600));
		// Sides match in either order: 600x540 fits the 540x600 screen turned, while 800 exceeds
		// both 540 and 600.
		assertTrue(screen.fitsSize(600, 540));
		assertFalse(screen.fitsSize(480, 800));
	}
}
