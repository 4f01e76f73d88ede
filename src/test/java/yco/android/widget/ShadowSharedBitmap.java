package yco.android.widget;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLegacyBitmap;

/**
 * Bitmap.asShared as the platform has it: RemoteViews.setImageViewBitmap gets an immutable copy, and
 * the widget keeps drawing into its own bitmap. (Robolectric's legacy bitmap makes the bitmap itself
 * immutable instead, so the widget's next draw would fail.)
 */
@Implements(value = Bitmap.class, isInAndroidSdk = false)
public class ShadowSharedBitmap extends ShadowLegacyBitmap {

	@RealObject
	private Bitmap bitmap;

	@Implementation
	protected Bitmap asShared() {
		return bitmap.copy(bitmap.getConfig(), false);
	}
}
