package no.calvadex.lib.data.poi

import org.koin.dsl.module
import service.PoiService

val poiModule = module {
    // There is one shared instance per Koin container, and PoiService must resolve from the same
    // graph.
    single<PointOfInterestRepository> {
        POIRepository(poiService = get<PoiService>())
    }
}
