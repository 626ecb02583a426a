/*
 * Declares one suspending refresh operation, seen from Java under Kotlin's suspend convention as
 * taking a Continuation and returning Object.
 */
package no.calvadex.app.widget;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WidgetRefresher {
    @Nullable
    Object refresh(@NotNull Continuation<? super Unit> continuation);
}
