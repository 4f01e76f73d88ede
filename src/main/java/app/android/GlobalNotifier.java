package app.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import yco.android.gcm.GcmMessenger;
import app.lib.sys.Log;
import app.lib.sys.TextBuffer;
import app.lib.sys.TraceManager2;

/**
 * A <code>singleton</code> notification class that notifies objects
 * about a message via associated channels.
 */
public final class GlobalNotifier implements PrefKeys {
  
  /**
   * Singleton instance of this class.
   */
  private static volatile GlobalNotifier instance;
  
  /**
   * Base application that owns this notifier.
   */
  private BaseApplication app;

  /**
   * Context in which this class gets notified.
   */
  private Context context;
  
  /** The log manager for recording notifications. */
  private TraceManager2 loggerFactory;

  /**
   * Class constructor. Private class constructor to enforce <b>singleton</b>.
   */
  private GlobalNotifier() {
    // This context is replaced by the application context inside getInstance before the instance
    // is handed out.
    this.context = AppEnvironment.getInstance().getContext();
  }//init
  
  /**
   * Retrieve an instance of this class. Returns an existing instance if
   * available, creates and returns a new instance otherwise.
   *
   * @return              An instance to this class.
   */
  public static final GlobalNotifier getInstance() {
    // Fast path once created. The class lock is taken only while no instance exists yet.
    if (instance != null) {
      return instance;
    }

    synchronized (GlobalNotifier.class) {
      if (instance != null) {
        return instance;
      }

      // The instance is assigned only after app and context are filled in.
      final GlobalNotifier n = new GlobalNotifier();

      final BaseApplication appInst = BaseApplication.getInstance();
      n.app = appInst;

      n.context = appInst.getApplicationContext();
      instance = n;

      return n;
    }
  }//getInstance
  
  /**
   * Retrieve friendly name of this object. Used for logging.
   *
   * @return Name of this object.
   */
  public String getName() {
    return "Notifier";
  }//getName
  
  /**
   * Returns the log manager associated with this notifier.
   *
   * @return The log manager associated with this notifier.
   */
  public final TraceManager2 getLogger() {
    if (loggerFactory == null) {
      final String name = getName();
      loggerFactory = TraceManager2.createManager(name, name);
    }

    return loggerFactory;
  }//getLogger
  
  /**
   * Notifies all subscribers of a broadcast message.
   *
   * @param pIntent       Intent containing message to send.
   */
  public final void dispatchGlobalIntent(final Intent pIntent) {
    // The local broadcast always goes out first. The checks below only decide whether it is also
    // forwarded through the messenger.
    context.sendBroadcast(pIntent);
    final int actionId = pIntent.getIntExtra("ACTION_ID", -1);
    // Action ID 35 is delivered locally only.
    if (actionId == 35) {
      return;
    }

    //forward only while application is active
    if (app.isActive() == false) {
      return;
    }

    final int appType = pIntent.getIntExtra("APP_TYPE", -1);
    // Intents with application type 5 are delivered locally only. A missing APP_TYPE reads as -1
    // and passes.
    if (appType == 5) {
      return;
    }

    final Log log = this.getLogger();
    // Requires a non-null action that begins with the package name, as buildIntent produces. For
    // package "a.b", the action "a.b.global.news.x" leaves ".global.news.x".
    final int pos = context.getPackageName().length();
    final String action = pIntent.getAction().substring(pos);
    // Only actions under ".global." are forwarded. Any other action ends after the local
    // broadcast.
    if (action.startsWith(".global.") == true) {
      final String topic = extractTopic(action);
      if (TextBuffer.isNullOrEmpty(topic)) {
        log.debug("No topic name specified for global action");
        return;
      }

      final GcmMessenger messenger = GcmMessenger.getInstance();
      final Bundle extras = pIntent.getExtras();
      try {
        // Send failures are logged and swallowed, because the local broadcast has already been
        // made.
        messenger.sendMessage(topic, action, appType, extras);

        if (log.isDebugEnabled() == true) {
          log.warn("Broadcasted global action using topic ["
                                        + topic + "]");
        }
      } catch (Exception ex) {
        log.trace("Broadcast global action using topic ["
                                        + topic + "] failed");
        log.severe(ex);
      }

      return;
    }
  }//dispatchGlobalIntent
  
  /**
   * Builds an intent object that the system will broadcast.
   *
   * @param pAction       Action string associated to this intent.
   * @param pType         Type of application that owns this intent.
   * @param pCode         Code (action ID) associated with this intent.
   * @param pRowId        Row ID associated with this intent.
   * @param pPos          Position of an object in a Java collection. The
   *                          position must match the row ID specified.
   *
   * @return              The built intent object.
   */
  public final Intent buildIntent(final String pAction, final int pType,
                                  final int pCode, final long pRowId,
                                  final int pPos) {
    // The action is the package name followed by pAction, so pAction should start with a dot, e.g.
    // ".global.news.x". setPackage limits delivery to this package.
    final String prefix = context.getPackageName();
    final String actionId = prefix + pAction;
    final Intent intent = new Intent(actionId);
    // Row IDs of zero or less and negative positions are left out, so receivers see their own
    // defaults.
    if (pRowId > 0) {
      intent.putExtra("rowid", pRowId);
    }
    if (pPos >= 0) {
      intent.putExtra("POSITION", pPos);
    }

    intent.setPackage(prefix);
    intent.putExtra("APP_TYPE", pType);

    // APP_TYPE is always added. ACTION_ID is added only for codes of zero or more, so a missing
    // code reads as -1 in dispatchGlobalIntent.
    if (pCode >= 0) {
      intent.putExtra("ACTION_ID", pCode);
    }

    return intent;
  }//buildIntent
  
  /**
   * Extracts topic name from action name, if specified.
   *
   * @param pAction       Action name starting with the global prefix.
   *
   * @return              Topic name, or <code>null</code> if none found.
   */
  private static final String extractTopic(final String pAction) {
    // ".global.news.x" gives "news.x" and then the topic "news". ".global.news" has no further dot
    // and gives null. ".global..x" has a dot at index 0 and also gives null.
    final int length = ".global.".length();
    final String action = pAction.substring(length);
    String topic = null;
    if (TextBuffer.isNullOrEmpty(action) == false) {
      final int pos1 = action.indexOf('.');
      if (pos1 >= 1) {
        topic = action.substring(0, pos1);
      }
    }

    return topic;
  }//extractTopic

}//GlobalNotifier
