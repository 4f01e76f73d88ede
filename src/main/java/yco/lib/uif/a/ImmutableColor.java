package yco.lib.uif.a;

/**
 * A support class that locks some methods, i.e. makes this
 * color immutable
 * 
 */
class ImmutableColor extends Color {

    //--- Constructors -------------------------------------------------
    /**
     * Constructor for explicit alpha-, red-, green- and blue-values
     * @param alpha alpha-value
     * @param red red-value
     * @param green green-value
     * @param blue blue-value
     */
    public ImmutableColor(int alpha, int red, int green, int blue) {
        // Channels are assigned only here. Every mutator in this class is a no-op, while copy()
        // still yields an editable Color.
        super(alpha, red, green, blue);
    }
    
    //--- Methods ------------------------------------------------------
    /**
     * Does nothing
     */
    @Override
    public final void setArgb(int argb) {
    }
    
    /**
     * Does nothing
     */
    @Override
    public void copyFrom(Color color) {
    }
    
    /**
     * Does nothing
     */
    @Override
    public void setRed(int value) {
    }
    
    /**
     * Does nothing
     */
    @Override
    public void setGreen(int value) {
    }

    /**
     * Does nothing
     */
    @Override
    public void setBlue(int value) {
    }

    /**
     * Does nothing
     */
    @Override
    public void setAlpha(int value) {
    }
}
