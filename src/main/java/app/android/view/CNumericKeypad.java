package app.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.android.Drawables;

/**
 * An on-screen keypad of five rows of four keys, drawn below a display strip that the subclass
 * draws. A key sends its code to the KeypadKeyListener when a touch goes down and up on it, and
 * shows its pressed image for a moment.
 */
public abstract class CNumericKeypad extends View {

    /** The source of a key while it shows its pressed image. */
    static final DrawableResolver SPECIAL_KEY = new KeyDef(0, 0, 0);

    private static final int COLUMNS = 4;
    private static final int ROWS = 5;
    /** How long a pressed key shows its pressed image, in milliseconds. */
    private static final long PRESS_MILLIS = 150L;

    private static final KeyDef[] KEY_DEFS = {
        new KeyDef('c', Drawables.yco_numeric_key_clear_black, Drawables.yco_numeric_key_clear_white),
        new KeyDef('d', Drawables.yco_numeric_key_del_black, Drawables.yco_numeric_key_del_white),
        new KeyDef('%', Drawables.yco_numeric_key_percent_black, Drawables.yco_numeric_key_percent_white),
        new KeyDef('/', Drawables.yco_numeric_key_divide_black, Drawables.yco_numeric_key_divide_white),
        new KeyDef('7', Drawables.yco_numeric_key_d7_black, Drawables.yco_numeric_key_d7_white),
        new KeyDef('8', Drawables.yco_numeric_key_d8_black, Drawables.yco_numeric_key_d8_white),
        new KeyDef('9', Drawables.yco_numeric_key_d9_black, Drawables.yco_numeric_key_d9_white),
        new KeyDef('*', Drawables.yco_numeric_key_multiply_black, Drawables.yco_numeric_key_multiply_white),
        new KeyDef('4', Drawables.yco_numeric_key_d4_black, Drawables.yco_numeric_key_d4_white),
        new KeyDef('5', Drawables.yco_numeric_key_d5_black, Drawables.yco_numeric_key_d5_white),
        new KeyDef('6', Drawables.yco_numeric_key_d6_black, Drawables.yco_numeric_key_d6_white),
        new KeyDef('-', Drawables.yco_numeric_key_minus_black, Drawables.yco_numeric_key_minus_white),
        new KeyDef('1', Drawables.yco_numeric_key_d1_black, Drawables.yco_numeric_key_d1_white),
        new KeyDef('2', Drawables.yco_numeric_key_d2_black, Drawables.yco_numeric_key_d2_white),
        new KeyDef('3', Drawables.yco_numeric_key_d3_black, Drawables.yco_numeric_key_d3_white),
        new KeyDef('+', Drawables.yco_numeric_key_plus_black, Drawables.yco_numeric_key_plus_white),
        new KeyDef('s', Drawables.yco_numeric_key_sign_black, Drawables.yco_numeric_key_sign_white),
        new KeyDef('0', Drawables.yco_numeric_key_d0_black, Drawables.yco_numeric_key_d0_white),
        new KeyDef('.', Drawables.yco_numeric_key_dot_black, Drawables.yco_numeric_key_dot_white),
        new KeyDef('=', Drawables.yco_numeric_key_equal_black, Drawables.yco_numeric_key_equal_white)
    };

    /** The key a touch went down on; KeypadTouchListener keeps it. */
    KeypadKey touchedKey;
    /** The source of the key last pressed, given back to it once its pressed image is over. */
    DrawableResolver keySource;
    /** The restore of the key last pressed, while it waits to run. */
    private KeypadInvalidateTask pendingRestore;

    private final KeypadKey[] keys;
    private KeypadKeyListener listener;
    private int keySize;

    public CNumericKeypad(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        keys = new KeypadKey[KEY_DEFS.length];
        for (int k = 0; k < KEY_DEFS.length; k++) {
            KeyDef def = KEY_DEFS[k];
            keys[k] = new KeypadKey(context.getResources().getDrawable(def.resolveDrawableId(false)));
            keys[k].setSource(def);
        }
    }

    /**
     * The name of this view
     */
    public abstract String getViewName();

    /**
     * The height of the display strip above the keys, in key sizes.
     */
    protected abstract float getDisplayScale();

    /**
     * Send the pressed keys to the given listener.
     */
    public void onAttached(KeypadKeyListener listener) {
        this.listener = listener;
        setOnTouchListener(new KeypadTouchListener(this));
    }

    /**
     * The side of a square key, in pixels
     */
    protected int getKeySize() {
        return keySize;
    }

    /**
     * Set dst to src inset by padding.
     */
    protected void applyPadding(Rect src, Rect padding, Rect dst) {
        dst.set(src.left + padding.left, src.top + padding.top,
                src.right - padding.right, src.bottom - padding.bottom);
    }

    /**
     * The key at the given point, or null.
     */
    KeypadKey getItemAtPoint(int x, int y) {
        for (KeypadKey key : keys) {
            if (key.getBounds().contains(x, y))
                return key;
        }
        return null;
    }

    /**
     * Send the key's code to the listener, and show the key pressed until KeypadInvalidateTask
     * gives it back its source.
     */
    void processKeyPressed(KeypadKey key) {
        // A key pressed before the last one got its source back first gives that one its own.
        if (pendingRestore != null) {
            removeCallbacks(pendingRestore);
            pendingRestore.run();
        }
        int code = key.getCode();
        // The pressed image is resolved while the key still has its own source.
        key.resolveDrawable(getResources(), true, 0);
        keySource = KEY_DEFS[indexOf(key)];
        key.setSource(SPECIAL_KEY);
        invalidate(key.getBounds());
        pendingRestore = new KeypadInvalidateTask(this, key);
        postDelayed(pendingRestore, PRESS_MILLIS);
        if (listener != null)
            listener.onKeyPressed(this, code);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingTop() - getPaddingBottom();
        keySize = (int) Math.min(width / COLUMNS, height / (ROWS + getDisplayScale()));
        int top = getPaddingTop() + Math.round(keySize * getDisplayScale());
        for (int k = 0; k < keys.length; k++) {
            int left = getPaddingLeft() + (k % COLUMNS) * keySize;
            int keyTop = top + (k / COLUMNS) * keySize;
            keys[k].getBounds().set(left, keyTop, left + keySize, keyTop + keySize);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (KeypadKey key : keys) {
            Drawable d = key.isSpecialKey() ? key.resolveDrawable(getResources(), true, 0) : key.getDrawable();
            if (d != null) {
                d.setBounds(key.getPaddedBounds());
                d.draw(canvas);
            }
        }
    }

    @Override
    public String toString() {
        return getViewName() + "(" + getClass().getName() + ")";
    }

    private int indexOf(KeypadKey key) {
        int k = 0;
        while (keys[k] != key)
            k++;
        return k;
    }

    /**
     * A key's code and its normal and pressed images.
     */
    private static final class KeyDef implements DrawableResolver {
        private final int code;
        private final int normalId;
        private final int pressedId;

        KeyDef(int code, int normalId, int pressedId) {
            this.code = code;
            this.normalId = normalId;
            this.pressedId = pressedId;
        }

        @Override
        public int resolveDrawableId(boolean pressed) {
            return pressed ? pressedId : normalId;
        }

        @Override
        public int getKeyCode() {
            return code;
        }
    }
}
