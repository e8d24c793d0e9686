// Stand-in for the Marketing Cloud SDK.
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationMessage;
import com.salesforce.marketingcloud.registration.RegistrationManager;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;

import java.util.Map;

public class MarketingCloudSdk implements PushModuleInterface {
    public interface WhenReadyListener {
        void ready(MarketingCloudSdk marketingCloudSdk);
    }

    private static MarketingCloudSdk instance;
    private final Context context;
    private final MarketingCloudConfig config;
    private final RegistrationManager registrationManager = new RegistrationManager();
    private final PushMessageManager pushMessageManager = new PushMessageManager();
    private int notificationId;

    private MarketingCloudSdk(Context context, MarketingCloudConfig config) {
        this.context = context;
        this.config = config;
    }

    public static MarketingCloudSdk init(Context context, MarketingCloudConfig config) {
        instance = config.isComplete() ? new MarketingCloudSdk(context.getApplicationContext(), config) : null;
        return instance;
    }

    public static MarketingCloudSdk getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MarketingCloudSdk is not initialized");
        }
        return instance;
    }

    public MarketingCloudConfig getMarketingCloudConfig() {
        return config;
    }

    @Override
    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    @Override
    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }

    public class PushMessageManager {
        private boolean pushEnabled = true;
        private String pushToken;

        public void enablePush() {
            pushEnabled = true;
        }

        public void disablePush() {
            pushEnabled = false;
        }

        public boolean isPushEnabled() {
            return pushEnabled;
        }

        public void setPushToken(String pushToken) {
            this.pushToken = pushToken;
        }

        public String getPushToken() {
            return pushToken;
        }

        /**
         * Posts a notification for any payload and returns nothing, whereas the SDK's version
         * reports whether it handled the message and skips payloads not sent by Marketing Cloud.
         */
        public void handleMessage(Map<String, String> data) {
            if (!pushEnabled) {
                return;
            }
            NotificationMessage message = new NotificationMessage(data.get("title"), data.get("alert"), data.get("url"));
            context.getSystemService(android.app.NotificationManager.class).notify(
                    ++notificationId,
                    config.notificationCustomizationOptions().builder().apply(context, message).build());
        }
    }
}
