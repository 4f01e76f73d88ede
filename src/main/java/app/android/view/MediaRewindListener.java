/*
 * On click, seeks the controller's player 5000 ms back, refreshes the progress and shows the
 * controller with its usual timeout.
 */
package app.android.view;

import android.view.View;

class MediaRewindListener implements View.OnClickListener {

    final CMediaController mediaController;

    MediaRewindListener(CMediaController view) {
        mediaController = view;
    }

    /** Jumps back five seconds. */
    @Override
    public void onClick(View view) {
        final int position = mediaController.player.getPosition();
        // Example: from 3000 ms the target is -2000 ms, which is handed to seek as is.
        int newPosition = position - 5000;

        mediaController.player.seek(newPosition);
        mediaController.updateProgress();
        mediaController.showWithTimeout(
            mediaController.timeout);
    }
}
