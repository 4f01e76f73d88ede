/*
 * Stand-in for com.google.android.gms.gcm.GoogleCloudMessaging (Google Play services GCM), which no
 * package registry serves and whose server has been shut down. Only the members that
 * yco.android.gcm.GcmMessenger calls are here. There is no GCM service to hand a message to, so
 * send() fails as the library does without it: IOException "SERVICE_NOT_AVAILABLE".
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class GoogleCloudMessaging {

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging();
    }

    public void send(String to, String msgId, Bundle data) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    public void close() {
    }
}
