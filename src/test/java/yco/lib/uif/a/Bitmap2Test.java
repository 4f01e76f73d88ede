package yco.lib.uif.a;

import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yco.android.comp.CBitmap;

/**
 * The bitmap class named by uif.bitmap.class is the one skin images are wrapped in.
 */
@RunWith(RobolectricTestRunner.class)
public class Bitmap2Test {

	@Test
	public void theConfiguredBitmapClassIsTakenWithWarningsOn() throws Exception {
		// Forget a class resolved by an earlier test, and turn every log level on.
		Field cached = Bitmap2.class.getDeclaredField("bitmapClass");
		cached.setAccessible(true);
		cached.set(null, null);
		int level = Bitmap2.getLogger().getLevel();
		Bitmap2.getLogger().setLevel(0x1FF);
		try {
			assertSame(CBitmap.class, Bitmap2.getBitmapClass());
		} finally {
			Bitmap2.getLogger().setLevel(level);
		}
	}
}
