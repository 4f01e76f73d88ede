/*
 * Drives a CMediaController from messages: what 1 hides it, and what 2 refreshes the progress and
 * then reschedules itself.
 */
package app.android.view;

import android.os.Handler;
import android.os.Message;

class MediaControllerHandler extends Handler {

    final CMediaController mediaController;

    MediaControllerHandler(CMediaController view) {
        super();

        mediaController = view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void handleMessage(Message msg) {
        int pos;

        switch (msg.what) {
        case 1:
            /* Fade out. */
            mediaController.hide();
            break;

        case 2:
            /* Progress update, repeated on the next full second. */
            pos = mediaController.updateProgress();

            if (!mediaController.seeking &&
                    mediaController.showing &&
                    mediaController.player.isPlaying()) {
                msg = obtainMessage(2);
                // Aims at the next whole second: at position 2350 the delay is 1000 - 350 = 650
                // ms. The loop ends once seeking starts, the controller hides or playback stops.
                sendMessageDelayed(msg, 1000 - (pos % 1000));
            }
            break;

        default:
            super.handleMessage(msg);
        }
    }
}
