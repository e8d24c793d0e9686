// Stand-in for the Marketing Cloud SDK.
package com.salesforce.marketingcloud.notifications;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public class NotificationManager {
    public static String createDefaultNotificationChannel(Context context) {
        context.getSystemService(android.app.NotificationManager.class).createNotificationChannel(
                new NotificationChannel("default", "Marketing", android.app.NotificationManager.IMPORTANCE_DEFAULT));
        return "default";
    }

    public static NotificationCompat.Builder getDefaultNotificationBuilder(
            Context context, NotificationMessage message, String channelId, int smallIconResId) {
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIconResId)
                .setContentTitle(message.title())
                .setContentText(message.alert());
    }

    public static PendingIntent redirectIntentForAnalytics(
            Context context, PendingIntent pendingIntent, NotificationMessage message, boolean autoCancel) {
        // Returns the intent unchanged; the SDK wraps it so the open is recorded before the
        // original intent fires.
        return pendingIntent;
    }
}
