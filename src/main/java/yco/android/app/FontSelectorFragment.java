/*
 * Shows three collapsible font sections, each with a grid, a sort toggle and, for lists over 30
 * entries, a first-letter index strip: internal names, system names and external font files.
 * Arguments read in onCreate set the title, the current font and the action used for broadcasts.
 * Clicking a font opens a preview for a result. The options menu can confirm unselecting the
 * current font, which broadcasts the selection and finishes. Sort and collapse flags are kept in
 * the registry, and a FontDirObserver reloads the external section when files change in the font
 * directory.
 */
package yco.android.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.FileObserver;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;

import app.android.AppEnvironment;
import app.android.AppPrefs;
import app.android.Drawables;
import app.android.IdRes;
import app.android.IntentFactory;
import app.android.LayoutIds;
import app.android.ResourceIds;
import yco.android.comp.FontManager;
import yco.android.menu.ItemFlags;
import yco.android.menu.OptionsMenuHandler;
import app.android.view.CHorizontalListView;

public final class FontSelectorFragment extends BaseFragment
   implements View.OnClickListener, AdapterView.OnItemClickListener,
              TitleContentHost
{
   /**
    * The current font from the FONT_NAME argument. It is package-private because FontOptionsMenu
    * reads it to enable the unselect item, and sendFontSelection broadcasts it. Item clicks never
    * change it.
    */
   String fontName;

   /**
    * A new adapter is created on every refresh of its section, wrapping the matching names or
    * files list.
    */
   private BaseAdapter internalAdapter, systemAdapter;
   private BaseAdapter externalAdapter;
   /**
    * Backing lists for the grids. Each is cleared and refilled in place, in the order FontManager
    * returned, so grid positions equal the array indexes stored in index entries.
    */
   private ArrayList internalNames = new ArrayList();
   private ArrayList systemNames = new ArrayList();
   private ArrayList externalFiles = new ArrayList();

   /**
    * Index entries per section. createIndexAdapter rebuilds them, and they stay empty unless a
    * section has more than 30 fonts.
    */
   private ArrayList internalIndex = new ArrayList();
   private ArrayList systemIndex = new ArrayList();
   private ArrayList externalIndex = new ArrayList();

   /**
    * These are found in findViews. A group is hidden when its section has no fonts.
    */
   private ViewGroup internalGroup;
   private ViewGroup systemGroup;
   private ViewGroup externalGroup;
   private ImageView internalCollapseImage;
   private ImageView internalSortImage;
   private ImageView systemCollapseImage;
   private ImageView systemSortImage;
   private ImageView externalCollapseImage;
   private ImageView externalSortImage;
   private TextView internalTitle;
   private TextView systemTitle;
   private TextView externalTitle;
   /**
    * These are horizontal first-letter strips; clicking an entry scrolls the matching grid to that
    * entry's position.
    */
   private CHorizontalListView internalIndexList;
   private CHorizontalListView systemIndexList;
   private CHorizontalListView externalIndexList;
   private GridView internalGrid;
   private GridView systemGrid;
   private GridView externalGrid;

   /**
    * When appAction is null, getAppAction and sendFontSelection use the default action suffix.
    */
   private String appAction;
   private String name;
   /**
    * This is -1 when POSITION is absent. It is passed on unchanged to preview and result intents.
    */
   private int position;

   /**
    * Watches the font directory from onActivityCreated until onDestroy. It stays null if the
    * fragment is destroyed before onActivityCreated, hence the null check there.
    */
   private FileObserver fileObserver;

   public void onCreate(Bundle savedInstanceState)
   {
      Bundle args = getArgs();

      name = args.getString("NAME");
      appAction = args.getString("APP_ACTION");
      // Missing string arguments leave their fields null.
      position = args.getInt("POSITION", -1);
      fontName = args.getString("FONT_NAME");

      super.onCreate(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState)
   {
      View view = inflater.inflate(LayoutIds.yco_font_selector, null);

      setContentView(view);

      return view;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState)
   {
      super.onActivityCreated(savedInstanceState);

      File fdesc;
      String title = getString(ResourceIds.yco_font_selector_title);

      // With a name, the title is formatted from the subtitle string with the name and the plain
      // title as arguments.
      if (name != null)
         title = getString(ResourceIds.yco_title_subtitle, name, title);

      setTitle(title);

      // Views must be found before refreshAll, since each refresh fills the grids and index strips
      // found here.
      findViews();

      refreshAll();

      // The observer starts only after the first refresh, so the initial external list comes from
      // refreshAll. Later create, delete and move events schedule a reload through onFileChanged.
      fdesc = new File(AppEnvironment.getInstance().getFontDirectory());

      fileObserver = new FontDirObserver(this, fdesc.getAbsolutePath());
      fileObserver.startWatching();
   }

   @Override
   public void onDestroy()
   {
      if (fileObserver != null)
         fileObserver.stopWatching();

      super.onDestroy();
   }

   @Override
   protected OptionsMenuHandler createMenuHelper(Menu menu, ItemFlags flags)
   {
      return new FontOptionsMenu(this, menu, flags);
   }

   @Override
   protected boolean handleMenuItem(MenuItem item)
   {
      boolean done = true;
      int id = item.getItemId();

      // The custom item only shows an information message. The unselect item opens dialog 21,
      // which is built in createDialog.
      if (id == IdRes.yco_font_option_custom)
         showInfo(getString(ResourceIds.yco_font_custom_title),
                  getString(ResourceIds.yco_font_custom_msg, "font"));
      else if (id == IdRes.yco_option_cancel)
         showUnselectDialog();
      else
         done = super.handleMenuItem(item);

      return done;
   }

   @Override
   public void onCreateContextMenu(ContextMenu menu, View view,
           ContextMenu.ContextMenuInfo info)
   {
   }

   public void onClick(View view)
   {
      // Sort icons flip sort flags 12 (internal), 15 (system) and 13 (external) without redrawing;
      // onPrefChanged refreshes a section for those same codes. The title text and the collapse
      // icon both toggle the section's collapse flag, 16, 18 or 17, and update the section at
      // once.
      if (view == internalSortImage)
         toggleOption(12);
      else if (view == internalTitle || view == internalCollapseImage)
         updateSection(internalGrid, internalCollapseImage, 16);
      else if (view == systemSortImage)
         toggleOption(15);
      else if (view == systemTitle || view == systemCollapseImage)
         updateSection(systemGrid, systemCollapseImage, 18);
      else if (view == externalSortImage)
         toggleOption(13);
      else if (view == externalTitle || view == externalCollapseImage)
         updateSection(externalGrid, externalCollapseImage, 17);
   }

   /**
    * Invoked when an item in a font grid or an index list is clicked.
    * 
    * @param parent AdapterView in which the click has occurred.
    * @param view View within the AdapterView that was clicked.
    * @param position Position of the clicked item.
    * @param id Row id of the clicked item.
    */
   public void onItemClick(AdapterView parent, View view, int position, long id)
   {
      File item;
      // This local shadows the fontName field, so a click only opens the preview and leaves the
      // current selection unchanged.
      String fontName;
      IndexEntry entry;
      // The internal and system grids hold name strings and the external grid holds File objects.
      // Index strips hold IndexEntry objects, whose position is a grid index.
      Object obj = parent.getItemAtPosition(position);
      
      if (parent == internalGrid)
      {
         fontName = (String)obj;
         
         if (fontName != null)
            selectFont(fontName);
      }
      else if (parent == internalIndexList)
      {
         entry = (IndexEntry)obj;
         internalGrid.smoothScrollToPosition(entry.getPosition());
      }
      else if (parent == systemGrid)
      {
         fontName = (String)obj;
         
         if (fontName != null)
            selectFont(fontName);
      }
      else if (parent == systemIndexList)
      {
         entry = (IndexEntry)obj;
         systemGrid.smoothScrollToPosition(entry.getPosition());
      }
      else if (parent == externalGrid)
      {
         item = (File)obj;
         // The external file is turned into a font name first; a null name opens no preview.
         fontName = FontManager.getFontName(item);
         
         if (fontName != null)
            selectFont(fontName);
      }
      else if (parent == externalIndexList)
      {
         entry = (IndexEntry)obj;
         externalGrid.smoothScrollToPosition(entry.getPosition());
      }
   }

   /**
    * Returns the name for display.
    */
   public String getDisplayName()
   {
      return "FontSelectorFragment";
   }
   
   /**
    * Invoked when a preference is changed.
    * 
    * @param prefs Application preferences.
    * @param key Preference key.
    * @param code Preference code.
    */
   public void onPrefChanged(AppPrefs prefs, String key, int code)
   {
      // These codes match the sort flags toggled in onClick, so each sort change rebuilds only its
      // own section. Other codes go to the base class.
      switch (code)
      {
         case 12:
            refreshInternalFonts();
            break;
         case 13:
            refreshExternalFonts();
            break;
         case 15:
            refreshSystemFonts();
            break;
         default:
            super.onPrefChanged(prefs, key, code);
      }
   }

   /**
    * Creates a dialog with the given id.
    * 
    * @param context Context to use to create the dialog.
    * @param id Dialog id.
    * @param args Optional dialog arguments.
    * @return Dialog object.
    */
   public Dialog createDialog(Context context, int id, Bundle args)
   {
      FontConfirmDialog dialog;
      Dialog result;

      switch (id)
      {
         // Id 21 is the confirmation shown by showUnselectDialog. Its positive button calls
         // sendFontSelection, then finishOk, through UnselectClickListener.
         case 21:
            dialog = new FontConfirmDialog(context);
            result = dialog;

            dialog.setTitleRes2(ResourceIds.yco_font_option_unselect);
            dialog.setFontName(fontName);
            dialog.setConfirmButtons();
            dialog.setClickListener(new UnselectClickListener(this));
            break;
         default:
            result = super.createDialog(context, id, args);
      }

      return result;
   }

   protected TabActionReceiver createReceiver()
   {
      return new FontBroadcastReceiver(this);
   }
   
   private void selectFont(String fontName)
   {
      Intent intent;
      Context context = getContext();
      IntentFactory factory = IntentFactory.getInstance();
      
      // Opens the preview with request code 23, using the same extra keys that onCreate reads:
      // APP_ACTION, NAME only when set, FONT_NAME and POSITION.
      intent = factory.createPlainIntent(context, FontPreviewFragment.class);
      
      intent.putExtra("APP_ACTION", getAppAction());
      
      if (name != null)
         intent.putExtra("NAME", name);
      
      intent.putExtra("FONT_NAME", fontName);
      intent.putExtra("POSITION", position);

      startActivityForResult(intent, 23);
   }
   
   private void showUnselectDialog()
   {
      showDialogById(21);
   }

   final void sendFontSelection()
   {
      Intent intent;
      // Broadcasts the fontName field and position in a tab intent built with codes 6 and 22,
      // using appAction or the default suffix when it is null.
      String action = (appAction == null ? ".action.FONT"
                                         : appAction);

      intent = createTabIntent(action, 6, 22);
      intent.putExtra("FONT_NAME", fontName);
      intent.putExtra("POSITION", position);

      startTabIntent(intent);
   }

   private void findViews()
   {
      // All three groups contain the same child ids, so lookups run inside each group. A missing
      // group leaves all of its view fields null.
      internalGroup = (ViewGroup)findViewById(IdRes.yco_font_group_internal);
      systemGroup = (ViewGroup)findViewById(IdRes.yco_font_group_system);
      externalGroup = (ViewGroup)findViewById(IdRes.yco_font_group_external);

      if (internalGroup != null)
      {
         internalCollapseImage = (ImageView)internalGroup.findViewById
            (IdRes.yco_title_bar_collapse_image);
         internalTitle = (TextView)internalGroup.findViewById(IdRes.yco_title_bar_text);
         internalSortImage = (ImageView)internalGroup.findViewById
            (IdRes.yco_title_bar_right_image);
         internalIndexList = (CHorizontalListView)internalGroup.findViewById
            (IdRes.yco_title_bar_index_list);
         internalGrid = (GridView)internalGroup.findViewById
            (IdRes.yco_font_select_grid);

         if (internalCollapseImage != null)
            internalCollapseImage.setOnClickListener(this);

         if (internalTitle != null)
         {
            internalTitle.setText(ResourceIds.yco_font_group_internal_title);
            internalTitle.setOnClickListener(this);
         }

         if (internalSortImage != null)
         {
            // The header's right image gets the sort icon and is the control onClick treats as the
            // sort toggle.
            internalSortImage.setImageResource(Drawables.yco_menu_sort);
            internalSortImage.setOnClickListener(this);
         }

         if (internalIndexList != null)
            internalIndexList.setOnItemClickListener(this);

         if (internalGrid != null)
            internalGrid.setOnItemClickListener(this);
      }

      if (systemGroup != null)
      {
         systemCollapseImage = (ImageView)systemGroup.findViewById
            (IdRes.yco_title_bar_collapse_image);
         systemTitle = (TextView)systemGroup.findViewById(IdRes.yco_title_bar_text);
         systemSortImage = (ImageView)systemGroup.findViewById
            (IdRes.yco_title_bar_right_image);
         systemIndexList = (CHorizontalListView)systemGroup.findViewById
            (IdRes.yco_title_bar_index_list);
         systemGrid = (GridView)systemGroup.findViewById
            (IdRes.yco_font_select_grid);

         if (systemCollapseImage != null)
            systemCollapseImage.setOnClickListener(this);

         if (systemTitle != null)
         {
            systemTitle.setText(ResourceIds.yco_font_group_system_title);
            systemTitle.setOnClickListener(this);
         }

         if (systemSortImage != null)
         {
            systemSortImage.setImageResource(Drawables.yco_menu_sort);
            systemSortImage.setOnClickListener(this);
         }

         if (systemIndexList != null)
            systemIndexList.setOnItemClickListener(this);

         if (systemGrid != null)
            systemGrid.setOnItemClickListener(this);
      }

      if (externalGroup != null)
      {
         externalCollapseImage = (ImageView)externalGroup.findViewById
            (IdRes.yco_title_bar_collapse_image);
         externalTitle = (TextView)externalGroup.findViewById(IdRes.yco_title_bar_text);
         externalSortImage = (ImageView)externalGroup.findViewById
            (IdRes.yco_title_bar_right_image);
         externalIndexList = (CHorizontalListView)externalGroup.findViewById
            (IdRes.yco_title_bar_index_list);
         externalGrid = (GridView)externalGroup.findViewById
            (IdRes.yco_font_select_grid);

         if (externalCollapseImage != null)
            externalCollapseImage.setOnClickListener(this);

         if (externalTitle != null)
         {
            externalTitle.setText(ResourceIds.yco_font_group_external_title);
            externalTitle.setOnClickListener(this);
         }

         if (externalSortImage != null)
         {
            externalSortImage.setImageResource(Drawables.yco_menu_sort);
            externalSortImage.setOnClickListener(this);
         }

         if (externalIndexList != null)
            externalIndexList.setOnItemClickListener(this);

         if (externalGrid != null)
            externalGrid.setOnItemClickListener(this);
      }
   }
   
   private void refreshInternalFonts()
   {
      // Both registry flags default to false, so a section is expanded and sortByName is false
      // until toggled.
      boolean sortByName = getOption(12);
      boolean collapsed = isCollapsed(16);

      String[] names = FontManager.getInstance().getSortedFontNames(sortByName);
      int length = names.length;
      
      // The list is refilled in place and a new NameAdapter is then bound to it, so the grid shows
      // exactly these names.
      internalNames.clear();
      
      for (int i = 0; i < length; i++)
         internalNames.add(names[i]);

      if (internalGrid != null)
      {
         internalAdapter = new NameAdapter(this, getContext(),
                                    LayoutIds.yco_font_grid_item, internalNames);
         internalGrid.setAdapter(internalAdapter);
      }

      if (internalIndexList != null)
      {
         IndexAdapter iadp;
         
         // The index is built from the same names array, so each entry's position is a valid index
         // into internalNames.
         iadp = createIndexAdapter(names, internalIndex);
         
         if (iadp != null)
            internalIndexList.setAdapter(iadp);
      }
      
      internalGrid.setVisibility(collapsed ? View.GONE : View.VISIBLE);

      if (internalCollapseImage != null)
      {
         int id = (collapsed ? Drawables.yco_menu_angle_down : Drawables.yco_menu_angle_up);
         internalCollapseImage.setImageResource(id);
      }

      // An empty section hides its whole group, title bar included. Otherwise the grid's own
      // visibility follows the collapse flag.
      internalGroup.setVisibility((length <= 0 ? View.GONE : View.VISIBLE));

      if (internalAdapter != null)
         internalAdapter.notifyDataSetChanged();
   }

   private void refreshSystemFonts()
   {
      // These are the same steps as refreshInternalFonts, using system names, sort flag 15 and
      // collapse flag 18.
      boolean sortByName = getOption(15);
      boolean collapsed = isCollapsed(18);
      
      String[] names = FontManager.getInstance().getSortedSystemFontNames(sortByName);
      int length = names.length;
      
      systemNames.clear();
      
      for (int i = 0; i < length; i++)
         systemNames.add(names[i]);

      if (systemGrid != null)
      {
         systemAdapter = new NameAdapter(this, getContext(),
                                    LayoutIds.yco_font_grid_item, systemNames);
         systemGrid.setAdapter(systemAdapter);
      }

      if (systemIndexList != null)
      {
         IndexAdapter iadp;
         
         iadp = createIndexAdapter(names, systemIndex);
         
         if (iadp != null)
            systemIndexList.setAdapter(iadp);
      }
      
      systemGrid.setVisibility(collapsed ? View.GONE : View.VISIBLE);

      if (systemCollapseImage != null)
      {
         int id = (collapsed ? Drawables.yco_menu_angle_down : Drawables.yco_menu_angle_up);
         systemCollapseImage.setImageResource(id);
      }

      systemGroup.setVisibility((length <= 0 ? View.GONE : View.VISIBLE));

      if (systemAdapter != null)
         systemAdapter.notifyDataSetChanged();
   }

   /**
    * These are the same steps for font files, using sort flag 13 and collapse flag 17. The method
    * is package-private because ReloadRunnable calls it after directory changes.
    */
   final void refreshExternalFonts()
   {
      boolean sortByName = getOption(13);
      boolean collapsed = isCollapsed(17);
      
      File[] files = FontManager.getInstance().getSortedFontFiles(sortByName);
      // A null array from FontManager counts as zero files: the list is emptied and the external
      // group is hidden.
      int length = (files != null ? files.length : 0);
      
      externalFiles.clear();
      
      for (int i = 0; i < length; i++)
         externalFiles.add(files[i]);

      if (externalGrid != null)
      {
         externalAdapter = new FileFontAdapter(this, getContext(),
                                    LayoutIds.yco_font_grid_item, externalFiles);
         externalGrid.setAdapter(externalAdapter);
      }

      if (externalIndexList != null)
      {
         IndexAdapter iadp;
         
         // The File overload maps the files to font names before indexing.
         iadp = createIndexAdapter(files, externalIndex);
         
         if (iadp != null)
            externalIndexList.setAdapter(iadp);
      }
      
      externalGrid.setVisibility(collapsed ? View.GONE : View.VISIBLE);

      if (externalCollapseImage != null)
      {
         int id = (collapsed ? Drawables.yco_menu_angle_down : Drawables.yco_menu_angle_up);
         externalCollapseImage.setImageResource(id);
      }

      externalGroup.setVisibility((length <= 0 ? View.GONE : View.VISIBLE));

      if (externalAdapter != null)
         externalAdapter.notifyDataSetChanged();
   }

   /**
    * FileObserver delivers events on its own thread, so the reload is posted through the
    * fragment's handler instead of running here.
    */
   final void onFileChanged()
   {
      getHandler().post(new ReloadRunnable(this));
   }

   private void refreshAll()
   {
      // Each section refreshes independently of the others, in the order internal, system,
      // external.
      refreshInternalFonts();
      refreshSystemFonts();
      refreshExternalFonts();
   }

   /**
    * Builds the first-letter index. It is empty unless the list has more than 30 items.
    */
   private IndexAdapter createIndexAdapter(String[] names, ArrayList list)
   {
      int length = (names != null ? names.length : 0);
      IndexAdapter result = null;

      // The caller's list is cleared first, so an adapter from a previous refresh that shares this
      // list sees it emptied or rebuilt.
      list.clear();

      // For example, 40 names starting Arial, Avenir, Bodoni give entries A at 0 and B at 2. An
      // entry is added only when the first letter differs from the previous name's letter, so a
      // list not ordered by name can repeat a letter, as in A, B, A.
      if (length > 30)
      {
         Collator collator = Collator.getInstance();
         String section;
         String value = null;

         for (int i = 0; i < length; i++)
         {
            // Null names are skipped but still advance i, which keeps entry positions aligned with
            // the grid.
            if (names[i] == null)
               continue;

            // The section is the uppercased first character. It is compared through the default
            // locale's Collator, not with equals.
            section = names[i].substring(0, 1).toUpperCase();

            if (value == null || collator.compare(section, value) != 0)
            {
               list.add(new IndexEntry(this, section, i));
               value = section;
            }
         }

      }

      // An adapter is returned even over an empty list, so a short section's strip is cleared
      // instead of keeping old entries.
      result = new IndexAdapter(this, getContext(),
                                LayoutIds.yco_font_selector_index_item, list);

      return result;
   }
   
   private IndexAdapter createIndexAdapter(File[] files, ArrayList list)
   {
      int length = (files != null ? files.length : 0);
      IndexAdapter result = null;
      String[] names;

      // At 30 files or fewer, passing a null array makes the String overload only clear the list
      // and return an empty adapter.
      if (length > 30)
      {
         names = new String[length];

         // Names are built in file order, so index positions match positions in externalFiles.
         for (int i = 0; i < length; i++)
            names[i] = FontManager.getFontName(files[i]);

         result = createIndexAdapter(names, list);
      }
      else
         result = createIndexAdapter((String[])null, list);

      return result;
   }
   
   final String getAppAction()
   {
      // This is the same default suffix sendFontSelection uses; FontBroadcastReceiver prefixes it
      // with the package name.
      return (appAction != null ? appAction : ".action.FONT");
   }

   private void updateSection(View view, ImageView collapseImage, int option)
   {
      boolean collapsed;
      
      // The stored flag is toggled, then read back, so the view and icon follow the stored state.
      // For example, false becomes true: the grid is hidden and the down angle is shown.
      toggleCollapsed(option);
      collapsed = isCollapsed(option);

      view.setVisibility(collapsed ? View.GONE : View.VISIBLE);

      if (collapseImage != null)
      {
         collapseImage.setImageResource(collapsed ? Drawables.yco_menu_angle_down
                                                  : Drawables.yco_menu_angle_up);
      }
   }

   private void toggleOption(int option)
   {
      // This only flips the stored flag; no section is redrawn here.
      boolean sortByName = getOption(option);
      
      setOption(option, !sortByName);
   }
   
   private boolean getOption(int option)
   {
      // Sort and collapse flags share the registry and differ only by code: 12, 13 and 15 for
      // sorting, 16, 17 and 18 for collapsing.
      return getRegistry().getBoolean(option, false);
   }
   
   private void setOption(int option, boolean value)
   {
      getRegistry().putBoolean(option, value);
   }
   
   private void toggleCollapsed(int option)
   {
      boolean collapsed = isCollapsed(option);
      
      setCollapsed(option, !collapsed);
   }
   
   private boolean isCollapsed(int option)
   {
      boolean result;
      
      // A default of false means a section starts expanded.
      result = getRegistry().getBoolean(option, false);
      
      return result;
   }
   
   private void setCollapsed(int option, boolean value)
   {
      getRegistry().putBoolean(option, value);
   }
}
