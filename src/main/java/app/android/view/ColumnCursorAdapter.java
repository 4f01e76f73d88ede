/*
 * Exposes a RowCursor as adapter items. It reports no items when no cursor is set.
 */
package app.android.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.lib.db.RowCursor;

// 内部使用类-数据绑定器
class ColumnCursorAdapter extends BaseAdapter{
	
	private RowCursor cursor;
	private String columnName;
	
	public RowCursor getCursor() {
		return cursor;
	}
	
	public int getColumnIndex() {
		return cursor!=null ? cursor.getColumnIndex(columnName) : -1;
	}

	@Override
	public int getCount() {
		return cursor!=null ? cursor.getCount() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Moves the shared cursor and returns that same cursor, so the item's contents change on
		// the next getItem call. A cursor must be set before this is called.
		cursor.moveToPosition(position);
		return cursor;
	}

	@Override
	public long getItemId(int position) {
		return 0l;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		return null;
	}
		
}
