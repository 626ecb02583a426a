package no.calvadex.lib.api.operations.type

import adapters.PlaceTypeAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.r_2

@N_2
public class StopPlaceV2Builder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<Geo>(customScalarAdapters) {
    init {
        // The name keeps its "_v2" suffix. It runs in init, before any property assignment.
        g("StopPlace_v2")
    }

    public var transportModes_v2: List<TransportModeDetailsMap> by (
            c()
    )

    public var situations: List<ElmMap> by c()

    public var situationsByTransportMode: List<ListValue> by c()

    /**
     * Only type goes through an adapter (PlaceTypeAdapter). Every other property uses c().
     */
    public var type: PlaceType2 by r_2(PlaceTypeAdapter)

    /**
     * zone, zone_v2, geoId, description and detailedDescription accept null. The rest are declared
     * non-null.
     */
    public var zone: Zone2?
            by c()

    public var location: LocationMap by c()

    public var quays: List<Quay> by c()

    public var zone_v2: Zone3?
            by c()

    public var tags: List<String> by c()

    public var id: String by c()

    public var geoId: String?
            by c()

    public var name: String by c()

    public var description: String?
            by c()

    public var detailedDescription: String?
            by c()

    public override fun build(): Geo {
        return Geo(
            c()
        )
    }
}
