package app.android.view;

/**
 * Listener that receives events whenever a key is pressed.
 */
public interface KeypadKeyListener {
    /**
     * Called when a key has been pressed.
     * <p>
     * @param self Reference to the source keypad view.
     * @param keyCode The key code associated with the pressed key.
     */
    public void onKeyPressed(CNumericKeypad self, int keyCode);
}
