/*
 * Declares one suspending callback for the upgrade-required case, returning Unit or the suspension
 * marker to Java callers.
 */
package no.calvadex.lib.api.interceptors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TokenRefresher {
    @Nullable
    Object onUpgradeRequired(@NotNull Continuation<? super Unit> $completion);
}
