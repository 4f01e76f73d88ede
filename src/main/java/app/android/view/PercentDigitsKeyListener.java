/*
 * Digit key listener that accepts a decimal point and, when built as signed, a sign. The accepted
 * characters come from CLabeledPercent's SIGNED_CHARACTERS or CHARACTERS.
 */
package app.android.view;

import android.text.method.DigitsKeyListener;

class PercentDigitsKeyListener extends DigitsKeyListener {

    private boolean signed;

    public PercentDigitsKeyListener(boolean sign) {
        super(sign, true);
        signed = sign;
    }

    @Override
    protected char[] getAcceptedChars() {
        return signed ? CLabeledPercent.SIGNED_CHARACTERS
            : CLabeledPercent.CHARACTERS;
    }
}
