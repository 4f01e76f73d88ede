/*
 * Abstract base for contact tables: it passes the table name to AContentTable and returns a null
 * id clause.
 */
package yco.android.content;

public abstract class AContactTable extends AContentTable {

	public AContactTable(final String tableName) {
		super(tableName);
	}
	
	@Override
	public String buildIdClause() {
		return null;
	}
}
