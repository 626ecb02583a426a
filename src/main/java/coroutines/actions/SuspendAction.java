/*
 * A single suspending action with no input whose result is Unit, called through a Kotlin
 * continuation.
 */
package coroutines.actions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SuspendAction {
    @Nullable
    Object execute(
            @NotNull Continuation<? super Unit> continuation
    );
}
