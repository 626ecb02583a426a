/*
 * Assembles a Geo for the "StopPlace_v2" typename by collecting assigned properties in the
 * inherited __fields map and passing that map to Geo's constructor in build(). Every property but
 * type is stored under its own name as assigned; type is routed through PlaceTypeAdapter.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.PlaceTypeAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.BuilderProperty

@DataBuilderDsl
public class StopPlaceV2Builder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<Geo>(customScalarAdapters) {
    init {
        // The typename string is spelled with an underscore before v2, unlike the class name.
        __typename = "StopPlace_v2"
    }

    public var transportModes_v2: List<TransportModeDetailsMap> by (
            __fields
    )

    public var situations: List<ElmMap> by __fields

    public var situationsByTransportMode: List<ListValue> by __fields

    /**
     * Only type goes through an adapter (PlaceTypeAdapter). Every other property uses __fields.
     */
    public var type: PlaceType2 by BuilderProperty(PlaceTypeAdapter)

    /**
     * Nullable properties add a key to __fields only when assigned, including when they are
     * assigned null.
     */
    public var zone: Zone2?
            by __fields

    public var location: LocationMap by __fields

    public var quays: List<Quay> by __fields

    public var zone_v2: Zone3?
            by __fields

    public var tags: List<String> by __fields

    public var id: String by __fields

    public var geoId: String?
            by __fields

    public var name: String by __fields

    public var description: String?
            by __fields

    public var detailedDescription: String?
            by __fields

    /**
     * build() does no checks of its own; whatever keys __fields holds are passed on.
     */
    public override fun build(): Geo {
        return Geo(
            __fields
        )
    }
}
