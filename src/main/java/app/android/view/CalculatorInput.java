package app.android.view;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Input buffer and accumulated value of a calculator.
 */
class CalculatorInput {
    /**
     * The context that defines the precision and rounding of the operations.
     */
    private MathContext mathContext;

    /**
     * Scale for the displayed results.
     * Use -1 to disable rounding.
     */
    private int scale;

    /**
     * Current accumulated value of the calculation.
     */
    private BigDecimal value = BigDecimal.ZERO;

    /**
     * Current input buffer of this calculator. Values are added on digit entry;
     * once an operation is pressed, this buffer is interpreted as a number and
     * applied to the current value.
     */
    private StringBuilder buffer = new StringBuilder();

    public CalculatorInput(MathContext mathContext, int scale) {
        // A scale of -1 disables rounding of the displayed value.
        this.mathContext = mathContext;
        this.scale = scale;
    }

    public boolean appendDigit(char digit) {
        boolean changed = false;

        // A lone "0" is replaced by a nonzero digit and extra zeros are dropped, so "0" then "5"
        // gives "5" and "0" then "0" stays "0".
        if (buffer.length() == 1 && buffer.charAt(0) == '0') {
            if (digit != '0') {
                buffer.setCharAt(0, digit);
                changed = true;
            }
        } else {
            // No digit may follow a percent sign.
            if (!lastCharIs('%')) {
                buffer.append(digit);
                changed = true;
            }
        }

        return changed;
    }

    /**
     * Appends a percent sign to the number in the buffer, which is not added
     * if the buffer holds no digit, already ends with a percent sign or only
     * holds zeros and decimal points.
     *
     * @return <code>true</code> if the buffer is changed
     */
    public boolean appendPercent() {
        boolean changed = false;

        // Needs a digit, no trailing '%' and not only zeros and points: "0.0" is refused and "0.5"
        // accepted.
        if (hasDigit() && !lastCharIs('%') && !isZeroOrPoint()) {
            buffer.append('%');
            changed = true;
        }

        return changed;
    }

    public boolean appendDecimalPoint() {
        boolean changed = false;

        // Only one decimal point per number, and none after '%'.
        if (!hasChar('.') && !lastCharIs('%')) {
            buffer.append('.');
            changed = true;
        }

        return changed;
    }

    public boolean startWith(char ch) {
        boolean changed = false;

        // Only an empty buffer accepts a leading character, for example a sign.
        if (isBufferEmpty()) {
            buffer.append(ch);
            changed = true;
        }

        return changed;
    }

    /**
     * Toggles the sign of the number in this buffer, if applicable.
     */
    public boolean toggleSign() {
        boolean changed = false;

        // Needs a digit. A leading '-' is removed, '+' becomes '-', and otherwise '-' is prefixed,
        // so "5" becomes "-5" and then "5" again.
        if (hasDigit()) {
            char ch = buffer.charAt(0);
            if (ch == '-') {
                buffer.deleteCharAt(0);
            } else if (ch == '+') {
                buffer.setCharAt(0, '-');
            } else {
                buffer.insert(0, '-');
            }

            changed = true;
        }

        return changed;
    }

    public boolean backspace() {
        int length = buffer.length();
        boolean changed = false;

        if (length > 0) {
            buffer.setLength(length - 1);
            changed = true;
        }

        return changed;
    }

    public boolean clearBuffer() {
        boolean changed = false;

        if (buffer.length() > 0) {
            buffer.setLength(0);
            changed = true;
        }

        return changed;
    }

    public void resetValue() {
        this.value = CCalculator.ZERO;
    }

    public boolean hasDigit() {
        boolean hasDigit = false;

        int length = buffer.length();
        for (int i = 0; i < length; i++) {
            char ch = buffer.charAt(i);
            if (ch >= '0' && ch <= '9') {
                hasDigit = true;
                break;
            }
        }

        return hasDigit;
    }

    public boolean isBufferEmpty() {
        return buffer.length() == 0;
    }

    public String getDisplayText() {
        return buffer.length() > 0 ? buffer.toString() : formatValue();
    }

    public String formatValue() {
        // Rounds to the fixed scale with the context's rounding mode, then trims. With scale 2,
        // 1.5 becomes "1.50" and then "1.5", and 2 becomes "2".
        BigDecimal rounded = scale >= 0 ? value.setScale(scale, mathContext.getRoundingMode()) : value;

        String str = rounded.toPlainString();
        StringBuilder buffer = new StringBuilder(str);

        // Only strings with a point are trimmed, so "100" keeps its zeros.
        if (containsChar(buffer, '.')) {
            int end = buffer.length();

            while (end > 0 && buffer.charAt(end - 1) == '0') {
                end--;
            }

            // Drops a point left dangling after trimming, as in "2." becoming "2".
            if (end > 0 && buffer.charAt(end - 1) == '.') {
                end--;
            }

            str = buffer.substring(0, end);
        }

        return str;
    }

    /**
     * Moves the formatted value into the buffer and zeroes the value, so the next operator treats
     * it as its operand. Always returns true.
     */
    public boolean commitDisplay() {
        clearBuffer();
        buffer.append(formatValue());
        resetValue();

        return true;
    }

    /**
     * Tries to parse the operand of the current buffer, and applies it to the current
     * value. If the buffer cannot be parsed, zero is used as the operand.
     *
     * @param operator the operation to be applied, which is one of '+', '-', '*', or '/';
     *                 any other value replaces the current value by the operand
     * @return      <code>true</code> if a division failed
     */
    public boolean applyOperator(int operator) {
        BigDecimal operand;

        boolean hasPercent = lastCharIs('%');
        String str;

        // A trailing '%' is stripped and the operand divided by 100, so "50%" gives 0.5; division
        // by 100 always terminates.
        if (hasPercent) {
            StringBuilder buffer = this.buffer;
            int length = buffer.length();
            str = buffer.substring(0, length - 1);
        } else {
            str = buffer.toString();
        }

        try {
            // An unparseable buffer such as "", "-" or "." becomes zero, so '+' on an empty buffer
            // adds 0.
            operand = new BigDecimal(str);

            if (hasPercent) {
                operand = operand.divide(CCalculator.HUNDRED);
            }
        } catch (NumberFormatException e) {
            operand = CCalculator.ZERO;
        }

        boolean error = false;

        switch (operator) {
            case '+':
                // Each operation rounds to the precision of mathContext.
                value = value.add(operand, mathContext);
                break;
            case '-':
                value = value.subtract(operand, mathContext);
                break;
            case '*':
                value = value.multiply(operand, mathContext);
                break;

            case '/':
                try {
                    // Throws on division by zero, or on a non-terminating result with unlimited
                    // precision; the value is then reset to zero and an error reported.
                    value = value.divide(operand, mathContext);
                } catch (ArithmeticException e) {
                    value = CCalculator.ZERO;
                    error = true;
                }
                break;

            default:
                // Any other operator loads the operand as the new value without combining it.
                value = operand;
                break;
        }

        // Once the operation is evaluated, clear the buffer
        clearBuffer();
        // The buffer is cleared in every case, including a failed division.
        return error;
    }

    /**
     * Tells whether the current buffer contains the given
     * character.
     *
     * @param c the character to find
     * @return <code>true</code> if the buffer contains the given character
     */
    private boolean hasChar(char c) {
        return containsChar(buffer, c);
    }

    /**
     * Determines if the indicated character is the last character of the buffer to
     * be parsed as a number value.
     *
     * @param chr the character to test
     * @return <code>true</code> if that character is the last character of the buffer
     */
    private boolean lastCharIs(char chr) {
        boolean result = false;
        StringBuilder buffer = this.buffer;

        // '\0' stands for an empty buffer, so no printable character matches it.
        char last = '\0';
        int lengthNumber = buffer.length();
        if (lengthNumber > 0) {
            last = buffer.charAt(lengthNumber - 1);
        }

        if (chr == last) {
            result = true;
        }

        return result;
    }


    /**
     * Tells whether the buffer only holds zeros and decimal points.
     */
    private boolean isZeroOrPoint() {
        boolean result = false;
        StringBuilder buffer = this.buffer;

        int length = buffer.length();
        for (int i = 0; i < length; i++) {
            char chr = buffer.charAt(i);
            if (chr != '0' && chr != '.') {
                return result;
            }
        }

        // An empty buffer also counts as only zeros and points.
        result = true;
        return result;
    }

    /**
     * Static so formatValue can apply it to its own local builder.
     */
    private static boolean containsChar(StringBuilder buffer, char chr) {
        boolean result = false;

        int length = buffer.length();
        for (int i = 0; i < length; i++) {
            if (buffer.charAt(i) == chr) {
                result = true;
                break;
            }
        }

        return result;
    }

}
