/*
 * Click handler for a CMediaPlayView. It first passes the click to any user-set listener, with
 * playView.selfView as the source, and then toggles playback.
 */
package app.android.view;

import android.view.View;

class MediaPlayViewClickListener implements View.OnClickListener {

    final CMediaPlayView playView;

    MediaPlayViewClickListener(CMediaPlayView view) {
        playView = view;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View view) {
        View.OnClickListener listener = playView.userClickListener;

        if (listener != null)
            listener.onClick(playView.selfView);
        playView.togglePlayback();
    }
}
