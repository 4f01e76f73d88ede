/*
 * Callers ask this interface for each caption, icon and message id at runtime, so one
 * implementation chooses every id that menus, dialogs and list screens show. Every member but the
 * last returns a plain int id, and the last returns an array of QueryHolder.
 */
package app.android;

import yco.android.menu.QueryHolder;

/**
 * Source of the string and drawable resource ids that menus, dialogs and list screens show:
 * option captions (<code>get...Option</code>), menu icons (<code>get...Menu</code>), and the titles
 * and messages of confirmations and errors. {@link StringIdProvider} implements it.
 */
public interface StringIdSource {

  /**
   * The delete, remove, save-change and save-order groups give a confirm title and an error title,
   * and only some of them also give a message id.
   */
  int getDeleteConfirmTitle();
  int getDeleteMarkedConfirmTitle();
  int getDeleteMarkedConfirmMessage();
  int getDeleteMarkedErrorTitle();
  int getDeleteMarkedErrorMessage();
  int getDeleteAllErrorTitle();
  int getDeleteSingleConfirmTitle();
  int getDeleteSingleErrorTitle();
  int getRemoveSingleConfirmTitle();
  int getRemoveSingleErrorTitle();
  int getSaveChangeConfirmTitle();
  int getSaveChangeErrorTitle();
  int getSaveChangeErrorMessage();
  int getSaveOrderConfirmTitle();
  int getSaveOrderErrorTitle();
  int getSaveOrderErrorMessage();
  int getDeleteNotAllowedMessage();
  /**
   * Option captions and menu icons mostly come in adjacent pairs, but not always:
   * getMoreAppsOption has no icon of its own before getGridMenu.
   */
  int getAboutOption();
  int getAboutMenu();
  int getSettingsOption();
  int getSettingsMenu();
  int getMoreAppsOption();
  int getGridMenu();
  int getRefreshOption();
  int getRefreshMenu();
  int getEditOption();
  int getSaveOption();
  int getDiskMenu();
  int getNewOption();
  int getPlusMenu();
  int getDeleteOption();
  int getConfirmDeleteOption();
  int getCancelDeleteOption();
  int getTrashMenu();
  int getChangeOrderOption();
  int getConfirmOrderOption();
  int getCancelOrderOption();
  int getOrderMenu();
  int getCancelChangesOption();
  int getCancelMenu();
  int getSortOption();
  int getSortMenu();
  int getTextSizeOption();
  int getTextSizeMenu();
  int getSelectOption();
  int getSelectMenu();
  int getSearchOption();
  int getSearchMenu();
  int getUpdateOption();
  /**
   * The Alt icons are separate members, so an implementation may return an id different from the
   * one without the suffix.
   */
  int getRefreshMenuAlt();
  int getResetWidgetOption();
  int getUndoMenu();
  int getRestoreOption();
  int getUndoMenuAlt();
  int getRegisterOption();
  int getRegisterMenu();
  int getClearOption();
  int getCancelMenuAlt();
  int getUnclassifiedOption();
  int getUnclassifiedMenu();
  int getWidgetOption();
  int getWidgetMenu();
  int getChangeOption();
  int getRemoveOption();
  int getRenameOption();
  int getShowOption();
  int getShowHideMenu();
  /**
   * The only member that returns structured objects rather than a single resource id.
   */
  QueryHolder[] getItemSpecs();
}
