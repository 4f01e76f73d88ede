package yco.android.device;

import android.content.Context;
import android.provider.Settings;

import app.android.BaseApplication;

/**
 * Device id used as the device-based session key (SessionManager) and as the GCM device id: the
 * Settings.Secure.ANDROID_ID of the running application's device.
 */
public final class DeviceIdProvider
{
    public static String getDeviceId()
    {
        Context context = BaseApplication.getInstance().getApplicationContext();
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
