package yco.lib.uif.a;

import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;
import yco.lib.uif.UiObject;

/**
 * Defines scale factors for x- and y-coordinates for
 * uif objects
 * 
 */
public final class ScaleFactor implements UiObject {

    //--- Constants ----------------------------------------------------
    /** An empty scale factor */
    public static final ScaleFactor ZERO = new ScaleFactor(0f, 0f);
    
    //--- Fields -------------------------------------------------------    
    /**
     * X scale factor
     */
    public float scaleX;
    
    /**
     * Y scale factor
     */
    public float scaleY;
    
    //--- Constructors -------------------------------------------------
    /**
     * Constructor for explicit data
     * @param scaleX x-scale factor
     * @param scaleY y-scale factor
     */
    public ScaleFactor(float scaleX, float scaleY) {
        // Unlike the (1,1) identity, factors of 0 are applied as-is by Size.scale and Rect2.scale,
        // collapsing results to 0.
        super();
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Default empty constructor
     */
    public ScaleFactor() {
        // Both factors are 0, the same as ZERO.
        this(0f, 0f);
    }
    
    //--- Methods ------------------------------------------------------

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Float == is used, so NaN factors never compare equal while 0.0 and -0.0 do.
        boolean equals = false;
        
        // non-null?
        if (obj != null && obj instanceof ScaleFactor) {
            ScaleFactor sameFactor = (ScaleFactor)obj;
            
            // point data equals?
            if (sameFactor.scaleX == this.scaleX && 
                sameFactor.scaleY == this.scaleY) {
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
        // Adding 0f maps -0.0 to 0.0, so factors that compare equal share a hash.
        return 31 * Float.floatToIntBits(scaleX + 0f) + Float.floatToIntBits(scaleY + 0f);
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString() {
        // scaleX is labelled "w" and scaleY "h" in the text.
        TextAppender writer = PooledTextBuilder.obtain();
        
        // write common data
        writer.
            appendText("Factor").
            append('(');
        
        // write point data
        writer.
            appendText("w=").appendFloat(scaleX).
            appendText(",h=").appendFloat(scaleY);
        
        // end frame
        writer.append(')');
        
        // get text
        String text = writer.getText();
        writer.release2();
        
        return text;
    }
}
