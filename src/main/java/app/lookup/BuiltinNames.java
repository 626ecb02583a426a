/*
 * Reads p_2.a_2.T once during class initialization and returns that same object from every
 * getFqName call.
 */
package app.lookup;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.jvm.internal.impl.builtins.p_2;
import kotlin.reflect.jvm.internal.impl.name.c_2;

public final class BuiltinNames {
    @NotNull
    private static final c_2 fqName = p_2.a_2.T;

    @NotNull
    public static final c_2 getFqName() {
        return fqName;
    }
}
