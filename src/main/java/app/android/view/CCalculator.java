/*
 * A four-function calculator built on top of the numeric keypad: it registers itself as the
 * keypad's key listener and draws a key-high display strip and an operator indicator above the
 * keys. Each key press goes to onKeyPressed, which edits the CalculatorInput buffer or applies the
 * operator held in pendingOperator, sets errorState from the result, and invalidates only the
 * regions that changed. onSizeChanged splits the top key row into the display and the indicator
 * rectangles, which onDraw uses both to place its drawing and to skip areas outside the clip. XML
 * attributes are read before initialize, so drawables set in XML take the place of the default
 * resources.
 */
package app.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import app.android.Drawables;
import app.android.Styleables;
import java.math.BigDecimal;
import java.math.MathContext;

/**
 * A simple four-function calculator.
 */
public class CCalculator extends CNumericKeypad implements KeypadKeyListener
{

    static final BigDecimal HUNDRED = new BigDecimal (100L);
    static final BigDecimal ZERO = BigDecimal.ZERO;

    /**
     * 34-digit decimal precision, handed to every CalculatorInput that resetCalculator creates.
     */
    private static final MathContext MATH_CONTEXT = MathContext.DECIMAL128;

    private static final int DISPLAY_BACKGROUND_RES = Drawables.yco_calc_display_background;
    private static final int INDICATOR_BACKGROUND_RES = Drawables.yco_calc_indicator_background;

    /**
     * Passed to CalculatorInput along with the math context; an XML value replaces it.
     */
    private int decimalPlaces = 8;
    private float displayScale = 1.0f;
    private int spacing = 2;
    private int displayColor = Color.BLACK;
    private CalculatorInput calculator;
    private int pendingOperator;
    private boolean errorState;
    /**
     * Keyed by the pending operator's character code, with the error icon stored under key 1. Key
     * 1 cannot clash with an operator code, and key 0 (no operator) never gets an entry because
     * its resource id is 0.
     */
    private SparseArray drawableCache = new SparseArray (); // For the keypad icons...
    private Rect displayBounds;
    private Rect displayPadding;
    private Rect displayTextBounds;
    private Drawable displayBackground;
    private Rect clipBounds = new Rect ();
    private Rect operatorBounds;
    private Rect operatorIconBounds;
    private Rect indicatorPadding;
    private Drawable indicatorBackground;
    private Rect errorIndicatorBounds;
    private Rect iconBounds = new Rect ();

    /**
     * Creates a new calculator.
     *
     * {@inheritDoc}
     */
    public CCalculator (final Context context, final AttributeSet attrs, final int defStyle)
    {
        super (context, attrs, defStyle);
        // Attributes first, so any XML backgrounds are already set when initialize checks them for
        // null.
        readAttributes (context, attrs);
        initialize (context);
    }

    /**
     * {@inheritDoc}
     */
    public CCalculator (final Context context)
    {
        this (context, null, 0);
    }

    /**
     * {@inheritDoc}
     */
    public CCalculator (final Context context, final AttributeSet attrs)
    {
        this (context, attrs, 0);
    }

    @Override
    public String getViewName()
    {
        return "Calculator";
    }

    @Override
    protected float getDisplayScale ()
    {
        return displayScale;
    }

    @Override
    protected void onSizeChanged (int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged (w, h, oldw, oldh);

        // Reserve space for the key sized displays...
        final int keySize = getKeySize ();
        // Example with keySize 80, left and right padding 10, top padding 5 and w 500: the display
        // spans 10..490 by 5..85, the text spans 52..488 (10 + 40 + 2 spacing at the left, 2
        // spacing at the right), the operator column spans 10..50, its icon takes rows 5..45 and
        // the error indicator rows 45..85.
        final int keyInset = keySize / 2;
        final int keyTop = getPaddingTop ();

        final int startX = getPaddingLeft ();
        final int endX = w - getPaddingRight ();
        displayBounds.set (startX, keyTop, endX, keyTop + keySize);
        displayTextBounds.set (displayBounds.left + keyInset + spacing, displayBounds.top,
                displayBounds.right - spacing, displayBounds.bottom);
        operatorBounds.set (startX, keyTop, startX + keyInset, keyTop + keySize);
        operatorIconBounds.set (startX, keyTop, startX + keyInset, keyTop + keyInset);
        errorIndicatorBounds.set (startX, keyTop + keyInset, startX + keyInset, keyTop + keySize);
    }

    /**
     * This class simply adds a background and some text immediate above the calculator's keys to display the entered data.
     * @param canvas the Canvas to which the View is rendered.
     */
    @Override
    protected void onDraw (final Canvas canvas)
    {
        // A false result means the clip is empty, so nothing is drawn, not even the keypad.
        if (!canvas.getClipBounds (clipBounds))
            return; // We can't draw anything we can't see anyway...

        // First, draw the display (both background and text)...
        if (Rect.intersects (displayBounds, clipBounds))
            drawDisplayBackground (canvas);
        // Drawn after the background so the text lies on top of it.
        if (Rect.intersects (displayTextBounds, clipBounds))
            drawDisplayText (canvas);

        // Next, the calculator's operator key...
        if (Rect.intersects (operatorBounds, clipBounds))
            drawOperatorKey (canvas);

        // Finally, draw the keypad keys...
        super.onDraw (canvas);
    }

    /**
     * Handles the character associated with the given key code.
     * @param eventSource the keypad that sent the key.
     * @param keyCode the character code to be handled.
     */
    @Override
    public void onKeyPressed (CNumericKeypad eventSource, int keyCode)
    {
        // Whether the display text changed and needs repainting.
        boolean updated;

        // Digits go straight into the buffer; CalculatorInput decides whether each one is
        // accepted.
        if (keyCode >= '0' && keyCode <= '9')
            updated = calculator.appendDigit ((char)keyCode);
        else
        {
            switch (keyCode)
            {
                case '-':
                case '+':
                    // Minus and plus are polymorphic keys. They function as unary operators when
                    // preceded by another operator (or are the first characters entered).
                    // Otherwise they function as binary operators...
                    if (calculator.isBufferEmpty ())
                        updated = calculator.startWith ((char)keyCode);
                    else
                    {
                        // A binary operator takes effect only once a digit has been entered, so
                        // repeated operator presses are ignored. Tracing 3 * 4 =: '*' applies the
                        // empty pending operator 0 and stores '*', then '=' applies '*' and clears
                        // it.
                        if (calculator.hasDigit ())
                        {
                            // A true result from applyOperator turns on the error indicator.
                            errorState = calculator.applyOperator (pendingOperator);
                            pendingOperator = keyCode;
                            updated = true;
                            // Only the operator column is repainted for the new symbol; the text
                            // is repainted below.
                            invalidate (operatorBounds);
                        }
                        else
                            updated = false;
                    }
                    break;
                case '=':
                    // Also runs with no pending operator (0); the result is then committed to the
                    // display and the indicator is cleared.
                    errorState = calculator.applyOperator (pendingOperator);
                    pendingOperator = 0;
                    calculator.commitDisplay ();
                    updated = true;
                    invalidate (operatorBounds);
                    break;
                case '/':
                case '*':
                    // These binary operators:
                    //   3 * 4 applies multiplication to the entered value...
                    if (calculator.hasDigit ())
                    {
                        errorState = calculator.applyOperator (pendingOperator);
                        pendingOperator = keyCode;
                        updated = true;
                        invalidate (operatorBounds);
                    }
                    else
                        updated = false;
                    break;
                case '.':
                    updated = calculator.appendDecimalPoint ();
                    break;
                // Clear resets the buffer, the value, the operator and the error flag together.
                case 'c':
                    calculator.clearBuffer ();
                    calculator.resetValue ();
                    pendingOperator = 0;
                    errorState = false;
                    updated = true;
                    invalidate (operatorBounds);
                    break;
                case 'd':
                    updated = calculator.backspace ();
                    break;
                case 's':
                    updated = calculator.toggleSign ();
                    break;
                case '%':
                    updated = calculator.appendPercent ();
                    break;
                default:
                    updated = false;
            }
        }
        if (updated)
            invalidate (displayTextBounds);
    }

    private void drawDisplayBackground (final Canvas canvas)
    {
        displayBackground.setBounds (displayBounds);
        displayBackground.draw (canvas);
    }

    private void drawDisplayText (final Canvas canvas)
    {
        final PointF location = new PointF ();
        final float width = displayTextBounds.width ();
        final float height = displayTextBounds.height ();

        final String text = calculator.getDisplayText ();
        final Paint paint = createTextPaint (displayColor, width, height, location, text);
        canvas.drawText (text, displayTextBounds.left + location.x, displayTextBounds.top + location.y, paint);
    }

    private void drawOperatorKey (final Canvas canvas)
    {
        int iconId;
        // Any other value, including 0, has no icon, so only the indicator background is drawn.
        switch (pendingOperator)
        {
            case '*':
                iconId = Drawables.yco_numeric_key_multiply_white;
                break;
            case '/':
                iconId = Drawables.yco_numeric_key_divide_white;
                break;
            case '+':
                iconId = Drawables.yco_numeric_key_plus_white;
                break;
            case '-':
                iconId = Drawables.yco_numeric_key_minus_white;
                break;
            default:
                iconId = 0;
        }
        final Drawable icon = loadDrawable (pendingOperator, iconId);

        indicatorBackground.setBounds (operatorBounds);
        indicatorBackground.draw (canvas);

        if (icon != null)
        {
            // iconBounds is one shared scratch rectangle, filled from the icon area and the
            // indicator background's padding just before each icon is drawn.
            applyPadding (operatorIconBounds, indicatorPadding, iconBounds);
            icon.setBounds (iconBounds);
            icon.draw (canvas);
        }

        // An error indicator, cached under key 1...
        if (errorState)
        {
            final Drawable errorIcon = loadDrawable (1, Drawables.yco_numeric_key_error_indicator);
            if (errorIcon != null)
            {
                applyPadding (errorIndicatorBounds, indicatorPadding, iconBounds);
                errorIcon.setBounds (iconBounds);
                errorIcon.draw (canvas);
            }
        }
    }

    /**
     * Looks up the cache by key, not by resource id, so each key must always stand for the same
     * resource. Nothing is loaded or stored when resId is 0 or less, and null is returned in that
     * case.
     */
    private Drawable loadDrawable (final int key, final int resId)
    {
        Drawable result = (Drawable) drawableCache.get (key);
        if (result == null && resId > 0)
        {
            result = getResources ().getDrawable (resId);
            drawableCache.put (key, result);
        }
        return result;
    }

    @Override
    public final void onAttached (final KeypadKeyListener parent)
    {
    }

    private Paint createTextPaint (final int color, final float width, final float height, final PointF location, final String text)
    {
        final Paint result = new Paint (Paint.ANTI_ALIAS_FLAG);
        result.setColor (color);
        result.setStyle (Paint.Style.FILL);
        result.setTextAlign (Paint.Align.RIGHT);
        // The text size is 75% of the display height; the horizontal scale then shrinks the text
        // to fit the width. For example, a 250 px wide string in a 200 px display gets a scale of
        // 0.8.
        result.setTextSize (0.75f * height);

        // Scale the text to fit...
        final float[] points = new float[text.length ()];
        int size = result.getTextWidths (text, points);
        float totalWidth = 0;
        for (int i = 0; i < size; i++)
            totalWidth += points[i];
        float textScale = 1.0f;
        if (totalWidth > width)
            textScale = width / totalWidth;
        result.setTextScaleX (textScale);

        // Position the text...
        final Paint.FontMetrics fontMetrics = result.getFontMetrics ();
        // Right alignment puts the text's right edge at the display width. The baseline centres
        // the glyphs vertically: with height 40, ascent -22 and descent 6, y is (40 - (-16)) / 2 =
        // 28.
        location.x = width;
        location.y = (height - (fontMetrics.ascent + fontMetrics.descent)) / 2;
        return result;
    }

    private void resetCalculator ()
    {
        // A fresh input buffer; the operator and the error state are cleared along with it.
        calculator = new CalculatorInput (MATH_CONTEXT, decimalPlaces);
        pendingOperator = 0;
        errorState = false;
    }

    private void initialize (Context context)
    {
        resetCalculator ();
        displayBounds = new Rect ();
        displayTextBounds = new Rect ();
        operatorBounds = new Rect ();
        operatorIconBounds = new Rect ();
        errorIndicatorBounds = new Rect ();
        displayPadding = new Rect ();
        indicatorPadding = new Rect ();

        // Load the display background image, which has the proper padding for the text...
        final Resources resources = context.getResources ();
        // Falls back to the default resources only when XML left the background unset.
        if (displayBackground == null)
            displayBackground = resources.getDrawable (DISPLAY_BACKGROUND_RES);
        if (indicatorBackground == null)
            indicatorBackground = resources.getDrawable (INDICATOR_BACKGROUND_RES);
        // The padding is read from each drawable; the indicator padding later insets the operator
        // and error icons.
        displayBackground.getPadding (displayPadding);
        indicatorBackground.getPadding (indicatorPadding);
        // Registers this view with the keypad as the target of its key presses.
        super.onAttached(this);
    }

    /**
     * Reads the styled attributes for this view...
     *
     * @param attrs the xml attribute set.
     */
    private void readAttributes (Context context, AttributeSet attrs)
    {
        if (attrs != null)
        {
            // Read the parameters...
            final TypedArray styledValues = getContext ().obtainStyledAttributes (attrs, Styleables.yco);
            decimalPlaces = styledValues.getInteger (Styleables.yco_calc_decimalPlaces, 8);
            spacing = styledValues.getDimensionPixelSize (Styleables.yco_calc_spacing, 2);
            displayScale = styledValues.getFloat (Styleables.yco_calc_displayScale, 1.0f);
            // Negative scales fall back to 1.0; zero is accepted.
            if (displayScale < 0.0f)
                displayScale = 1.0f;
            displayColor = styledValues.getColor (Styleables.yco_calc_displayColor, Color.BLACK);
            // Returns null when the attribute is absent, which leaves the default to initialize.
            displayBackground = styledValues.getDrawable (Styleables.yco_calc_displayBackground);
            indicatorBackground = styledValues.getDrawable (Styleables.yco_calc_indicatorBackground);
            styledValues.recycle ();
        }
    }
}
