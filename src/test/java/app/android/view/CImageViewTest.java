/*
 * Builds a CImageView with noAsync set to "true" and hands it bytes that are no image. It then
 * checks that the view holds a BitmapDrawable with no bitmap.
 */
package app.android.view;

import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;

import app.android.R;

/**
 * The image view, given a stream it cannot decode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CImageViewTest {

    @Test
    public void aStreamThatIsNoImageLeavesTheViewEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CImageView view = new CImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.noAsync, "true").build());
        // The assert follows this call with no looper idling, so the test relies on noAsync having
        // the load finished by then.
        view.loadStream(new ByteArrayInputStream("not an image".getBytes()), null);
        // The cast also requires a BitmapDrawable: any other drawable fails with
        // ClassCastException, and a null one with NullPointerException.
        assertNull(((BitmapDrawable) view.getDrawable()).getBitmap());
    }
}
