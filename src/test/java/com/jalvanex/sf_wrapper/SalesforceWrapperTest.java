/*
 * Tests pin SalesforceWrapper's behaviour under Robolectric: the initialisation outcome and its
 * callback, tag and profile forwarding, the device token, push status, built notifications and URL
 * handling. JUnit creates a new instance for each test, so each test gets a new wrapper and an
 * empty handled log from the field initialisers. Results are read back through
 * MarketingCloudSdk.getInstance and Robolectric shadows.
 */
package com.jalvanex.sf_wrapper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.jalvanex.healthplan.R;
import com.salesforce.marketingcloud.MarketingCloudSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SalesforceWrapperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Gets "initialized|errorDescription;" appended once per completionHandler call, so an empty
     * string means the handler never ran and the text also shows the order of calls.
     */
    private String handled = "";
    private final SalesforceWrapper wrapper = new SalesforceWrapper(context, new JsContext() {
        @Override
        public void completionHandler(String initialized, String errorDescription) {
            handled += initialized + "|" + errorDescription + ";";
        }
    });

    /**
     * An empty appId makes the config incomplete, so with the SDK classes here no instance exists
     * afterwards; returning null skips getInstance, which would throw IllegalStateException.
     */
    private MarketingCloudSdk init(String appId) {
        wrapper.initSDK(appId, "access-token", "sender", "https://mc.test/", "mid-1");
        return appId.isEmpty() ? null : MarketingCloudSdk.getInstance();
    }

    /**
     * Every content or URL-handler PendingIntent must carry exactly FLAG_UPDATE_CURRENT |
     * FLAG_IMMUTABLE, so changing those flags in the wrapper fails every test that uses this
     * helper.
     */
    private Intent savedIntent(PendingIntent pendingIntent) {
        assertEquals(PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, shadowOf(pendingIntent).getFlags());
        return shadowOf(pendingIntent).getSavedIntent();
    }

    @Test
    public void onlyStatusOneMarksSuccessStoresSdkCallsHandlerAndServesTagsSetBefore() {
        // A failed init (status -1 from SFMCSdk.configure) must leave initialized and sdkInstance
        // null and must not call completionHandler at all.
        init("");
        assertNull(wrapper.initialized);
        assertNull(wrapper.sdkInstance);
        assertEquals("", handled);
        // A tag set before any successful init must still appear afterwards together with one set
        // later; Set.equals ignores order, so only membership is checked.
        wrapper.setTag("early");
        MarketingCloudSdk sdk = init("app-1");
        assertEquals("SUCCESS", wrapper.initialized);
        assertNotNull(wrapper.sdkInstance);
        // Exactly one callback with an empty error description, because the failed init before it
        // added nothing.
        assertEquals("SUCCESS|;", handled);
        wrapper.setTag("late");
        assertEquals(Set.of("early", "late"), sdk.getRegistrationManager().getTags());
    }

    @Test
    public void profileIdBecomesContactKey() {
        MarketingCloudSdk sdk = init("app-1");
        wrapper.setProfileId("profile-7");
        assertEquals("profile-7", sdk.getRegistrationManager().getContactKey());
    }

    @Test
    public void deviceTokenReachesPushModule() {
        MarketingCloudSdk sdk = init("app-1");
        wrapper.setDeviceToken("token-9");
        assertEquals("token-9", sdk.getPushMessageManager().getPushToken());
    }

    @Test
    public void pushStatusIsReadBackFromSdk() {
        init("app-1");
        wrapper.setPushEnabledStatus(false);
        // After each change, both the wrapper's own field and the value read back through
        // getPushEnabledStatus must match the status that was set.
        assertFalse(wrapper.pushEnabled || wrapper.getPushEnabledStatus());
        wrapper.setPushEnabledStatus(true);
        assertTrue(wrapper.pushEnabled && wrapper.getPushEnabledStatus());
    }

    @Test
    public void messageTapOpensItsUrlOrTheLaunchActivity() {
        MarketingCloudSdk sdk = init("app-1");
        sdk.getPushMessageManager().handleMessage(Map.of("title", "T", "alert", "A", "url", "https://example.test/a"));
        sdk.getPushMessageManager().handleMessage(Map.of("title", "T", "alert", "A", "url", ""));
        // The test reads the notifications in posting order: posted[0] comes from the URL payload
        // and posted[1] from the payload with an empty URL.
        Notification[] posted = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().toArray(new Notification[0]);
        // The small icon must be the app's R.drawable.error resource, and that resource must
        // actually load as a drawable.
        assertEquals(R.drawable.error, posted[0].getSmallIcon().getResId());
        assertNotNull(posted[0].getSmallIcon().loadDrawable(context));
        assertEquals("default", posted[0].getChannelId());
        Intent urlIntent = savedIntent(posted[0].contentIntent);
        assertEquals(Intent.ACTION_VIEW, urlIntent.getAction());
        assertEquals("https://example.test/a", urlIntent.getDataString());
        // With an empty url, the tap must fall back to an explicit intent for the app's
        // NativeScriptActivity rather than a VIEW intent.
        assertEquals("com.jalvanex.healthplan/com.tns.NativeScriptActivity",
                savedIntent(posted[1].contentIntent).getComponent().flattenToString());
    }

    @Test
    public void urlHandlerOpensUrl() {
        // The URL handler stored in the config must return a VIEW intent for the given URL, with
        // the same flags checked in savedIntent.
        Intent intent = savedIntent(init("app-1").getMarketingCloudConfig().urlHandler().handleUrl(context, "https://example.test/b", "action"));
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.test/b", intent.getDataString());
    }
}
