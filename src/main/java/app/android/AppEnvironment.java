/*
 * Holds the process-wide state of the Android application: a singleton that a subclass registers
 * through setInstance, the Context, display metrics, product settings read from Configurator, and
 * three root directories. initialize(ctx) stores the context and then calls refreshStorage, which
 * reads the external storage state and rebuilds dataRoot, workRoot and sharedRoot through
 * initPaths. The directory getters then create named subfolders below those roots through
 * ensureDirectory. Settings such as the app mode and the minimum password length are read once and
 * cached in fields that start at -1. The asset readers catch every exception, a null context
 * included, and return null.
 */
package app.android;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import yco.android.comp.FontHost;
import app.lib.sys.CSystem;
import app.lib.sys.Configurator;
import app.lib.sys.Environment2;
import app.lib.sys.TextAppender;
import app.lib.sys.TraceManager2;

/**
 *  Implements an environment for the Android application
 */
public abstract class AppEnvironment implements PrefKeys, Environment2 {
    /**
     * Stays null until a subclass calls setInstance, so getInstance returns null before that
     * point.
     */
    private static AppEnvironment instance = null;

    /**
     * Only subclasses and the package can register the singleton; a later call replaces the
     * earlier instance without synchronization.
     */
    protected static final void setInstance(AppEnvironment instance) {
        AppEnvironment.instance = instance;
    }

    public static AppEnvironment getInstance() {
        return instance;
    }

    @Override
    public abstract String getProductDir();

    public abstract String getDataFolderName();

    /* ----- static functions ------------------------------------------- */

    static {
        initStatics();
    }

    private static void initStatics() {
    }

    public static final boolean isSysIdMatch(String sysIdName) {
        /*
         *  Check if the given system id 'sysIdName' matches
         *  the configured //sec.sysid.name setting
         */
        boolean isMatch = false;
        String def = null;
        Configurator conf;

        // A null name, or a "sec.sysid.name" setting that is absent, gives false; otherwise the
        // match is an exact, case-sensitive equals.
        if (sysIdName != null) {
            conf = Configurator.getInstance();

            def = conf.getConfig("sec.sysid.name");
            if (def != null) {
                isMatch = def.equals(sysIdName);
            }
        }
        return isMatch;
    }


    /* ctor */

    /* ----- properties ------------------------------------------------- */

    private Context context;

    /**
     * The two flags are written together by refreshStorage, so mediaWritable is true only while
     * mediaMounted is true; initPaths uses external storage only when both are true.
     */
    private boolean mediaMounted = false;
    private boolean mediaWritable = false;

    /**
     * Filled on the first successful getDisplayMetrics call and reused after that.
     */
    private DisplayMetrics displayMetrics;
    /**
     * The attachment object; isRuntimeAttached reports whether it is non-null.
     */
    private Object runtimeHandle = null;
    private Object handleSupplement;

    private String appId;
    private boolean debugEnabled = false;
    private List pendingItems;
    private TraceManager2 cachedSysInfo;
    private String sessionName;
    private BaseService navigator;
    private Class mainClass;
    private String launchName;
    private Class serviceClass;
    private Class receiverClass;
    private Class defaultActivity, overrideActivity;
    /**
     * Maps configuration variable names to classes; getRegisteredClass casts each value it reads
     * to Class.
     */
    private Map classRegistry;
    private FontHost fontHost;
    private Class startActivityClass, homeActivityClass;
    private Class aboutActivityClass;
    private Class backupFragmentClass;
    /**
     * All three roots are null until initPaths runs, and refreshStorage clears them before every
     * rebuild.
     */
    private File dataRoot, workRoot, sharedRoot;
    /**
     * A value of -1 marks a setting that has not been read yet; getAppMode caches any result of 0
     * or more.
     */
    private int appMode;
    private int cacheSize;
    private int configFlag;
    /**
     * getMinPasswordLength treats any value of 0 or less as not cached, so -1 forces the first
     * lookup.
     */
    private int minPasswordLength;
    private String cachedId;
    private Map settingsMap;
    private String pendingSpec, pendingExtra;

    public AppEnvironment() {
        this.context = null;
        this.displayMetrics = null;
        this.runtimeHandle = null;
        this.handleSupplement = null;
        this.appId = null;
        this.debugEnabled = false;
        this.pendingItems = null;
        this.cachedSysInfo = null;
        this.sessionName = null;
        this.navigator = null;
        this.mainClass = null;
        this.launchName = null;
        this.serviceClass = null;
        this.receiverClass = null;
        this.defaultActivity = this.overrideActivity = null;
        this.classRegistry = new HashMap<>();
        this.fontHost = null;
        this.startActivityClass = this.homeActivityClass = null;
        this.aboutActivityClass = null;
        this.backupFragmentClass = null;

        this.dataRoot = this.workRoot = this.sharedRoot = null;
        this.appMode = -1;  // not initialized
        this.cacheSize = -1;  // not initialized
        this.configFlag = -1;  // unknown
        this.minPasswordLength = -1;  // not yet queried
        this.cachedId = null;
        this.settingsMap = new LinkedHashMap<>();
        this.pendingSpec = this.pendingExtra = null;
    }

    /* ----- methods ---------------------------------------------------- */

    public final void setContext(Context ctx) {
        this.context = ctx;
    }

    public final Context getContext() {
        return this.context;
    }

    public void refreshStorage(Context ctx) {
        String state;

        /*
         *  Re-inspect the state of the external storage
         */
        state = Environment.getExternalStorageState();

        // Calling equals on the constant means a null state string falls through to the
        // inaccessible branch instead of throwing.
        if ((Environment.MEDIA_MOUNTED).equals(state)) {
            // we can read and write the media
            this.mediaMounted = true;
            this.mediaWritable = true;
        } else if ((Environment.MEDIA_MOUNTED_READ_ONLY).equals(state)) {
            // we can only read the media
            this.mediaMounted = true;
            this.mediaWritable = false;
        } else {
            // the device is not accessible
            this.mediaMounted = false;
            this.mediaWritable = false;
        }
        // now re-establish the important paths, update if change

        this.dataRoot = null;
        this.workRoot = null;
        this.sharedRoot = null;
        this.initPaths(ctx);
    }

    public final Class getMainClass() {
        return this.mainClass;
    }

    public final void setSessionName(String spec) {
        this.sessionName = spec;
    }

    public final String getLaunchName() {
        return this.launchName;
    }

    public final void setLaunchName(String spec) {
        this.launchName = spec;
    }

    public final BaseService getNavigator() {
        return this.navigator;
    }

    public final boolean isRuntimeAttached() {
        return this.runtimeHandle != null;
    }

    public final Class getDefaultActivity() {
        return this.defaultActivity;
    }

    public void setDefaultActivity(Class cls) {
        this.defaultActivity = cls;
    }

    public final Class getActivityClass() {
        /*  Returns the activity class for this application.
            @return either the override activity
                        or, if that is not available, the default activity.
         */
        return this.overrideActivity != null ?
               this.overrideActivity :
               this.getDefaultActivity();
    }

    public final Class getServiceClass() {
        return this.serviceClass;
    }

    public void setServiceClass(Class cls) {
        this.serviceClass = cls;
    }

    public final Class getReceiverClass() {
        return this.receiverClass;
    }

    public void setReceiverClass(Class cls) {
        this.receiverClass = cls;
    }

    public final FontHost getFontHost() {
        return this.fontHost;
    }

    public void setFontHost(FontHost fontHost) {
        this.fontHost = fontHost;
    }

    public final Class getStartActivityClass() {
        return this.startActivityClass;
    }

    public final Class getHomeActivityClass() {
        return this.homeActivityClass;
    }

    public final Class getAboutActivityClass() {
        return this.aboutActivityClass;
    }

    /**
     * The application's own backup screen; null lets the settings open the framework's.
     */
    public final Class getBackupFragmentClass() {
        return this.backupFragmentClass;
    }

    public final DisplayMetrics getDisplayMetrics() {
        WindowManager wnd;
        DisplayMetrics res = null;

        // A null context returns null without caching anything, so a later call made after
        // setContext can still succeed. A null window manager also leaves the field null.
        if (this.displayMetrics != null) {
            res = this.displayMetrics;
        } else if (this.context == null) {
            // not applicable

        } else {
            // act on the window manager
            wnd = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

            if (wnd != null) {
                this.displayMetrics = new DisplayMetrics();
                // getMetrics fills the new object in place, and that object becomes the cached
                // value.
                wnd.getDefaultDisplay().getMetrics(this.displayMetrics);
            }
            res = this.displayMetrics;
        }
        return res;
    }

    public final String getPackageName() {
        return this.context == null ?
               (String) null :
               this.context.getPackageName();
    }

    /**
     * When sharedRoot is null, new File(null, name) resolves to the bare name, so the result is a
     * relative path. With sharedRoot "/sd" and name "x", the result is "/sd/x".
     */
    public final String resolveSharedPath(String fileName) {
        /*
         *  Returns the path of 'fileName' below the shared root,
         *  creating it as a directory if necessary.
         */
        return this.ensureDirectory(this.sharedRoot, fileName);
    }

    public final String[] listAssets(String path) {
        AssetManager mgr;
        String[] list = null;

        // A null context throws inside the try block and is caught like a missing path, so callers
        // get null in either case.
        try {
            mgr = this.context.getAssets();
            list = mgr.list(path);
        } catch (Exception ignored) {
            // not found
        }
        return list;
    }

    public final String[] listFonts() {
        // Lists the "font" folder of the APK assets. getFontDirectory uses the same name, but
        // below sharedRoot on the file system.
        return this.listAssets(this.getFontFolder());
    }

    public final String getFontFolder() {
        return "font";
    }

    /**
     * Names the folder that initPaths creates under external storage for workRoot; subclasses can
     * override it.
     */
    protected String getDataSubfolder() {
        return getDataFolderName();
    }

    public final Typeface loadTypeface(String fontName) {
        AssetManager mgr;
        Typeface face = null;

        try {
            mgr = this.context.getAssets();
            // createFromAsset expects a path from the asset root, while listFonts returns names
            // inside the font folder, so a name taken from listFonts needs the folder prefix. Any
            // failure returns null.
            face = Typeface.createFromAsset(mgr, fontName);
        } catch (Exception ignored) {
            // unable to create
        }
        return face;
    }

    public final int getMinPasswordLength() {
        /*
         *  Returns the required minimal password length
         */
        String sec;
        Configurator conf;
        int min;

        min = this.minPasswordLength;
        // Only a positive value counts as cached. For product "p", the key read is
        // "p.min.pwd.len"; a missing value gives the default 8, and a configured 0 or a negative
        // value is also replaced by 8 before it is stored.
        if (min > 0) {
            // return cached result
        } else {
            sec = this.getProductName();
            conf =Configurator.getInstance();
            min = conf.getConfigInt(sec + ".min.pwd.len", 8);

            if (min <= 0) {
                // invalid
                min = 8;
            }
            this.minPasswordLength = min;
        }
        return min;
    }

    public final TextAppender describeScreen(TextAppender buf) {
        DisplayMetrics dm;
        AppResources res;

        dm = this.getDisplayMetrics();

        if (dm != null) {
            buf.appendNewline().appendText("Screen size ").appendInt(dm.widthPixels).append('x').appendInt(dm.heightPixels);
            buf.appendText(", density ").appendFloat(dm.density);
            // res is assigned inside this expression and then reused on the next line for the
            // widget skin name.
            buf.appendText(", resource folder [" + (res = AppResources.getInstance()).getResourceFolder() + "]");
            buf.appendText(", widget skin name [" + res.getWidgetSkinName() + "]");

        }
        return buf;
    }

    public final TextAppender describeLocale(TextAppender buf) {
        Locale loc;
        String var;

        // describe the locale
        loc = Locale.getDefault();

        // Produces text such as "Locale [en_US]", or "Locale [en_US_POSIX]" when the locale has a
        // variant.
        buf.appendNewline().appendText("Locale [").appendText(loc.getLanguage());
        buf.append('_').appendText(loc.getCountry());
        var = loc.getVariant();
        if (var != null && var.length() > 0) {
            buf.append('_').appendText(var);
        }
        buf.append(']');

        return buf;
    }


    /**
     * On the first call this depends on BaseApplication.getInstance(), so BaseApplication.onCreate
     * must already have run; after that the cached manager is returned.
     */
    public final TraceManager2 getSysInfo() {
        BaseApplication app;

        if (this.cachedSysInfo == null) {
            app = BaseApplication.getInstance();
            this.cachedSysInfo = app.getSysInfo();
        }

        return this.cachedSysInfo;
    }

    public String getConfigValue(String keyName, String def) {
        Configurator conf;

        conf = Configurator.getInstance();
        // The key is the product name and keyName joined by a dot, so "p" and "theme" give
        // "p.theme"; def carries both the fallback and the result.
        def = conf.getConfigOr(this.getProductName() + "." + keyName, def);

        return def;
    }

    public final Class getRegisteredClass(String cfgVar) {
        return (Class) this.classRegistry.get(cfgVar);
    }

    public final int getAppMode() {
        /*
         *  Returns the application mode: 1 if the product's
         *  ".app.mode" setting is "full", otherwise 0
         */
        Configurator conf;
        String sec;
        int mode;

        mode = this.appMode;
        // The cached 0 or 1 is returned unchanged, so a configuration change made later is not
        // seen. A missing setting makes equalsIgnoreCase return false, which yields mode 0.
        if (mode >= 0) {
            // we have cached a non-negative result, use this
        } else {
            //  read the configuration value
            conf = Configurator.getInstance();

            mode = 0;  // assume standard mode

            sec = this.getProductName();

            if ("full".equalsIgnoreCase(conf.getConfig(sec + ".app.mode"))) {
                mode = 1;
            }
            this.appMode = mode;
        }
        return mode;
    }

    public final boolean isStandardMode() {
        return this.getAppMode() == 0;
    }

    public void initialize(Context ctx) {
        // The context is stored first so getters that read this.context work once the roots exist;
        // refreshStorage itself builds the roots from the ctx argument.
        this.setContext(ctx);
        this.refreshStorage(ctx);
    }

    @Override
    public String getHomeDir() {
        // return the home directory of the program
        return getProductDir();
    }

    @Override
    public void reset() {
        // no default action
    }

    @Override
    public String getTempDir() {
        // Uses the "log" folder below workRoot, which is distinct from the "temp" folder that
        // getTempDirectory returns.
        return this.ensureDirectory(workRoot, "log");
    }

    public String getBackupDirectory() {
        return this.ensureDirectory(workRoot, "bup");
    }


    public String getFontDirectory() {
        return this.ensureDirectory(this.sharedRoot, "font");
    }

    public String getDataDirectory() {
        return this.ensureDirectory(this.workRoot, "data");
    }

    public String getTempDirectory() {
        return this.ensureDirectory(this.workRoot, "temp");
    }


    @Override
    public String getClassPath() {
        return CSystem.getClassPath();
    }

    @Override
    public String getOsVersion() {
        return System.getProperty("os.version");
    }

    @Override
    public boolean isDebug() {
        return false;  // default
    }

    @Override
    public boolean isTest() {
        return false;  // default
    }

    @Override
    public final void setAttachment(Object obj) {
        this.runtimeHandle = obj;  // remember (not synchronized)
    }

    @Override
    public final Object getAttachment() {
        return this.runtimeHandle;
    }

    public void setHandleSupplement(Object info) {
        this.handleSupplement = info;
    }

    public Object getHandleSupplement() {
        return this.handleSupplement;
    }

    /**
     * The search path of FilePathResolver: the application path, whose "." entry opens the assets
     * through openResource, then the private data directory.
     */
    @Override
    public String getFullPath() {
        // Joins the asset-based application path with the private data directory. While dataRoot
        // is null, getUserDir returns an empty string, so the result ends with a bare separator.
        return this.getAppPath() + PATH_SEPARATOR + this.getUserDir();
    }

    @Override
    public String getBaseDirectory() {
        return RAW_RESOURCE_DIR;
    }

    @Override
    public String getAppPath() {
        return "." + PATH_SEPARATOR +
               "assets" + PATH_SEPARATOR +
               "res";
    }

    @Override
    public String getUserDir() {
        // return the private data directory of this application
        return (this.dataRoot != null) ? this.dataRoot.getAbsolutePath() : "";
    }

    @Override
    public InputStream openResource(String path) {
        AssetManager amgr;
        InputStream in = null;

        // Any exception, a null context included, gives null; callers that get a stream must close
        // it.
        try {
            amgr = this.context.getAssets();
            in = amgr.open(path);
        } catch (Exception ignored) {
            // not found
        }
        return in;
    }

    @Override
    public InputStream openResource(String category, String rsrcName) {
        // The category form always returns null, so only path lookups reach the assets.
        return null;
    }

    @Override
    public TextAppender wrap(TextAppender buf) {
        // describe the application
        String appdir = getUserDir();

        buf.appendNewline().appendText("Application package [").appendText(getPackageName()).append(']');
        buf.appendNewline().appendText("Application directory [").appendText(appdir).append(']');
        // getBackupDirectory creates the "bup" folder as a side effect of describing it.
        buf.appendNewline().appendText("Backup directory [").appendText(this.getBackupDirectory()).append(']');
        this.describeScreen(buf);
        this.describeLocale(buf);

        return buf;
    }

    /* ----- utility functions ------------------------------------------ */

    @Override
    public int[] getSize() {
        WindowManager wm;
        Display display;
        Point dim;
        int[] ary = new int[2];
        final Context ctx = this.context;

        wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();

        dim = new Point();
        display.getSize(dim);

        ary[0] = dim.x;
        ary[1] = dim.y;
        return ary;
    }

    /**
     * On an exception or a failed mkdirs, the bare subdir name is returned instead of the full
     * path. With home "/w" and subdir "log", a failure gives "log" rather than "/w/log".
     */
    private String ensureDirectory(File home, String subdir) {
        /*
         *  'subdir' is the subdirectory which is to be created
         *  relative to the directory 'home'. If 'home' is null
         *  'subdir' is used on its own.
         */
        File dir = new File(home, subdir);
        boolean res = true;  // assume successful operation

        try {
            if (!dir.exists()) {
                res = dir.mkdirs();
            }
        } catch (Exception x) {
            // unable to create
            res = false;
        }

        return res ? dir.getPath() : subdir;
    }

    private void initPaths(Context ctx) {
        /*
         *  Initialize the three pathes for private and shared data
         *  of the running application:
         *  - 'dataRoot' the preferred location for local data of the app
         *  - 'workRoot' the preferred location for working files of the app
         *  - 'sharedRoot' the preferred location for data that is sharable and view-able
         */

        if (this.dataRoot == null) {
            if (ctx != null) {
                // the parent folder of this folder is the app's private directory
                this.dataRoot = ctx.getFilesDir().getParentFile();
                try {
                    if (!this.dataRoot.exists()) {
                        // The result of mkdirs is ignored; only an exception resets the root to
                        // null for a retry.
                        this.dataRoot.mkdirs();
                    }
                } catch (Exception ignored) {
                    // unable to create the folder
                    this.dataRoot = null;  // re-attempt next time around
                }
            }
        }

        if (this.workRoot == null) {
            if (ctx != null) {
                // Starts at the private directory and switches to external storage plus
                // getDataSubfolder() only when the media is both mounted and writable.
                this.workRoot = ctx.getFilesDir().getParentFile();

                if (this.mediaMounted && this.mediaWritable) {
                    this.workRoot = new File(Environment.getExternalStorageDirectory(), this.getDataSubfolder());
                }
                try {
                    if (!this.workRoot.exists()) {
                        this.workRoot.mkdirs();
                    }
                } catch (Exception ignored) {
                    // unable to create the folder
                    this.workRoot = null;  // re-attempt next time around
                }
            }

        }

        // sharedRoot is never created here. It stays null when the media is unavailable and no
        // context is given.
        if (this.sharedRoot == null) {
            if (this.mediaMounted && this.mediaWritable) {
                this.sharedRoot = Environment.getExternalStorageDirectory();
            } else if (ctx != null) {
                this.sharedRoot = ctx.getFilesDir().getParentFile();
            }
        }
    }

}
