/*
 * Checks the readers that split text into columns, lines, words and typed values. It uses
 * StringCharReader over a string and CharStreamTokenizer over a UTF-8 byte stream. It also checks
 * CValue parsing from TextBuffer or a reader, and that a copied CValue holds its own number. Each
 * reader is released with release2 when its test ends.
 */
package app.lib.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Tokenizing: columns, lines, words and values read from text.
 */
public class TokenizerTest {

    @Test
    public void aLineSplitsIntoCommaSeparatedColumnsWithEmptyOnesAsNull() {
        // readToken stops before the comma, which peekChar then shows. The next readToken starts
        // past that comma. An empty column between two commas gives null. Once atEnd, peekChar
        // returns 0.
        StringCharReader reader = StringCharReader.fromString("Asia/Tokyo,,Tokyo Time,東京");
        assertEquals("Asia/Tokyo", reader.readToken());
        assertEquals(',', reader.peekChar());
        assertNull(reader.readToken());
        assertEquals(',', reader.peekChar());
        assertEquals("Tokyo Time", reader.readToken());
        assertEquals(',', reader.peekChar());
        assertEquals("東京", reader.readToken());
        assertTrue(reader.atEnd());
        assertEquals(0, reader.peekChar());
        reader.release2();
    }

    @Test
    public void linesEndAtAnyBreakAndTheEndOfInputGivesNull() {
        // readSymbol reads one line, and both "\r\n" and "\n" end it. A blank line gives "", while
        // reading past the end gives null.
        StringCharReader reader = StringCharReader.fromString("first\r\nsecond\n\nlast");
        assertEquals("first", reader.readSymbol());
        assertEquals("second", reader.readSymbol());
        assertEquals("", reader.readSymbol());
        assertEquals("last", reader.readSymbol());
        assertNull(reader.readSymbol());
        reader.release2();
    }

    @Test
    public void aStreamIsReadLineByLineSkippingBlankLines() throws Exception {
        // readTail returns whole lines. The blank line is skipped and the leading spaces before
        // "Europe/Paris" are dropped. Past the last line it returns null and atEnd holds.
        TokenReader reader = CharStreamTokenizer.createFrom(new BufferedCharReader(
                new java.io.ByteArrayInputStream(
                        "; zones\nAsia/Tokyo,,Tokyo\n\n  Europe/Paris,,Paris\n".getBytes("UTF-8"))));
        assertEquals("; zones", reader.readTail());
        assertEquals("Asia/Tokyo,,Tokyo", reader.readTail());
        assertEquals("Europe/Paris,,Paris", reader.readTail());
        assertNull(reader.readTail());
        assertTrue(reader.atEnd());
        reader.release2();
    }

    @Test
    public void wordsAreQuotedWithDoubledQuotesAndCommentsAreSkipped() {
        StringCharReader reader = StringCharReader.fromString(
                "  // note\n /* block */ key='it''s' \"two words\" rest");
        // peekToken moves past the spaces, the line comment and the block comment. readNumber then
        // returns the word "key".
        reader.peekToken();
        assertEquals("key", reader.readNumber());
        assertEquals('=', reader.expectChar('='));
        // A single-quoted word has its doubled quote turned into one. A double-quoted word keeps
        // its inner space. The bare word "rest" then yields null from readRest.
        assertEquals("it's", reader.readRest());
        assertEquals("two words", reader.readRest());
        assertNull(reader.readRest());
        reader.release2();
    }

    @Test
    public void valuesAreReadByTheirShapeAndAFailedReadRewinds() {
        CValue value = CValue.obtain();
        // The asserted type codes: NULL gives 0, the slash date gives 5, " -12" with a leading
        // space gives 1, and "1.5e3" gives 2.
        assertTrue(value.parse(TextBuffer.of("NULL")));
        assertEquals(0, value.getType());
        assertTrue(value.parse(TextBuffer.of("1999/01/31")));
        assertEquals(5, value.getType());
        assertTrue(value.parse(TextBuffer.of(" -12")));
        assertEquals(1, value.getType());
        assertTrue(value.parse(TextBuffer.of("1.5e3")));
        assertEquals(2, value.getType());

        StringCharReader reader = StringCharReader.fromString("Nope");
        // The failed parse leaves the reader where it started, so readInt reads from "Nope" and
        // gets 0.
        assertFalse(value.parse(reader));
        assertEquals(0, reader.readInt());
        reader.release2();

        // A copied number changes alone.
        value.setLong(5);
        CValue copy = CValue.obtain();
        copy.copyFrom(value);
        copy.setLong(7);
        // After copyFrom, setting 7 on the copy leaves the original's PooledLong at 5.
        assertEquals(5L, ((PooledLong) value.getRaw()).getValue());
    }
}
