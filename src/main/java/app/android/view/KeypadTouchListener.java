package app.android.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * On-screen keypad touch event listener.
 *
 * This class is internally used.
 *
 * @see app.android.view.CNumericKeypad
 */
class KeypadTouchListener implements View.OnTouchListener {

    /** Convenience reference to owner class. **/
    final CNumericKeypad keypad;

    /** Constructor: store reference to owner class. **/
    KeypadTouchListener(CNumericKeypad view) {
        keypad = view;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int action = event.getAction();
        final int x = (int)event.getX();
        final int y = (int)event.getY();
        final CNumericKeypad keypad = this.keypad;

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            keypad.touchedKey = keypad.getItemAtPoint(x, y);
            break;

        case MotionEvent.ACTION_UP:
            KeypadKey pressedKey;

            pressedKey = keypad.getItemAtPoint(x, y);
            // A key fires only when up lands on the same key as down, so sliding off cancels.
            if (pressedKey != null && pressedKey == keypad.touchedKey)
                keypad.processKeyPressed(pressedKey);
            break;
        }

        // Consuming every event keeps the up event coming to this listener.
        return true;
    }

}
