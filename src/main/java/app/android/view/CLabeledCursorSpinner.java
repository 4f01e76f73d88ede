/*
 * Wraps a cursor-backed spinner with a label and maps between the selected row and a single column
 * value. The column comes from the adapter's column index, looked up in the cursor's column list.
 * When that column is found, getValue returns its value for the selected row, and setValue selects
 * the first row that holds an equal value. Without a column definition, getValue returns the
 * selected cursor itself and setValue does nothing.
 */
package app.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.android.IdRes;
import app.android.LayoutIds;
import app.lib.db.Column;
import app.lib.db.ColumnList;
import app.lib.db.RowCursor;

public class CLabeledCursorSpinner extends ALabeledSpinner {

    private CCursorSpinner spinner;
    private TextView labelView;
    private int column;

    public CLabeledCursorSpinner(Context context) {
        super(context);
        initViews(null);
    }

    public CLabeledCursorSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    @Override
    public String getTypeName() {
        return "LabeledCursorSpinner";
    }

    @Override
    public TextView getLabelView() {
        return labelView;
    }

    @Override
    public View getEditView() {
        return spinner;
    }

    @Override
    public Object getValue() {
        // The spinner's selected item is taken as a row cursor positioned on the chosen row.
        RowCursor cursor = (RowCursor) spinner.getValue2();
        Object value;
        Column c = getColumn();
        // With no column definition, the caller receives the row cursor in place of a column
        // value.
        if(c != null)
            value = c.fetchValue(cursor, ((ColumnCursorAdapter) spinner.requireAdapter()).getColumnIndex());
        else
            value = cursor;
        return value;
    }

    @Override
    public void setValue(Object o) {
        ColumnCursorAdapter adapter;
        RowCursor cursor;
        int position;
        boolean ok, found;
        Object value;
        Column c;

        adapter = (ColumnCursorAdapter) spinner.requireAdapter();
        cursor = adapter.getCursor();
        c = getColumn();
        // getColumn returns null when the adapter has no cursor, so the loop below never runs on a
        // null cursor.
        if(c != null) {
            found = false;
            ok = cursor.moveToFirst();
            // Walks the rows from the first while keeping position equal to the row index; a match
            // on the third row selects position 2. The cursor is left on the matching row, or past
            // the last row when nothing matches.
            for(position = 0; ok; ok = cursor.moveToNext(), position++) {
                value = c.fetchValue(cursor, adapter.getColumnIndex());
                // A null o never matches, because null row values are skipped before equals is
                // called.
                if(value != null && value.equals(o)) {
                    found = true;
                    break;
                }
            }
            // When no row matches, the current selection stays as it is.
            if(found)
                spinner.setSelection(position);
        }
    }

    /**
     * The definition of the column the spinner shows, as the cursor's column list holds it, or
     * null when the cursor has no column list or the column is not in it.
     */
    private Column getColumn() {
        ColumnCursorAdapter adapter = (ColumnCursorAdapter) spinner.requireAdapter();
        RowCursor cursor = adapter.getCursor();
        ColumnList columns = (cursor != null) ? cursor.getColumns() : null;
        return (columns != null) ? columns.getColumnDef(adapter.getColumnIndex()) : null;
    }

    @Override
    protected void initViews(AttributeSet attrs) {

        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.yco_label_cursor_spinner, this, true);

        spinner = (CCursorSpinner) findViewById(IdRes.yco_edit_cursor_spinner);
        labelView = (TextView) findViewById(IdRes.yco_label_text);

        // The spinner reports to this view as a listener; unlike the other labeled views, no
        // setupEditView call is made.
        if (spinner != null)
            spinner.addListener(this);

        if (labelView != null) {
            setupLabel();
            labelView.setFocusable(false);
        }

        super.initViews(attrs);
    }
}
