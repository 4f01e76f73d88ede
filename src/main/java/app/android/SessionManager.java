package app.android;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import yco.android.device.DeviceIdProvider;
import yco.android.session3.SessionContract;
import yco.lib.crypto.CryptoManager;
import app.lib.db.Right;
import app.lib.db.Session;
import app.lib.db.SqlOption;
import app.lib.sys.Log;
import app.lib.sys.TextBuffer;
import app.lib.sys.TraceManager2;

/**
 * A <code>singleton</code> class that manages whether a session object is
 * in used by the current application.
 */
public final class SessionManager implements PrefKeys, SqlOption {
  
  /**
   * Singleton instance of this class.
   */
  private static volatile SessionManager instance;
  
  /** The log manager. */
  private TraceManager2 logger;
  
  /** Lock for primary session resource. */
  private Object lock;

  /** Context in which this class gets created. */
  private Context context;

  /** Handler for posting tasks to notify subscribers of session update. */
  private Handler handler;
  
  /** Cached device-based session key. */
  private String cachedKey;
  
  /** Package name of session application. */
  private String packageName;
  
  /** Flag to indicate whether session application is this application. */
  private boolean sameApp;

  /** Session data. */
  private List sessions;

  /** Collection of registered notification listeners. */
  List listeners;

  /**
   * Class constructor. Private class constructor to enforce <b>singleton</b>.
   */
  private SessionManager() {
  }//init

  /**
   * Returns an instance of this class. Returns an existing instance if
   * available, creates and returns a new instance if one doesn't already
   * exists.
   *
   * @return              An instance of this class.
   */
  public static final SessionManager getInstance() {
    //double-check idiom for lazy initialization
    if (instance != null) {
      // Fast path once created. The class lock is taken only while no instance exists.
      return instance;
    }

    synchronized (SessionManager.class) {
      if (instance != null) {
        return instance;
      }

      // initialize runs under the class lock, so a second caller waiting on the lock sees a fully
      // set-up instance.
      final SessionManager created = new SessionManager();
      created.initialize();
      instance = created;
    }

    return instance;
  }//getInstance
  
  /**
   * Returns name representing this class. This name is used for logging
   * purpose.
   *
   * @return              The name representing this class.
   */
  public String getName() {
    return "SessionManager";
  }//getName
  
  /**
   * Returns device-based session key.
   *
   * @return              Device-based session key.
   */
  public String getKey() {
    // Fetched again whenever the cached value is null or empty.
    if (TextBuffer.isNullOrEmpty(cachedKey) == true) {
      cachedKey = DeviceIdProvider.getDeviceId();
    }
    
    return cachedKey;
  }//getKey
  
  /**
   * Returns the log manager associated with this class.
   *
   * @return              The log manager associated with this class.
   */
  public final TraceManager2 getLogger() {
    if (logger != null) {
      return logger;
    }

    final String name = getName();
    logger = TraceManager2.createManager(name, name);

    return logger;
  }//getLogger
  
  /**
   * Validates a session object and set the primary session handle if it is,
   * and sends a notification about the session operation.
   *
   * @param session       Session to validate.
   *
   * @param userName      Name of session user. Name is used for
   *                          retrieving it in future.
   *
   * @param keyCode       Session key of this session. Key is used for
   *                          retrieving it in future.
   *
   * @return              App code signifying result of authenticating
   *                          this session.
   */
  public final int authenticate(final Session session,
                                final String userName, final String keyCode) {
    // A null session yields 6. Any nonzero result code from the session is returned unchanged.
    int resCode = 6;
    if (session != null) {
      resCode = session.getResultCode();
    }

    // A null session never reaches session.isValid here, because its code is 6, not 0.
    if ((resCode == 0) &&
        (session.isValid() == true)) {
      String userTok = null;
      AppEnvironment env = AppEnvironment.getInstance();
      userTok = env.getConfigValue("token", null);

      // Without a "token" config value, flags stay 2. With one, they come from the matching right,
      // or 0 when the session has no such right.
      int flags = 2;
      if (TextBuffer.isNullOrEmpty(userTok) == false) {
        final Right right = session.findRight(userTok);
        flags = ((right != null) ? right.getLevel() : 0x00);
      }
      session.setFlags(flags);

      // Zero flags stop all setup and notification, and the session gets result 7.
      if (flags != 0x00) {//zero flag means deny-all
        //additional session-related setup
        env.setHandleSupplement(session);

        final String code = session.getKeyCode();
        final CryptoManager cm = CryptoManager.getInstance();
        env.setAttachment(cm.decodeWith(code, keyCode));

        final AppPrefs appPrefs = AppPrefs.getInstance();
        appPrefs.setCount(session.getSessionTimeout());
        appPrefs.setStoredString(userName);

        //notify other activities
        final Session outSess = session.copy();
        // The copy, not the session itself, carries the passcode encrypted with the lock.
        outSess.setPasscode(cm.encryptObject(this.getLock(), keyCode));
        // In the same application, type 1 adds the session entry or adds a subscriber to it.
        this.notifySession(1, outSess);
      } else {//no right
        resCode = 7;
        session.setResultCode(resCode);
      }
    }//if

    return resCode;
  }//authenticate

  /**
   * Validates a session object and send out notification about the session
   * operation. Session is not set for this application.
   *
   * @param session       Session to validate.
   *
   * @param userName      Name of session user. Name is used for
   *                          retrieving it in future.
   *
   * @param keyCode       Session key of this session. Key is used for
   *                          retrieving it in future.
   *
   * @return              App code signifying result of authenticating
   *                          this session.
   */
  public final int renewSession(final Session session,
                                final String userName, final String keyCode) {
    int resCode = 6;
    if (session != null) {
      resCode = session.getResultCode();
    }

    if ((resCode == 0) &&
        (session.isValid() == true)) {
      String userTok = null;
      AppEnvironment env = AppEnvironment.getInstance();
      userTok = env.getConfigValue("token", null);

      // As in authenticate, zero flags stop all setup and notification, and the session gets
      // result 7.
      int flags = 2;
      if (TextBuffer.isNullOrEmpty(userTok) == false) {
        final Right right = session.findRight(userTok);
        flags = ((right != null) ? right.getLevel() : 0x00);
      }
      session.setFlags(flags);
      if (flags == 0x00) {//zero flag means deny-all
        resCode = 7;
        session.setResultCode(resCode);
        return resCode;
      }

      //additional session-related setup
      env.setHandleSupplement(session);

      final String code = session.getKeyCode();
      final CryptoManager cm = CryptoManager.getInstance();
      env.setAttachment(cm.decodeWith(code, keyCode));

      final AppPrefs appPrefs = AppPrefs.getInstance();
      appPrefs.setCount(session.getSessionTimeout());
      appPrefs.setStoredString(userName);

      //notify other activities
      final Session outSess = session.copy();
      outSess.setPasscode(cm.encryptObject(this.getLock(), keyCode));
      // In the same application, type 3 only updates an existing entry. No entry is created.
      this.notifySession(3, outSess);
    }//if

    return resCode;
  }//renewSession
  
  /**
   * Clears primary session resource and sends a notification about the
   * session operation.
   *
   * @param pSession      Session to clear.
   *
   * @return              App code signifying result of this operation.
   */
  public final int clearSession(final Session pSession) {
    int resultCode = 6;
    if (pSession != null) {
      resultCode = pSession.getResultCode();
    }
    // Any nonzero result or an invalid session returns 6, whatever the session's own code was.
    if ((resultCode != 0) ||
                            (pSession.isValid() == false)) {
      return 6;
    }

    final String userName = pSession.getUsername();
    final String passcode = pSession.getPasscode();
    final AppEnvironment env = AppEnvironment.getInstance();
    //clear additional session-related handles
    env.setHandleSupplement(pSession);

    final CryptoManager cm = CryptoManager.getInstance();
    if (TextBuffer.isNullOrEmpty(passcode) == false) {
      // This reverses the encryption done in authenticate, using the same lock.
      final String passWord = cm.decryptObject(this.getLock(), passcode);
      env.setAttachment(cm.decodeWith(pSession.getKeyCode(), passWord));
    }

    // The session loses its passcode. The copy below keeps the stored encrypted one.
    pSession.setPasscode((String) null);

    final AppPrefs prefs = AppPrefs.getInstance();
    prefs.setCount(pSession.getSessionTimeout());
    prefs.setStoredString(userName);

    //notify other activities
    final Session session = pSession.copy();
    session.setPasscode(passcode);
    this.notifySession(1, session);

    return 0;
  }//clearSession
  
  /**
   * Sends specified notification and follow with a notification to
   * session listeners. Notification is broadcasted to other components.
   *
   * @param type          Session operation type.
   *
   * @param session       Session data.
   */
  private final void notifySession(final int type, final Session session) {
    final BaseApplication app = BaseApplication.getInstance();
    final long appCode = app.getAccountId();
    final Log log = getLogger();
    if (log.isDebugEnabled() == true) {
      log.warn("Notify session: Type [" + type + "], App ID [" + appCode + "]");
    }

    // In the same package, the event is handled in-process without a broadcast. Otherwise it is
    // broadcast only when the provider is installed, and is dropped silently if not.
    if (sameApp == true) {
      this.dispatchSessionEvent(type, session, appCode);//no send needed
    } else if (SessionContract.isProviderInstalled(context) == true) {
      //send broadcast to intended receiver
      final String action = packageName + ".action.SESSION";
      final Intent intent = new Intent(action);
      // Limits delivery to the session package.
      intent.setPackage(packageName);
      intent.putExtra("SESSION_TYPE", type);
      intent.putExtra("APP_ID", appCode);
      final String data = this.serializeSession(session);
      // SESSION_DATA is left out when serialization yields nothing, so receivers must handle its
      // absence.
      if (TextBuffer.isNullOrEmpty(data) == false) {
        intent.putExtra("SESSION_DATA", data);
      }

      //send a broadcast that may be received by various components
      context.sendBroadcast(intent);
    }
  }//notifySession
  
  /**
   * Returns session based on specified handle.
   *
   * @param hash          Encrypted session data.
   *
   * @return              Decoded session, or <code>null</code> if none.
   */
  public Session findSession(final String hash){
    Session session = null;
    // Returns null for an empty hash or an empty decrypted handle.
    if (TextBuffer.isNullOrEmpty(hash) == false) {
      final CryptoManager cm = CryptoManager.getInstance();
      final String handle = cm.decryptObject(this.getLock(), hash);
      if (TextBuffer.isNullOrEmpty(handle) == false) {
        session = Session.fromString(handle);
      }
    }

    return session;
  }//findSession
  
  /**
   * Returns encrypted session data.
   *
   * @param session       Session to serialize.
   *
   * @return              Encrypted session data, or <code>null</code> if
   *                          none.
   */
  private String serializeSession(final Session session) {
    String encoded = null;
    String data = null;
    if (session != null) {
      data = Session.toXmlString(session);
      if (TextBuffer.isNullOrEmpty(data) == false) {
        final CryptoManager cm = CryptoManager.getInstance();
        encoded = cm.encryptObject(this.getLock(), data);
      }
    }

    return encoded;
  }//serializeSession
  
  /**
   * Adds or closes session bound to this device.
   *
   * @param type          Type of session subscription.
   *
   * @param session       A session object.
   *
   * @param idSub         Application ID of subscriber to this session.
   */
  void dispatchSessionEvent(final int type, final Session session,
                                   final long idSub){
    // A null session is logged and ignored, and no listener is notified.
    if (session == null) {
      this.getLogger().debug((Object) ("No session data: Type ["
                       + type + "], App ID [" + idSub + "]"));
      return;
    }

    boolean handled = false;
    // Types 2 and 4 both close. Any other type changes nothing and posts no notification.
    switch (type) {
    case 1:
      this.addSession(session, idSub);
      handled = true;
      break;
    case 2:
      this.closeSession(session, idSub);
      handled = true;
      break;
    case 3:
      this.updateSession(session, idSub);
      handled = true;
      break;
    case 4:
      this.closeSession(session, idSub);
      handled = true;
      break;
    }//switch

    if (handled == true) {
      this.postNotification();
    }
  }//dispatchSessionEvent
  
  /**
   * Adds specified session for this device.
   *
   * @param session       Session to add.
   *
   * @param idSub         Application ID of subscriber to this session.
   */
  private void addSession(final Session session, final long idSub){
    synchronized (sessions) {
      final String username = session.getUsername();
      // Entries are keyed by user name, ignoring case. A later session for the same user only adds
      // a subscriber ID and keeps the first session.
      RefCounter obj = findEntry(username);
      if (obj != null) {
        obj.addId(idSub);
      } else {
        obj = new RefCounter(session, idSub);
        sessions.add(obj);
      }
    }
  }//addSession
  
  /**
   * Removes session handle for this device.
   *
   * @param session       Session to remove.
   *
   * @param idSub         Application ID of subscriber to close session.
   */
  private void closeSession(final Session session, final long idSub){
    synchronized (sessions) {
      final String username = session.getUsername();
      RefCounter obj = findEntry(username);
      // The entry is dropped once removeId returns 0. An unknown user is a no-op.
      if ((obj != null) && (obj.removeId(idSub) == 0)) {
        sessions.remove(obj);
      }
    }
  }//closeSession
  
  /**
   * Updates session for this device.
   *
   * @param session       Changes to session.
   *
   * @param idSub         Application ID of subscriber to update session.
   */
  private void updateSession(final Session session, final long idSub){
    synchronized (sessions) {
      final String username = session.getUsername();
      RefCounter ctr = findEntry(username);
      // An update for an unknown user is ignored.
      if (ctr != null) {
        ctr.setHandle(session);
        ctr.addId(idSub);
      }
    }
  }//updateSession
  
  /**
   * Searches for a reference to app session object in stored session
   * collection, based on specified user name. Returns an empty reference
   * if not found.
   *
   * @param userid        User name to search for.
   *
   * @return              A reference to app session object or empty
   *                          reference if not found.
   */
  private RefCounter findEntry(final String userid){
    // Callers hold the sessions lock. userid must be non-null because equalsIgnoreCase is called
    // on it.
    final int count = sessions.size();
    for (int i = 0; i < count; i++) {
      final RefCounter session = (RefCounter) sessions.get(i);
      if (userid.equalsIgnoreCase(session.getHandle().getUsername()) == true) {
        return session;
      }
    }//for

    return null;//session not found
  }//findEntry
  
  /**
   * Posts a task to notify subscribers of update.
   */
  private void postNotification() {
    // Posted to the main looper, so listeners run on the main thread whatever thread dispatched
    // the event.
    getHandler().post(new SessionNotifyTask(this));
  }//postNotification
  
  /**
   * Returns a handler for posting work to notify subscribers.
   */
  private Handler getHandler() {
    if (handler != null) {
      return handler;
    }

    // Created lazily on the main looper.
    handler = new Handler(Looper.getMainLooper());
    return handler;
  }//getHandler
  
  private Object getLock() {
    return lock;
  }//getLock

  /**
   * Performs any processing necessary for initializing this instance.
   */
  private void initialize() {
    context = BaseApplication.getInstance().getApplicationContext();
    sessions = new ArrayList();
    listeners = new ArrayList();
    final AppEnvironment env = AppEnvironment.getInstance();
    // Falls back to a fixed package name when "sm.package" is not configured. The encryption lock
    // is derived from this value.
    packageName = env.getConfigValue("sm.package", "com.example.sessmgr");
    lock = CryptoManager.getInstance().decodeToken(packageName);
    
    final String appname = context.getPackageName();
    // A case-insensitive match decides between in-process handling and broadcasting in
    // notifySession.
    sameApp = (appname.equalsIgnoreCase(packageName) == true);
  }//initialize

}//SessionManager
