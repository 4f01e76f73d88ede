package app.android.view;

/**
 * Resets the source of a key of an on-screen keypad and
 * redraws the area of that key.
 * <p>
 * This class is internally used.
 *
 * @see app.android.view.CNumericKeypad
 */
class KeypadInvalidateTask implements Runnable {

    final CNumericKeypad keypad;
    private final KeypadKey key;

    KeypadInvalidateTask(CNumericKeypad view, KeypadKey inKey) {
        keypad = view;
        key = inKey;
    }

    @Override
    public void run() {
        final KeypadKey k = key;
        final DrawableResolver source = keypad.keySource;

        // Restores the keypad's current key source before redrawing.
        k.setSource(source);
        // Only the key's own bounds are redrawn, not the whole keypad.
        keypad.invalidate(k.getBounds());
    }
}
