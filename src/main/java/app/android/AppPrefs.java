/*
 * Wraps one Android SharedPreferences file named "system" as a process-wide singleton and adds
 * integer-indexed keys on top of its string keys. keyFor turns an integer key into a string, so 36
 * becomes "pref.36", and indexOfKey maps it back, so change callbacks can report both forms. The
 * typed getters catch ClassCastException and return the default when a key holds another type, and
 * each put and remove method commits at once. The framework change listener is registered only
 * while at least one PrefsListener is attached, and each change is passed on to every attached
 * listener.
 */
package app.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

import java.util.ArrayList;
import java.util.List;

import app.lib.sys.TextBuffer;
import yco.lib.uif.a.Point2;

public final class AppPrefs implements OnSharedPreferenceChangeListener, PrefKeys
{
  /**
   * Assigned only after open has set prefs and listeners, so through this volatile field a reader
   * that sees a non-null value also sees a fully opened object.
   */
  private static volatile AppPrefs instance = null;
  
  private SharedPreferences     prefs;
  /**
   * Guarded by its own monitor; it never holds nulls or duplicates, because addListener filters
   * out both.
   */
  private List/*<PrefsListener>*/ listeners;
  /**
   * True while this object is registered with prefs; it turns true when the first listener is
   * added and false again when the last one is removed.
   */
  private boolean               registered;
  
  private AppPrefs() { }
  
  /**
   * Lazy creation with a double check, opened through the application context from
   * BaseApplication; whichever getInstance variant runs first decides which context backs the
   * singleton.
   */
  public static final AppPrefs getInstance() {
    if ( instance != null ) {
      return instance;
    } else {
      synchronized ( AppPrefs.class ) {
        if ( instance != null )
          return instance;
        final AppPrefs created = new AppPrefs();
        created.init();
        instance = created;
        return instance;
      }
    }
  }

  /**
   * Variant that opens with the caller's context; once an instance exists, the context argument is
   * ignored.
   */
  static final AppPrefs getInstance( Context context ) {
    if ( instance != null ) {
      return instance;
    } else {
      synchronized ( AppPrefs.class ) {
        if ( instance != null )
          return instance;
        final AppPrefs created = new AppPrefs();
        created.open( context );
        instance = created;
        return instance;
      }
    }
  }

  /**
   * Adding the same listener twice does nothing; the first listener added registers this object
   * with the framework, so no change callbacks arrive before that.
   */
  public void addListener( PrefsListener listener ) {
    synchronized ( listeners ) {
      if ( listener != null && ! listeners.contains( listener ) ) {
        listeners.add( listener );
        if ( ! registered ) {
          prefs.registerOnSharedPreferenceChangeListener( this );
          registered = true;
        }
      }
    }
  }

  /**
   * Removing a null or unknown listener changes nothing; when the list becomes empty, this object
   * unregisters from the framework.
   */
  public void removeListener( PrefsListener listener ) {
    synchronized ( listeners ) {
      if ( listener != null && listeners.contains( listener ) ) {
        listeners.remove( listener );
        if ( listeners.size() == 0 && registered ) {
          prefs.unregisterOnSharedPreferenceChangeListener( this );
          registered = false;
        }
      }
    }
  }
  
  /**
   * Called for each changed key; the index is -1 for keys not of the form "pref.<n>", so listeners
   * must handle string-only keys as well.
   */
  @Override
  public final void onSharedPreferenceChanged( SharedPreferences prefs, String key ) {
    int prefIndex = indexOfKey( key );
    synchronized ( listeners ) {
      final int count = listeners.size();
      // Listeners run while the listeners monitor is held, so add or remove calls from other
      // threads wait until every listener has returned.
      for ( int i = 0; i < count; i++ ) {
        final PrefsListener listener = (PrefsListener)listeners.get( i );
        if ( listener != null )
          listener.onPrefChanged( this, key, prefIndex );
      }
    }
  }
  
  public final void setCount ( int count ) {
    // Set the count (key 36); a non-positive count removes it.
    if ( count <= 0 )
      removeKey( 36 );
    else 
      putInt( 36, count );
  }
  
  public final String getStoredString() {
    // Get the stored string (key 39).
    return getString( 39, (String)null );
  }
  
  public final void setStoredString( String text ) {
    // Set the stored string (key 39); an empty string removes it.
    if ( TextBuffer.isNullOrEmpty( text ) )
      removeKey( 39 );
    else 
      putString( 39, text );
  }
  
  /**
   * Indexes of 0 or below give null without reading the store; otherwise the text stored under
   * "pref.<index>" is passed to Point2.parse.
   */
  public final Point2 getRecord( int index ) {
    if ( index > 0 )
      return Point2.parse( getString( index, (String)null ) );
    return null;
  }
  
  /**
   * Writes the formatted point under "pref.<index>", or removes that key when pt is null; indexes
   * of 0 or below are ignored, as in getRecord.
   */
  public final void setRecord( int index, Point2 pt ) {
    if ( index > 0 )
      if ( pt != null )
        putString( index, Point2.format( pt ) );
      else
        removeKey( index );
  }
  
  /**
   * Reads "pref.<index>" with false as the default, and also gives false when the key holds a
   * non-boolean value.
   */
  public final boolean getFlag( int index ) {
    return getBoolean( keyFor( index ) );
  }
  
  /**
   * The int-keyed accessors only translate the index through keyFor and delegate to the
   * string-keyed versions, so they share the same fallback behaviour.
   */
  public final String getString( int key, String def ) {
    return getString( keyFor( key ), def );
  }
  
  public final int getInt( int key, int def ) {
    return getInt( keyFor( key ), def );
  }
  
  public final boolean getBoolean( int key, boolean def ) {
    return getBoolean( keyFor( key ), def );
  }
  
  /**
   * Uses commit rather than apply, so the write has finished before the method returns; the same
   * holds for every put and remove method below.
   */
  public final void putString( int key, String value ) {
    final Editor ed = prefs.edit();
    ed.putString( keyFor( key ), value );
    ed.commit();
  }
  
  public final void putInt( int key, int value ) {
    putInt( keyFor( key ), value );
  }
  
  public final void putBoolean( int key, boolean value ) {
    final Editor ed = prefs.edit();
    ed.putBoolean( keyFor( key ), value );
    ed.commit();
  }
  
  public final void removeKey( int key ) {
    removeKey( keyFor( key ) );
  }
  
  /**
   * Returns false both for a missing key and for a key of another type, since the
   * ClassCastException thrown by SharedPreferences is caught.
   */
  public final boolean getBoolean( String key ) {
    boolean value = false;
    try {
      value = prefs.getBoolean( key, false );
    } catch ( ClassCastException cclx ) { }
    return value;
  }
  
  /**
   * Each typed getter follows the same pattern: a stored value of the wrong type gives def instead
   * of an exception.
   */
  public final String getString( String key, String def ) {
    String value = def;
    try {
      value = prefs.getString( key, def );
    } catch ( ClassCastException cclx ) { }
    return value;
  }
  
  public final long getLong( String key, long def ) {
    long value = def;
    try {
      value = prefs.getLong( key, def );
    } catch ( ClassCastException cclx ) { }
    return value;
  }
  
  public final int getInt( String key, int def ) {
    int value = def;
    try {
      value = prefs.getInt( key, def );
    } catch ( ClassCastException cclx ) { }
    return value;
  }
  
  public final boolean getBoolean( String key, boolean def ) {
    boolean value = def;
    try {
      value = prefs.getBoolean( key, def );
    } catch ( ClassCastException cclx ) { }
    return value;
  }
  
  public final float getFloat( String key, float def ) {
    float value = def;
    try {
      value = prefs.getFloat( key, def );
    } catch ( ClassCastException cclx ) { }
    return value;
  }
  
  public final void putString( String key, String value ) {
    final Editor ed = prefs.edit();
    ed.putString( key, value );
    ed.commit();
  }
  
  public final void putLong( String key, long value ) {
    final Editor ed = prefs.edit();
    ed.putLong( key, value );
    ed.commit();
  }
  
  public final void putInt( String key, int value ) {
    final Editor ed = prefs.edit();
    ed.putInt( key, value );
    ed.commit();
  }
  
  public final void putBoolean( String key, boolean value ) {
    final Editor ed = prefs.edit();
    ed.putBoolean( key, value );
    ed.commit();
  }
  
  public final void putFloat( String key, float value ) {
    final Editor ed = prefs.edit();
    ed.putFloat( key, value );
    ed.commit();
  }
  
  public final void removeKey( String key ) {
    final Editor ed = prefs.edit();
    ed.remove( key );
    ed.commit();
  }
  
  /**
   * Tries long, then string, then int, because SharedPreferences throws ClassCastException when
   * the requested type differs from the stored one. A key holding Integer 5 fails the first two
   * reads and gives Integer 5. A missing key, or one holding a boolean or a float, gives null.
   */
  public final Object getValue( String key ) {
    Object value = null;
    if ( prefs.contains( key ) ) {
      try {
        value = prefs.getLong( key, -1 );
      } catch ( ClassCastException cclx1 ) {
        try {
          value = prefs.getString( key, null );
        } catch ( ClassCastException cclx2 ) {
          try {
            value = prefs.getInt( key, -1 );
          } catch ( ClassCastException cclx3 ) {
            // Ignore. We have tried our best.
          }
        }
      }
    }
    return value;
  }
  
  /**
   * Write counterpart of getValue for the same three types; null removes the key, and any other
   * type, such as Boolean, leaves the store untouched and returns false.
   */
  public boolean putValue( String key, Object value ) {
    boolean result = true;
    Editor ed = prefs.edit();
    if ( value == null ) {
      ed.remove( key );
      ed.commit();
    }
    else if ( value instanceof Long ) {
      ed.putLong( key, ((Long)value).longValue() );
      ed.commit();
    }
    else if ( value instanceof String ) {
      ed.putString( key, (String)value );
      ed.commit();
    }
    else if ( value instanceof Integer ) {
      ed.putInt( key, ((Integer)value).intValue() );
      ed.commit();
    }
    else {
      result = false;
    }
    return result;
  }
  
  /**
   * Gives out a raw editor for batch changes; nothing is stored until the caller commits or
   * applies it.
   */
  public SharedPreferences.Editor edit() {
    return prefs.edit();
  }

  /**
   * Get the string representation of the numeric key.
   */
  public static final String keyFor( int keyIndex ) {
    // For example keyFor(36) gives "pref.36".
    return "pref." + keyIndex;
  }

  /**
   * Extract the integer key from the string representation.
   */
  public static final int indexOfKey( String sKey ) {
    // Inverse of keyFor: "pref.36" gives 36, while null, an empty string, a key without the
    // prefix, or a non-numeric tail such as "pref.x" gives -1.
    int result = -1;
    if ( ! TextBuffer.isNullOrEmpty( sKey ) ) {
      if ( sKey.indexOf( "pref." ) == 0 ) {
        // prefixLength is the length of "pref.", so this leaves exactly the text after the prefix.
        String sIndex = sKey.substring( prefixLength );
        try {
          result = Integer.parseInt( sIndex );
        }
        catch ( Exception ex ) { }
      }
    }
    return result;
  }
  
  private void init() {
    open( BaseApplication.getInstance().getApplicationContext() );
  }
  
  /**
   * Must run before any other instance method, since they all use prefs or listeners; both
   * getInstance variants call it before the instance is assigned.
   */
  private void open( Context context ) {
    prefs = context.getSharedPreferences( "system", Context.MODE_MULTI_PROCESS );
    listeners = new ArrayList();
    registered = false;
  }
}
