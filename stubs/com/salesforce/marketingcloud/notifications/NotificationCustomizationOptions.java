// Stand-in for the Marketing Cloud SDK.
package com.salesforce.marketingcloud.notifications;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.function.BiFunction;

public record NotificationCustomizationOptions(BiFunction<Context, NotificationMessage, NotificationCompat.Builder> builder) {
    public static NotificationCustomizationOptions create(BiFunction<Context, NotificationMessage, NotificationCompat.Builder> builder) {
        return new NotificationCustomizationOptions(builder);
    }
}
