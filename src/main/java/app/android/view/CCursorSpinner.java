/*
 * Spinner over the rows of a cursor held by a ColumnCursorAdapter; its value is the selected row
 * item and its shown text is one column of that row. An Integer value selects a row by index.
 * Dialog id 111 opens a ToggleDialog over the same cursor, and its clicks are reported back to
 * this spinner.
 */
package app.android.view;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.AttributeSet;

import yco.android.app.ToggleDialog;
import app.lib.db.RowCursor;

public class CCursorSpinner extends ASpinner {
    // ===[ FIELDS ]===============================================================================

    /** Which column to show in pulldown?
     */
    private String columnName;

    // ===[ OVERRIDES: ASpinner ]===================================================================

    @Override
    public Object getValue2() {
        return getSelectedItem();
    }

    @Override
    public void onValueChanged(Object newValue) {
        // The cast assumes a ColumnCursorAdapter is installed on this spinner.
        ColumnCursorAdapter adapter = (ColumnCursorAdapter)requireAdapter();
        if (newValue != null && newValue instanceof Integer) {
            int idx = (Integer)newValue;
            int count = adapter.getCount();
            // Values that are not Integer, or that fall outside 0 to count-1, are ignored; with 5
            // rows, index 5 leaves the selection unchanged.
            if (idx >= 0 && idx < count) {
                setSelection(idx);
            }
        }
    }

    @Override
    public Object getDisplayValue() {
        Cursor c;
        String value = null;

        c = (Cursor)getSelectedItem();
        if (c != null) {
            int idx;
            ColumnCursorAdapter adapter;

            adapter = (ColumnCursorAdapter)requireAdapter();
            idx = adapter.getColumnIndex();

            int rowIdx = c.getPosition();
            // A negative column index or a null cell falls back to a placeholder naming row and
            // column; for example, row 3 with column -1 gives "Column (3,-1)".
            if (idx >= 0) {
                value = c.getString(idx);
            }
            if (value == null) {
                value = "Column (" + rowIdx + "," + idx + ")";
            }
        }

        return value;
    }

    @Override
    public Dialog createDialog(Context context, int id, Bundle args) {
        Dialog result;

        switch (id) {
        case 111:
            ColumnCursorAdapter adapter;
            RowCursor c;
            String columnName;
            ToggleDialog dialog;

            adapter = (ColumnCursorAdapter)requireAdapter();
            c = adapter.getCursor();
            columnName = this.columnName;

            dialog = new ToggleDialog(context);
            dialog.setTitle(getPrompt());
            dialog.setData(c, columnName, null);
            dialog.refreshAdapter();
            dialog.setClickListener(this);
            // The dialog opens on the current spinner position, and passing this spinner as click
            // listener routes the user's choice back through it.
            dialog.setSelectedIndex(getSelectedItemPosition());
            result = dialog;
            break;
        default:
            // Every other dialog id is left to ASpinner.
            result = super.createDialog(context, id, args);
            break;
        }

        return result;
    }

    // ===[ CLASS LIFECYCLE ]=======================================================================

    public CCursorSpinner(Context context) {
        super(context);
    }

    public CCursorSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static void initStatics() {
    }

    static {
        initStatics();
    }
}
