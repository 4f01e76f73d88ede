/*
 * Checks membership in the predefined character sets and TextBuffer.wildcardMatch, where * matches
 * any run, ? matches one character, and a pattern with neither matches as a prefix.
 */
package app.lib.sys;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Character-set membership, and the wildcard matching that rests on it.
 */
public class CharSetTest {

    @Test
    public void namesTakeLettersDigitsAndTheirDelimiters() {
        assertTrue(CharSet.NAME.contains('x'));
        assertTrue(CharSet.NAME.contains('7'));
        assertTrue(CharSet.NAME.contains('.'));
        assertTrue(CharSet.NAME.contains(':'));
        // NAME refuses the dash; NAME_DASH is the set that adds it.
        assertFalse(CharSet.NAME.contains('-'));
        assertTrue(CharSet.NAME_DASH.contains('-'));
        // True when any one character of the text is in the set, wherever it stands.
        assertTrue(CharSet.ALNUM.containsAnyChar("--a--"));
        assertFalse(CharSet.ALNUM.containsAnyChar("-+ "));
        assertTrue(CharSet.ALNUM.containsAnyChar("", false));
        assertFalse(CharSet.ALPHA.contains('1'));
        assertTrue(CharSet.DIGIT_SET.contains('\uFEFF'));
    }

    @Test
    public void wildcardsMatchAnyRunOrOneCharAndAPlainPatternIsAPrefix() {
        assertTrue(TextBuffer.wildcardMatch("DroidSans.ttf", "*.ttf"));
        assertTrue(TextBuffer.wildcardMatch("DroidSans.ttf", "Droid*"));
        assertTrue(TextBuffer.wildcardMatch("abc", "a?c"));
        assertFalse(TextBuffer.wildcardMatch("abd", "a?c"));
        assertFalse(TextBuffer.wildcardMatch("DroidSans.otf", "*.ttf"));
        // With no wildcard the pattern matches the start of the text, so Asia matches Asia/Tokyo
        // but not Europe/Paris.
        assertTrue(TextBuffer.wildcardMatch("Asia/Tokyo", "Asia"));
        assertFalse(TextBuffer.wildcardMatch("Europe/Paris", "Asia"));
    }
}
