/*
 * Callback for showing and dismissing notifications, with each notification keyed by an int id.
 */
package no.calvadex.app.feature.notification;

import org.jetbrains.annotations.NotNull;

public interface NotificationCallback {
    void onNotification(@NotNull Notification notificationData, int notificationId, boolean requestPermissionCompat);

    final class NotificationCallbackDefaults {
        /**
         * Static helper that forwards all six arguments, in the same order, to
         * NotificationCallbackDefaultImpls, passing the trailing int and Object through untouched.
         */
        public final static void onNotification(NotificationCallback notificationCallback, Notification notificationData, int notificationId, boolean requestPermissionCompat, int i, Object obj) {
            NotificationCallbackDefaultImpls.onNotification(
                    notificationCallback,
                    notificationData,
                    notificationId,
                    requestPermissionCompat,
                    i,
                    obj
            );
        }
    }

    /**
     * Takes only the int id, so a notification to dismiss is named by its id alone.
     */
    void onNotificationDismissed(int notificationId);
}
