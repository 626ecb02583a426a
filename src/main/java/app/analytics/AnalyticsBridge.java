/*
 * Declares an analytics contract with no behaviour of its own. It covers recording events and user
 * properties, reading user properties and AnalyticsEvent records back, and registering an
 * EventListener that yields a Callback. Its annotations fix which arguments may be null and how
 * long some strings may be.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.o0_2;

import java.util.List;
import java.util.Map;
import java.util.Set;

@K2.a_2
public interface AnalyticsBridge {

    /**
     * Callers get this only from registerListener, which may return null, so they must null-check
     * it before use.
     */
    @K2.a_2
    interface Callback {

        @K2.a_2
        void onStart();

        @K2.a_2
        void onStop();

        @K2.a_2
        void onEventsChanged(@NonNull Set<String> changed);
    }

    @K2.a_2
    interface EventListener {
        /**
         * Events arrive as an int id with an optional Bundle, so a listener must cope with data
         * being null.
         */
        @K2.a_2
        void onEvent(int eventId, @Nullable Bundle data);
    }

    /**
     * A plain mutable record with public fields and no constructor logic. Until assigned,
     * references are null, longs are 0 and active is false, and the class itself does not enforce
     * the NonNull annotations on origin and name.
     */
    @K2.a_2
    class AnalyticsEvent {
        @K2.a_2
        @NonNull
        public String origin;

        @K2.a_2
        @NonNull
        public String name;

        @K2.a_2
        @Nullable
        public Object value;

        @K2.a_2
        @Nullable
        public String triggerEventName;

        @K2.a_2
        public long triggerTimeout;

        @K2.a_2
        @Nullable
        public String timedOutEventName;

        @K2.a_2
        @Nullable
        public Bundle timedOutEventParams;

        @K2.a_2
        @Nullable
        public String triggeredEventName;

        @K2.a_2
        @Nullable
        public Bundle triggeredEventParams;

        @K2.a_2
        public long timeToLive;

        @K2.a_2
        @Nullable
        public String expiredEventName;

        @K2.a_2
        @Nullable
        public Bundle expiredEventParams;

        @K2.a_2
        public long creationTimestamp;

        @K2.a_2
        public boolean active;

        @K2.a_2
        public long triggeredTimestamp;
    }

    @K2.a_2
    void logEvent(@NonNull String name, @NonNull String params, @Nullable Bundle value);

    @K2.a_2
    void setUserProperty(@NonNull String name, @NonNull String value, @NonNull Object origin);

    @K2.a_2
    @NonNull
    @o0_2
    Map<String,Object> getUserProperties(boolean includeInternal);

    @K2.a_2
    void setConditionalUserProperty(@NonNull AnalyticsEvent defaultScope);

    @K2.a_2
    @o0_2
    int getMaxUserProperties(@NonNull @Size(min = 1L) String origin);

    @K2.a_2
    @Nullable
    @s3.a_2
    Callback registerListener(@NonNull String origin, @NonNull EventListener listener);

    /**
     * The Size annotation limits name to 1 to 24 characters, and both other strings may be null.
     */
    @K2.a_2
    void logCustomEvent(@NonNull @Size(min = 1L, max = 24L) String name, @Nullable String origin, @Nullable Bundle params);

    @K2.a_2
    @NonNull
    @o0_2
    List<AnalyticsEvent> getConditionalUserProperties(@NonNull String origin, @Size(min = 1L, max = 23L) @Nullable String params);
}
