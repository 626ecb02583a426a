/*
 * Registers Koin singletons: an Apollo-based LocationQueries, and a PlaceRepository that is given
 * that LocationQueries.
 */
package no.calvadex.lib.data.place

import location.ApolloLocationQueries
import location.LocationQueries
import org.koin.core.module.Module
import org.koin.dsl.module

val placeDataModule = module { configureModule() }

private fun Module.configureModule() {
    single<LocationQueries> { ApolloLocationQueries(get()) }
    single<PlaceRepository> { PlaceRepository2(get()) }
}
