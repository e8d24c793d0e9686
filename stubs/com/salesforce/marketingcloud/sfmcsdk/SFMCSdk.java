// Stand-in for the Marketing Cloud SDK.
package com.salesforce.marketingcloud.sfmcsdk;

import android.content.Context;

import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class SFMCSdk {
    public record InitializationStatus(int status) {
        public int getStatus() {
            return status;
        }
    }

    public class Identity {
        public void setProfileId(String profileId) {
            push.getRegistrationManager().edit().setContactKey(profileId).commit();
        }
    }

    private static SFMCSdk instance;
    private static final List<SFMCSdkReadyListener> waiting = new ArrayList<>();
    private final MarketingCloudSdk push;
    public final Identity identity = new Identity();

    private SFMCSdk(MarketingCloudSdk push) {
        this.push = push;
    }

    public static void configure(Context context, SFMCSdkModuleConfig config, Function<InitializationStatus, ?> callback) {
        MarketingCloudSdk push = MarketingCloudSdk.init(context, config.pushModuleConfig);
        instance = push == null ? null : new SFMCSdk(push);
        // This stub initializes and runs the callback synchronously inside configure, whereas the
        // real SDK initializes in the background and reports the status later.
        callback.apply(new InitializationStatus(push == null ? -1 : 1));
        if (instance != null) {
            for (SFMCSdkReadyListener listener : waiting) {
                listener.ready(instance);
            }
            waiting.clear();
        }
    }

    public static void requestSdk(SFMCSdkReadyListener listener) {
        if (instance == null) {
            waiting.add(listener);
        } else {
            listener.ready(instance);
        }
    }

    public void mp(PushModuleReadyListener listener) {
        listener.ready(push);
    }
}
