/*
 * Playback contract: state queries, duration and position, play, stop and seeking by percent.
 */
package app.android;

public interface Player
{
  public boolean isBusy();
  public boolean isReady();
  public boolean isMuted();
  public int getVolume();
  public boolean isPlaying();
  
  public int getDuration();
  public int getPosition();
  
  public void play();
  public void stop();
  
  public void seek( int percent );
}
