// Stand-in for the Marketing Cloud SDK.
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

public interface PushModuleReadyListener {
    void ready(PushModuleInterface module);
}
