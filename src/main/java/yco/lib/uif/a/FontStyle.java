package yco.lib.uif.a;

/**
 * Supported font sytles enumeration
 * 
 */
public enum FontStyle {

    /**
     * Plain font style
     */
    PLAIN,
    
    /**
     * Bold font style
     */
    BOLD,
    
    /**
     * Italic font style
     */
    ITALIC,
    
    /**
     * Bold+Italic font style
     */
    BOLD_ITALIC;
}
