package yco.android.db;

import app.android.PrefKeys;
import app.lib.db.SqlOption;

/**
 * Marker interface for SQLite cursors.
 */
public interface CursorSource extends PrefKeys, SqlOption
{
}
