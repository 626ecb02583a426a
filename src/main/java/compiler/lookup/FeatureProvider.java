package compiler.lookup;

import annotations.Nullable;

public interface FeatureProvider {

    /**
     * May return null, so callers must handle a missing feature.
     */
    @Nullable
    NamedFeature getFeature();
}
