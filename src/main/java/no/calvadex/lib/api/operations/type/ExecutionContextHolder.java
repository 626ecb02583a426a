package no.calvadex.lib.api.operations.type;

import com.apollographql.apollo.api.K_2;

import org.jetbrains.annotations.NotNull;

public final class ExecutionContextHolder {
    /**
     * Built once when the class loads, so every caller shares this same instance.
     */
    private static final @NotNull K_2 DEFAULT_CONTEXT = new K_2.a_2().d();

    @NotNull
    public static final K_2 getDefaultContext() {
        return DEFAULT_CONTEXT;
    }
}
