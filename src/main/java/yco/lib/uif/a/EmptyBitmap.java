package yco.lib.uif.a;

/**
 * A no-op default bitmap class
 * 
 */
class EmptyBitmap extends Bitmap2 {

    /**
     * @see Bitmap2#getImage()
     */
    @Override
    public Object getImage() {
        return null;
    }
    
    /**
     * @see Bitmap2#decode(Rect2)
     */
    @Override
    public Object decode(Rect2 rect) {
        return null;
    }

    
    //--- Constructors -------------------------------------------------
    /**
     * Supports deriving
     */
    protected EmptyBitmap() {
        // Has no source, so of the inherited methods only getImage and decode, which both return
        // null, work on this instance.
        super(null);
    }
}
