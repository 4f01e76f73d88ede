/*
 * Checks text built through a pooled TextAppender, plus one check of Formatter2.formatString. Each
 * test obtains a builder, chains appends and compares the whole string. The text() helper reads
 * the result and then releases the builder.
 */
package app.lib.sys;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Text building with the pooled builder, and the formatting rules of Formatter2.
 */
public class TextBuilderTest {

    /**
     * The text is read before release2, because the released builder goes back to the pool and is
     * empty again.
     */
    private static String text(TextAppender out) {
        String s = out.getText();
        out.release2();
        return s;
    }

    @Test
    public void aBuilderJoinsTextAndIsEmptyAgainAfterRelease() {
        TextAppender out = PooledTextBuilder.obtain();
        // A null CharSequence is written as the four letters "null", and separate() puts one space
        // between "42" and "Where=".
        out.append("Select=").appendText("a").append(',').appendInt(42);
        out.separate().appendText("Where=").append((CharSequence) null);
        assertEquals("Select=a,42 Where=null", text(out));

        TextAppender next = PooledTextBuilder.obtain();
        // separate() writes nothing into an empty builder.
        next.separate().appendIfNotEmpty(";").appendText("x").appendCharIfNotEmpty('|');
        assertEquals("x|", text(next));
    }

    @Test
    public void numbersArePaddedRoundedAndQuotedByTheirRules() {
        TextAppender out = PooledTextBuilder.obtain();
        // Expected pieces: appendPadded zero-pads 7 to "007" and appendIntPadded space-pads it to
        // "  7". 1.236 at two places is "1.24", -2.5 at no places is "-3", and byte -1 is "FF".
        // appendQuoted doubles the inner apostrophe.
        out.appendPadded(7, 3).appendChar(' ')
           .appendIntPadded(7, 3).appendChar(' ')
           .appendFixed(1.236, 2).appendChar(' ')
           .appendFixed(0.05, 2).appendChar(' ')
           .appendFixed(-2.5, 0).appendChar(' ')
           .appendFixed(-0.05, 2).appendChar(' ')
           .appendByte((byte) -1).appendChar(' ')
           .appendQuoted("it's");
        assertEquals("007   7 1.24 0.05 -3 -0.05 FF 'it''s'", text(out));
    }

    @Test
    public void fieldsAreAlignedAndTooLongValuesStarred() {
        TextAppender out = PooledTextBuilder.obtain();
        // In width 4, "ab" is right-aligned by appendStringPadded and left-aligned by
        // appendStringTruncated. "12345" does not fit width 3, so the field is filled with stars.
        out.appendChar('[').appendStringPadded("ab", 4)
           .appendChar('|').appendStringTruncated("ab", 4)
           .appendChar('|').appendStringPadded("12345", 3)
           .appendChar('|').appendRepeat('-', 2).appendChar(']');
        assertEquals("[  ab|ab  |***|--]", text(out));
    }

    @Test
    public void formatStringFillsThePattern() {
        assertEquals("x=5, y=ab", Formatter2.formatString("x=%d, y=%s", 5, "ab"));
    }
}
