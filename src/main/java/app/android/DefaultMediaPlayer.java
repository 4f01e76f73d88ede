package app.android;

/**
 * The player a media control holds before it is given one: it has no media, so its duration is 0,
 * and it only keeps the play state and position the control sets.
 */
public class DefaultMediaPlayer implements Player
{
  private boolean playing;
  private int position;

  public boolean isBusy() {
    return false;
  }

  public boolean isReady() {
    return true;
  }

  public boolean isMuted() {
    return false;
  }

  public int getVolume() {
    return 0;
  }

  public boolean isPlaying() {
    return playing;
  }

  public int getDuration() {
    return 0;
  }

  public int getPosition() {
    return position;
  }

  public void play() {
    playing = true;
  }

  public void stop() {
    playing = false;
    position = 0;
  }

  public void seek( int percent ) {
    position = percent * getDuration() / 100;
  }
}
