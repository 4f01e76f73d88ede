/*
 * Process-wide registry that looks up Session objects by numeric key in an insertion-ordered map.
 * Access is guarded by a lock that is the class object itself. getInstance creates the single
 * instance on first use with double-checked locking.
 */
package yco.android.session2;

import java.util.LinkedHashMap;
import java.util.Map;

import app.lib.sys.TraceManager2;

public final class SessionRegistry
    implements SessionComponent
{


    /**
     * Double-checked locking relies on instance being volatile and on the field being set only
     * after initialize runs.
     */
    public static final SessionRegistry getInstance()
    {
        SessionRegistry instance;
        
        // double-checked locking
        if (SessionRegistry.instance != null)
        {
            instance = SessionRegistry.instance;
        }
        else
        {
            synchronized (SessionRegistry.lock)
            {
                if (SessionRegistry.instance != null)
                {
                    instance = SessionRegistry.instance; 
                } 
                else
                {
                    instance = new SessionRegistry();
                    instance.initialize();
                    SessionRegistry .instance = instance;
                }
            } 
        }
        
        return instance;
    }
    
    
    private SessionRegistry()
    {
    }


    public final Session getSession(long key)
    {
        synchronized (SessionRegistry.lock)
        {
            // The long key is boxed to Long for the lookup, and an absent key yields null.
            return (Session)this.sessions.get(key);
        }
    }


    private void initialize()
    {
    }
    

    private static volatile SessionRegistry instance;
    /**
     * The class object serves as the lock, so getInstance and getSession synchronize on the same
     * monitor.
     */
    private static final Object lock = SessionRegistry.class;
    
    private TraceManager2 logger = null;
    private Map sessions = new LinkedHashMap();
}
