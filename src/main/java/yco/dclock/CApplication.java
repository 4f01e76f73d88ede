package yco.dclock;

import app.android.AppEnvironment;
import app.android.BaseApplication;
import app.lib.db.Database;

/**
 * The main application object.
 * This application uses no database.
 */
public final
  class     CApplication
  extends   BaseApplication
  implements ClockConstants
{

  /**
   * Creates the application.
   * Initializes the system paths and sets up the
   * application environment.
   */
  @Override
  public void onCreate()
  {

    // The base application is created first, before any paths or environment settings.
    super.onCreate()                                     ;

    // Paths are initialised before the environment below is configured.
    DigitalClockSystem.initPaths(this)                   ;

    setAccountId(100L)                                   ;

    AppEnvironment env = getEnvironment()                ;
    String name = getString(R.string.dc_app_name)        ;
    env.setSessionName(name)                             ;
    env.setLaunchName(name)                              ;

    env.setDefaultActivity(CMain.class)                  ;
    env.setServiceClass(AboutActivity.class)             ;
    env.setReceiverClass(ClockPreferencesFragment.class)             ;

    // The locale is applied last, after the environment has its names and classes.
    applyLocaleSetting()                                 ;

  }


  /**
   * Called when the application is terminated.
   * Shuts down the system.
   */
  @Override
  public void onTerminate()
  {
    super.onTerminate()                                   ;

    // The system is shut down only after the base class has terminated.
    DigitalClockSystem.shutdown()                         ;
  }


  /**
   * Get the system name of this application.
   *
   * @return  the system name
   */
  @Override
  public String getSystemName()
  {
    return "DigitalClock"                                ;
  }


  /**
   * Obtains the system's environment.
   *
   * @return  the environment for this application.
   */
  @Override
  public AppEnvironment getEnvironment()
  {
    // Every call returns DigitalClockSystem's environment; nothing is stored here.
    return DigitalClockSystem.getEnvironment()          ;
  }


  /**
   * Obtains the database.
   *
   * @return  always <code>null</code>
   */
  @Override
  public Database openDatabase()
  {
    
    // Callers always get null, as this application opens no database.
    return null                                          ;    
  }

  

} // CApplication
