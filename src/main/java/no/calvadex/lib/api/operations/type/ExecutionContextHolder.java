/*
 * Builds one empty CustomScalarAdapters set at class load and shares it through both a public
 * static field and a static getter, which return the same instance.
 */
package no.calvadex.lib.api.operations.type;

import com.apollographql.apollo.api.CustomScalarAdapters;

import org.jetbrains.annotations.NotNull;

public final class ExecutionContextHolder {
    public static final @NotNull CustomScalarAdapters defaultContext = new CustomScalarAdapters.Builder().build();

    @NotNull
    public static final CustomScalarAdapters getDefaultContext() {
        return defaultContext;
    }
}
