/*
 * Describes an index over a table's columns and renders the SQL to create or drop it. Each builder
 * method takes a pooled text builder, reads the text out and then releases the builder.
 */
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

    @Override public String getName() {
        return indexName;
    }

    public final String getIndexName() {
        return indexName;
    }

    public final boolean isUnique() {
        return unique;
    }
    
    public final String createSql() {
        TextAppender builder = PooledTextBuilder.obtain();
        builder.appendText("create");
        if (isUnique()) {
            builder.appendText(" unique");
        }
        builder.appendText(" index ").appendText(indexName);
        builder.appendText(" on ").appendText(tableName).appendChar('(');
        // Columns are joined with commas and no spaces: a unique index ix on table t over columns
        // a and b gives create unique index ix on t(a,b);, and an empty column list gives empty
        // parentheses.
        int size = columns.size();
        Column column = null;
        for (int i = 0; i < size; i++) {
            // Every element must be a Column, or this cast throws.
            column = (Column) columns.get(i);
            builder.appendText(column.getName());
            if (i + 1 < size) {
                builder.appendChar(',');
            }
        }
        builder.appendText(");");
        // The text is read before release2 returns the builder to the pool.
        String retVal = builder.getText();
        builder.release2();
        return retVal;
    }
    
    public final String dropSql() {
        TextAppender builder = PooledTextBuilder.obtain();
        // The if exists clause lets the statement run even when no such index exists.
        builder.appendText("drop index if exists ").appendText(indexName).appendChar(';');
        String retVal = builder.getText();
        builder.release2();
        return retVal;
    }
}
