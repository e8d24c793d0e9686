/*
 * Wraps Salesforce Marketing Cloud setup and push registration for the app. initSDK must run
 * first. It configures the push module with credentials, a notification builder and a URL handler.
 * On a status of 1 it records success, caches the SDK through requestSdk and reports to the
 * JsContext. The token, tag and profile setters each go through SFMCSdk.requestSdk, so their work
 * runs only once the SDK hands back an instance. The push enable methods instead call
 * MarketingCloudSdk.getInstance() directly.
 */
package com.jalvanex.sf_wrapper;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.notifications.NotificationMessage;
import com.salesforce.marketingcloud.registration.RegistrationManager;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;
import com.jalvanex.healthplan.R;

import java.util.Random;

public class SalesforceWrapper {
    /**
     * Notified through completionHandler only when initialization reports a status of 1.
     */
    private JsContext jsContext;
    private Context context;
    /**
     * Set to "SUCCESS" after a successful initialization status and stays null otherwise.
     */
    public String initialized;
    /**
     * Filled later by requestSdk's ready callback through setSdkInstance, so it is null until that
     * callback fires.
     */
    public SFMCSdk sdkInstance;
    public Object initStatus;
    /**
     * Holds the push state that setPushEnabledStatus last read back; getPushEnabledStatus ignores
     * it and queries the SDK instead.
     */
    public boolean pushEnabled;

    public SalesforceWrapper(Context context, JsContext jsContext) { 
        this.context = context;
        this.jsContext = jsContext; 
    }

    /**
     * From Android 12 (API 31, S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
     * is added on those versions. FLAG_UPDATE_CURRENT lets a matching intent refresh its extras.
     */
    private int provideIntentFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Chooses where a tapped notification goes. With no URL in the message it starts the app's
     * launch activity; otherwise it opens the URL with ACTION_VIEW. TextUtils.isEmpty treats both
     * null and an empty string as no URL.
     */
    private PendingIntent getPendingIntent(Context context, NotificationMessage notificationMessage) {
        if (TextUtils.isEmpty(notificationMessage.url())) {
            // A random request code keeps each notification's PendingIntent distinct. With a fixed
            // code, FLAG_UPDATE_CURRENT would fold matching intents into one shared PendingIntent.
            return PendingIntent.getActivity(
                    context,
                    new Random().nextInt(),
                    context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()),
                    provideIntentFlags());
        } else {
            return PendingIntent.getActivity(
                    context,
                    new Random().nextInt(),
                    new Intent(Intent.ACTION_VIEW, Uri.parse(notificationMessage.url())),
                    provideIntentFlags()
            );
        }
    }

    /**
     * The five arguments go unchanged into MarketingCloudConfig. The completion lambda acts only
     * on success, so a failed status leaves initialized null and JsContext is never called.
     */
    public void initSDK(String appId,
                        String accessToken,
                        String senderId,
                        String appEndpoint,
                        String mid) {
        SFMCSdk.configure(
                context,
                SFMCSdkModuleConfig.build(
                        sfmcSdkModuleConfigBuilder -> {
                            sfmcSdkModuleConfigBuilder.setPushModuleConfig(
                                    MarketingCloudConfig.builder()
                                            .setApplicationId(appId)
                                            .setAccessToken(accessToken)
                                            .setSenderId(senderId)
                                            .setMarketingCloudServerUrl(appEndpoint)
                                            .setMid(mid)
                                            .setNotificationCustomizationOptions(
                                                    NotificationCustomizationOptions.create(
                                                            (context, notificationMessage) -> {
                                                                // Builds the SDK's standard notification on its
                                                                // default channel, passing R.drawable.error as the
                                                                // icon resource.
                                                                NotificationCompat.Builder builder =
                                                                        NotificationManager.getDefaultNotificationBuilder(
                                                                                context,
                                                                                notificationMessage,
                                                                                NotificationManager.createDefaultNotificationChannel(context),
                                                                                R.drawable.error
                                                                        );
                                                                // The tap target from getPendingIntent is wrapped by
                                                                // redirectIntentForAnalytics so that the SDK sees
                                                                // the open before the app's own intent runs.
                                                                builder.setContentIntent(
                                                                        NotificationManager.redirectIntentForAnalytics(
                                                                                context,
                                                                                getPendingIntent(context, notificationMessage),
                                                                                notificationMessage,
                                                                                true)
                                                                );
                                                                return builder;
                                                            }))
                                            .setUrlHandler((context, url, payloadString) -> {
                                                // URLs handed to this handler open through
                                                // ACTION_VIEW, again with a random request code so
                                                // each PendingIntent stays separate.
                                                return PendingIntent.getActivity(
                                                        context,
                                                        new Random().nextInt(),
                                                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                                                        provideIntentFlags());
                                            })
                                            .setAnalyticsEnabled(true)
                                            .build(context)
                            );
                            // SFMCSdkModuleConfig.build takes a Kotlin Unit-returning lambda, so
                            // the Java side must return null.
                            return null;
                        }),
                initializationStatus -> {
                    Log.e("TAG", "STATUS initializationStatus " + initializationStatus.getStatus());
                    // Only status 1 takes this branch; any other value is logged and otherwise
                    // ignored.
                    if (initializationStatus.getStatus() == 1) {
                        initialized = "SUCCESS";
                        // requestSdk fills sdkInstance only from its ready callback, and
                        // completionHandler below is called without waiting for that.
                        this.requestSdk();
                        Log.e("TAG", "STATUS this.requestSdk has been called");
                        jsContext.completionHandler("SUCCESS","");
                        Log.e("TAG", "STATUS jsContext.completionHandler has been called");
                    }
                    return null;
                });
    }

    public void setDeviceToken(String deviceToken) {
        // The token is applied inside the ready callback. The PushModuleReadyListener then
        // receives the push module, whose message manager stores the token.
        SFMCSdk.requestSdk(new SFMCSdkReadyListener() {
            @Override
            public void ready(SFMCSdk sfmcSdk) {
                sfmcSdk.mp(new PushModuleReadyListener() {
                    @Override
                    public void ready(PushModuleInterface sfmcSdkModuleInstance) {
                        sfmcSdkModuleInstance.getPushMessageManager().setPushToken(deviceToken);
                    }
                });
            }
        });
    }
    
    /**
     * Stores the instance handed back by requestSdk's ready callback and logs it.
     */
    public void setSdkInstance(SFMCSdk sdk){
        this.sdkInstance = sdk;
        Log.e("TAG", "REQUEST SDK sdkInstance  " + this.sdkInstance.toString());
    }

    /**
     * Returns nothing itself; the SDK is stored through setSdkInstance whenever the ready callback
     * fires.
     */
    public void requestSdk() {
        
        Log.e("TAG", "REQUEST SDK called");
        
        SFMCSdk.requestSdk(new SFMCSdkReadyListener() {
            @Override
            public void ready(SFMCSdk sfmcSdk) {
                    Log.e("TAG", "REQUEST SDK returned SDK");                    
                    setSdkInstance(sfmcSdk);
            }
        });
    }

    public void setTag(String tag) {

        SFMCSdk.requestSdk(new SFMCSdkReadyListener() {
            @Override
            public void ready(SFMCSdk sfmcSdk) {

                sfmcSdk.mp(new PushModuleReadyListener() {
                    @Override
                    public void ready(PushModuleInterface sfmcSdkModuleInstance) {
                        // Registration changes are staged on the editor and saved only by commit,
                        // so without that call the tag is not stored.
                        RegistrationManager.Editor edit = sfmcSdkModuleInstance.getRegistrationManager().edit();
                        edit.addTags(tag);
                        edit.commit();
                    }
                });
            }
        });
    }

    public void setProfileId(String id) {
        Log.e("TAG", "setProfileId called with " + id);
        SFMCSdk.requestSdk(new SFMCSdkReadyListener() {
            @Override
            public void ready(SFMCSdk sfmcSdk) {
                Log.e("TAG", "REQUEST SDK returned SDK");
                // The profile id is set on the SDK's identity object inside the ready callback, so
                // it takes effect only once the SDK is ready.
                sfmcSdk.identity.setProfileId(id);
                Log.e("TAG", "REQUEST SDK setProfileId worked");
            }
        });
    }

    /**
     * Unlike the requestSdk-based setters, this calls MarketingCloudSdk.getInstance() at once, so
     * initSDK must already have completed.
     */
    public void setPushEnabledStatus(boolean pushStatus) {
        if (pushStatus) {
            MarketingCloudSdk.getInstance().getPushMessageManager().enablePush();
        } else {
            MarketingCloudSdk.getInstance().getPushMessageManager().disablePush();
        }
        
        // Reads back the manager's state instead of copying pushStatus, so the field shows what
        // the SDK actually reports.
        this.pushEnabled = MarketingCloudSdk.getInstance().getPushMessageManager().isPushEnabled();
    }

    public boolean getPushEnabledStatus() {
        // Queries the SDK on every call rather than returning the cached pushEnabled field.
        return MarketingCloudSdk.getInstance().getPushMessageManager().isPushEnabled();
    }
}
