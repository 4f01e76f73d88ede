/*
 * Three scaling modes, each holding a private int from 0 to 2.
 */
package yco.android.session;

public enum ScaleMode {
  NORMAL(0),
  SHARE_WIDTH(1),
  SHARE_HEIGHT(2);
  
  private int value = 0;
  
  private ScaleMode( int value )
  {
    this.value = value;
  }
}
