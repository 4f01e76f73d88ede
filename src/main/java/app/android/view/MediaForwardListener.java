/*
 * On click, seeks the controller's player 15000 ms past its current position, refreshes the
 * progress display and shows the controller again with its usual timeout.
 */
package app.android.view;

import android.view.View;

class MediaForwardListener implements View.OnClickListener {

    final CMediaController mediaController;

    MediaForwardListener(CMediaController view) {
        mediaController = view;
    }

    /** Jumps forward fifteen seconds. */
    @Override
    public void onClick(View view) {
        final int position = mediaController.player.getPosition();
        // Example: from 10000 ms the target is 25000 ms.
        int newPosition = position + 15000;

        mediaController.player.seek(newPosition);
        mediaController.updateProgress();
        mediaController.showWithTimeout(
            mediaController.timeout);
    }
}
