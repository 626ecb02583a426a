/*
 * Koin module that binds the favourites service and repository as singletons. Each get() is
 * resolved from the Koin graph, so those dependencies must be declared in a loaded module.
 */
package no.calvadex.lib.data.favourites

import no.calvadex.lib.api.service.favourites.FavouritesGraphQlService
import no.calvadex.lib.api.service.favourites.FavouritesService
import org.koin.dsl.module

fun getFavouritesModule() = favouritesModule

private val favouritesModule =
    module {
        single<FavouritesService> { FavouritesGraphQlService(get()) }
        single<FavouritePlaceRepository> { FavouritesRepository(get(), get(), get()) }
    }
