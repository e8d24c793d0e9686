// Stand-in for the Marketing Cloud SDK.
package com.salesforce.marketingcloud;

import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

public class MarketingCloudConfig {
    public interface UrlHandler {
        PendingIntent handleUrl(Context context, String url, String urlSource);
    }

    private String applicationId;
    private String accessToken;
    private String senderId;
    private String serverUrl;
    private String mid;
    private NotificationCustomizationOptions notificationOptions;
    private UrlHandler urlHandler;
    private boolean analyticsEnabled;

    public static MarketingCloudConfig builder() {
        return new MarketingCloudConfig();
    }

    public MarketingCloudConfig setApplicationId(String applicationId) { this.applicationId = applicationId; return this; }

    public MarketingCloudConfig setAccessToken(String accessToken) { this.accessToken = accessToken; return this; }

    public MarketingCloudConfig setSenderId(String senderId) { this.senderId = senderId; return this; }

    public MarketingCloudConfig setMarketingCloudServerUrl(String serverUrl) { this.serverUrl = serverUrl; return this; }

    public MarketingCloudConfig setMid(String mid) { this.mid = mid; return this; }

    public MarketingCloudConfig setNotificationCustomizationOptions(NotificationCustomizationOptions options) { this.notificationOptions = options; return this; }

    public MarketingCloudConfig setUrlHandler(UrlHandler urlHandler) { this.urlHandler = urlHandler; return this; }

    /**
     * Stored but read nowhere in this stub, whereas the SDK's flag turns its analytics collection
     * on or off.
     */
    public MarketingCloudConfig setAnalyticsEnabled(boolean analyticsEnabled) { this.analyticsEnabled = analyticsEnabled; return this; }

    public MarketingCloudConfig build(Context context) {
        return this;
    }

    boolean isComplete() {
        return !TextUtils.isEmpty(applicationId) && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(serverUrl);
    }

    public NotificationCustomizationOptions notificationCustomizationOptions() {
        return notificationOptions;
    }

    public UrlHandler urlHandler() {
        return urlHandler;
    }
}
