package no.calvadex.lib.data.favourites

import org.koin.dsl.module

fun getFavouritesModule() = favouritesModule

private val favouritesModule =
    module {
        // One shared repository instance; its three dependencies are resolved from the Koin graph.
        single<FavouritePlaceRepository> { FavouritesRepository(get(), get(), get()) }
    }
