package yco.lib.uif.a;

import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;
import yco.lib.uif.UiObject;

/**
 * Represents size of a rectangle on 2D surface in pixels, based
 * on 32-bit int values
 * 
 */
public final class Size implements UiObject {

    //--- Constants ----------------------------------------------------
    /** An empty size at 0,0 size */
    public static final Size ZERO = new Size(0, 0);
    
    //--- Fields -------------------------------------------------------    
    /**
     * Size width
     */
    public int width;
    
    /**
     * Size height
     */
    public int height;
    
    //--- Constructors -------------------------------------------------
    /**
     * Constructor for explicit data
     * @param width size width
     * @param height size height
     */
    public Size(int width, int height) {
        super();
        this.width = width;
        this.height = height;
    }

    /**
     * Default empty constructor
     */
    public Size() {
        this(0, 0);
    }
    
    //--- Setters and getters ------------------------------------------
    
    /**
     * Sets size data
     * @param width size width
     * @param height size height
     */
    public void set(int width, int height) {
        this.width = width;
        this.height = height;
    }
    
    //--- Methods ------------------------------------------------------
    /**
     * Checks whether size is empty
     */
    public final boolean isEmpty() {
        // Only a zero dimension counts as empty. This also guards the divisions in factorTo.
        boolean empty = width == 0 || height == 0;
        return empty;
    }
    
    /**
     * Produces scale factor to scale from this size to the specified size
     * @param targetWidth target width
     * @param targetHeight target height
     */
    public final ScaleFactor factorTo(int targetWidth, int targetHeight) {
        // Returns the identity factor (1,1) for non-positive targets or an empty size.
        ScaleFactor factor = new ScaleFactor(1.0f, 1.0f);
        
        // is correct data?
        if (targetWidth > 0 && targetHeight > 0 && !this.isEmpty()) {
            // Multiplying by 1.0f forces float division. For example, 200x100 scaled to 100x100
            // gives (0.5, 1.0).
            factor.scaleX = (targetWidth * 1.0f) / this.width;
            factor.scaleY = (targetHeight * 1.0f) / this.height;
        }
        
        return factor;
    }
    
    /**
     * Scales size
     * @param factor a scale factor
     */
    public final Size scale(ScaleFactor factor) {
        // Axes at exactly 1.0 are kept. Others are truncated toward zero, so 0.5 * 5 gives 2.
        int isw = width, ish = height;
                
        // scale width?
        if (factor.scaleX != 1.0f) {
            isw = (int)(factor.scaleX * width);
        }
        
        // scale height?
        if (factor.scaleY != 1.0f) {
            ish = (int)(factor.scaleY * height);
        }
        
        return new Size(isw, ish);
    }
    
    /**
     * Creates new copy of size
     */
    public final Size copy() {
        Size size2 = new Size(this.width, this.height);
        return size2;
    }
    
    /**
     * Checks whether size has same data
     * @param width a width to compare
     * @param height a height to compare
     */
    public final boolean matches(int width, int height) {
        // Compares the arguments to this size's fields, since the parameter names shadow the
        // fields.
        boolean match = width == this.width &&
                height == this.height;
        return match;
    }
    
    /**
     * Fits size to specified aspect
     * @param width available width
     * @param height available height
     * @param aspect width to height aspect
     */
    public static final Size fit(int width, int height, float aspect) {
        // aspect is width over height. A non-positive aspect returns the available size unchanged.
        Size fit = null;
        
        // has aspect data?
        if (aspect <= 0) {
            fit = new Size(width, height);
            
        // aspect > 1.0, landscape
        } else if (aspect > 1.0f) {
            // For 400x300 with aspect 2: 400 / 2 = 200 fits in 300, giving 400x200. For 400x150,
            // 200 does not fit, so the result is 150 * 2 = 300 wide, giving 300x150.
            int ww = (int)(width / aspect);
            
            // wsize <= dest height?
            if (ww <= height) {
                fit = new Size(width, ww);
            } else {
                int hh = (int)(height * aspect);
                fit = new Size(hh, height);
            }
            
        // portrait or square
        } else {
            // Aspect 1.0 falls here too. For 300x400 with aspect 0.5: 400 * 0.5 = 200 fits in 300,
            // giving 200x400.
            int hh = (int)(height * aspect);
            
            // hsize <= dest width?
            if (hh <= width) {
                fit = new Size(hh, height);
            } else {
                int ww = (int)(width / aspect);
                fit = new Size(width, ww);
            }
        }
        
        return fit;
    }
    
    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        
        // non-null?
        if (obj != null && obj instanceof Size) {
            Size sameSize = (Size)obj;
            
            // size data equals?
            if (sameSize.width == this.width && sameSize.height == this.height) {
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
        return 31 * width + height;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString() {
        TextAppender writer = PooledTextBuilder.obtain();
        
        // write common data
        writer.
            appendText("Size").
            append('(');
        
        // write point data
        writer.
            appendText("w=").appendInt(width).
            appendText(",h=").appendInt(height);
        
        // end frame
        writer.append(')');
        
        // get text
        String text = writer.getText();
        writer.release2();
        
        return text;
    }
}
