/*
 * Robolectric test that builds a CMediaController with an empty attribute set and finds its button
 * by IdRes.yco_mctl_pause. It clicks that button twice and, after each click, checks which
 * framework drawable the button's image was created from.
 */
package app.android.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.widget.ImageButton;

import app.android.IdRes;

/**
 * The media controller's play/pause button, pressed as a user presses it.
 */
@RunWith(RobolectricTestRunner.class)
public class CMediaControllerTest {

    @Test
    public void thePauseButtonShowsWhatItsNextPressDoes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CMediaController controller = new CMediaController(activity, Robolectric.buildAttributeSet().build());
        ImageButton button = (ImageButton) controller.findViewById(IdRes.yco_mctl_pause);

        button.performClick();
        // The shadow reports the resource id the drawable came from: pause after the first click,
        // play after the second.
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertEquals(android.R.drawable.ic_media_play, shadowOf(button.getDrawable()).getCreatedFromResId());
    }
}
