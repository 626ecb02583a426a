/*
 * Suspend calls that subscribe to or unsubscribe from a notification category named by a string,
 * and that list the available NotificationCategory values. Each result comes wrapped in an
 * Outcome, with Unit as the payload for the two subscription calls.
 */
package no.calvadex.lib.data.notifications;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;

import no.calvadex.lib.data.notifications.model.NotificationCategory;

public interface NotificationsSource {
    @Nullable
    Object subscribeToCategory(@NotNull String category, @NotNull Continuation<? super Outcome<Unit>> continuation);

    @Nullable
    Object unsubscribeFromCategory(@NotNull String category, @NotNull Continuation<? super Outcome<Unit>> continuation);

    @Nullable
    Object getCategories(@NotNull Continuation<? super Outcome<? extends List<NotificationCategory>>> continuation);
}
