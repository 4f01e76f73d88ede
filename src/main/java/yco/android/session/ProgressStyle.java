/*
 * Names progress indicator styles, each holding a private display label.
 */
package yco.android.session;

public enum ProgressStyle {
  NONE          ( "None" ),
  TITLE_BAR     ( "TitleBar" ),
  SPINNING_WHEEL( "SpinningWheel" ),
  COUNTING_BOX  ( "CountingBox" ),
  HORIZONTAL_BAR( "HorizontalBar" ),
  PROGRESS_BAR  ( "ProgressBar" );

  private String label;
  
  private ProgressStyle( String label ) {
    this.label = label;
  }
}
