/*
 * Singleton that queries the application's PackageManager for installed apps, their labels, icons,
 * versions, content providers and launch intents. The static initializer builds the instance,
 * which takes its context from AppEnvironment, so that context must exist before this class is
 * first used. The list of launchable apps is cached under a lock until clearCache empties it.
 * loadAppList copies that cache, pairs each app with its label and sorts both arrays together;
 * fillAppList turns the result into ListItem rows.
 */
package yco.android.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import app.android.AppEnvironment;
import app.lib.sys.Pair;
import app.lib.sys.TextBuffer;
import yco.lib.timezone.ItemList;
import yco.lib.timezone.ListItem;
import yco.lib.timezone.Utilities;

public class PackageQuery implements AppSource
   {
   private static final PackageQuery instance;

   static
      {
      instance = new PackageQuery();
      }

   public static final PackageQuery getInstance()
      {
      return(instance);
      }
   
   private Context context;
   private PackageManager packageManager;
   /**
    * Holds the launchable apps; an empty list means not yet loaded.
    */
   private List cachedApps = new ArrayList();
   /**
    * The cache list doubles as the monitor, so every access to it synchronizes on the same object.
    */
   private Object lock = cachedApps;

   private PackageQuery()
      {
      initialize();
      }
   // ================================
   // PackageQuery
   // ================================
   public final Intent findLauncherIntent(String[] reqAppIds,
                                          String[] reqActivityNames)
      {
      boolean foundApp = false;
      // One intent is built up front; only its component is set when a candidate matches.
      Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
      int idCount = reqAppIds!=null ? reqAppIds.length : 0;
      int activityCount = reqActivityNames!=null ? reqActivityNames.length : 0;
      // Only index pairs present in both arrays are tried; for example, 3 ids and 2 activity names
      // try indices 0 and 1.
      int arrayLen = Math.min(idCount, activityCount);
      for(int appId=0; appId<arrayLen; appId++)
         {
         String idStr = reqAppIds[appId];
         String activityName = reqActivityNames[appId];
         try
            {
            ComponentName cn = new ComponentName(idStr, activityName);
            // Throws NameNotFoundException when the package or activity is not installed, so the
            // first pair that resolves wins.
            packageManager.getActivityInfo(cn, PackageManager.GET_META_DATA);
            intent.setComponent(cn);
            foundApp = true;
            break;
            }
         catch(PackageManager.NameNotFoundException ex2)
            {
            // Continue to the next candidate
            }
         }
      // Null arrays, empty arrays and lists where no pair resolves all end here with a null
      // result.
      if(!foundApp)
         {
         intent = null;
         }
      return(intent);
      }

   public final Drawable getAppIcon(String reqAppId)
      {
      Drawable iconDrawable = null;
      // Empty ids and any lookup failure leave the icon null.
      if(!TextBuffer.isNullOrEmpty(reqAppId))
         {
         try
            {
            iconDrawable = packageManager.getApplicationIcon(reqAppId);
            }
         catch(Exception ex3)
            {
            }
         }
      return(iconDrawable);
      }

   public final String getVersionName(String reqAppId)
      {
      String retval = null;
      try
         {
         // Any failure, such as an unknown package, leaves the result null.
         PackageInfo packInfo = packageManager.getPackageInfo(reqAppId, 0);
         retval = packInfo.versionName;
         }
      catch(Exception ex2)
         {
         }
      return(retval);
      }

   public final boolean hasProvider(String reqProvider)
      {
      boolean hasProvider = false;
      if(reqProvider!=null)
         {
         // GET_PROVIDERS is needed for PackageInfo.providers to be filled; every package is
         // fetched on each call.
         List packageList = packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS);
         int iMax = packageList!=null ? packageList.size() : 0;
         for(int ix=0; ix<iMax; ix++)
            {
            PackageInfo info1 = (PackageInfo)packageList.get(ix);
            ProviderInfo[] providerArray = info1.providers;
            if(providerArray!=null)
               {
               for(ProviderInfo providerInfo : providerArray)
                  {
                  if(reqProvider.equalsIgnoreCase(providerInfo.authority))
                     {
                     hasProvider = true;
                     // Leaves only the inner loop; the outer loop keeps scanning packages, but the
                     // result stays true.
                     break;
                     }
                  }
               }
            }
         }
      return(hasProvider);
      }

   public final boolean canHandle(Intent reqIntent)
      {
      // True when at least one activity resolves the intent.
      List activityList = packageManager.queryIntentActivities(reqIntent, 0);
      int handlerCount = activityList.size();
      return(handlerCount>0);
      }

   public final void openMarket(Context reqContext,
                                String reqKey)
      {
      // reqKey is used as the publisher name in a store search; the market: scheme is tried first.
      String marketUrl = "market://search?q=pub:" + reqKey;
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(marketUrl));
      try
         {
         reqContext.startActivity(intent);
         }
      catch(ActivityNotFoundException ex)
         {
         // Falls back to the web search page when nothing handles market: URIs; this second start
         // is not caught, so its exception reaches the caller.
         marketUrl = "https://play.google.com/store/search?q=pub:" + reqKey;
         intent.setData(Uri.parse(marketUrl));
         reqContext.startActivity(intent);
         }
      }

   public final List getLaunchableApps()
      {
      synchronized(lock)
         {
         List retval;
         // A non-empty cache is returned as is; an empty one triggers a fresh scan, so with no
         // launchable apps every call scans again.
         if(cachedApps.size()>0)
            {
            retval = cachedApps;
            }
         else
            {
            // Cache the installed applications that have a launch intent
            List mainAppsList = packageManager.getInstalledApplications(0);
            // The cache list itself is returned, not a copy, so callers share it.
            retval = cachedApps;
            int appCount = mainAppsList!=null ? mainAppsList.size() : 0;
            for(int i=0; i<appCount; i++)
               {
               ApplicationInfo iconInfo = (ApplicationInfo)mainAppsList.get(i);
               Intent launchIntent = packageManager.getLaunchIntentForPackage(iconInfo.packageName);
               // Only apps that report a launch intent are kept.
               if(launchIntent!=null)
                  {
                  retval.add(iconInfo);
                  }
               }
            }
         return(retval);
         }
      }

   public final Intent getLaunchIntent(String reqPackageName)
      {
      Intent launchIntent = packageManager.getLaunchIntentForPackage(reqPackageName);
      if(launchIntent!=null)
         {
         // Action and category are forced to main and launcher, then checked with canHandle; the
         // result is null when no activity answers.
         launchIntent.setAction(Intent.ACTION_MAIN);
         launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
         if(canHandle(launchIntent))
            {
            // ok
            }
         else
            {
            launchIntent = null;
            }
         }
      return(launchIntent);
      }

   public final Intent getLaunchIntent(ApplicationInfo reqAppInfo)
      {
      String packageName = reqAppInfo.packageName;
      return(getLaunchIntent(packageName));
      }

   public final String getAppLabel(String reqAppId)
      {
      String label = null;
      if(!TextBuffer.isNullOrEmpty(reqAppId))
         {
         try
            {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(reqAppId, 0);
            label = getAppLabel(appInfo);
            }
         catch(PackageManager.NameNotFoundException ex)
            {
            }
         }
      return(label);
      }

   public final String getAppLabel(ApplicationInfo reqAppInfo)
      {
      CharSequence label = packageManager.getApplicationLabel(reqAppInfo);
      String retval = label!=null ? label.toString() : null;
      // An empty or null label falls back to the package name.
      if(TextBuffer.isNullOrEmpty(retval))
         {
         retval = reqAppInfo.packageName;
         }
      return(retval);
      }

   public final void clearCache()
      {
      synchronized(lock)
         {
         // The next getLaunchableApps call scans the installed apps again.
         cachedApps.clear();
         }
      }

   public final Pair loadAppList(boolean sortNames)
      {
      String[] resultAppNames = null;
      ApplicationInfo[] resultAppInfos = null;
      List mainAppList;
      synchronized(lock)
         {
         // Copied under the lock so a later clearCache or rescan cannot change the list while it
         // is processed; the inner lock in getLaunchableApps re-enters the same monitor.
         mainAppList = new ArrayList(getLaunchableApps());
         }
      int appCount = mainAppList!=null ? mainAppList.size() : 0;
      resultAppNames = new String[appCount];
      resultAppInfos = new ApplicationInfo[appCount];
      // Names and infos are built at matching indices and passed together to Utilities.sortStrings.
      for(int i=0; i<appCount; i++)
         {
         ApplicationInfo thisInfo = (ApplicationInfo)mainAppList.get(i);
         // Labels come from getAppLabel, so an app without a label appears under its package name.
         resultAppNames[i] = getAppLabel(thisInfo);
         resultAppInfos[i] = thisInfo;
         }
      Utilities.sortStrings(resultAppNames, resultAppInfos, sortNames);
      return(new Pair(resultAppNames, resultAppInfos));
      }

   public void fillAppList(ItemList reqRetval,
                           boolean reqSortNames)
      {
      Pair resultObj = loadAppList(reqSortNames);
      String[] appNames = (String[])resultObj.getFirst();
      ApplicationInfo[] appInfoList = (ApplicationInfo[])resultObj.getSecond();
      int appCount = appInfoList!=null ? appInfoList.length : 0;
      // Emptied first, so repeated calls replace the rows instead of appending.
      reqRetval.clear2(); 
      for(int i=0; i<appCount; i++)
         {
         String appName = appNames[i];
         ApplicationInfo appInfo = appInfoList[i];
         String appId = appInfo.packageName;
         // Each row uses the package name as both id and description and the label as name, and
         // carries the ApplicationInfo; icon and image resources are set to 0 so the drawable is
         // used.
         Drawable appIcon = appInfo.loadIcon(packageManager);
         ListItem item = ListItem.create();
         item.setAppId(appId);
         item.setName(appName);
         item.setDesc(appId);
         item.setDrawable(appIcon);
         item.setObject(appInfo);
         item.setIcon(0);
         item.setImage(0);
         reqRetval.add2(item);
         }
      return;
      }

   private void initialize()
      {
      // Runs from the static initializer, so AppEnvironment must already hold a context.
      context = AppEnvironment.getInstance().getContext();
      packageManager = context.getPackageManager();
      return;
      }
   }
