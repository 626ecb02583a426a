/*
 * Offers one static method, noop, whose body does nothing.
 */
package no.calvadex.app.feature.notification;

public final class NotificationStubs {
    public static void noop() {
    }
}
