/*
 * Contract for producing an error type of type x0_2 from three boolean flags.
 */
package kotlin.types.model;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.jvm.internal.impl.types.x0_2;

public interface TypeFactory {
    @NotNull
    x0_2 createErrorType(boolean errorMessage, boolean errorTypeKind, boolean guard);
}
