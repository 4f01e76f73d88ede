/*
 * Shows a media control pane bound to a Player, which starts as a DefaultMediaPlayer; the pane
 * holds play/pause, rewind, fast-forward and skip buttons, a progress bar and time labels.
 * Construction reads XML attributes first, then inflates the chosen layout, binds whatever
 * controls it contains and shows the pane. Each show refreshes progress and button states and
 * posts a REFRESH_ANIM message. When the timeout is non-zero, it also schedules one HIDE_ANIM
 * message so the pane hides after that delay, and hide drops pending refreshes. The showing and
 * seeking flags keep repeated shows and progress updates from redoing work.
 */
package app.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.android.ArrayIds;
import app.android.DefaultMediaPlayer;
import app.android.IdRes;
import app.android.LayoutIds;
import app.android.Player;
import app.android.Styleables;
import app.lib.sys.CalendarDate;
import app.lib.sys.TraceManager2;

/**
 * Visual media controller.
 */
public class CMediaController
    extends FrameLayout
    implements RecyclableView {

    /**
     * Message code for the delayed auto-hide; showWithTimeout removes any pending one before
     * posting a new one, so only the latest timeout counts.
     */
    private static final int HIDE_ANIM = 1;
    /**
     * Message code posted on every show and removed again on hide.
     */
    private static final int REFRESH_ANIM = 2;
    private final SeekBar.OnSeekBarChangeListener seekListener = new MediaSeekBarListener(this);
    private final View.OnClickListener pauseListener = new MediaPlayClickListener(this);
    private final View.OnClickListener rewindListener = new MediaRewindListener(this);
    private final View.OnClickListener ffwdListener = new MediaForwardListener(this);
    /**
     * Receives HIDE_ANIM and REFRESH_ANIM; created in init before show() runs, since
     * showWithTimeout posts to it.
     */
    Handler handler;
    Player player;
    /**
     * True between a show and the next hide; keeps showWithTimeout from redoing the visibility and
     * focus setup on repeated calls.
     */
    boolean showing;
    /**
     * While true, updateProgress leaves the bar and labels untouched and returns 0.
     */
    boolean seeking;
    /**
     * Auto-hide delay in milliseconds used by show(); 0 disables auto-hide.
     */
    int timeout;
    /**
     * Assigned together with player in init.
     */
    private Player defaultPlayer;
    /**
     * View logger.
     */
    private TraceManager2 logger;
    private ImageButton rewindButton;
    private ImageButton ffwdButton;
    private ImageButton prevButton;
    private ImageButton nextButton;
    private View controlView;
    private View.OnClickListener nextListener;
    private View.OnClickListener prevListener;
    private ImageButton pauseButton;
    private ProgressBar progressBar;
    private TextView endTimeView;
    TextView currentTimeView;
    private boolean fastForwardEnabled;
    /**
     * Fallback layout, kept when no attributes are given or the controlLayout attribute is absent.
     */
    private int controlLayoutId = LayoutIds.yco_media_controller_view;
    private Drawable pauseIcon;
    private Drawable playIcon;
    private boolean showSkipButtons;

    /**
     * Creates MediaController.
     * @param context
     * @param attrs
     */
    public CMediaController(Context context, AttributeSet attrs) {
        // readAttributes must run before init. init inflates getControlLayout() and binds buttons
        // using controlLayoutId and fastForwardEnabled, which readAttributes may set.
        super(context, attrs);
        readAttributes(context, attrs);
        init(context);
    }

    /**
     * Creates MediaController.
     * @param context
     */
    public CMediaController(Context context) {
        // With null attrs readAttributes does nothing, so timeout stays 0 and fastForwardEnabled
        // keeps its field default false, which hides rewind and fast-forward; the play and pause
        // icons stay null.
        this(context, null);
    }

    /**
     * Sets default timeout in millis.
     * @param timeout
     */
    public void setTimeout(int timeout) {
        // Takes effect on the next show(); a hide already scheduled keeps its old delay.
        this.timeout = timeout;
    }

    /**
     * Enabled/Disables fastForward/rewind.
     * @param enabled
     */
    public void setFastForwardEnabled(boolean enabled) {
        // Only read in bindControls, so a change after construction does not alter the visibility
        // of buttons already bound.
        this.fastForwardEnabled = enabled;
    }

    /**
     * Shows controller pane.
     */
    public void show() {
        showWithTimeout(timeout);
    }

    /**
     * Shows controls with timeout.
     * @param timeout of pane.
     */
    public void showWithTimeout(int timeout) {
        // The first show after a hide refreshes progress and button states, focuses the pause
        // button and makes the pane visible. Later calls skip this but still refresh the icon and
        // post the refresh message.
        if (!showing) {
            updateProgress();
            if (pauseButton != null) {
                pauseButton.requestFocus();
            }
            updateButtonStates();
            setVisibility(View.VISIBLE);
            showing = true;
        }
        updatePlayPauseIcon();
        handler.sendEmptyMessage(REFRESH_ANIM);
        // A zero timeout schedules no hide and leaves any hide already pending in place.
        if (timeout != 0) {
            handler.removeMessages(HIDE_ANIM);
            Message msg = handler.obtainMessage(HIDE_ANIM);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    /**
     * Hides controller pane.
     */
    public void hide() {
        if (showing) {
            try {
                // Pending refreshes are dropped so they do not run against a hidden pane.
                handler.removeMessages(REFRESH_ANIM);
                setVisibility(View.GONE);
            } catch (IllegalArgumentException ex) {
                getLogger().debug("MediaController already removed");
            }
            // Cleared even when setVisibility threw, so the next show repeats the full setup.
            showing = false;
        }
    }
    
    /**
     * Creates the logger on first use, passing getLogTag() as both arguments, and caches it in the
     * field. A subclass that overrides getLogTag changes the tag only if the override is in place
     * before the first call.
     */
    public final TraceManager2 getLogger() {
        TraceManager2 $return = null;
        if (this.logger != null) {
            $return = this.logger;
        }
        else {
            String logtag = getLogTag();
            this.logger = TraceManager2.createManager(logtag, logtag);
            $return = this.logger;
        }
        return $return;
    }
    
    public String getLogTag() {
        return "MediaController";
    }

    /**
     * Returns resource id for control.
     * @return
     */
    protected int getControlLayout() {
        // Called by inflateControls during construction, so an override runs before subclass field
        // initializers and cannot rely on them.
        return controlLayoutId;
    }

    /**
     * Sets control enabled
     * @param enabled
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Enables or disables each bound control, and next and prev stay disabled without a
        // listener. updateButtonStates may then disable more controls based on player state before
        // the view itself is updated.
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }
        if (ffwdButton != null) {
            ffwdButton.setEnabled(enabled);
        }
        if (rewindButton != null) {
            rewindButton.setEnabled(enabled);
        }
        if (nextButton != null) {
            nextButton.setEnabled(enabled && nextListener != null);
        }
        if (prevButton != null) {
            prevButton.setEnabled(enabled && prevListener != null);
        }
        if (progressBar != null) {
            progressBar.setEnabled(enabled);
        }
        updateButtonStates();
        super.setEnabled(enabled);
    }

    //
    //  private
    //

    /**
     * Inflates controls from layout.
     * @return
     */
    private View inflateControls() {
        // Inflates into this view, so the returned v is this controller and bindControls searches
        // the inflated children.
        View v = LayoutInflater.from(getContext()).inflate(getControlLayout(), this);
        bindControls(v);
        return v;
    }

    /**
     * Binds buttons.
     * @param v
     */
    private void bindControls(View v) {
        pauseButton = (ImageButton) v.findViewById(IdRes.yco_mctl_pause);
        if (pauseButton != null) {
            pauseButton.setOnClickListener(pauseListener);
        }

        ffwdButton = (ImageButton) v.findViewById(IdRes.yco_mctl_ffwd);
        if (ffwdButton != null) {
            ffwdButton.setOnClickListener(ffwdListener);
            // Rewind and fast-forward share the fastForwardEnabled flag, read once here.
            ffwdButton.setVisibility(fastForwardEnabled ? VISIBLE : GONE);
        }

        rewindButton = (ImageButton) v.findViewById(IdRes.yco_mctl_rewind);
        if (rewindButton != null) {
            rewindButton.setOnClickListener(rewindListener);
            rewindButton.setVisibility(fastForwardEnabled ? VISIBLE : GONE);
        }

        nextButton = (ImageButton) v.findViewById(IdRes.yco_mctl_next);
        // Next and prev are hidden unless showSkipButtons is true; their click listeners are set
        // by updateNextPrevListeners at the end.
        if (nextButton != null && !showSkipButtons) {
            nextButton.setVisibility(GONE);
        }

        prevButton = (ImageButton) v.findViewById(IdRes.yco_mctl_prev);
        if (prevButton != null && !showSkipButtons) {
            prevButton.setVisibility(GONE);
        }

        progressBar = (ProgressBar) v.findViewById(IdRes.yco_mctl_progress_bar);
        if (progressBar != null) {
            // Only a SeekBar receives the seek listener; a plain ProgressBar only displays
            // progress.
            if (progressBar instanceof SeekBar) {
                SeekBar seeker = (SeekBar) progressBar;
                seeker.setOnSeekBarChangeListener(seekListener);
            }
            // Progress uses a 0–1000 scale, matching the per-mille value computed in
            // updateProgress.
            progressBar.setMax(1000);
        }

        endTimeView = (TextView) v.findViewById(IdRes.yco_mctl_time_end);
        currentTimeView = (TextView) v.findViewById(IdRes.yco_mctl_time_current);
        updateNextPrevListeners();
    }

    /**
     * Update button state.
     */
    private void updateButtonStates() {
        // Only disables controls and never re-enables them. For example, the pause button is
        // disabled whenever player.isMuted() is false, and the progress bar only when the player
        // is neither ready nor busy. An IncompatibleClassChangeError from a player call is
        // swallowed, and the checks after it are not run.
        try {
            if (pauseButton != null && !player.isMuted()) {
                pauseButton.setEnabled(false);
            }

            if (rewindButton != null && !player.isReady()) {
                rewindButton.setEnabled(false);
            }

            if (ffwdButton != null && !player.isBusy()) {
                ffwdButton.setEnabled(false);
            }

            if (progressBar != null && !player.isReady() && !player.isBusy()) {
                progressBar.setEnabled(false);
            }

        } catch (IncompatibleClassChangeError ex1) {
        }
    }

    final String formatTime(int time) {
        // Converts milliseconds to whole seconds by truncation before formatting, e.g. 90500
        // becomes 90.
        return CalendarDate.formatDuration(time / 1000L);
    }

    final int updateProgress() {
        int $return = 0;
        if (seeking) {
            $return = 0;
        }
        else {
            int duration = player.getDuration();
            int volume = player.getPosition();

            if (progressBar != null) {
                // A non-positive duration leaves the primary progress unchanged and avoids
                // dividing by zero. Otherwise the position becomes per-mille of the duration, e.g.
                // 50000 of 200000 gives 1000 * 50000 / 200000 = 250.
                if (duration > 0) {
                    // use long to avoid overflow
                    long pos = 1000L * volume / duration;
                    progressBar.setProgress((int) pos);
                }
                int percent = player.getVolume();
                // getVolume() is multiplied by 10, so a value of 0–100 spans the 0–1000 bar, e.g.
                // 45 gives 450.
                progressBar.setSecondaryProgress(percent * 10);
            }
            if (endTimeView != null) {
                endTimeView.setText(formatTime(duration));
            }
            if (currentTimeView != null) {
                currentTimeView.setText(formatTime(volume));
            }
            // Returns the position read from the player, or 0 while seeking.
            $return = volume;
        }
        return $return;
    }

    /**
     * Update play/pause button.
     */
    final void updatePlayPauseIcon() {
        // Needs controlView, so nothing changes before inflateControls has returned.
        if (controlView != null && pauseButton != null) {
            Drawable next = player.isPlaying() ? playIcon : pauseIcon;
            pauseButton.setImageDrawable(next);
        }
    }

    ///
    ///  Internal
    ///

    /**
     * Toggle playback.
     */
    final void doPauseResume() {
        // Chooses stop or play from isPlaying() at call time, then swaps the icon to match the new
        // state.
        if (player.isPlaying()) {
            player.stop();
        }
        else {
            player.play();
        }
        updatePlayPauseIcon();
    }

    /**
     * Update next/previous listeners.
     */
    private void updateNextPrevListeners() {
        // Next/Prev Buttons
        if (nextButton != null) {
            // A null listener both clears the click handler and disables the button.
            nextButton.setOnClickListener(nextListener);
            nextButton.setEnabled(nextListener != null);
        }

        if (prevButton != null) {
            prevButton.setOnClickListener(prevListener);
            prevButton.setEnabled(prevListener != null);
        }
    }

    /**
     * Initializes the views.
     * @param context
     */
    private void init(Context context) {
        // Order matters: handler and player must exist before show(), which posts messages and
        // queries the player, and controlView must be set so show() can update the play/pause
        // icon.
        handler = new MediaControllerHandler(this);
        player = defaultPlayer = new DefaultMediaPlayer();
        controlView = inflateControls();
        show();
    }

    /**
     * Reads styled attributes.
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Uses getContext(), which returns the context passed to super in the constructor.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, Styleables.CMediaController);
            controlLayoutId = ta.getResourceId(Styleables.CMediaController_controlLayout,
                                               LayoutIds.yco_media_controller_view);
            // When the attributes are missing from the XML, timeout defaults to 0 (no auto-hide)
            // and fast-forward to enabled.
            setTimeout(ta.getInt(Styleables.CMediaController_timeout, 0));
            setFastForwardEnabled(ta.getBoolean(Styleables.CMediaController_useFastForward, true));
            ta.recycle();

            // load drawable collection
            ta = getResources().obtainTypedArray(ArrayIds.yco_mctl_icons);
            // Index 0 is the icon shown while playing and index 1 the one shown while stopped. Both
            // are loaded only when attrs are present.
            playIcon = ta.getDrawable(0);
            pauseIcon = ta.getDrawable(1);
            ta.recycle();
        }
    }
}
