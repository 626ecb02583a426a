/*
 * Static guards that throw a standard exception when a condition is false or a value is null, with
 * every failure routed through the throwing helpers at the bottom. Variants taking a Function0
 * call it only on failure, so building the message costs nothing on the passing path.
 */
package app.precondition;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;

import kotlin.KotlinNothingValueException;

public final class PreconditionsKt {

    public static final void check(boolean condition) {
        if (!condition) {
            throwIllegalState("Check failed.");
        }
    }

    public static final void checkLazy(boolean condition, @NotNull Function0<String> lazyMessage) {
        if (condition) {
            return;
        }
        // An exception thrown by lazyMessage itself escapes in place of the IllegalStateException.
        throwIllegalState(lazyMessage.invoke());
    }

    @NotNull
    public static final <T> T requireNonNull(@Nullable T value) {
        if (value == null) {
            failRequiredNull("Required value was null.");
            // Java cannot see that failRequiredNull never returns, so this throw stops the null
            // branch from falling through to return value.
            throw new KotlinNothingValueException();
        }
        return value;
    }

    @NotNull
    public static final <T> T requireNonNullLazy(@Nullable T value, @NotNull Function0<String> lazyMessage) {
        if (value == null) {
            failRequiredNull(lazyMessage.invoke());
            throw new KotlinNothingValueException();
        }
        return value;
    }

    public static final void requireLazy(boolean condition, @NotNull Function0<String> lazyMessage) {
        if (condition) {
            return;
        }
        throwIllegalArgument(lazyMessage.invoke());
    }

    public static final void throwIllegalArgument(@NotNull String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void throwIllegalState(@NotNull String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Declared to return Void yet has no normal exit; it throws IllegalStateException, not
     * NullPointerException.
     */
    @NotNull
    public static final Void failRequiredNull(@NotNull String message) {
        throw new IllegalStateException(message);
    }

    public static final void throwIndexOutOfBounds(@NotNull String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
