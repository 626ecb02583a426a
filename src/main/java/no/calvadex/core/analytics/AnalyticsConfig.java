/*
 * Declares write-only analytics configuration: setters for version, sampling, queue and batch
 * sizes, logging and privacy switches, plus clear, start, stop and resetDefaults lifecycle calls.
 */
package no.calvadex.core.analytics;

import org.jetbrains.annotations.NotNull;

public interface AnalyticsConfig {

    void setVersion(@NotNull AnalyticsVersion value);

    void setEnabled(boolean value);

    void setAutoTrack(boolean value);

    void setSampleRate(double value);

    void setLogging(boolean value);

    void setRemoteLogging(boolean value);

    void setQueueLimit(int value);

    void setBatchSize(int value);

    /**
     * Takes a whole array at once; no getter is declared, so settings cannot be read back through
     * this interface.
     */
    void setIgnoredKeys(@NotNull String[] value);

    void setSessionTimeout(double value);

    void setAnonymous(boolean value);

    void setSecure(boolean value);

    void setDryRun(boolean value);

    void setOptOut(boolean value);

    void setDebugEnabled(boolean value);

    void clear();

    void start();

    void stop();

    void resetDefaults();
}
