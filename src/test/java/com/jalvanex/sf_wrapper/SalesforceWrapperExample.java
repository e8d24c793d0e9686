/*
 * Runs the wrapper end to end under Robolectric and prints what happens instead of asserting
 * anything. It initialises through initSDK, then sets the profile, two tags, the device token and
 * the push status, and feeds two payloads to the SDK's push manager. For each notification that
 * was posted, it prints where a tap leads, then the URL handler's intent and the stored
 * registration state. Since nothing is asserted, the run fails only on an exception; with the SDK
 * classes shown here, getInstance throws IllegalStateException when initialisation left no
 * instance.
 */
package com.jalvanex.sf_wrapper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.salesforce.marketingcloud.MarketingCloudSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SalesforceWrapperExample {
    /**
     * Prints the action of the Intent that Robolectric saved for the PendingIntent, then its data
     * URI, or its target component when it has no data; an intent with neither throws
     * NullPointerException in flattenToShortString.
     */
    private static void print(String what, PendingIntent pendingIntent) {
        Intent intent = shadowOf(pendingIntent).getSavedIntent();
        System.out.println(what + " -> " + intent.getAction() + " "
                + (intent.getData() != null ? intent.getData() : intent.getComponent().flattenToShortString()));
    }

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        SalesforceWrapper wrapper = new SalesforceWrapper(context, new JsContext() {
            @Override
            public void completionHandler(String initialized, String errorDescription) {
                System.out.println("completionHandler: " + initialized + ", \"" + errorDescription + "\"");
            }
        });
        wrapper.initSDK("app-id", "access-token", "sender-id", "https://mc.test/", "mid");
        wrapper.setProfileId("profile-1");
        wrapper.setTag("members");
        wrapper.setTag("newsletter");
        wrapper.setDeviceToken("push-token");
        // Setting false and then true lets the two printouts show whether getPushEnabledStatus
        // follows each change.
        wrapper.setPushEnabledStatus(false);
        System.out.println("push enabled: " + wrapper.getPushEnabledStatus());
        wrapper.setPushEnabledStatus(true);
        System.out.println("push enabled: " + wrapper.getPushEnabledStatus());

        MarketingCloudSdk sdk = MarketingCloudSdk.getInstance();
        // The first payload has a URL and the second an empty one, so the printout covers both
        // kinds of tap target.
        sdk.getPushMessageManager().handleMessage(Map.of("title", "News", "alert", "Read it", "url", "https://app.test/news"));
        sdk.getPushMessageManager().handleMessage(Map.of("title", "Reminder", "alert", "Open the app", "url", ""));
        // Posted notifications are read back from Robolectric's shadow of the system
        // NotificationManager.
        for (Notification n : shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications()) {
            print(n.extras.get(Notification.EXTRA_TITLE) + " / " + n.extras.get(Notification.EXTRA_TEXT), n.contentIntent);
        }
        print("url handler", sdk.getMarketingCloudConfig().urlHandler().handleUrl(context, "https://app.test/offer", "action"));
        System.out.println("tags: " + sdk.getRegistrationManager().getTags() + ", contact key: "
                + sdk.getRegistrationManager().getContactKey() + ", push token: " + sdk.getPushMessageManager().getPushToken());
    }
}
