package yco.dclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.android.AppPrefs;
import app.android.view.CDigitalClock;

/**
 * The main screen starts and draws the clock from its skin; its brightness bar dims the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CMainTest {

    @Test
    public void showsTheClock() {
        CMain main = Robolectric.buildActivity(CMain.class).setup().get();

        CDigitalClock clock = main.findViewById(R.id.dc_clock);
        assertEquals(View.VISIBLE, clock.getVisibility());
        assertTrue(clock.getWidth() > 0 && clock.getHeight() > 0);

        Bitmap drawn = Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888);
        clock.draw(new Canvas(drawn));
        Set<Integer> colours = new HashSet<>();
        for (int y = 0; y < drawn.getHeight(); y += 2)
            for (int x = 0; x < drawn.getWidth(); x += 2)
                colours.add(drawn.getPixel(x, y));
        // the face alone is one colour; the digits of the time and the date add others
        assertTrue("the clock draws its face and the time, colours: " + colours.size(), colours.size() > 2);
    }

    @Test
    public void theBrightnessBarSetsAndKeepsTheScreenBrightness() {
        CMain main = Robolectric.buildActivity(CMain.class).setup().get();
        SeekBar bar = main.findViewById(R.id.dc_brightness_bar);

        main.onProgressChanged(bar, 128, true);

        assertEquals(128, AppPrefs.getInstance().getInt(104, -1));
        assertEquals("Brightness 50%", ((TextView) main.findViewById(R.id.dc_brightness_label)).getText().toString());
        assertEquals(128 / 255f, main.getWindow().getAttributes().screenBrightness, 0.001f);
    }
}
