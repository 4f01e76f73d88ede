package app.lib.db;

import java.util.ArrayList;
import java.util.List;

import app.lib.sys.PooledTextBuilder;
import app.lib.sys.SystemConstants;
import app.lib.sys.TextAppender;
import app.lib.sys.TextBuffer;

/**
 * Maintains a collection of columns for SQL generation purposes.
 */
public class ColumnList implements SystemConstants
{
  /**
   * Holds KeyProvider entries whose names are unique ignoring case; addIfAbsent enforces this on
   * every add.
   */
  private List columns = new ArrayList();

  ColumnList()
  {
  }

  /**
   * Creates a new, empty, modifiable column container.
   * 
   * @return The column container.
   */
  public static final ColumnList empty()
  {
    return new ColumnList();
  }


  /**
   * Creates a modifiable column container starting with the one column provided.
   * 
   * @param column The column definition to create our container from.
   * @return The column container.
   */
  public static final ColumnList ofColumn(KeyProvider column)
  {
    ColumnList container = new ColumnList();
    // A null column leaves the container empty.
    container.addIfAbsent(column);
    return container;
  }


  /**
   * Creates a modifiable column container from the columns provided.
   * 
   * @param columns The column definitions to create our container from.
   * @return The column container.
   */
  public static final ColumnList ofColumns(KeyProvider... columns)
  {
    ColumnList container = new ColumnList();
    container.addAll(columns);
    return container;
  }


  /**
   * Creates a new, unmodifiable column container. Its snapshot is
   * a modifiable copy.
   * 
   * @return The column container.
   */
  public static final ColumnList createStatic()
  {
    return new StaticColumnList();
  }


  public static final ColumnList ofStaticColumn(KeyProvider column)
  {
    StaticColumnList container = new StaticColumnList();
    // Filled through the package-private addIfAbsent, because the public addColumn throws on a
    // static list.
    container.addIfAbsent(column);
    return container;
  }


  public static final ColumnList ofStaticColumns(KeyProvider... columns)
  {
    StaticColumnList container = new StaticColumnList();
    // Same route as above; duplicates by name and null entries are dropped.
    container.addAll(columns);
    return container;
  }


  /**
   * Returns the type name of the container class.
   * 
   * @return The type name of the container.
   */
  public String typeName()
  {
    return "ColumnList";
  }


  /** 
   * Adds a column to the container if it does not already exist.
   * The static container throws an exception instead.
   * 
   * @param column The column to add.
   * 
   * @return The container to chain an additional call to this method.
   * 
   * @exception DbException The container is read-only.
   */
  public ColumnList addColumn(KeyProvider column)
  {
    // A null column or a name already present is ignored silently; the container is returned
    // either way.
    addIfAbsent(column);
    return this;
  }


  /** 
   * Removes a column from the container if it exists.
   * The static container throws an exception instead.
   * 
   * @param column The column to remove.
   * 
   * @return The container to chain an additional call to this method.
   * 
   * @exception DbException The container is read-only.
   */
  public ColumnList removeColumn(KeyProvider column)
  {
    // A null column or an absent name is ignored silently.
    removeIfPresent(column);
    return this;
  }


  /**
   * Returns a modifiable container. This container returns itself;
   * the static container returns a copy.
   * 
   * @return A modifiable container.
   */
  public ColumnList snapshot()
  {
    // Returns this, so changes made through the snapshot change the original; only the static
    // subclass copies.
    return this;
  }


  /** 
   * Retrieves the column at the specified offset.
   * 
   * @param offset The offset of the column to retrieve.
   * @return The column key, if it exists. Otherwise, this method returns null.  
   */
  public final KeyProvider getColumn(int offset)
  {
    int items = columns.size();
    // Offsets out of range, negatives included, give null instead of throwing.
    return ((offset >= 0) && (offset < items)) ? (KeyProvider) columns.get(offset) : null;
  }


  /** 
   * Retrieves the column definition at the specified offset.
   * 
   * @param offset The offset of the column to retrieve.
   * @return The column definition, if it exists. Otherwise, this method returns null.  
   */
  public final Column getColumnDef(int offset)
  {
    int items = columns.size();
    return ((offset >= 0) && (offset < items)) ? ((KeyProvider) columns.get(offset)).getKey() : null;
  }


  /** 
   * Searches the column list for a column with the provided name and
   * returns the column instance or {@code null} if not found.
   * 
   * @return The column that was found in the list.
   */
  public final KeyProvider findColumn(String columnName)
  {
    KeyProvider result = null;
    int items = columns.size();
    for (int i = 0; i < items; i++)
    {
      KeyProvider query = (KeyProvider) columns.get(i);
      // Case-insensitive, so "ID" finds a column named "id"; the first match wins and a null name
      // matches nothing.
      if (query.getKey().getName().equalsIgnoreCase(columnName))
      {
        result = query;
        break;
      }
    }
    return result;
  }


  /** 
   * Searches the column list for a column with the same name and returns
   * the column instance or {@code null} if not found.
   * 
   * @return The column that was found in the list.
   */
  public final KeyProvider containsColumn(KeyProvider column)
  {
    Column colRef = column.getKey();
    // Matches by name only, so the entry returned may be a different instance from the argument.
    KeyProvider test = findColumn(colRef.getName());
    return test;
  }


  /** 
   * Returns the number of columns available in this container.
   */
  public final int size()
  {
    return this.columns.size();
  }


  /** 
   * Creates and returns a modifiable copy of the original column list,
   * holding the same column references.
   * 
   * @return The list that is modifiable.  
   */
  public final ColumnList copy()
  {
    // Always a plain ColumnList, so copying a static list gives a modifiable one.
    ColumnList container = new ColumnList();
    int items = columns.size();
    for (int i = 0; i < items; i++)
    {
      // References are added directly without the duplicate check, since the source is already
      // unique by name.
      container.columns.add(columns.get(i));
    }
    return container;
  }
  

  /** 
   * The opening delimiter character of the text representation.
   */
  public static final char openChar()
  {
    return '{';
  }


  /** 
   * The closing delimiter character of the text representation.
   */
  public static final char closeChar()
  {
    return '}';
  }

  /**
   * The separator character of the text representation.
   */
  public static final char separatorChar()
  {
    return ',';
  }


  /** 
   * Appends a text representation of the column list: the type name and
   * the columns, enclosed in braces.
   * 
   * @return The string appender.  
   */
  public TextAppender appendTo(TextAppender appender)
  {
    // Written as {ColumnList:first,second}, each entry in its toString form; an empty list writes
    // {ColumnList} with no colon.
    appender.append(openChar()).appendText(typeName());

    // The column entries follow a colon
    int items = size();
    if (items > 0)
    {
      appender.append(':');
    }

    for (int i = 0; i < items; i++)
    {
      KeyProvider query = getColumn(i);
      if (query != null)
      {
        appender.appendText(query.toString());
      }

      if ((i + 1) < items)
      {
        appender.append(separatorChar());
      }
    }

    appender.append(closeChar());
    return appender;
  }


  /** 
   * Appends a comma separated list of the column names to the string
   * appender, for example:
   * <pre>
   * col1,col2,col3
   * </pre>
   * 
   * @param appender The string appender.
   * @return The string appender.  
   */
  public final TextAppender appendNames(TextAppender appender)
  {
    int items = size();
    for (int i = 0; i < items; i++)
    {
      appender.appendText(getColumnDef(i).getName());
      if ((i + 1) < items)
      {
        appender.append(',');
      }
    }
    return appender;
  }

  /**
   * Returns the comma separated column names, or null if there are none.
   */
  public final String toNameList()
  {
    TextAppender temp = PooledTextBuilder.obtain();
    appendNames(temp);
    String map = temp.getText();
    // The text is read before release, since the pooled builder is handed back for reuse.
    temp.release2();
    // An empty list gives null rather than an empty string.
    return TextBuffer.isNullOrEmpty(map) ? null : map;
  }

  @Override
  public String toString()
  {
    TextAppender temp = PooledTextBuilder.obtain();
    appendTo(temp);
    String result = temp.getText();
    temp.release2();
    return result;
  }


  void clearColumns()
  {
    // Package-private, so it also empties a static list, whose public add and remove methods
    // throw.
    this.columns.clear();
  }

  /**
   * Package-private so a static list can be filled at creation while its public add method throws.
   */
  void addIfAbsent(KeyProvider column)
  {
    if (column != null)
    {
      if (containsColumn(column) == null)
      {
        this.columns.add(column);
      }
    }
  }

  void addAll(KeyProvider... columns)
  {
    // A null array counts as empty; null entries are skipped by addIfAbsent.
    int items = (columns != null) ? columns.length : 0;
    for (int i = 0; i < items; i++)
    {
      addIfAbsent(columns[i]);
    }
  }

  void addAllFrom(ColumnList container)
  {
    // A null container counts as empty; its columns go through the same duplicate check.
    int items = (container != null) ? container.size() : 0;
    for (int i = 0; i < items; i++)
    {
      addIfAbsent(container.getColumn(i));
    }
  }

  void removeIfPresent(KeyProvider column)
  {
    if (column != null)
    {
      KeyProvider test = containsColumn(column);
      if (test != null)
      {
        // Removes the stored entry found by name, which may differ from the argument.
        this.columns.remove(test);
      }
    }
  }

}
