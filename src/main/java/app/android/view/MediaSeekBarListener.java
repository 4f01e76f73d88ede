/*
 * Links the seek bar to a CMediaController. Starting a drag sets seeking and removes pending what
 * 2 progress messages, so they do not move the bar under the finger. Moves made by the user seek
 * the player, and releasing the bar restarts the message loop.
 */
package app.android.view;

import android.widget.SeekBar;

class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final CMediaController mediaController;

    MediaSeekBarListener(CMediaController view) {
        mediaController = view;
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        /* Keep the controller shown for an hour while seeking. */
        mediaController.showWithTimeout(3600000);
        mediaController.seeking = true;
        mediaController.handler.removeMessages(2);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (fromUser) {
            final int max = mediaController.player.getDuration();
            final long duration = max;
            // Progress is read on a 0 to 1000 scale and computed in long, because duration times
            // progress can exceed the int range. For example, duration 200000 and progress 250
            // give 50000 ms.
            final long newPosition = duration * progress / 1000L;
            final int time = (int)newPosition;

            mediaController.player.seek(time);
            if (mediaController.currentTimeView != null)
                mediaController.currentTimeView.setText(
                    mediaController.formatTime(time));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        mediaController.seeking = false;
        mediaController.updateProgress();
        mediaController.updatePlayPauseIcon();
        mediaController.showWithTimeout(
            mediaController.timeout);
        mediaController.handler.sendEmptyMessage(2);
    }
}
