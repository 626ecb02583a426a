/*
 * Declares an empty final class with no fields or methods.
 */
package no.calvadex.app.feature.notification;

public final class NotificationPlaceholder {
}
