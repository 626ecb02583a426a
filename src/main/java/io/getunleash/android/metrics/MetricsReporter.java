/*
 * A single Kotlin suspend function that resumes with Unit, so callers learn only of completion or
 * a thrown exception.
 */
package io.getunleash.android.metrics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MetricsReporter {
    @Nullable
    Object sendMetrics(@NotNull Continuation<? super Unit> continuation);
}
