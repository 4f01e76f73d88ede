package app.android.view;

/**
 * The characters a percent field accepts, as PercentDigitsKeyListener reads them: digits, the
 * decimal point and the percent sign, and with a sign the minus and plus signs as well.
 */
final class CLabeledPercent {

    static final char[] CHARACTERS = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.', '%'
    };

    static final char[] SIGNED_CHARACTERS = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-', '+', '.', '%'
    };

    private CLabeledPercent() {
    }
}
