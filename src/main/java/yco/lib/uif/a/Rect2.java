package yco.lib.uif.a;

import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;
import yco.lib.uif.UiObject;

/**
 * Represents a rectangle, based on 32-bit integer values.
 * Rectangle has origin (up-left corner) and size (width and height)
 * 
 */
public final class Rect2 implements UiObject {

    //--- Constants ----------------------------------------------------
    /**
     * An empty rect at (0,0) with 0,0 size
     */
    public static final Rect2 ZERO = new Rect2(0, 0, 0, 0);
    
    //--- Fields -------------------------------------------------------
    /**
     * Origin x-coordinate
     */
    public int x;
    
    /**
     * Origin y-coordinate
     */
    public int y;
    
    /**
     * Rectangle width
     */
    public int width;
    
    /**
     * Rectangle height
     */
    public int height;
    
    //--- Constructors -------------------------------------------------
    /**
     * Constructor for explicit data
     * @param x x-coordinate
     * @param y y-coordinate
     * @param width rectangle width
     * @param height rectangle height
     */
    public Rect2(int x, int y, int width, int height) {
        super(); 
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Default empty constructor
     */
    public Rect2() {
        this(0, 0, 0, 0);
    }
    
    //--- Methods ------------------------------------------------------
    /**
     * Checks whether frame is empty
     */
    public final boolean isEmpty() {
        // Only a zero dimension counts as empty. Negative width or height does not.
        boolean empty = width == 0 || height == 0;
        return empty;
    }
    
    /**
     * Scales my frame
     * @param factor a scale factor
     */
    public final Rect2 scale(ScaleFactor factor) {
        // An axis with a factor of exactly 1.0 is left untouched. A new Rect2 is always returned,
        // and this one is not changed.
        int tx = x, ty = y, tw = width, th = height;
        
        // x scale?
        if (factor.scaleX != 1.0f) {
            // Origin and width are scaled and truncated separately, so the right edge can drift.
            // With x=3, width=5 and scale 1.5, the result is x=4, width=7, an edge at 11 rather
            // than 12.
            tx = (int)(factor.scaleX * x);
            tw = (int)(factor.scaleX * width);
        }
        
        // y scale?
        if (factor.scaleY != 1.0f) {
            ty = (int)(factor.scaleY * y);
            th = (int)(factor.scaleY * height);
        }
        
        // make new frame
        return new Rect2(tx, ty, tw, th);
    }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        
        // non-null?
        if (obj != null && obj instanceof Rect2) {
            Rect2 sameRect = (Rect2)obj;
            
            // rect data equals?
            if (sameRect.x == this.x && sameRect.y == this.y &&
                sameRect.width == this.width && 
                sameRect.height == this.height) {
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
        int hash = x;
        hash = 31 * hash + y;
        hash = 31 * hash + width;
        hash = 31 * hash + height;
        return hash;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString() {
        // The text is taken before the pooled writer is released.
        TextAppender writer = PooledTextBuilder.obtain();
        
        // write common data
        writer.
            appendText("Rect").
            append('(');
        
        // write point data
        writer.
            appendText("x=").appendInt(x).
            appendText(",y=").appendInt(y).
            appendText(",w=").appendInt(width).
            appendText(",h=").appendInt(height);
        
        // end frame
        writer.append(')');
        
        // get text
        String text = writer.getText();
        writer.release2();
        
        return text;
    }
}
