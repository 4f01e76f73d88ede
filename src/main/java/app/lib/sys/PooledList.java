package app.lib.sys;

import java.util.Vector;

/////////////////////////////////////////////////////////////////////////////
// The java.util.Vector class is used to implement a resizable array of Objects.
// This class provides somewhat higher level access with support for pooling.
/////////////////////////////////////////////////////////////////////////////
public class PooledList implements Recyclable, SystemConstants
{
/**
 * While null, obtain builds a new list each time and release2 only clears the list.
 */
private static ObjectPool pool=null;

/** Name of this list. */
private String name;
/** Vector of items. */
private Vector items;
    
//////////////////////////////////////////////////////////////////////////////
// Constructor
//////////////////////////////////////////////////////////////////////////////
protected PooledList(String listName)
{
  name=(listName == null)? "List" : listName;
  // Each Vector call is synchronized on its own, so multi-step operations here such as addAll and
  // setAt are not atomic.
  items=new Vector();
}

protected PooledList()
{
  this("List");
}

//////////////////////////////////////////////////////////////////////////////
// finalize
// Clean up as necessary.
//////////////////////////////////////////////////////////////////////////////
@Override
protected void finalize() throws Throwable
{
  items.removeAllElements();
}
    
/**
 * Get a new list.
 */
public static PooledList obtain()
{
  // Never looks the pool up itself; it uses whatever pool holds.
  return (pool == null)? new PooledList() : (PooledList)pool.borrow();
}

/**
 * Get a new list with a specific name.
 */
public static PooledList obtainNamed(String name)
{
  PooledList list;

  list=obtain();
  // Stores the name as given, so a null name stays null here, unlike in the constructor.
  list.setName(name);
  return(list);
}

/**
 * Get a new list with values in it.
 */
public static PooledList obtainWithItems(Object... items) {
  PooledList list;

  list=obtain();
  // Items are added in argument order, and null items are kept.
  for (Object item : items) {
    list.add(item);
  }
  return(list);
}    

/**
 * This is a convenience method to recycle any list object.
 */
public static void recycle(PooledList list) {
  if (list != null) {
    list.release2();
  }
}

/**
 * Retrieve the name of the list.
 */
public final String getName()
{
  return name;
}

/**
 * Set the list name.
 */
public final void setName(String name)
{
  this.name=name;
}

/**
 * Remove all elements in the vector.  This is the same as clearAll.
 */
public void clear()
{
  items.removeAllElements();
}

/**
 * Remove all elements in the vector.
 */
public void clearAll()
{
  items.removeAllElements();
}

//////////////////////////////////////////////////////////////////////////////
// Number of elements in the array.
//////////////////////////////////////////////////////////////////////////////
public int size() { return items.size(); }    

//////////////////////////////////////////////////////////////////////////////
// isEmpty
// Return true if the vector contains no elements.
//////////////////////////////////////////////////////////////////////////////
public boolean isEmpty()
{
  return items.isEmpty();
}

//////////////////////////////////////////////////////////////////////////////
//                              OPERATIONS
//////////////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////
// add - Add object to vector.
//////////////////////////////////////////////////////////////////////////////
public void add(Object item) {
  items.addElement(item); 
}    

//////////////////////////////////////////////////////////////////////////////
// addAll
// Add all of the objects in the given list to this list.
//////////////////////////////////////////////////////////////////////////////
public PooledList addAll(PooledList list) {
  Object item;
  // The count is taken once, so addAll(this) ends and doubles the list: [a, b] becomes [a, b, a,
  // b].
  int count=list.size();

  for (int i=0; i < count; ++i) {
    item=list.get(i);
    add(item);
  }
  return this;
}    

//////////////////////////////////////////////////////////////////////////////
// insert
// Add a new item at a specified index position.
//////////////////////////////////////////////////////////////////////////////
public void insert(Object item, int index) { 
  // index must be in 0..size(), otherwise Vector throws.
  items.insertElementAt(item, index);
}

//////////////////////////////////////////////////////////////////////////////
// remove - Remove a specified object.
//////////////////////////////////////////////////////////////////////////////
public void remove(Object item) { items.removeElement(item); }    

//////////////////////////////////////////////////////////////////////////////
// removeAt
// Remove an item at a specified index instead of by value.
// Returns what was just removed.
//////////////////////////////////////////////////////////////////////////////
public Object removeAt(int index) {
  Object prev;

  // get gives null past the end, but removeElementAt then throws, so an out-of-range index still
  // fails.
  prev=get(index);
  items.removeElementAt(index);
  return prev;
}
	    
//////////////////////////////////////////////////////////////////////////////
// removeFirst
// Remove the first object in the list.
//////////////////////////////////////////////////////////////////////////////
public Object removeFirst() {
  // Throws on an empty list.
  return removeAt(0);
}    

//////////////////////////////////////////////////////////////////////////////
// setAt - Set element at index position with specified object.
//////////////////////////////////////////////////////////////////////////////
public void setAt(Object item, int index) {
  int count=size();

  if (count <= index) {
    // Pads with nulls. With size 2, setAt(x, 5) adds null at 2, 3 and 4, then x at 5.
    for (; count < index; ++count) {
      items.addElement(null);
    }
    add(item);
  } 
  else {
    items.setElementAt(item, index);
  }
}	    

//////////////////////////////////////////////////////////////////////////////
// get - Retrieve object at specific location
//////////////////////////////////////////////////////////////////////////////
public Object get(int index) {
  // An index past the end gives null instead of throwing. A negative index still throws from
  // Vector.
  return((index >= items.size())? null : items.elementAt(index));
}

//////////////////////////////////////////////////////////////////////////////
// indexOf
// Return the index of a specified object.
//////////////////////////////////////////////////////////////////////////////
public int indexOf(Object item)
{
  return items.indexOf(item);
}

//////////////////////////////////////////////////////////////////////////////
// contains
// Return true if this list contains the specified object.
//////////////////////////////////////////////////////////////////////////////
public boolean contains(Object item)
{
  return items.indexOf(item) >= 0;
}

//////////////////////////////////////////////////////////////////////////////
//                              COPYING
//////////////////////////////////////////////////////////////////////////////
/**
 * Make a copy of the list in another list and return it.
 */
public PooledList copy()
{
  PooledList list=obtain();
  return(copyInto(list));
}

/**
 * Copy the list into an existing list.
 */
public PooledList copyInto(PooledList list)
{
  Object value;
  int count;
  
  // The target is emptied first, so copyInto(this) leaves this list empty.
  list.clearAll();
  count=size();
  for (int i=0; i < count; ++i) {
    value=get(i);
    list.add(value);
  }
  return(list);
}

//////////////////////////////////////////////////////////////////////////////
//                               RECYCLER
//////////////////////////////////////////////////////////////////////////////
/**
 * Return true if object can be reused, otherwise false.
 */
@Override
public boolean isReusable() { return true; }    

/**
 * Supports the Recyclable interface.
 */
@Override
public void reset()
{
}

/**
 * Empty the list and return the list to the list pool.
 */
@Override
public void release2()
{
  if (isReusable())
  {
    // Emptied before going back to the pool. The name is kept, so a list from obtain may carry a
    // previous name.
    clear();
    if (pool != null)
    {
      pool.release(this);
    }
  }
}

//////////////////////////////////////////////////////////////////////////////
//                               FORMATTING
//////////////////////////////////////////////////////////////////////////////
/**
 * Return a character token to flag the beginning of a list.
 */
public final static char openBrace() { return '{'; }    

/**
 * Return a character token to flag the end of a list.
 */
public final static char closeBrace() { return '}'; }

/**
 * Return a character token to delimit elements in a list.
 */
public final static char comma() { return ','; }

/**
 * Format a list.
 * Format as string form is:
 * 	'{' [name] [':' one or more items separated by ','] '}'
 */
public TextAppender appendTo(TextAppender appender)
{
  Object o;
  int count;

  // Name "L" with items 1 and 2 gives "{L:1,2}", and an empty list gives "{L}". A null item leaves
  // an empty slot, as in "{L:1,}".
  appender.appendChar(openBrace()).append(getName());
  count=size();
  if (count > 0) {
    appender.appendChar(':');
  }
  for (int i=0; i < count; ++i)
  {
    o=get(i);
    if (o != null) {
      appender.append(o.toString());
    }
    if (i + 1 < count) {
      appender.appendChar(comma());
    }
  }
  appender.appendChar(closeBrace());
  return appender;
}

@Override
public String toString()
{
  TextAppender out;
  String s;
  
  out=PooledTextBuilder.obtain();
  appendTo(out);
  s=out.getText();
  // Released only after getText has taken the text.
  out.release2();
  return s;
}    
}
