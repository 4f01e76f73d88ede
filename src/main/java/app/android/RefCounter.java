/*
 * Pairs a database Session with the ids that use it, starting with the id given to the
 * constructor. addId ignores an id that is already present, and removeId returns how many ids
 * remain, which is 0 once the last one is removed.
 */
package app.android;

import app.lib.db.Session;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings ( { "rawtypes" })
public class RefCounter {
  private Session handle;
  private List    ids;

  public RefCounter( Session handle, long id ) {
    super();
    this.handle = handle;
    this.ids = new ArrayList();
    this.ids.add( Long.valueOf( id ) );
  }

  final Session getHandle() {
    return this.handle;
  }
  
  final void setHandle( Session handle ) {
    this.handle = handle;
  }

  @SuppressWarnings(value = "unchecked")
  final void addId( long id ) {
    synchronized ( ids ) {
      if ( ! ids.contains( id ) )
        ids.add( id );
    }
  }

  final int removeId( long id ) {
    synchronized ( ids ) {
      ids.remove( id );
      return ids.size();
    }
  }
}
