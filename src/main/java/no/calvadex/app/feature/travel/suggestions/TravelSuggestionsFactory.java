package no.calvadex.app.feature.travel.suggestions;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import k9.l_2;

public final class TravelSuggestionsFactory {
    @l_2
    public static final Set<?> collectSuggestions(boolean includeDemandResponsive) {
        // LinkedHashSet drops duplicates and keeps insertion order: public modes first, then
        // direct, then demand-responsive.
        Set accumulator = new LinkedHashSet();
        TransportModes.Companion transportModes = TransportModes.companion;
        accumulator.addAll((Collection) transportModes.getDefaultPublicTransportModes());
        accumulator.add(transportModes.getDefaultDirectModes());
        if (includeDemandResponsive) {
            accumulator.addAll((Collection) transportModes.getAllDemandResponsiveModes());
        }
        return accumulator;
    }
}
