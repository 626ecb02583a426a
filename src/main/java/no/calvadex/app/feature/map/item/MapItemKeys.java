/*
 * Defines string constants naming map feature properties. The private constructor leaves INSTANCE
 * as the only instance, and the constants are read without one.
 */
package no.calvadex.app.feature.map.item;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Property keys used on map features.
 */
@StabilityInferred(parameters = 1)
public final class MapItemKeys {
    public static final int $stable = 0;

    @NotNull
    public static final String clickableFeatureKey = "clickable_feature";

    @NotNull
    public static final MapItemKeys INSTANCE = new MapItemKeys();

    @NotNull
    public static final String isSelectedKey = "is_selected";

    @NotNull
    public static final String clusterKey = "cluster";

    private MapItemKeys() {
    }
}
