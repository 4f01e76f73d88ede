package app.android;

import yco.android.menu.QueryHolder;

/**
 * This abstract class provides a default implementation of string resource
 * ID provider.
 */
public abstract class StringIdProvider implements StringIdSource {

  /**
   * Shared instance of the empty subclass, so it returns exactly the defaults below. Every caller
   * gets this same object.
   */
  public static final StringIdSource defaultProvider =
                                          new DefaultStringIdProvider();

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getDeleteConfirmTitle()
   */
  @Override
  public int getDeleteConfirmTitle() {
    // Each getter returns a fixed ID. Subclasses override single getters to swap one text without
    // touching the rest.
    return ResourceIds.yco_title_delete_confirm;
  }//getDeleteConfirmTitle

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getDeleteMarkedConfirmTitle()
   */
  @Override
  public int getDeleteMarkedConfirmTitle() {
    return ResourceIds.yco_title_delete_marked_confirm;
  }//getDeleteMarkedConfirmTitle

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getDeleteMarkedConfirmMessage()
   */
  @Override
  public int getDeleteMarkedConfirmMessage() {
    // Messages and titles come in separate getters, so a dialog can change one without the other.
    return ResourceIds.yco_msg_delete_marked_confirm;
  }//getDeleteMarkedConfirmMessage

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getDeleteMarkedErrorTitle()
   */
  @Override
  public int getDeleteMarkedErrorTitle() {
    return ResourceIds.yco_title_delete_marked_error;
  }//getDeleteMarkedErrorTitle

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getDeleteMarkedErrorMessage()
   */
  @Override
  public int getDeleteMarkedErrorMessage() {
    return ResourceIds.yco_msg_delete_marked_error;
  }//getDeleteMarkedErrorMessage

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getDeleteAllErrorTitle()
   */
  @Override
  public int getDeleteAllErrorTitle() {
    return ResourceIds.yco_title_delete_all_error;
  }//getDeleteAllErrorTitle

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getDeleteSingleConfirmTitle()
   */
  @Override
  public int getDeleteSingleConfirmTitle() {
    return ResourceIds.yco_title_delete_single_confirm;
  }//getDeleteSingleConfirmTitle

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getDeleteSingleErrorTitle()
   */
  @Override
  public int getDeleteSingleErrorTitle() {
    return ResourceIds.yco_title_delete_single_error;
  }//getDeleteSingleErrorTitle

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getRemoveSingleConfirmTitle()
   */
  @Override
  public int getRemoveSingleConfirmTitle() {
    return ResourceIds.yco_title_remove_single_confirm;
  }//getRemoveSingleConfirmTitle

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getRemoveSingleErrorTitle()
   */
  @Override
  public int getRemoveSingleErrorTitle() {
    return ResourceIds.yco_title_remove_single_error;
  }//getRemoveSingleErrorTitle

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getSaveChangeConfirmTitle()
   */
  @Override
  public int getSaveChangeConfirmTitle() {
    return ResourceIds.yco_title_save_change_confirm;
  }//getSaveChangeConfirmTitle

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getSaveChangeErrorTitle()
   */
  @Override
  public int getSaveChangeErrorTitle() {
    return ResourceIds.yco_title_save_change_error;
  }//getSaveChangeErrorTitle

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getSaveChangeErrorMessage()
   */
  @Override
  public int getSaveChangeErrorMessage() {
    return ResourceIds.yco_msg_save_change_error;
  }//getSaveChangeErrorMessage

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getSaveOrderConfirmTitle()
   */
  @Override
  public int getSaveOrderConfirmTitle() {
    return ResourceIds.yco_title_save_order_confirm;
  }//getSaveOrderConfirmTitle

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getSaveOrderErrorTitle()
   */
  @Override
  public int getSaveOrderErrorTitle() {
    return ResourceIds.yco_title_save_order_error;
  }//getSaveOrderErrorTitle

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getSaveOrderErrorMessage()
   */
  @Override
  public int getSaveOrderErrorMessage() {
    return ResourceIds.yco_msg_save_order_error;
  }//getSaveOrderErrorMessage

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getDeleteNotAllowedMessage()
   */
  @Override
  public int getDeleteNotAllowedMessage() {
    // This message has no matching title getter here.
    return ResourceIds.yco_msg_delete_not_allowed;
  }//getDeleteNotAllowedMessage

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getAboutOption()
   */
  @Override
  public int getAboutOption() {
    // Getters ending in Option return string IDs from ResourceIds.
    return ResourceIds.yco_option_about;
  }//getAboutOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getAboutMenu()
   */
  @Override
  public int getAboutMenu() {
    // Getters ending in Menu return drawable IDs from Drawables, not string IDs.
    return Drawables.yco_menu_about;
  }//getAboutMenu

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getSettingsOption()
   */
  @Override
  public int getSettingsOption() {
    return ResourceIds.yco_option_settings;
  }//getSettingsOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getSettingsMenu()
   */
  @Override
  public int getSettingsMenu() {
    return Drawables.yco_menu_settings;
  }//getSettingsMenu

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getMoreAppsOption()
   */
  @Override
  public int getMoreAppsOption() {
    // This option has no drawable getter here.
    return ResourceIds.yco_option_more_apps;
  }//getMoreAppsOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getGridMenu()
   */
  @Override
  public int getGridMenu() {
    return Drawables.yco_menu_grid;
  }//getGridMenu

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getRefreshOption()
   */
  @Override
  public int getRefreshOption() {
    return ResourceIds.yco_option_refresh;
  }//getRefreshOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getRefreshMenu()
   */
  @Override
  public int getRefreshMenu() {
    return Drawables.yco_menu_refresh;
  }//getRefreshMenu

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getEditOption()
   */
  @Override
  public int getEditOption() {
    // Edit and save each have their own string ID, while getDiskMenu supplies one drawable.
    return ResourceIds.yco_option_edit;
  }//getEditOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getSaveOption()
   */
  @Override
  public int getSaveOption() {
    return ResourceIds.yco_option_save;
  }//getSaveOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getDiskMenu()
   */
  @Override
  public int getDiskMenu() {
    return Drawables.yco_menu_disk;
  }//getDiskMenu

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getNewOption()
   */
  @Override
  public int getNewOption() {
    return ResourceIds.yco_option_new;
  }//getNewOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getPlusMenu()
   */
  @Override
  public int getPlusMenu() {
    return Drawables.yco_menu_plus;
  }//getPlusMenu

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getDeleteOption()
   */
  @Override
  public int getDeleteOption() {
    // Delete, confirm-delete and cancel-delete are three separate strings that share the trash
    // drawable getter.
    return ResourceIds.yco_option_delete;
  }//getDeleteOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getConfirmDeleteOption()
   */
  @Override
  public int getConfirmDeleteOption() {
    return ResourceIds.yco_option_confirm_delete;
  }//getConfirmDeleteOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getCancelDeleteOption()
   */
  @Override
  public int getCancelDeleteOption() {
    return ResourceIds.yco_option_cancel_delete;
  }//getCancelDeleteOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getTrashMenu()
   */
  @Override
  public int getTrashMenu() {
    return Drawables.yco_menu_trash;
  }//getTrashMenu

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getChangeOrderOption()
   */
  @Override
  public int getChangeOrderOption() {
    // The order options follow the same three-string pattern as delete, with getOrderMenu as their
    // drawable.
    return ResourceIds.yco_option_change_order;
  }//getChangeOrderOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getConfirmOrderOption()
   */
  @Override
  public int getConfirmOrderOption() {
    return ResourceIds.yco_option_confirm_order;
  }//getConfirmOrderOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getCancelOrderOption()
   */
  @Override
  public int getCancelOrderOption() {
    return ResourceIds.yco_option_cancel_order;
  }//getCancelOrderOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getOrderMenu()
   */
  @Override
  public int getOrderMenu() {
    return Drawables.yco_menu_order;
  }//getOrderMenu

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getCancelChangesOption()
   */
  @Override
  public int getCancelChangesOption() {
    return ResourceIds.yco_option_cancel_changes;
  }//getCancelChangesOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getCancelMenu()
   */
  @Override
  public int getCancelMenu() {
    return Drawables.yco_menu_cancel;
  }//getCancelMenu

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getSortOption()
   */
  @Override
  public int getSortOption() {
    return ResourceIds.yco_option_sort;
  }//getSortOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getSortMenu()
   */
  @Override
  public int getSortMenu() {
    return Drawables.yco_menu_sort;
  }//getSortMenu

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getTextSizeOption()
   */
  @Override
  public int getTextSizeOption() {
    return ResourceIds.yco_option_text_size;
  }//getTextSizeOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getTextSizeMenu()
   */
  @Override
  public int getTextSizeMenu() {
    return Drawables.yco_menu_text_size;
  }//getTextSizeMenu

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getSelectOption()
   */
  @Override
  public int getSelectOption() {
    return ResourceIds.yco_option_select;
  }//getSelectOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getSelectMenu()
   */
  @Override
  public int getSelectMenu() {
    return Drawables.yco_menu_select;
  }//getSelectMenu

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getSearchOption()
   */
  @Override
  public int getSearchOption() {
    return ResourceIds.yco_option_search;
  }//getSearchOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getSearchMenu()
   */
  @Override
  public int getSearchMenu() {
    return Drawables.yco_menu_search;
  }//getSearchMenu

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getUpdateOption()
   */
  @Override
  public int getUpdateOption() {
    return ResourceIds.yco_option_update;
  }//getUpdateOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getRefreshMenuAlt()
   */
  @Override
  public int getRefreshMenuAlt() {
    // Returns the same drawable as getRefreshMenu. Overriding one getter does not change the
    // other.
    return Drawables.yco_menu_refresh;
  }//getRefreshMenuAlt

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getResetWidgetOption()
   */
  @Override
  public int getResetWidgetOption() {
    return ResourceIds.yco_option_reset_widget;
  }//getResetWidgetOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getUndoMenu()
   */
  @Override
  public int getUndoMenu() {
    return Drawables.yco_menu_undo;
  }//getUndoMenu

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getRestoreOption()
   */
  @Override
  public int getRestoreOption() {
    return ResourceIds.yco_option_restore;
  }//getRestoreOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getUndoMenuAlt()
   */
  @Override
  public int getUndoMenuAlt() {
    // Returns the same drawable as getUndoMenu. The two can be overridden separately.
    return Drawables.yco_menu_undo;
  }//getUndoMenuAlt

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getRegisterOption()
   */
  @Override
  public int getRegisterOption() {
    return ResourceIds.yco_option_register;
  }//getRegisterOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getRegisterMenu()
   */
  @Override
  public int getRegisterMenu() {
    return Drawables.yco_menu_register;
  }//getRegisterMenu

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getClearOption()
   */
  @Override
  public int getClearOption() {
    return ResourceIds.yco_option_clear;
  }//getClearOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getCancelMenuAlt()
   */
  @Override
  public int getCancelMenuAlt() {
    // Returns the same drawable as getCancelMenu. The two can be overridden separately.
    return Drawables.yco_menu_cancel;
  }//getCancelMenuAlt

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getUnclassifiedOption()
   */
  @Override
  public int getUnclassifiedOption() {
    return ResourceIds.yco_option_unclassified;
  }//getUnclassifiedOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getUnclassifiedMenu()
   */
  @Override
  public int getUnclassifiedMenu() {
    return Drawables.yco_menu_unclassified;
  }//getUnclassifiedMenu

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getWidgetOption()
   */
  @Override
  public int getWidgetOption() {
    return ResourceIds.yco_option_widget;
  }//getWidgetOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getWidgetMenu()
   */
  @Override
  public int getWidgetMenu() {
    return Drawables.yco_menu_widget;
  }//getWidgetMenu

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getChangeOption()
   */
  @Override
  public int getChangeOption() {
    return ResourceIds.yco_option_change;
  }//getChangeOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getRemoveOption()
   */
  @Override
  public int getRemoveOption() {
    return ResourceIds.yco_option_remove;
  }//getRemoveOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getRenameOption()
   */
  @Override
  public int getRenameOption() {
    return ResourceIds.yco_option_rename;
  }//getRenameOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getShowOption()
   */
  @Override
  public int getShowOption() {
    return ResourceIds.yco_option_show;
  }//getShowOption

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getShowHideMenu()
   */
  @Override
  public int getShowHideMenu() {
    // One drawable getter serves both showing and hiding.
    return Drawables.yco_menu_show_hide;
  }//getShowHideMenu

  /* (non-Javadoc)
   * @see app.android.StringIdSource#getItemSpecs()
   */
  @Override
  public QueryHolder[] getItemSpecs() {
    // No item specs by default. Callers must accept null.
    return null;
  }//getItemSpecs
}
