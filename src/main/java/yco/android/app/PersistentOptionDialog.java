/*
 * Option list dialog that keeps a check flag per row, shown as radio buttons in single choice (the
 * default) or as check boxes in multi choice. checkedArray sizes the flags lazily to the item
 * count, and resizeChecked resets them when a new adapter changes the count. The selected index is
 * the highest checked row. In single choice, a click unchecks the other rows, checks the clicked
 * one, dispatches it and may dismiss; in multi choice it toggles the row and tells listener2. The
 * positive button copies the flags into the adapter, and the flags are kept across state save and
 * restore.
 */
package yco.android.app;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import app.android.Drawables;
import app.android.IdRes;
import app.android.LayoutIds;
import yco.android.menu.SelectableAdapter;

public class PersistentOptionDialog
    extends OptionDialog
{

  /**
   * Reach this through checkedArray, which rebuilds it when it is null or empty; only saveState
   * and restoreState touch the field directly.
   */
  private boolean   []checkedStates;

  private boolean   multiChoice;

  /**
   * Told of each toggle, in multi choice only.
   */
  private DialogInterface.OnMultiChoiceClickListener  listener2;


  /***************************************************
   * Constructor(s)
   ***************************************************/

  public PersistentOptionDialog(Context context)
  {
    this(context, 0);
    return;
  }


  public PersistentOptionDialog(Context context, int themeResId)
  {
    super(context, themeResId);
    return;
  }


  /***************************************************
   * Public Methods
   ***************************************************/

  public boolean isChecked(int which) {
    final boolean []checked;
    final int      count;

    checked = checkedArray();
    count = checked.length;
    // Out-of-range indexes, including -1, read as unchecked.
    if ((which >= 0) && (which < count))
      return (checked[which]);

    return (false);
  }


  public void setChecked(int which, boolean checked) {
    final boolean []list;
    final int count;

    list = checkedArray();
    count = list.length;
    // Out-of-range indexes are ignored.
    if ((which >= 0) && (which < count))
      list[which] = checked;

    return;
  }


  public boolean isMultiChoice() {
    return (multiChoice);
  }


  public void setMultiChoice(boolean multiChoice) {
    this.multiChoice = multiChoice;
    return;
  }


  @Override
  public void setAdapter(SelectableAdapter adapter) {
    super.setAdapter(adapter);
    // A null adapter sets the flags to null, so the next checkedArray call sizes them from
    // getItemCount.
    resizeChecked((adapter != null) ? adapter.getCount() : 0);
    return;
  }


  @Override
  public int getSelectedIndex() {
    // For example, with rows 1 and 3 checked this returns 3; with no row checked it returns -1.
    return (lastCheckedIndex());
  }


  @Override
  public void setSelectedIndex(int index) {
    // Checks the row without clearing the others; single-choice exclusivity is enforced in
    // onItemClick.
    setChecked(index, true);
    super.setSelectedIndex(index);
    return;
  }

  /***************************************************
   * Overridden Methods
   ***************************************************/

  @Override
  protected void selectItem(int index) {}


  @Override
  public int getItemLayout() {
    return (LayoutIds.yco_dialog_persistent_option_item);
  }


  @Override
  public void onItemBound(View itemView, int index) {
    final ImageView   image;
    final boolean     checked;
    final int         imageId;

    image = (ImageView)itemView.findViewById(IdRes.yco_item_image);
    if (image != null) {
      checked = isChecked(index);
      // The image depends on both the mode and the row's flag: check box on or off in multi
      // choice, radio on or off otherwise.
      if (isMultiChoice())
        imageId = checked ?
          Drawables.yco_btn_check_on : Drawables.yco_btn_check_off;

      else
        imageId = checked ?
          Drawables.yco_btn_radio_on : Drawables.yco_btn_radio_off;
 
      image.setImageResource(imageId);
    }

    super.onItemBound(itemView, index);
    return;
  }


  @Override
  public void onItemClick(
                      AdapterView                     parent, 
                      View                            view, 
                      int                             index, 
                      long                            id)
  {
    boolean   checked;

    checked = isChecked(index);

    if (isMultiChoice() == false) {
      final boolean []list;
      final int count;

      list = checkedArray();
      count = list.length;
      // Unchecks every other checked row and rebinds its view, if one is on screen, so its radio
      // image updates at once.
      for (int i = 0; i < count; i++) {
        if ((i != index) && (list[i]) == true) {
          list[i] = false;
          refreshItemView(i);
        }
      }

      // Clicking the row that is already checked keeps it checked, so a click never leaves single
      // choice with nothing selected.
      if (checked == false)
        list[index] = true;

      // setSelectedIndex also passes the index to the base dialog; the adapter is refreshed before
      // the click is dispatched.
      setSelectedIndex(index);
      refreshAdapter();
      dispatchClick(index);
      // Off by default, because initViews disables dismiss on select.
      if (isDismissOnSelect())
        dismiss();

      return;
    }

    // Multi choice flips the row and reports its new state.
    setChecked(index, !checked);
    refreshAdapter();
    notifyChecked(index, !checked);
    return;
  }

  /***************************************************
   * Internal Processing Methods
   ***************************************************/

  @Override
  public void initViews()
  {
    super.initViews();
    // Starts with no flags, single choice and no dismiss on select.
    resizeChecked(0);
    setMultiChoice(false);
    setDismissOnSelect(false);
    return;
  }


  @Override
  public void saveState(Bundle inState) {
    super.saveState(inState);
    inState.putBooleanArray("CHECKED_LIST", checkedStates);
    // The highest checked row is saved as the position.
    inState.putInt("CHECKED_POS", (getSelectedIndex()));
    return;
  }


  @Override
  public void restoreState(Bundle inState) {
    super.restoreState(inState);
    // A missing array restores as null, which checkedArray later replaces. A missing position
    // gives -1, which setChecked ignores.
    checkedStates = inState.getBooleanArray("CHECKED_LIST");
    this.setSelectedIndex(inState.getInt("CHECKED_POS", -1));
    return;
  }


  @Override
  public int getLayoutId() {
    return (LayoutIds.yco_dialog_persistent_option_view);
  }


  @Override
  protected void dispatchClick(int which) {
    // Button codes are negative while row indexes passed from onItemClick are 0 or more, so only
    // the real positive button copies the selection into the adapter.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      SelectableAdapter   adapter;
      final boolean []    list;
      final int           count;
      int                 i;

      adapter = getAdapter();
      if (adapter != null) {
        adapter.setSelectedPosition(getSelectedIndex());
        if (isMultiChoice()) {
          list = checkedArray();
          count = (list != null) ? list.length : 0;
          // Only multi choice copies every row's flag into the adapter; single choice relies on
          // the selected position set above.
          for (i = 0; i < count; i++)
            adapter.setItemChecked(i, list[i]);
        }
      }
    }

    super.dispatchClick(which);
    return;
  }

  /***************************************************
   * Private Methods
   ***************************************************/

  private void refreshItemView(int which) {
    final View view;

    // Only a row on screen has a view to rebind; the others are bound when they scroll in.
    view = getChildViewAt(which);
    if (view != null)
      onItemBound(view, which);
    return;
  }


  private void notifyChecked(int which, boolean checked) {
    if (isMultiChoice() && listener2 != null)
      listener2.onClick(this, which, checked);
    return;
  }


  private int lastCheckedIndex() {
    final boolean []checked;
    int i;

    checked = checkedArray();
    // Scans from the last row down, so the highest checked index wins.
    i = checked.length - 1;
    while (i >= 0) 
    {
      if (checked[i])
        return (i);
      i--;
    }

    return (-1);
  }


  private void resizeChecked(int size) {
    int length;

    length = (checkedStates != null) ? checkedStates.length : 0;
    // The same length keeps the existing flags. A different size discards them, and a size of 0
    // leaves the field null.
    if (length != size)
      checkedStates = (size > 0) ? new boolean[size] : null;

    return;
  }


  private boolean[] checkedArray() {
    int length;

    length = (checkedStates != null) ? checkedStates.length : 0;
    // A null or zero-length array is rebuilt at getItemCount() with every flag false; if that
    // count is 0, an empty array is rebuilt on each call.
    if (length == 0)
      checkedStates = new boolean[getItemCount()];

    return (checkedStates);
  }

}
