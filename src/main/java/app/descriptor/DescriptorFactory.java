package app.descriptor;

import app.reflect.objectoverrides.OverrideContext;

import org.jetbrains.annotations.NotNull;

/**
 * Factory for constructing {@link ModuleDescriptorSource} instances from an override context.
 */
public interface DescriptorFactory {

    /**
     * Creates a descriptor backed by {@code source}.
     */
    @NotNull
    ModuleDescriptorSource create(@NotNull OverrideContext source);
}
