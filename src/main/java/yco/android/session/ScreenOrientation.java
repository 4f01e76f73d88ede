/*
 * Four screen orientations, each with a display label, an angle in 90-degree steps and an index
 * equal to its ordinal, so angle is 90 times index; LANDSCAPE is the default.
 */
package yco.android.session;

public enum ScreenOrientation
{
  LANDSCAPE            ( "Landscape", 0,  0 ),
  PORTRAIT             ( "Portrait", 90,  1 ),
  UPSIDE_DOWN_LANDSCAPE( "Upside-down Landscape", 180, 2 ),
  UPSIDE_DOWN_PORTRAIT ( "Upside-down Portrait", 270, 3 );
  
  public static final ScreenOrientation DEFAULT = LANDSCAPE;
  
  private String label;
  private int angle;
  private int index;
  
  private ScreenOrientation( String label, int angle, int index ) {
    this.label = label;
    this.angle = angle;
    this.index = index;
  }
  
  public String getLabel() {
    return label;
  }
  
  public int getAngle() {
    return angle;
  }
  
  public int getIndex() {
    return index;
  }
  
  @Override
  public String toString() {
    return getLabel();
  }
}
