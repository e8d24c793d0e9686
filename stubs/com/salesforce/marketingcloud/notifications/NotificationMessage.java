// Stand-in for the Marketing Cloud SDK.
package com.salesforce.marketingcloud.notifications;

public record NotificationMessage(String title, String alert, String url) {
}
