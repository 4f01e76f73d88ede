/*
 * Robolectric tests of CImageView, run in a real activity with native graphics. The first test
 * gives loadStream bytes that are not an image, with the noAsync attribute set to "true", and
 * checks the drawable's bitmap. The second test sets two bitmaps of the same size under different
 * orientations, lays the view out after each, and reads its image matrix.
 */
package app.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.android.R;
import yco.android.session.ScreenOrientation;

/**
 * The image view, given a stream it cannot decode, and turned to a new orientation.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CImageViewTest {

    @Test
    public void aStreamThatIsNoImageLeavesTheViewEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CImageView view = new CImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.noAsync, "true").build());
        view.loadStream(new ByteArrayInputStream("not an image".getBytes()), null);
        // The cast expects the view to still hold a BitmapDrawable after the failed decode; only
        // that drawable's bitmap is null.
        assertNull(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    @Test
    public void aBitmapOfTheSameSizeIsTurnedToItsNewOrientation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CImageView view = new CImageView(activity);
        // Both sides are exactly 200 px, so the view is square whatever the 100x50 bitmap's shape.
        int spec = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        view.setBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), ScreenOrientation.LANDSCAPE);
        view.measure(spec, spec);
        view.layout(0, 0, 200, 200);

        view.setBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), ScreenOrientation.PORTRAIT);
        view.measure(spec, spec);
        view.layout(0, 0, 200, 200);
        // Turned a quarter, the matrix no longer scales x by x.
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // A matrix turned a quarter holds s·cos 90° = 0 in MSCALE_X for any scale s, hence 0
        // within 1e-4.
        assertEquals(0f, values[Matrix.MSCALE_X], 1e-4f);
    }
}
