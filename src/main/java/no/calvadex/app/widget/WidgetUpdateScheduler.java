/*
 * Declares three operations: cancel updates, clear updates, and schedule an update at a
 * LocalDateTime.
 */
package no.calvadex.app.widget;

import java.time.LocalDateTime;

import org.jetbrains.annotations.NotNull;

public interface WidgetUpdateScheduler {
    void cancelUpdates();

    void clearUpdates();

    void scheduleUpdate(@NotNull LocalDateTime localDateTime);
}
