package app.lib.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.lib.sys.PooledLong;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.Switchable;
import app.lib.sys.TextAppender;

/**
 * The query builder.
 *
 */
public abstract class BaseQuery extends DbObject implements QueryBuilder {

    /** Text fragment "SELECT column-list" */
    protected ColumnList select;

    /** Text fragment "ORDER BY [(column / order-by)-list]" */
    protected ColumnList orderBy;

    /** Text fragment "GROUP BY [(column / group-by)-list]" */
    protected ColumnList groupBy;

    /** Text fragment "WHERE sql" */
    protected String where;

    /**
     * Operation attached to the query.
     */
    private Operation executable;

    /** For query progress. */
    private Switchable progress;

    /** Query parameters. */
    private Map extras = new HashMap();

    /**
     * rowId starts at -1.
     */
    private long rowId = -1L;

    /**
     * Return start offset of data.
     *
     * @return start pos of data, default 0
     */
    public int defaultStart() {
        return 0;
    }

    /**
     * Return default number of requested rows.
     *
     * @return the default size, -1 by default
     */
    public int defaultSize() {
        return -1;
    }

    /**
     * Return 'ascending' as default sorting order.
     *
     * @return true if default is ascending, true by default
     */
    public boolean defaultAscending() {
        return true;
    }

    /**
     * Return query parameters as List object.
     *
     * @param key the parameter key
     * @return the List if parameter with key exists, else {@code null}
     */
    public List getList(String key) {
        // Only a stored List is returned. Any other type, or a missing key, gives null.
        Object o = getValue(key);
        return o != null && (o instanceof List) ? (List) o : null;
    }

    /**
     * Set query parameter.
     *
     * @param key the parameter key
     * @param value the parameter value
     * @return this query object
     */
    public QueryBuilder setValue(String key, Object value) {
        return this;
    }

    /**
     * Get query parameter.
     *
     * @param key the parameter key
     * @param defaultValue the parameter default value
     * @return the parameter value
     */
    public long getLong(String key, long defaultValue)
    {
        // Long and Integer values are widened. A String is parsed with the default passed through.
        // Any other type, such as Boolean, returns the default.
        Object o = getValue(key);
        if (o != null) {
            if (o instanceof Long) {
                defaultValue = ((Long) o).longValue();
            } else if (o instanceof Integer) {
                defaultValue = ((Integer) o).intValue();
            } else if (o instanceof String) {
                String s = (String) o;
                defaultValue = PooledLong.parseLong(s, defaultValue);
            }
        }

        return defaultValue;
    }

    /**
     * Get query parameter.
     *
     * @param key the parameter key
     * @param flag the parameter default value
     * @return the parameter value
     */
    public boolean getBoolean(String key, boolean flag) {
        // True only when the stored value reads as exactly 1. A stored 2 gives false even if flag
        // is true. A missing key returns flag.
        return getLong(key, (flag) ? 1 : 0) == 1L;
    }

    /**
     * Get user defined parameter from query.
     *
     * @param key the parameter key
     * @return the parameter value, or {@code null} if key not found
     */
    public Object getObject(String key) {
        // Reads only the extras map that setObject fills.
        return extras.get(key);
    }

    /**
     * Add user value to query.
     *
     * @param key the parameter key
     * @param value the parameter value
     */
    public QueryBuilder setObject(String key, Object value)
    {
        extras.put(key, value);
        return this;
    }

    @Override
    public String quote(String key, String defaultValue)
    {
        // A missing key or a non-String extra returns defaultValue.
        Object o = getObject(key);
        return o != null && (o instanceof String) ? (String) o : defaultValue;
    }

    @Override
    public String alias(final String alias)
    {
        // The alias is itself the extras key. The result is null when it is absent or not a
        // String.
        return quote(alias, null);
    }

    /**
     * Return query's column set.
     * @return columnset default ALL
     * @see ColumnSet
     */
    public ColumnSet getConflictStrategy()
    {
        // null or an unknown type gives ALL. A ColumnSet is used as is, and a String is resolved
        // by label.
        Object o = getValue("cs");
        ColumnSet cs = ColumnSet.ALL;

        if (o == null) {
            cs = ColumnSet.ALL;
        } else if (o instanceof ColumnSet) {
            cs = (ColumnSet) o;
        } else if (o instanceof String) {
            String s = (String) o;
            cs = ColumnSet.fromLabel(s);
        }

        return cs;
    }

    public List getOrderList() {
        List order = getList("order");
        // Only the first element decides the list type. A SortOrder list is returned as stored,
        // and a String list is parsed using the "asc" flag.
        if (firstIs(order, SortOrder.class)) {
            // nothing
        } else if (firstIs(order, String.class)) {
            boolean isAscending = getBoolean("asc", defaultAscending());
            order = SortOrder.parseList(order, isAscending);
        } else {
            // An empty list, a null list or any other element type gives null.
            order = null;
        }
        return order;
    }

    @Override
    public SortOrder getOrder()
    {
        List order = getOrderList();
        return (order != null && order.size() > 0) ? (SortOrder) order.get(0) : null;
    }

    @Override
    public QueryBuilder orderBy(SortOrder... orders)
    {
        // Calling with no orders stores an empty list, which getOrderList reads back as null.
        final List orderList = new ArrayList();
        for (SortOrder order : orders) {
            orderList.add(order);
        }

        return setValue("order", orderList);
    }

    public int getStart()
    {
        // Stored as long and narrowed to int on read.
        return (int) getLong("start", defaultStart());
    }

    public QueryBuilder setStart(final int start)
    {
        // Stored as Long, so getLong reads it through the Long branch.
        return setValue("start", (long) start);
    }

    public int getSize()
    {
        return (int) getLong("size", defaultSize());
    }

    public QueryBuilder setSize(final int size)
    {
        return setValue("size", (long) size);
    }

    public boolean isAscending()
    {
        SortOrder order = getOrder();
        // The first sort order's direction takes precedence over the "asc" flag.
        return (order != null) ? order.isAscending() : getBoolean("asc", defaultAscending());
    }

    public QueryBuilder setAscending(final boolean isAscending)
    {
        // Stored as 1 or 0 to match getBoolean's test against 1.
        return setValue("asc", Long.valueOf((isAscending) ? 1 : 0));
    }

    @Override
    public int getOffset()
    {
        // getOffset and limit share the key "tid". Returns -1 when unset.
        return (int) getLong("tid", -1);
    }

    @Override
    public QueryBuilder limit(final int id)
    {
        return setValue("tid", (long) id);
    }

    @Override
    public void addOperation(Operation operation)
    {
        executable = operation;
    }

    @Override
    public void addListener(final Switchable listener)
    {
        progress = listener;
    }

    @Override
    public ColumnList select(ATable table)
    {
        ColumnList list;

        // An explicit select list wins. UPDATE-mode tables use their constraints, and any table
        // falls back to columns for the conflict strategy when that is null.
        if (select != null) {
            list = select;
        } else {
            if (table.getSyncMode() == ChangeType.UPDATE) {
                list = table.getConstraints();
            } else {
                list = null;
            }

            if (list == null) {
                list = table.getColumnsFor(getConflictStrategy());
            }
        }

        return list;
    }

    @Override
    public ColumnList getColumns() {
        return groupBy;
    }

    @Override
    public String getSql() {
        return where;
    }

    @Override
    public String toString()
    {
        // The text is read before recycle, because the builder goes back to the pool.
        final TextAppender builder = PooledTextBuilder.obtain();
        writeTo(builder);
        String s = builder.getText();
        builder.release2();
        return s;
    }

    /**
     * Write query definition to text sink.
     */
    protected TextAppender writeTo(final TextAppender append) {
        // Select is written without a separator. Each later fragment calls separate() first.
        if (select != null) {
            append.append("Select=");
            select.appendTo(append);
        }

        if (groupBy != null) {
            append.separate().append("GroupBy=");
            groupBy.appendTo(append);
        }

        if (orderBy != null) {
            append.separate().append("OrderBy=");
            orderBy.appendTo(append);
            // The direction is written only when an ORDER BY list is set.
            append.append("Ascending=").appendBoolean(isAscending());
        }

        if (where != null) {
            append.separate().append("Where=").append(where);
        }

        int size = getSize();
        // With the default size of -1 nothing is written. Otherwise the output is (size,start),
        // e.g. "RequestRows=(20,40)".
        if (size > 0) {
            append.separate().append("RequestRows=(").appendInt(size).appendChar(',').appendInt(getStart()).appendChar(')');
        }

        // Extras are always written, even when empty.
        String s = extras.toString();
        append.separate().append("Extras=").append(s);

        return append;
    }

    private boolean firstIs(List list, Class type) {
        // A null or empty list gives isInstance(null), which is false.
        Object o = (list != null && list.size() > 0) ? list.get(0) : null;
        return type.isInstance(o);
    }
}
