package app.android.view;

import android.text.Spanned;

/**
 * This is a special input filter that returns a subsequence
 * of the destination span, so the destination text stays unchanged.
 */
class SpannedSubsequenceFilter extends TextFilterBase {
    @Override
    public CharSequence filter(CharSequence source, int sourceStart,
            int sourceEnd, Spanned destSpannable, int destStart,
            int destEnd) {
        // Replacing the edited range with itself discards the input, so the text never changes.
        return destSpannable.subSequence(destStart, destEnd);
    }
}
