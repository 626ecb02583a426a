/*
 * Declares one suspending callback for global sign-out; Java callers pass a Continuation and get
 * an Object back.
 */
package no.calvadex.lib.api.interceptors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TokenProvider {
    @Nullable
    Object onGlobalSignOut(@NotNull Continuation<? super Unit> $completion);
}
