/*
 * Gesture bit flags; TAP combines both tap bits, and ALL combines every bit.
 */
package yco.android.session;

public enum GestureType
{
  FLING       ( "Fling", 0x01 ),
  SCALE       ( "Scale", 0x02 ),
  SINGLE_TAP  ( "SingleTap",     0x04 ),
  DOUBLE_TAP  ( "DoubleTap",     0x08 ),
  TAP         ( "Tap"    , SINGLE_TAP.flags | DOUBLE_TAP.flags ),
  ALL         ( "All", FLING.flags | SCALE.flags | TAP.flags );

  private String label;
  private int flags;

  GestureType( String label, int flags ) {
    this.label = label;
    this.flags = flags;
  }

  public String getLabel() {
    return this.label;
  }
  
  public int getFlags() {
    return this.flags;
  }
  
  /**
   * True when every bit of this constant is set in value: TAP.hasFlags(0x04) is false because 0x08
   * is missing, while SINGLE_TAP.hasFlags(0x0C) is true.
   */
  public boolean hasFlags( int value ) {
    return ( ( flags & value ) == flags );
  }
  
  public boolean missesFlags( int value ) {
    return ( ( flags & value ) != flags );
  }

  @Override
  public String toString() {
    return this.getLabel();
  }
}
