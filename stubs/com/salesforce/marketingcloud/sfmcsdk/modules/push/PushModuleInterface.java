// Stand-in for the Marketing Cloud SDK.
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.registration.RegistrationManager;

public interface PushModuleInterface {
    RegistrationManager getRegistrationManager();

    MarketingCloudSdk.PushMessageManager getPushMessageManager();
}
