package app.android.view;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Holder data class for information about on-screen keypad keys.
 *
 * The information comprises of on-screen layout coordinates
 * and references to "normal" and "on-pressed" drawables.
 * The "on-pressed" drawable may get a color filter.
 * <p>
 * This class is internally used.
 *
 * @see app.android.view.CNumericKeypad
 */
class KeypadKey {

    private Drawable drawable;
    private Drawable pressedDrawable;
    private Rect bounds;
    private Rect padding;
    private Rect paddedBounds;
    private DrawableResolver source;

    /**
     * Default constructor.
     */
    public KeypadKey(Drawable normal) {
        // Rects are allocated before setDrawable, which writes the padding into one of them.
        bounds = new Rect();
        padding = new Rect();
        paddedBounds = new Rect();
        setDrawable(normal);
        setPressedDrawable(null);
        setSource(null);
    }

    /**
     * Return the image drawable associated with this key.
     */
    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * Set the image drawable associated with this key
     * and read its padding.
     */
    public void setDrawable(Drawable d) {
        drawable = d;
        // The drawable must be non-null; its padding is copied now and not refreshed later.
        d.getPadding(padding);
    }

    /**
     * Resolve the secondary drawable image associated with
     * this key. If one has been set, that one is returned.
     * If one has not, it is loaded from the resource id given
     * by the source, when that id is positive.
     *
     * @param res Platform resources instance.
     * @param pressed Flag to specify if we should create
     * "pressed" or "not pressed" state.
     * @param color Color-filter color, or 0 for none.
     * @return The drawable, or null.
     */
    public Drawable resolveDrawable(Resources res, boolean pressed,
            int color) {
        Drawable d;

        // Once resolved or set, the cached drawable is returned as is; later pressed and color
        // arguments are ignored.
        if (pressedDrawable != null) {
            d = pressedDrawable;
        }
        else
        {
            // Needs a source when nothing is cached.
            int dres = source.resolveDrawableId(pressed);

            // A non-positive id leaves the cache empty and returns null.
            if (dres > 0) {
                pressedDrawable = res.getDrawable(dres);
                if (color != 0)
                    pressedDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
            d = pressedDrawable;
        }

        return d;
    }

    /**
     * Set the secondary (on-pressed) drawable image associated with this key.
     */
    public void setPressedDrawable(Drawable d) {
        pressedDrawable = d;
    }

    /**
     * Set the resources source for this key.
     */
    public void setSource(DrawableResolver s) {
        source = s;
    }

    /**
     * Checks if this instance represents the special key.
     */
    public boolean isSpecialKey() {
        final DrawableResolver k = source;

        // Identity comparison against the shared special-key instance.
        return (k == CNumericKeypad.SPECIAL_KEY);
    }

    /**
     * Return the keycode associated with this instance, or 0 without a source.
     */
    public int getCode() {
        final DrawableResolver k = source;

        return (k != null) ? k.getKeyCode() : 0;
    }

    /**
     * Return the (un-padded) bounds associated with this instance.
     */
    public Rect getBounds() {
        return bounds;
    }

    /**
     * Return the bounds associated with this instance,
     * inset by the drawable's padding.
     */
    public Rect getPaddedBounds() {
        Rect pad = padding;
        Rect b = bounds;
        // One Rect is reused, so callers that keep the result see it change on the next call.
        Rect r = paddedBounds;
        int left = b.left + pad.left;
        int top = b.top + pad.top;
        // Example: bounds 0,0,100,60 with padding 4 all round give 4,4,96,56.
        int right = b.right - pad.right;
        int bottom = b.bottom - pad.bottom;

        r.set(left, top, right, bottom);
        return r;
    }
}
