package util.precondition;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.KotlinNothingValueException;

import kotlin.jvm.functions.Function0;

/**
 * lazyMessage is invoked only when a check fails, so building the message costs nothing on
 * success.
 */
public final class PreconditionsKt {
    /**
     * Throws an [IllegalArgumentException] with the result of calling [lazyMessage] if the [value] is false.
     */
    public static final void requireLazy(boolean value, @NotNull Function0<String> lazyMessage) {
        if (!value) {
            // If lazyMessage itself throws, that exception escapes instead of the
            // IllegalArgumentException.
            PreconditionsKt.throwIllegalArgument(lazyMessage.invoke());
        }
    }

    /**
     * Throws an [IllegalArgumentException] with the result of calling [lazyMessage] if the [value] is null. Otherwise returns the not null value.
     */
    @NotNull
    public static final <T> T requireNotNullLazy(@Nullable T value, @NotNull Function0<String> lazyMessage) {
        if (value == null) {
            PreconditionsKt.failIllegalArgument(lazyMessage.invoke());
            // Never reached, because failIllegalArgument always throws; the throw only tells the
            // compiler that this branch ends.
            throw new KotlinNothingValueException();
        }
        return value;
    }

    /**
     * Throws an [IllegalStateException] if the [value] is null. Otherwise returns the not null value.
     */
    @NotNull
    public static final <T> T checkNotNull(@Nullable T value) {
        if (value != null) {
            return value;
        } else {
            PreconditionsKt.failIllegalState("Required value was null.");
            // Unreachable for the same reason: failIllegalState always throws.
            throw new KotlinNothingValueException();
        }
    }

    /**
     * Throws an [IllegalStateException] with the result of calling [lazyMessage] if the [value] is null. Otherwise returns the not null value.
     */
    @NotNull
    public static final <T> T checkNotNullLazy(@Nullable T value, @NotNull Function0<String> lazyMessage) {
        if (value != null) {
            return value;
        } else {
            PreconditionsKt.failIllegalState(lazyMessage.invoke());
            throw new KotlinNothingValueException();
        }
    }

    /**
     * Throws an [IllegalStateException] if the [value] is false.
     */
    public static final void check(boolean value) {
        if (!value) {
            PreconditionsKt.throwIllegalState("Check failed.");
        }
    }

    /**
     * Throws an [IllegalStateException] with the result of calling [lazyMessage] if the [value] is false.
     */
    public static final void checkLazy(boolean value, @NotNull Function0<String> lazyMessage) {
        if (!value) {
            PreconditionsKt.throwIllegalState(lazyMessage.invoke());
        }
    }

    /**
     * Throws an [IllegalArgumentException] with the given [message].
     */
    public static final void throwIllegalArgument(@NotNull String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Always throws and never returns; declaring Void lets callers place it where a value is
     * expected, unlike the void throw variants.
     */
    @NotNull
    public static final Void failIllegalArgument(@NotNull String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Throws an [IllegalStateException] with the given [message].
     */
    public static final void throwIllegalState(@NotNull String message) {
        throw new IllegalStateException(message);
    }

    @NotNull
    public static final Void failIllegalState(@NotNull String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Throws an `IndexOutOfBoundsException` with the specified [message].
     *
     * @param message the message of the exception.
     */
    public static final void throwIndexOutOfBounds(@NotNull String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Throws an `UnsupportedOperationException` with the specified [message].
     *
     * @param message the message of the exception.
     */
    public static final void throwUnsupported(@NotNull String message) {
        throw new UnsupportedOperationException(message);
    }
}
