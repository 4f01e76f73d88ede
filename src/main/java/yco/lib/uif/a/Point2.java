package yco.lib.uif.a;

import app.lib.sys.PooledInt;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.StringCharReader;
import app.lib.sys.TextAppender;
import app.lib.sys.TextBuffer;
import app.lib.sys.TokenReader;
import yco.lib.uif.UiObject;

/**
 * Represents point od 2D surface, based on 32-bit signed ints
 * 
 */
public final class Point2 implements UiObject {

    //--- Constants ----------------------------------------------------
    /** A constant providing a point at 0,0 location */
    public static final Point2 ZERO = new Point2(0, 0);
    
    //--- Fields -------------------------------------------------------
    /**
     * X-coordinate
     */
    public int x;
    
    /**
     * Y-coordinate
     */
    public int y;
    
    //--- Constructors -------------------------------------------------
    /**
     * Constructor for explicit data
     * @param x x-coordinate
     * @param y y-coordinate
     */
    public Point2(int x, int y) {
        super();
        this.x = x;
        this.y = y;
    }
    
    /**
     * Default empty constructor
     */
    public Point2() {
        this(0, 0);
    }
    
    //--- Static methods -----------------------------------------------
    /**
     * Parses "x,y" text to point
     * @param text a point text
     */
    public static final Point2 parse(String text) {
        // Never null. Missing or unparsable parts stay 0, so "7" gives (7,0) and null gives (0,0).
        Point2 data = new Point2();
        
        // is non null?
        if (!TextBuffer.isNullOrEmpty(text)) {
            TokenReader reader = StringCharReader.fromString(text);
            
            // not at end?
            if (!reader.atEnd()) {
                String token = reader.readIdentifier();
                
                // is non-null?
                if (token != null) {
                    // parseIntOr falls back to 0 when the token does not parse.
                    data.x = PooledInt.parseIntOr(token, 0);
                    
                    // has more data, i.e. ','?
                    if (reader.peekChar() == ',') {
                        token = reader.readIdentifier();
                        
                        // has data?
                        if (token != null) {
                            data.y = PooledInt.parseIntOr(token, 0);
                        }
                    }
                }
            }
            
            // The reader is recycled only on the path that obtained it.
            reader.release2();
        }
        
        return data;
    }
    
    /**
     * Formats point data as "x,y"
     * @param p a point, may be null
     */
    public static final String format(Point2 p) {
        // Null in, null out. Otherwise the text is "x,y", as parse reads it.
        String ptext = null;
        
        // pointer non-null?
        if (p != null) {
            // use common writer
            TextAppender writer = PooledTextBuilder.obtain();
            
            // append pointer data
            ptext = writer.
                    appendInt(p.x).append(',').appendInt(p.y).
                    getText();
            // The text is taken before the pooled writer is released.
            writer.release2();
        }
        
        return ptext;
    }
    
    //--- Methods ------------------------------------------------------

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Points are equal when both coordinates match.
        boolean equals = false;
        
        // non-null?
        if (obj != null && obj instanceof Point2) {
            Point2 samePoint = (Point2)obj;
            
            // point data equals?
            if (samePoint.x == this.x && samePoint.y == this.y) {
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
        // Consistent with equals: derived from both coordinates.
        return 31 * x + y;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString() {
        TextAppender writer = PooledTextBuilder.obtain();
        
        // write common data
        writer.
            appendText("Point").
            append('(');
        
        // write point data
        writer.
            appendText("x=").appendInt(x).
            appendText(",y=").appendInt(y);
        
        // end frame
        writer.append(')');
        
        // get text
        String text = writer.getText();
        writer.release2();
        
        return text;
    }
}
