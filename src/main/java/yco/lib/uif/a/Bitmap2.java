package yco.lib.uif.a;

import app.lib.sys.CSystem;
import app.lib.sys.Configurator;
import app.lib.sys.Log;
import app.lib.sys.TraceManager2;
import yco.lib.uif.BitmapData;
import yco.lib.uif.UiObject;

/**
 * Wraps bitmap data and serves images and tiles of it
 * 
 */
public abstract class Bitmap2 implements UiObject {
    
    /**
     * The static class-level logger instance. It is initialized
     * on first access
     */
    private static TraceManager2 logger;

    /**
     * Holds the loaded bitmap class
     */
    private static Class bitmapClass = null;
    
    //--- Fields -------------------------------------------------------    
    /**
     * A reference to source data
     */
    private BitmapData source;

    //--- Constructors -------------------------------------------------
    /**
     * Supports deriving
     * @param source a reference to bitmap image data
     */
    protected Bitmap2(BitmapData source) {
        // The source may be null, as EmptyBitmap passes null. getSize, getRect and getData
        // dereference it, so they need a non-null source.
        super();
        this.source = source;
    }
    
    //--- Static methods -----------------------------------------------
    /**
     * Creates an instance of the bitmap class wrapping the specified data
     * @param source a bitmap data reference
     */
    public static final Bitmap2 create(BitmapData source) {
        // The argument array holds only the source, so the class being instantiated is expected to
        // take it as its single constructor argument.
        return (Bitmap2)CSystem.createInstance(
                getBitmapClass(), new Object[] { source }, getLogger());
    }
    
    /**
     * Gets or loads bitmap class
     */
    public static final Class getBitmapClass() {
        // The class is resolved under the class lock. The unlocked check skips locking once a
        // class is stored, and the check inside the lock keeps two threads from resolving it
        // twice.
        Class result = null;
        
        // class already loaded?
        if (bitmapClass != null) {
            result = bitmapClass;
        } else {
            // atomic access
            synchronized (Bitmap2.class) {
                // last check
                if (bitmapClass != null) {
                    result = bitmapClass;
                } else {
                    // EmptyBitmap stays in place when the configured class is rejected or its
                    // loading throws, because the catch below leaves bmclass unchanged.
                    Class bmclass = EmptyBitmap.class;
                    String configName = Configurator.getInstance().
                            getConfig("uif.bitmap.class");
                    
                    // custom defined?
                    if (configName != null) {
                        Log log = getLogger();
                        
                        // try load custom class
                        try {
                            Class loaded = CSystem.loadClass(configName, getLogger());
                            
                            // not assignable?
                            if (!Bitmap2.class.isAssignableFrom(loaded)) {
                                if (log.isWarnEnabled()) {
                                    log.tracef("Bitmap class [%s] not a subclass of " +
                                            "[%s], use default bitmap class", configName, 
                                            Bitmap2.class.getName());
                                }
                            } else { 
                                bmclass = loaded;
                            }
                        } catch (Exception ex) {
                        }
                    } else {
                        // Without a configured name, null is stored. A null field is not taken as
                        // resolved, so each later call reads the configuration again.
                        bmclass = null;
                    }
                    
                    // set final
                    bitmapClass = bmclass;
                    result = bitmapClass;
                }
            }
        }
        
        return result;
    }
    
    /**
     * Creates bitmap data by instantiating bitmap class
     * using data reference
     * @param source a bitmap data reference
     */
    public static final Object createData(BitmapData source) {
        // wrap bitmap
        Bitmap2 bitmap = create(source);
        
        // has bitmap class implementation?
        Object data = bitmap != null ? bitmap.getImage() : null;
        // Null when create yields no instance, and also whenever the bitmap itself serves no
        // image.
        return data;
    }
    
    //--- Getters and Setters ------------------------------------------

    /**
     * Serves a reference to source bitmap data
     */
    public final BitmapData getSource() {
        return source;
    }
    
    /**
     * Serves bitmap size
     */
    public final Size getSize() {
        return getSource().getTile();
    }
    
    /**
     * Gets tile source rect
     * @param ix a tile index
     */
    public final Rect2 getRect(int ix) {
        return getSource().getTileRect(ix);
    }
    
    /**
     * Gets tile image reference
     * @param ix a tile index
     */
    public final Object getData(int ix) {
        Rect2 rect = getSource().getTileRect(ix);
        // decode runs only when the source maps the index to a rectangle. Otherwise the result is
        // null.
        Object data = rect != null ? decode(rect) : null;
        return data;
    }
    
    //--- Methods ------------------------------------------------------

    /**
     * Serves the wrapped image object
     */
    public abstract Object getImage();
    
    /**
     * Creates subpart of bitmap. Must be overriden by bitmap 
     * class specific subclass
     * @param rect a rectangle to produce tile
     */
    public abstract Object decode(Rect2 rect);
    
    /**
     * @see Object#toString()
     */
    @Override
    public String toString() {
        // Uses the runtime class name, so the text names the loaded subclass rather than Bitmap2.
        return "Bitmap(" + getClass().getName() + ")";
    }
    
    /**
     * Lazy initializes class-level logger instance
     */
    protected static TraceManager2 getLogger() {
        TraceManager2 log = null;
        
        // exists?
        if (logger != null) {
            log = logger;
        } else {
            // Created on the first call and reused by every later call through the static field.
            logger = TraceManager2.forObject(Bitmap2.class);
            log = logger;
        }
        
        return log;
    }
}
