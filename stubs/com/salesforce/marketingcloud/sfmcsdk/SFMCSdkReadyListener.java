// Stand-in for the Marketing Cloud SDK.
package com.salesforce.marketingcloud.sfmcsdk;

public interface SFMCSdkReadyListener {
    void ready(SFMCSdk sfmcSdk);
}
