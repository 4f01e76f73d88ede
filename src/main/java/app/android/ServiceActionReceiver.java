package app.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.Locale;

import app.lib.sys.Log;

/**
 * This class receives notification of events that may affect the operation
 * of an Android service.
 */
public class ServiceActionReceiver extends BroadcastReceiver {

  /** The service managed by this receiver. */
  final BaseService service;

  /**
   * Create a service receiver to handle actions for the specified service.
   *
   * @param svc           Service whose actions this receiver handles.
   */
  public ServiceActionReceiver(final BaseService svc) {
    this.service = svc;
  }//init

  /**
   * Add actions of interest to specified intent filter.
   *
   * @param filter        Intent filter to add actions to.
   */
  public void addActions(final IntentFilter filter) {
    // Actions are package-qualified, e.g. "a.b.action.START" for package "a.b". dispatch compares
    // against the same strings, so the two lists must change together.
    final String prefix = service.getPackageName();
    filter.addAction(prefix + ".action.START");
    filter.addAction(prefix + ".action.STOP");
    filter.addAction(prefix + ".action.REFRESH");
    filter.addAction(prefix + ".action.RESTART");
    filter.addAction(prefix + ".action.SVC_START");
    filter.addAction(prefix + ".action.SVC_STOP");

    //only locale change is handled
    filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
  }//addActions

  /**
   * Perform necessary action for specified event.
   *
   * @param action        Name of event to process.
   *
   * @param extra         Extra data associated with this event. May be
   *                          <code>-1</code>, in which case there is no
   *                          extra data.
   *
   * @param target        Context in which to perform action.
   *
   * @param pIntent       Intent object that contains event to process.
   */
  public void dispatch(final String action, final int extra,
                       final Context target, final Intent pIntent) {
    final Log log = service.getLogger();

    final String svcname = service.getPackageName();
    final String prefix = svcname + ".action";
    // Exact string matches only. A null or unknown action does nothing.
    if ((prefix + ".START").equals(action) == true) {
      if (log.isDebugEnabled() == true) {
        log.warn("Start by intent");
      }
      service.start();
    } else if ((prefix + ".STOP").equals(action) == true) {
      if (log.isDebugEnabled() == true) {
        log.warn("Stop by intent");
      }
      service.stop();
    } else if ((prefix + ".REFRESH").equals(action) == true) {
      if (log.isDebugEnabled() == true) {
        log.warn("Refresh by intent");
      }
      service.onRefresh();
    } else if ((prefix + ".RESTART").equals(action) == true) {
      if (log.isDebugEnabled() == true) {
        log.warn("Restart by intent");
      }
      // Restart means stop, reopen the databases, then run the subclass hook. onStartService is
      // not called here.
      service.stop();
      service.openDatabases();
      service.onRestart();
    } else if ((prefix + ".SVC_START").equals(action) == true) {
      if (log.isDebugEnabled() == true) {
        log.warn("Start service by intent");
      }
      service.onStartService();
    } else if ((prefix + ".SVC_STOP").equals(action) == true) {
      if (log.isDebugEnabled() == true) {
        log.warn("Stop service by intent");
      }
      service.stopService();
    } else if (Intent.ACTION_CONFIGURATION_CHANGED.equals(action) == true) {
      final Locale l = Locale.getDefault();
      // Only a locale change acts. Other configuration changes are ignored.
      if (l.equals(service.locale) == false) {
        if (log.isDebugEnabled() == true) {
          log.warn("Restart due to locale changed");
        }
        // The new locale is stored before stopping, so a repeated broadcast with the same locale
        // does not stop the service again.
        service.locale = l;
        service.stop();
        service.start();
      }
    }
  }//dispatch

  /**
   * Registers this receiver to receive notification of events of interest.
   */
  public final void register() {
    final IntentFilter filter = new IntentFilter();
    this.addActions(filter);
    // From API 33 a context-registered receiver must declare its export state. Not exported still
    // receives system broadcasts such as configuration changes.
    if (Build.VERSION.SDK_INT >= 33) {
      service.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      service.registerReceiver(this, filter);
    }
  }//register

  /**
   * Unregisters this receiver from receiving notification of events of
   * interest.
   */
  public final void unregister() {
    // unregisterReceiver throws IllegalArgumentException if the receiver is not registered. Call
    // this only after register.
    service.unregisterReceiver(this);
  }//unregister

  /**
   * Receives specified intent and take action for it.
   *
   * @param target        Context in which to receive this intent.
   *
   * @param pIntent       Intent object to process.
   */
  @Override
  public void onReceive(final Context target, final Intent pIntent) {
    final String action = pIntent.getAction();
    // -1 when the intent carries no APP_TYPE.
    final int appCode = pIntent.
                             getIntExtra("APP_TYPE", -1);
    this.dispatch(action, appCode, target, pIntent);
  }//onReceive

}//ServiceActionReceiver
