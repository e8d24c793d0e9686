// Stand-in for the Marketing Cloud SDK.
package com.salesforce.marketingcloud.sfmcsdk;

import com.salesforce.marketingcloud.MarketingCloudConfig;

import java.util.function.Function;

public class SFMCSdkModuleConfig {
    MarketingCloudConfig pushModuleConfig;

    public static SFMCSdkModuleConfig build(Function<SFMCSdkModuleConfig, ?> builder) {
        SFMCSdkModuleConfig config = new SFMCSdkModuleConfig();
        builder.apply(config);
        return config;
    }

    public void setPushModuleConfig(MarketingCloudConfig pushModuleConfig) {
        this.pushModuleConfig = pushModuleConfig;
    }
}
