/*
 * Builds the set of transport modes offered for travel suggestions: the default public transport
 * modes and the default direct modes, plus all demand-responsive modes when the flag is true.
 */
package no.calvadex.app.feature.travel.suggestions;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class TravelSuggestionsFactory {
    @NotNull
    public static final Set<?> collectSuggestions(boolean includeDemandResponsive) {
        // A LinkedHashSet keeps insertion order and drops a mode that appears in more than one
        // group, so the mode stays at its first position.
        Set accumulator = new LinkedHashSet();
        TransportModes.Companion transportModes = TransportModes.Companion;
        accumulator.addAll((Collection) transportModes.getDefaultPublicTransportModes());
        accumulator.addAll((Collection) transportModes.getDefaultDirectModes());
        if (includeDemandResponsive) {
            accumulator.addAll((Collection) transportModes.getAllDemandResponsiveModes());
        }
        return accumulator;
    }
}
