/*
 * Play button handler that toggles pause and resume on the controller, then shows the controller
 * again for its usual timeout.
 */
package app.android.view;

import android.view.View;

class MediaPlayClickListener implements View.OnClickListener {

    final CMediaController mediaController;

    MediaPlayClickListener(CMediaController view) {
        mediaController = view;
    }

    @Override
    public void onClick(View view) {
        mediaController.doPauseResume();
        mediaController.showWithTimeout(
            mediaController.timeout);
    }
}
