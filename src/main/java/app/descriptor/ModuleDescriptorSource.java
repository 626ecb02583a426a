package app.descriptor;

import app.reflect.objectoverrides.OverrideContext;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.jvm.internal.impl.descriptors.i0_2;

/**
 * Descriptor backed by an {@link OverrideContext}.
 */
public interface ModuleDescriptorSource extends i0_2 {

    /**
     * Returns the override context backing this descriptor.
     */
    @NotNull
    OverrideContext getSource();
}
