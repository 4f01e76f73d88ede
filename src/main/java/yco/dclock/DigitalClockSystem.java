package yco.dclock;

import android.content.Context;

import app.android.AppEnvironment;
import app.lib.sys.CSystem;
import app.lib.sys.CSystemInitException;

/**
 * Digital clock predefined paths class
 */
public final class DigitalClockSystem 
	extends AppEnvironment
	implements ClockConstants {
	
	// Data members
	static {
		initStatic();
	}
	
    private static volatile DigitalClockSystem instance2;

    // Methods
    private DigitalClockSystem() {}
    
    /** Get singleton instance */
    public static final DigitalClockSystem getEnvironment() {
    	// Returns null until initPaths has run.
    	return instance2;
    }

    /** Initialize system paths */
    public static final void initPaths(Context context) {
    	// Double-checked locking: the synchronized block runs only while no instance exists.
    	if(instance2 == null) {
    		synchronized(DigitalClockSystem.class) {
	            if(instance2 == null) {
    			 	// The instance is stored once the configuration checks finish, even if they throw. After
    			 	// a throw, later calls see it set and do not initialize again.
    			 	DigitalClockSystem env = new DigitalClockSystem();
    			 	try {
    				env.initialize(context);
    				AppEnvironment.setInstance(env);
    			
	    			if(CSystem.startWithConfig(env)) { 
	    				// Startup fails unless the configuration starts and its system id matches
	    				// "DigitalClock".
	    				if( !isSysIdMatch("DigitalClock") ) {
	    					throw new CSystemInitException("Invalid system configuration");
	    				}
	    			} else {
		                throw new CSystemInitException("Invalid system configuration");
	    			}
    			 	} finally {
    			 		instance2 = env;
    			 	}
	            }
	        }
    	}
    }
    
    /** Shutdown system */
    public static final void shutdown() {
        CSystem.stopSystem();
    }
	
	@Override
	public String getProductName() {
		return "dclock";
	}
	
	@Override
	public String getDataFolderName() {
		return packageName;
	}

	@Override
	public String getHomeDir() {
		return "DigitalClock";
	}

	@Override
	public String getProductDir() {
		return "DigitalClock";
	}
	
	/** Static class initialization */
	private static void initStatic() {
	}
}
