package app.lib.db;

import app.lib.sys.PooledList;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;

/**
 * A table index references one or more columns for purposes of quick data access
 */
public abstract class TableIndex extends DbObject {

    private String tableName;
    private PooledList columns;
    private boolean unique;
    private String indexName;

    @Override public String getDisplayName() {
        return indexName;
    }

    public final String getIndexName() {
        return indexName;
    }

    public final boolean isUnique() {
        return unique;
    }
    
    /**
     * Example: a unique index IX on table T over columns A and B gives "create unique index IX on
     * T(A,B);". Every list entry must be a Column.
     */
    public final String createSql() {
        TextAppender builder = PooledTextBuilder.obtain();
        builder.appendString("create");
        if (isUnique()) {
            builder.appendString(" unique");
        }
        builder.appendString(" index ").appendString(indexName);
        builder.appendString(" on ").appendString(tableName).appendChar('(');
        int size = columns.size();
        Column column = null;
        for (int i = 0; i < size; i++) {
            column = (Column) columns.get(i);
            builder.appendString(column.getName());
            if (i + 1 < size) {
                builder.appendChar(',');
            }
        }
        builder.appendString(");");
        String retVal = builder.toText();
        builder.release();
        return retVal;
    }
    
    public final String dropSql() {
        TextAppender builder = PooledTextBuilder.obtain();
        // "if exists" lets the statement succeed when the index is absent.
        builder.appendString("drop index if exists ").appendString(indexName).appendChar(';');
        String retVal = builder.toText();
        builder.release();
        return retVal;
    }
}
