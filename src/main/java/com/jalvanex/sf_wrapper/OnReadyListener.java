/*
 * Implements the Marketing Cloud ready callback with an empty body, ignoring the SDK instance
 * passed in.
 */
package com.jalvanex.sf_wrapper;

import com.salesforce.marketingcloud.MarketingCloudSdk;

public class OnReadyListener implements MarketingCloudSdk.WhenReadyListener {
    @Override
    public void ready(MarketingCloudSdk marketingCloudSdk) {

    }
}
