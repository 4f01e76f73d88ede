/*
 * Abstract ATable base for content-provider tables: it passes the table name to ATable and returns
 * a null id clause.
 */
package yco.android.content;

import app.lib.db.ATable;

public abstract class AContentTable extends ATable {

	public AContentTable(final String tableName) {
		super(tableName);
	}
	
	@Override
	public String buildIdClause() {
		return null;
	}
}
