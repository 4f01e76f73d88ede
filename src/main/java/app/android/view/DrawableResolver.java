package app.android.view;

/**
 * The drawables and the key code of an on-screen keypad key.
 *
 * @see app.android.view.CNumericKeypad
 */
interface DrawableResolver {

    /**
     * Return the drawable resource id of the key in the given state, or 0 for none.
     */
    int resolveDrawableId(boolean pressed);

    /**
     * Return the key code the key sends.
     */
    int getKeyCode();
}
