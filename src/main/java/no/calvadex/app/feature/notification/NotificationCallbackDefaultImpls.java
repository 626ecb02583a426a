package no.calvadex.app.feature.notification;

public final class NotificationCallbackDefaultImpls {
    /**
     * Calls onNotification with the defaults of the arguments the mask leaves out: bit 4 is
     * requestPermissionCompat (false).
     */
    public static void onNotification(NotificationCallback notificationCallback, Notification notificationData, int notificationId, boolean requestPermissionCompat, int mask, Object obj) {
        if ((mask & 4) != 0) {
            requestPermissionCompat = false;
        }
        notificationCallback.onNotification(notificationData, notificationId, requestPermissionCompat);
    }
}
