/*
 * View modes with display labels, convertible back from an ordinal.
 */
package yco.android.session;

public enum ViewMode {
  THUMBNAIL ( "Thumbnail" ),
  NORMAL    ( "Normal" ),
	MODAL     ( "Modal" );

	private String label = null;

	private ViewMode( String label ) {
		this.label = label;
	}

	/**
	 * Returns the label.
	 */
	public String getLabel() {
		return this.label;
	}

	/**
	 * Linear search by ordinal: 0 gives THUMBNAIL and 2 gives MODAL, while any value outside 0 to
	 * 2 gives null instead of throwing.
	 */
	public static final ViewMode fromOrdinal( int value ) {
	  ViewMode[] values = values();
	  for ( ViewMode element : values ) {
	    if ( element.ordinal() == value )
	      return element;
	  }
	  return null;
	}
	
	/**
	 * Returns the printable version of this item.
	 */
	@Override
	public String toString() {
		return this.getLabel();
	}
}
