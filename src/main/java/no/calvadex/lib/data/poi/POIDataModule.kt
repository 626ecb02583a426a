/*
 * Registers Koin singletons for the GraphQL POI service and for the repository that wraps it.
 */
package no.calvadex.lib.data.poi

import org.koin.dsl.module
import service.PoiGraphQlService
import service.PoiService

val poiModule = module {
    single<PoiService> { PoiGraphQlService(get()) }
    single<PoiRepository> {
        POIRepository(poiService = get<PoiService>())
    }
}
