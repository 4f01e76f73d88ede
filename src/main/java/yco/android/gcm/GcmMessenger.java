/*
 * Sends upstream messages through Google Cloud Messaging from one process-wide instance created on
 * first use. getInstance builds the singleton from the application context and reads the project
 * id and GCM host from resources to form the sender address. sendMessage creates the GCM client on
 * first use and packs the app, device, topic and action fields, plus optionally serialized extras,
 * into a Bundle. It then sends the Bundle with an increasing message id.
 */
package yco.android.gcm;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import app.android.BaseApplication;
import app.android.ResourceIds;
import yco.android.device.DeviceIdProvider;
import yco.android.util.BundleWrapper;
import app.lib.sys.TextBuffer;
import app.lib.sys.TraceManager2;

public class GcmMessenger
    implements GcmComponent
{


    /**
     * Double-checked locking relies on instance being volatile and on the field being assigned
     * only after init has completed.
     */
    public static final GcmMessenger getInstance()
    {
        GcmMessenger instance;

        // double-checked locking
        if (GcmMessenger.instance != null)
        {
            instance = GcmMessenger.instance;
        }
        else
        {
            synchronized (GcmMessenger.class)
            {
                if (GcmMessenger.instance != null)
                {
                    instance = GcmMessenger.instance;
                }
                else
                {
                    final Context context = BaseApplication.getInstance().getApplicationContext(); 
                    instance = new GcmMessenger(context);
                    instance.init(context);
                    GcmMessenger .instance = instance;
                }
            }
        }

        return instance;
    }


    public String getTag()
    {
        return "GcmHelper";
    }


    public final void sendMessage(String targetTopic, String actionName,
        int eventType, Bundle extras)
        throws IOException
    {
        // The client is created on the first send and reused afterwards; finalize closes it.
        if (this.gcmClient == null)
        {
            this.gcmClient = GoogleCloudMessaging.getInstance(this.context);
        }
        
        Bundle data = new Bundle();
        data.putString("spi.msg.type", "sy.sync");
        data.putString("spi.app.id", String.valueOf(BaseApplication.getInstance().getAccountId()));
        data.putString("spi.device.id", getDeviceId());
        data.putString("spi.topic.name", targetTopic);
        data.putString("spi.action.name", actionName);
        data.putString("spi.action.type", String.valueOf(eventType));

        // BundleWrapper flattens the extras into one string, and any failure there surfaces as an
        // IOException, so callers handle a single exception type.
        if (extras != null)
        {
            try
            {
                BundleWrapper bundleWrapper = new BundleWrapper(extras);
                final String content = bundleWrapper.serialize(getLogger());
                data.putString("spi.extras", content);
            }
            catch (Exception e)
            {
                throw new IOException("Export extras error: " + e.getMessage());
            }
        }

        // Ids start at 1, and the atomic counter keeps them unique within this instance, even
        // across threads.
        String messageId = String.valueOf(this.messageIds.getAndIncrement());
        this.gcmClient.send(this.senderAddress, messageId, data);
    }

    
    @Override
    protected void finalize()
        throws Throwable
    {
        if (this.gcmClient != null)
        {
            this.gcmClient.close();
        }
    }

    
    /**
     * Creates the logger on first use, with the tag as both names, and reuses it afterwards.
     */
    public final TraceManager2 getLogger()
    {
        final TraceManager2 logger;
        
        if (this.logger != null)
        {
            logger = this.logger;
        }
        else
        {
            final String tag = getTag();
            this.logger = TraceManager2.createManager(tag, tag);
            logger = this.logger;
        }
        
        return logger;
    }


    /**
     * The device id is cached statically; a null or empty value is fetched again on the next call.
     */
    private static String getDeviceId()
    {
        if (TextBuffer.isNullOrEmpty(cachedDeviceId))
        {
            cachedDeviceId = DeviceIdProvider.getDeviceId();
        }

        return cachedDeviceId;
    }


    /**
     * Private so that instances come only from getInstance, which calls init right after
     * construction.
     */
    private GcmMessenger(Context context)
    {
        this.context = context;
        this.messageIds = new AtomicLong(1L);
        this.pending = new ArrayList();
    }


    /**
     * The sender address is projectId@host; for example, project 123 and host h give 123@h.
     */
    private void init(Context context)
    {
        this.projectId = context.getString(ResourceIds.yco_gapi_project_id);
        String host = context.getString(ResourceIds.yco_gapi_gcm_host);
        this.senderAddress = this.projectId + "@" + host;
    }


    private static volatile GcmMessenger instance;
    private Context context;
    private String projectId;
    private String senderAddress;
    private GoogleCloudMessaging gcmClient;
    private TraceManager2 logger;
    private static String cachedDeviceId;
    private Object lock = new Object();
    private AtomicLong messageIds; 
    private List pending;
}
