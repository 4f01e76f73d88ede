/*
 * Holds query attributes passed to the base query, plus a map of named parameter values that
 * writeTo adds to the base description.
 */
package app.lib.db;

import java.util.HashMap;
import java.util.Map;

import app.lib.sys.TextAppender;

/**
 * Database query attributes and parameter values.
 */
public class DbAttributes extends BaseQuery
{
    public DbAttributes(ColumnList select,
                    ColumnList orderBy,
                    ColumnList groupBy,
                    String where, 
                    boolean ascending, 
                    int size, 
                    int start)
    {
        this.select = select;
        this.orderBy = orderBy;
        this.groupBy = groupBy;
        this.where = where;
        setAscending(ascending);
        setSize(size);
        setStart(start);
    }

    public DbAttributes()
    {
        // Defaults: no select, order, group or where, ascending, size -1, start 0.
        this(null, null, null, null, true, -1, 0);
    }

    @Override
    public String getName()
    {
        return "DbAttributes";
    }

    @Override
    public Object getValue(String paramName)
    {
        return params.get(paramName);
    }

    /**
     * Replaces any value already stored under the name and returns this so calls can chain;
     * getValue returns null for unset names.
     */
    @Override
    public QueryBuilder setValue(String paramName, Object paramValue)
    {
        params.put(paramName, paramValue);
        return this;
    }

    @Override
    protected TextAppender writeTo(TextAppender out)
    {
        super.writeTo(out);
        String ps = params.toString();
        // Output reads as the base text, a separator, then Params= and the map's text, such as
        // Params={id=5}.
        out.separate().appendText("Params=").appendText(ps);
        return out;
    }

    private Map params = new HashMap();
}//DbAttributes
