/*
 * Shows an image that toggles a Player, a DefaultMediaPlayer by default, between play and stop
 * when clicked. It displays a playing or idle icon and background, and those drawables are loaded
 * from resource arrays only when XML attributes are given. It installs its own click listener on
 * the view and keeps any listener set by callers in a separate field instead of replacing its own.
 */
package app.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.android.ArrayIds;
import app.android.DefaultMediaPlayer;
import app.android.Player;

public class CMediaPlayView extends ImageView implements RecyclableView {

    private Drawable playingBackground;
    private Drawable playingIcon;
    private Drawable idleIcon;
    private Drawable idleBackground;
    private Player defaultPlayer;
    private Player player;

    /**
     * Click listener installed on the view itself.
     */
    private MediaPlayViewClickListener toggleListener;

    /**
     * Listener set by the user of this view.
     */
    View.OnClickListener userClickListener;

    public CMediaPlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // init runs before readAttributes, so its show() applies still-null drawables; the loaded
        // ones appear on the next show() or toggle.
        init(context);
        readAttributes(context, attrs);
    }

    public CMediaPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CMediaPlayView(Context context) {
        this(context, null, 0);
    }

    View selfView = this;

    /**
     * Show view.
     */
    public void show() {
        setVisibility(VISIBLE);
        updateImage();
    }

    /**
     * Registers listener to be notified on click.
     * @param listener
     */
    @Override
    public final void setOnClickListener(View.OnClickListener listener) {
        // Stores the listener instead of passing it to super, so the internal toggle listener
        // stays installed.
        userClickListener = listener;
    }

    /**
     * Updates player view icon.
     */
    private void updateImage() {
        if (player.isPlaying()) {
            setImageDrawable(playingIcon);
            setBackground(playingBackground);
        }
        else {
            setImageDrawable(idleIcon);
            setBackground(idleBackground);
        }
    }

    ///
    ///  internal
    ///

    /**
     * Play/stop click handler.
     */
    final void togglePlayback() {
        // Reads the state before toggling, then refreshes the image to match the new state.
        if (player.isPlaying()) {
            player.stop();
        }
        else {
            player.play();
        }
        updateImage();
    }

    /**
     * Initialize.
     * @param context
     */
    private void init(Context context) {
        player = defaultPlayer = new DefaultMediaPlayer();
        toggleListener = new MediaPlayViewClickListener(this);
        // Calls super directly because this class's own setOnClickListener only records a caller's
        // listener.
        super.setOnClickListener(toggleListener);
        setScaleType(ScaleType.FIT_CENTER);
        show();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            Resources res = getResources();
            /** load drawable collection */
            TypedArray ta = res.obtainTypedArray(ArrayIds.yco_mctl_icons);
            // In both resource arrays, index 0 is the playing drawable and index 1 the idle one.
            playingIcon = ta.getDrawable(0);
            idleIcon = ta.getDrawable(1);
            ta.recycle();
            ta = res.obtainTypedArray(ArrayIds.yco_mctl_backgrounds);
            playingBackground = ta.getDrawable(0);
            idleBackground = ta.getDrawable(1);
            ta.recycle();
        }
    }


}
