/*
 * Checks that a stock-quote widget, given one hand-built quote through quoteUpdated, draws the
 * name, the last price and the signed change in that order. It also checks that a negative change
 * is drawn in the skin's down colour. Every drawText call is captured through a Canvas subclass
 * laid over the widget's own bitmap.
 */
package yco.android.widget;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.lib.sys.DateTime2;
import yco.lib.app.stock.StockInfo;

/**
 * The stock-quote widget renderer: a quote arrives from the stock manager, and the renderer draws it
 * from its "StockQuote" skin.
 */
@RunWith(RobolectricTestRunner.class)
public class AStockQuoteTest {

    @Test
    public void drawsTheQuoteItWasGiven() {
        AStockQuote widget = new AStockQuote(RuntimeEnvironment.getApplication());
        widget.setName("ACME");
        StockInfo info = StockInfo.getInstance();
        info.setSymbol("ACME");
        info.setTime(DateTime2.fromDate(new Date()));
        info.setLast(12.5);
        info.setChange(-0.25);
        // The first argument is passed as null, so the drawing can only come from the StockInfo
        // filled in above.
        widget.quoteUpdated(null, info);
        // Sizing happens after the quote arrives and before drawing; the capturing Canvas below is
        // built over whatever bitmap getBitmap returns after it.
        widget.updateSize();

        final List<String> texts = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();
        // The anonymous Canvas records each text and its paint colour in two index-aligned lists,
        // so colors.get(2) belongs to the third text, the change.
        widget.onDraw(new Canvas(widget.getBitmap()) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                colors.add(paint.getColor());
            }
        });

        // The expected strings come from StockInfo's own formatters, so the test does not fix a
        // number format; -0.25 goes through formatSignedValue.
        assertEquals(Arrays.asList("ACME", StockInfo.formatValue(12.5), StockInfo.formatSignedValue(-0.25)), texts);
        // A fall is drawn in the skin's ValueDownColor.
        assertEquals(0xFFEF5350, (int) colors.get(2));
    }
}
