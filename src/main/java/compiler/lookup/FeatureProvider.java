package compiler.lookup;

import org.jetbrains.annotations.Nullable;

public interface FeatureProvider {

    /**
     * May return null, so callers must handle a missing feature.
     */
    @Nullable
    NamedFeature getFeature();
}
