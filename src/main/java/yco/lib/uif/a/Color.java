package yco.lib.uif.a;

import java.util.Hashtable;

import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;
import yco.lib.uif.UiObject;

/**
 * Represents color object with alfa-channel
 * 
 * 
 *
 */
public class Color implements UiObject {

    //--- Color palette ----------------------------------------------------

    /**
     * Beige color
     */
    public static final Color BEIGE = new ImmutableColor(255, 245, 245, 220);
    
    /**
     * Black color
     */
    public static final Color BLACK = new ImmutableColor(255, 0, 0, 0);

    /**
     * Blue color
     */
    public static final Color BLUE = new ImmutableColor(255, 0, 0, 255);
    
    /**
     * Blue violet color
     */
    public static final Color BLUE_VIOLET = new ImmutableColor(255, 138, 43, 226);
    
    /**
     * Brown color
     */
    public static final Color BROWN = new ImmutableColor(255, 165, 42, 42);
    
    /**
     * Chocolate color
     */
    public static final Color CHOCOLATE = new ImmutableColor(255, 210, 105, 30);
    
    /**
     * Coral color
     */
    public static final Color CORAL = new ImmutableColor(255, 255, 127, 80);

    /**
     * Cyan color
     */
    public static final Color CYAN = new ImmutableColor(255, 0, 255, 255);
    
    /**
     * Dark blue color
     */
    public static final Color DARK_BLUE = new ImmutableColor(255, 0, 0, 139);
    
    /**
     * Dark cyan color
     */
    public static final Color DARK_CYAN = new ImmutableColor(255, 0, 139, 139);

    /**
     * Dark gray color
     */
    public static final Color DARK_GRAY = new ImmutableColor(255, 68, 68, 68);

    /**
     * Dark green color
     */
    public static final Color DARK_GREEN = new ImmutableColor(255, 0, 100, 0);

    /**
     * Dark magenta color
     */
    public static final Color DARK_MAGENTA = new ImmutableColor(255, 139, 0, 139);

    /**
     * Dark olive green color
     */
    public static final Color DARK_OLIVE_GREEN = new ImmutableColor(255, 85, 107, 47);
    
    /**
     * Dark orange color
     */
    public static final Color DARK_ORANGE = new ImmutableColor(255, 255, 140, 0);

    /**
     * Dark orchid color
     */
    public static final Color DARK_ORCHID = new ImmutableColor(255, 153, 50, 204);

    /**
     * Dark red color
     */
    public static final Color DARK_RED = new ImmutableColor(255, 139, 0, 0);

    /**
     * Dark sea green color
     */
    public static final Color DARK_SEA_GREEN = new ImmutableColor(255, 143, 188, 143);
    
    /**
     * Dark slate blue color
     */
    public static final Color DARK_SLATE_BLUE = new ImmutableColor(255, 72, 61, 139);

    /**
     * Dark slate gray color
     */
    public static final Color DARK_SLATE_GRAY = new ImmutableColor(255, 47, 79, 79);
    
    /**
     * Dark violet color
     */
    public static final Color DARK_VIOLET = new ImmutableColor(255, 148, 0, 211);
    
    /**
     * Deep Pink color
     */
    public static final Color DEEP_PINK = new ImmutableColor(255, 255, 20, 147);
    
    /**
     * Deep sky blue color
     */
    public static final Color DEEP_SKY_BLUE = new ImmutableColor(255, 0, 191, 255);
    
    /**
     * Dim gray color
     */
    public static final Color DIM_GRAY = new ImmutableColor(255,105, 105, 105);

    /**
     * Fire brick color
     */
    public static final Color FIRE_BRICK = new ImmutableColor(255, 178, 34, 34);

    /**
     * Forest green color
     */
    public static final Color FOREST_GREEN = new ImmutableColor(255, 34, 139, 34);

    /**
     * Fuchsia color
     */
    public static final Color FUCHSIA = new ImmutableColor(255, 255, 0, 255);

    /**
     * Ghost white color
     */
    public static final Color GHOST_WHITE = new ImmutableColor(255, 248, 248, 255);
    
    /**
     * Gold color
     */
    public static final Color GOLD = new ImmutableColor(255, 255, 215, 0);
    
    /**
     * Gray color
     */
    public static final Color GRAY = new ImmutableColor(255, 136, 136, 136);
    
    /**
     * Green Color
     */
    public static final Color GREEN = new ImmutableColor(255, 0, 128, 0);
    
    /**
     * Green-Yellow Color
     */
    public static final Color GREEN_YELLOW = new ImmutableColor(255, 173, 255, 47);

    /**
     * Hot pink color
     */
    public static final Color HOT_PINK = new ImmutableColor(255, 255, 105, 180);

    /**
     * Indian red color
     */
    public static final Color INDIAN_RED = new ImmutableColor(255, 205, 92, 92);

    /**
     * Indigo color
     */
    public static final Color INDIGO = new ImmutableColor(255, 75, 0, 130);
    
    /**
     * Ivory color
     */
    public static final Color IVORY = new ImmutableColor(255, 255, 255, 240);
    
    /**
     * Lavender color
     */
    public static final Color LAVENDER = new ImmutableColor(255, 230, 230, 250);

    /**
     * Lawn green color
     */
    public static final Color LAWN_GREEN = new ImmutableColor(255, 124, 252, 0);

    /**
     * Light blue color
     */
    public static final Color LIGHT_BLUE = new ImmutableColor(255, 173, 216, 230);

    /**
     * Light coral color
     */
    public static final Color LIGHT_CORAL = new ImmutableColor(255, 240, 128, 128);

    /**
     * Light cyan color
     */
    public static final Color LIGHT_CYAN = new ImmutableColor(255, 224, 255, 255);

    /**
     * Light gray color
     */
    public static final Color LIGHT_GRAY = new ImmutableColor(255, 204, 204, 204);

    /**
     * Light green color
     */
    public static final Color LIGHT_GREEN = new ImmutableColor(255, 144, 238, 144);

    /**
     * Light pink color
     */
    public static final Color LIGHT_PINK = new ImmutableColor(255, 255, 182, 193);
    
    /**
     * Light sea green color
     */
    public static final Color LIGHT_SEA_GREEN = new ImmutableColor(255, 32, 178, 170);
    
    /**
     * Light sky blue color
     */
    public static final Color LIGHT_SKY_BLUE = new ImmutableColor(255, 135, 206, 250);
    
    /**
     * Light slate gray color
     */
    public static final Color LIGHT_SLATE_GRAY = new ImmutableColor(255, 119, 136, 153);

    /**
     * Light steel blue color
     */
    public static final Color LIGHT_STEEL_BLUE = new ImmutableColor(255, 176, 196, 222);

    /**
     * Light yellow color
     */
    public static final Color LIGHT_YELLOW = new ImmutableColor(255, 255, 255, 224);

    /**
     * Lime color
     */
    public static final Color LIME = new ImmutableColor(255, 0, 255, 0);

    /**
     * Lime green color
     */
    public static final Color LIME_GREEN = new ImmutableColor(255, 50, 205, 50);

    /**
     * Magenta color
     */
    public static final Color MAGENTA = new ImmutableColor(255, 255, 0, 255);

    /**
     * Olive color
     */
    public static final Color OLIVE = new ImmutableColor(255, 128, 128, 0);
    
    /**
     * Orange color
     */
    public static final Color ORANGE = new ImmutableColor(255, 255, 165, 0);
    
    /**
     * Orange Red color
     */
    public static final Color ORANGE_RED = new ImmutableColor(255, 255, 69, 0);
    
    /**
     * Orchid color
     */
    public static final Color ORCHID = new ImmutableColor(255, 218, 112, 214);

    /**
     * Pale green color
     */
    public static final Color PALE_GREEN = new ImmutableColor(255, 152, 251, 152);

    /**
     * Pale violet red color
     */
    public static final Color PALE_VIOLET_RED = new ImmutableColor(255, 219, 112, 147);

    /**
     * Pink color
     */
    public static final Color PINK = new ImmutableColor(255, 255, 192, 203);
    
    /**
     * Purple color
     */
    public static final Color PURPLE = new ImmutableColor(255, 128, 0, 128);

    /**
     * Red color
     */
    public static final Color RED = new ImmutableColor(255, 255, 0, 0);
    
    /**
     * Sea green color
     */
    public static final Color SEA_GREEN = new ImmutableColor(255, 46, 139, 87);

    /**
     * Silver color
     */
    public static final Color SILVER = new ImmutableColor(255, 192, 192, 192);

    /**
     * Sky blue color
     */
    public static final Color SKY_BLUE = new ImmutableColor(255, 135, 206, 235);
    
    /**
     * Slate blue color
     */
    public static final Color SLATE_BLUE  = new ImmutableColor(255, 106, 90, 205);

    /**
     * Slate gray color
     */
    public static final Color SLATE_GRAY  = new ImmutableColor(255, 112, 128, 144);

    /**
     * Steel blue color
     */
    public static final Color STEEL_BLUE = new ImmutableColor(255, 70, 130, 180);

    /**
     * Tomato color
     */
    public static final Color TOMATO = new ImmutableColor(255, 255, 99, 71);

    /**
     * Violet color
     */
    public static final Color VIOLET  = new ImmutableColor(255, 238, 130, 238);

    /**
     * White color
     */
    public static final Color WHITE = new ImmutableColor(255, 255, 255, 255);

    /**
     * White smoke color
     */
    public static final Color WHITE_SMOKE = new ImmutableColor(255, 245, 245, 245);
    
    /**
     * Yellow color
     */
    public static final Color YELLOW = new ImmutableColor(255, 255, 255, 0);
    
    /**
     * Yellow green color
     */
    public static final Color YELLOW_GREEN = new ImmutableColor(255, 154, 205, 50);

    //--- Command colors -----------------------------------------------
    /**
     * Transparent color
     */
    public static final Color TRANSPARENT = new ImmutableColor(0,0,0,0);

    /**
     * Clear color
     */
    public static final Color CLEAR = new ImmutableColor(0,0,0,0);
    
    //--- Defaults ---------------------------------------------------------
    /**
     * Default color definition
     */
    public static final Color DEFAULT = BLACK;
    
    //--- Name to color map --------------------------------------------
    /**
     * Pairs of color names and color constants
     */
    private static final Object[] NAMED_COLORS = {
        "BEIGE", BEIGE, "BLACK", BLACK, "BLUE", BLUE,
        "BLUE_VIOLET", BLUE_VIOLET, "BROWN", BROWN,
        "CHOCOLATE", CHOCOLATE, "CORAL", CORAL,
        "CYAN", CYAN, "DARK_BLUE", DARK_BLUE, 
        "DARK_CYAN", DARK_CYAN, "DARK_GRAY", DARK_GRAY, 
        "DARK_GREEN", DARK_GREEN, "DARK_MAGENTA", DARK_MAGENTA, 
        "DARK_OLIVE_GREEN", DARK_OLIVE_GREEN, "DARK_ORANGE", DARK_ORANGE, 
        "DARK_ORCHID", DARK_ORCHID, "DARK_RED", DARK_RED, 
        "DARK_SEA_GREEN", DARK_SEA_GREEN, "DARK_SLATE_BLUE", DARK_SLATE_BLUE, 
        "DARK_SLATE_GRAY", DARK_SLATE_GRAY, "DARK_VIOLET", DARK_VIOLET, 
        "DEEP_PINK", DEEP_PINK, "DEEP_SKY_BLUE", DEEP_SKY_BLUE, 
        "DIM_GRAY", DIM_GRAY, "FIRE_BRICK", FIRE_BRICK, 
        "FOREST_GREEN", FOREST_GREEN, "FUCHSIA", FUCHSIA, 
        "GHOST_WHITE", GHOST_WHITE, "GOLD", GOLD, 
        "GRAY", GRAY, "GREEN", GREEN, 
        "GREEN_YELLOW", GREEN_YELLOW, "HOT_PINK", HOT_PINK, 
        "INDIAN_RED", INDIAN_RED, "INDIGO", INDIGO, 
        "IVORY", IVORY, "LAVENDER", LAVENDER, 
        "LAWN_GREEN", LAWN_GREEN, "LIGHT_BLUE", LIGHT_BLUE, 
        "LIGHT_CORAL", LIGHT_CORAL, "LIGHT_CYAN", LIGHT_CYAN, 
        "LIGHT_GRAY", LIGHT_GRAY, "LIGHT_GREEN", LIGHT_GREEN, 
        "LIGHT_PINK", LIGHT_PINK, "LIGHT_SEA_GREEN", LIGHT_SEA_GREEN, 
        "LIGHT_SKY_BLUE", LIGHT_SKY_BLUE, "LIGHT_SLATE_GRAY", LIGHT_SLATE_GRAY, 
        "LIGHT_STEEL_BLUE", LIGHT_STEEL_BLUE, "LIGHT_YELLOW", LIGHT_YELLOW, 
        "LIME", LIME, "LIME_GREEN", LIME_GREEN, 
        "MAGENTA", MAGENTA, "OLIVE", OLIVE, 
        "ORANGE", ORANGE, "ORANGE_RED", ORANGE_RED, 
        "ORCHID", ORCHID, "PALE_GREEN", PALE_GREEN, 
        "PALE_VIOLET_RED", PALE_VIOLET_RED, "PINK", PINK, 
        "PURPLE", PURPLE, "RED", RED, 
        "SEA_GREEN", SEA_GREEN, "SILVER", SILVER, 
        "SKY_BLUE", SKY_BLUE, "SLATE_BLUE", SLATE_BLUE, 
        "SLATE_GRAY", SLATE_GRAY, "STEEL_BLUE", STEEL_BLUE, 
        "TOMATO", TOMATO, "VIOLET", VIOLET, 
        "WHITE", WHITE, "WHITE_SMOKE", WHITE_SMOKE,
        "YELLOW", YELLOW, "YELLOW_GREEN", YELLOW_GREEN
        };
    
    /**
     * Map of color names to color constants. Populated in
     * the static initializer
     */
    private static final Hashtable COLORS_BY_NAME = new Hashtable();

    //--- Fields --------------------------------------------------------------
    /**
     * Alpha channel
     */
    private short alpha;
    
    /**
     * Red color
     */
    private short red;

    /**
     * Green color
     */
    private short green;
    
    /**
     * Blue color
     */
    private short blue;
    
    //--- Constructors --------------------------------------------------------
    static {
        // Static initializers run in textual order, so this block must stay below NAMED_COLORS and
        // COLORS_BY_NAME. Above them, both would still be null.
        initialize();
    }
    
    /**
     * Constructor for explicit data
     * @param alpha an alpha byte
     * @param red a red byte
     * @param green a green byte
     * @param blue a blue byte
     */
    public Color(int alpha, int red, int green, int blue) {
        // Values are narrowed to short without a range check. For example, 300 is kept as 300 and
        // read back by getRed, while toArgb masks it to 300 & 0xff = 44.
        super();
        this.alpha = (short)alpha;
        this.red = (short)red;
        this.green = (short)green;
        this.blue = (short)blue;
    }

    /**
     * Constructor for ARGB-int init
     * @param argb a argb color code
     */
    public Color(int argb) {
        super();
        // setArgb is overridable. A subclass whose override skips the assignment, as
        // ImmutableColor's does, leaves all channels at 0 when built through this constructor.
        setArgb(argb);
    }
    
    /**
     * Copy-constructor
     * @param src a reference to other color instance
     */
    public Color(Color src) {
        this.alpha = src.alpha;
        this.red = src.red;
        this.green = src.green;
        this.blue = src.blue;
    }
    
    /**
     * Constructor for default data
     */
    public Color() {
        // Opaque black, with alpha 255.
        this(255, 0, 0, 0);
    }
    
    //--- Static methods ------------------------------------------------------

    /**
     * Returns a copy of the color by name
     * @param name a color name
     * @param defaultColor a default color
     */
    public static final Color parseOrDefault(String name, Color defaultColor) {
        // Lookup is case-insensitive. findNamed maps unknown names to TRANSPARENT rather than
        // null, and a null name throws in findNamed.
        Color color = findNamed(name);
        // Always copies, so the caller gets an editable Color even for a palette constant.
        color = (color != TRANSPARENT ? color : defaultColor).copy();
        return color;
    }

    /**
     * Extracts alpha channel from ARGB value
     * @param argb ARGB value
     */
    public static final int extractAlpha(int argb) {
        // The arithmetic shift sign-extends and the mask drops the extension. For example,
        // 0x80FF0000 >> 24 is 0xFFFFFF80, and after masking it is 0x80 = 128.
        return (argb >> 24) & 0xff;
    }
    
    /**
     * Extracts red channel from ARGB value
     * @param argb ARGB value
     */
    public static final int extractRed(int argb) {
        // For example, 0xFF3366CC gives red 0x33 = 51, green 0x66 = 102 and blue 0xCC = 204.
        return (argb >> 16) & 0xff;
    }

    /**
     * Extracts green channel from ARGB value
     * @param argb ARGB value
     */
    public static final int extractGreen(int argb) {
        return (argb >> 8) & 0xff;
    }
    
    /**
     * Extracts blue channel from ARGB value
     * @param argb ARGB value
     */
    public static final int extractBlue(int argb) {
        return argb & 0xff;
    }

    //--- Getters and Setters -------------------------------------------------
    /**
     * Sets color with the specified color value
     * @param argb a argb color code
     */
    public void setArgb(int argb) {
        // Each extracted channel lies in 0..255, unlike values passed to the int setters.
        this.alpha = (short)extractAlpha(argb);
        this.red = (short)extractRed(argb);
        this.green = (short)extractGreen(argb);
        this.blue = (short)extractBlue(argb);
    }
    
    /**
     * Makes ARGB value
     */
    public final int toArgb() {
        // Each channel is masked to its low 8 bits, so an out-of-range value wraps instead of
        // spilling into the next channel. Alpha 255, red 51, green 102 and blue 204 give
        // 0xFF3366CC.
        return ((alpha & 0xff) << 24) | 
                ((red & 0xff) << 16) | ((green & 0xff) << 8) | (blue & 0xff);
    }
    
    /**
     * Copies this color definition from the specified source
     * @param src a source color definition
     */
    public void copyFrom(Color src) {
        // ImmutableColor overrides this as a no-op, so copying into a palette constant leaves it
        // unchanged.
        this.alpha = src.alpha;
        this.red = src.red;
        this.green = src.green;
        this.blue = src.blue;
    }
    
    /**
     * Copies this color
     */
    public Color copy() {
        // Always a plain Color, even when this is an ImmutableColor, so the copy is editable.
        return new Color(this);
    }
    
    /**
     * Serves near-black criteria
     */
    public final boolean isNearBlack() {
        // Alpha is ignored and the bounds are exclusive: (19,19,19) counts as near-black but
        // (20,0,0) does not. TRANSPARENT also counts as near-black.
        return red < 20 && green < 20 && blue < 20;
    }
    
    /**
     * Produces default color
     */
    public static final Color createDefault() {
        // A fresh copy, so the caller can edit it without touching the shared DEFAULT constant.
        return new Color(DEFAULT);
    }
    
    /**
     * Gets red color intensity channel value
     */
    public final int getRed() {
        // Returns the stored value unmasked, which can lie outside 0..255 if set that way.
        return red;
    }
    
    /**
     * Sets red color intensity channel value
     * @param value a red channel value
     */
    public void setRed(int value) {
        red = (short)value;
    }
    
    /**
     * Gets green color intensity channel value
     */
    public final int getGreen() {
        return green;
    }

    /**
     * Sets green color intensity channel value
     * @param value a green channel value
     */
    public void setGreen(int value) {
        green = (short)value;
    }
    
    /**
     * Gets blue color intensity channel value
     */
    public final int getBlue() {
        return blue;
    }

    /**
     * Sets blue color intensity channel value
     * @param value a blue channel value
     */
    public void setBlue(int value) {
        blue = (short)value;
    }

    /**
     * Gets alpha channel intensity value
     */
    public final int getAlpha() {
        return alpha;
    }

    /**
     * Sets alpha chennel intensity value
     * @param value an alpha channel value
     */
    public void setAlpha(int value) {
        alpha = (short)value;
    }

    //--- Methods -------------------------------------------------------------

    /**
     * @see Object#toString()
     */
    @Override
    public String toString() {
        // The pooled writer must be released after use. The text is taken before release because
        // the writer may be reused afterwards.
        TextAppender writer = PooledTextBuilder.obtain();
        
        // write color id
        writer.
            appendText("Color").
            append('(');
        
        // write color data
        writer.
            appendText("a=").appendInt(alpha).
            appendText(",r=").appendInt(red).
            appendText(",g=").appendInt(green).
            appendText(",b=").appendInt(blue);
        
        // end color data
        writer.append(')');
        
        // get text
        String text = writer.getText();
        writer.release2();
        
        return text;
    }
    
    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object src) {
        // All four channels, alpha included, must match. An ImmutableColor and a plain Color with
        // the same channels compare equal, since only Color is checked.
        boolean equals = false;
        
        // null-check
        if (src != null && src instanceof Color) {
            Color srcColor = (Color)src;
            
            // compare data
            if (srcColor.alpha == alpha &&
                srcColor.red == red &&
                srcColor.green == green &&
                srcColor.blue == blue) {
                equals = true;
            }
        }
        
        return equals;
    }
    
    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        return toArgb();
    }
    
    //--- Methods -------------------------------------------------------------
    /**
     * Populates color by name map with color data
     */
    private static void populateNamedColors() {
        // NAMED_COLORS must alternate name and color. With an odd length, the last ix + 1 read
        // would run past the end of the array.
        int namesLength = NAMED_COLORS.length;
        
        // populate hash
        for (int ix = 0; ix < namesLength; ix += 2) {
            String name = (String)NAMED_COLORS[ix];
            Color color = (Color)NAMED_COLORS[ix + 1];
            // A repeated name keeps only the last color put for it. Hashtable rejects null keys
            // and values, so no entry may be null.
            COLORS_BY_NAME.put(name, color);
        }
    }
    
    /**
     * Finds named constant
     * @param name a color constant name
     * @return a color or <code>TRANSPARENT</code>
     */
    private static Color findNamed(String name) {
        // Keys are stored in upper case, so upper-casing the input makes matching
        // case-insensitive.
        name = name.toUpperCase();
        Color color = (Color)COLORS_BY_NAME.get(name);
        
        // not found?
        if (color == null) {
            // A shared immutable instance. TRANSPARENT and CLEAR hold the same channels and
            // compare equal.
            color = TRANSPARENT;
        }
        
        return color;
    }
    
    /**
     * Initializes color palette map.
     */
    private static void initialize() {
        // populate map
        populateNamedColors();
    }
}
