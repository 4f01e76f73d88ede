package yco.lib.uif.a;

import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;
import yco.lib.uif.UiObject;

/**
 * Encapsulates font properties
 * 
 */
public final class Font implements UiObject {
    
    //--- Constants ----------------------------------------------------
    /**
     * Default font style
     */
    public static final FontStyle DEFAULT_STYLE = FontStyle.PLAIN;
    
    /**
     * String names of font styles
     */
    private static final String[] STYLE_NAMES = 
        { "plain", "bold", "italic", "bold+italic" };
    
    //--- Fields -------------------------------------------------------
    /**
     * font name
     */
    private String name;
    
    /**
     * Font face
     */
    private String face;

    /**
     * Font size
     */
    private float size;
    
    /**
     * Font style
     */
    private FontStyle style;
    
    /**
     * Font color
     */
    private Color color;
    
    //--- Constructors -------------------------------------------------
    /**
     * Constructor for local access
     * @param name font name
     * @param face font face
     * @param size font size
     * @param style font style
     * @param color font color
     */
    protected Font(String name, String face, float size, FontStyle style, Color color) {
        // name must be non-null for equals, which calls equalsIgnoreCase on it. style must be
        // non-null for getStyleName.
        super();
        this.name = name;
        this.face = face;
        this.size = size;
        this.style = style;
        this.color = color;
    }

    //--- Static members -----------------------------------------------
    /**
     * Creates font instance
     * @param name font name
     * @param size font size
     * @param color font color
     */
    public static Font create(String name, float size, Color color) {
        // The face is always "Tahoma" here. Use the five-argument create for another face or
        // style.
        Font font = new Font(name, "Tahoma", size, DEFAULT_STYLE, color);
        return font;
    }
    
    /**
     * Creates font instance with explicit face and style
     * @param name font name
     * @param face font face
     * @param size font size
     * @param style font style
     * @param color font color
     */
    public static Font create(String name, String face, float size, 
            FontStyle style, Color color) {
        Font fd = new Font(name, face, size, style, color);
        return fd;
    }
    
    /**
     * Creates default font definition
     */
    public static Font createDefault() {
        // Size 12, with the shared immutable Color.DEFAULT. setColor replaces the reference rather
        // than editing it.
        Font fd = new Font("FontId", "Tahoma", 12, DEFAULT_STYLE, Color.DEFAULT);
        return fd;
    }
    
    //--- Getters and Setters ------------------------------------------
    /**
     * Sets font name
     * @param name a font name
     */
    public final void setName(String name) {
        this.name = name;
    }
    
    /**
     * Serves font size
     */
    public final float getSize() {
        return size;
    }
    
    /**
     * Serves font face
     */
    public final String getFace() {
        return face;
    }
    
    /**
     * Serves font style
     */
    public final FontStyle getStyle() {
        return style;
    }
    
    /**
     * Serves font style name
     */
    public final String getStyleName() {
        // STYLE_NAMES is indexed by ordinal, so its order must match FontStyle's declaration
        // order, and a new style needs a name here.
        return STYLE_NAMES[style.ordinal()];
    }
    
    /**
     * Serves font color
     */
    public final Color getColor() {
        // Returns the stored reference, so changes to a mutable color show through in this font.
        return color;
    }
    
    /**
     * Sets font color
     * @param color a font color
     */
    public final void setColor(Color color) {
        this.color = color;
    }
    
    //--- Methods ------------------------------------------------------
    /**
     * Creates new font instance with scaled size
     * @param scale font scale factor
     */
    public final Font scale(float scale) {
        float iSize = size;
        
        // need scale?
        if (scale != 1.0f) {
            // A scale of exactly 1.0 keeps the size unchanged. Otherwise, for example, 0.5 * 12 =
            // 6.
            iSize = scale * size;
        }
        
        // Always a new Font, which shares this font's color reference.
        Font fd = new Font(name, face, iSize, style, color);
        return fd;
    }
    
    /**
     * Creates new font instance scaled by the y-scale factor
     * @param scale a scale factor
     */
    public final Font scale(ScaleFactor scale) {
        // Only scaleY is used. For example, a factor of (2, 1.5) turns size 12 into 18.
        Font fd = scale(scale.scaleY);
        return fd;
    }
    
    /**
     * Parses font style name, or default font style when input is null or
     * unknown
     * @param styleName font style name
     */
    public static FontStyle parseStyle(String styleName) {
        // Null, empty and unknown names all yield PLAIN. "italic+bold" is accepted as well as
        // "bold+italic".
        FontStyle style = FontStyle.PLAIN;
        
        // null check
        if (styleName != null && styleName.length() != 0) {
            // parse style
            if (styleName.equalsIgnoreCase( "plain" )) {
                style = FontStyle.PLAIN;
            } else if (styleName.equalsIgnoreCase( "bold" )) {
                style = FontStyle.BOLD;
            } else if (styleName.equalsIgnoreCase( "italic" )) {
                style = FontStyle.ITALIC;
            } else if (styleName.equalsIgnoreCase( "bold+italic" )) {
                style = FontStyle.BOLD_ITALIC;
            } else if (styleName.equalsIgnoreCase( "italic+bold" )) {
                style = FontStyle.BOLD_ITALIC;
            }
        }
        
        return style;
    }
    
    /**
     * Compares font definitions for the same font name
     * @param obj the object to compare to
     */
    @Override
    public boolean equals(Object obj) {
        // Fonts are equal by name only, ignoring case. Face, size, style and color are ignored.
        boolean equal = true;
        
        // same object?
        if (obj != this) {
            
            // same type?
            if (!(obj instanceof Font)) {
                equal = false;
                
            } else {
                Font src = (Font)obj;
                
                // names equals?
                if (!this.name.equalsIgnoreCase(src.name)) {
                    equal = false;
                }
            }
        }
        
        return equal;
    }

    /**
     * Serves a hash code consistent with the case-insensitive name comparison
     */
    @Override
    public int hashCode() {
        int h = 0;
        for (int i = 0; i < name.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
        }
        return h;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString() {
        // The pooled writer is released only after getText has produced the string.
        TextAppender writer = PooledTextBuilder.obtain();
        
        // write header
        writer.
            appendText("Font").
            append('(').appendText(name).append(':');
        
        // write name:value pairs
        writer.
            appendText("face=").appendText(face);
        writer.
            appendText(",size=").appendFloat(size);
        writer.
            appendText(",style=").appendText(getStyleName());
        writer.
            appendText(",color=").appendObject(color);
        
        // end object
        writer.append(')');
        
        // get text
        String text = writer.getText();
        writer.release2();
        
        return text;
    }
}
