/*
 * Declares the contract for an analytics sink: setting or resetting the user id, tracking screens
 * and events with a credit amount and a JSON payload, rewriting an event's payload through a
 * function, suspending flush, and reading its config.
 */
package no.calvadex.core.analytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public interface AnalyticsClient {

    void setUserId(@Nullable String userId);

    void reset();

    void trackScreen(@NotNull String screenName);

    void trackEvent(@NotNull String eventName, double creditAmount, @NotNull JSONObject data);

    void transformEvent(@NotNull String eventName, @NotNull Function1<? super JSONObject, ? extends JSONObject> block);

    /**
     * A suspending Kotlin function seen from Java: the caller passes a Continuation and gets back
     * either the result or the coroutine suspension marker, hence the nullable Object.
     */
    @Nullable Object flushEvents(@NotNull String eventName, @NotNull Continuation<? super Unit> $completion);

    @NotNull AnalyticsConfig getSettings();
}
