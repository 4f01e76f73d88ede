/*
 * Lists rows of a RowCursor for ItemAdapter. The display text comes from one column as a string,
 * and the value comes from a second column, boxed by its field type.
 */
package yco.android.menu;

import android.database.Cursor;

import app.lib.db.RowCursor;

/**
 * <code>CursorItemAdapter</code> support.
 */

public class CursorItemAdapter extends ItemAdapter {
    private String valueColumnName;
    private String typeColumnName;
    protected RowCursor cursor;
    protected int valueColumn;
    protected int typeColumn;

    /**
     * Constructor
     */
    public CursorItemAdapter(InflaterSource owner, RowCursor cursor, String valueColumn, String captionColumn) {
        super(owner);
        this.cursor = cursor;
        this.valueColumnName = valueColumn;
        this.typeColumnName = captionColumn;
        // Column indexes are resolved once, here; -1 stands for a missing cursor or column name,
        // and the getters check it.
        this.valueColumn = cursor != null && valueColumn != null ? cursor.getColumnIndex(valueColumn) : -1;
        this.typeColumn = cursor != null && captionColumn != null ? cursor.getColumnIndex(captionColumn) : -1;
    }

    @Override
    public Object getItemName(int position) {
        Object result = null;
        int n = getCount();
        if (position >= 0 && position < n) {
            result = getItem(position);
        }
        return result;
    }

    @Override
    public Object getItemValue(int position) {
        Object result = null;
        int n = getCount();
        if (typeColumn >= 0 && position >= 0 && position < n) {
            cursor.moveToPosition(position);
            // FIELD_TYPE_NULL has no case, so a null field gives null, and an integer field comes
            // back as a Long, not an Integer.
            switch (cursor.getType(typeColumn)) {
            case Cursor.FIELD_TYPE_BLOB:
                result = cursor.getBlob(typeColumn);
                break;
            case Cursor.FIELD_TYPE_FLOAT:
                result = cursor.getDouble(typeColumn);
                break;
            case Cursor.FIELD_TYPE_INTEGER:
                result = cursor.getLong(typeColumn);
                break;
            case Cursor.FIELD_TYPE_STRING:
                result = cursor.getString(typeColumn);
                break;
            }
        }
        return result;
    }

    @Override
    public int getCount() {
        return cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public Object getItem(int position) {
        String result = null;
        if (cursor != null && valueColumn >= 0) {
            cursor.moveToPosition(position);
            result = cursor.getString(valueColumn);
        }
        return result;
    }
}
