/*
 * Registers Koin singletons binding LocalCacheStore to LocalCacheRepository and SyncStatus to
 * SharedPrefsProfileIndependentStorage, exposed through getModule.
 */
package no.calvadex.lib.data.localcache

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * With createdAtStart false, each singleton is built on first request instead of at Koin startup.
 */
private val localCacheModule = module(createdAtStart = false) {
    defineModule()
}

fun getModule(): Module = localCacheModule
private fun Module.defineModule() {
    // Every get() resolves its dependency by type from definitions registered in other modules.
    single<LocalCacheStore> {
        LocalCacheRepository(
            appDatabase = get(),
            favouritePlaceV2Dao = get(),
            favouritesDataSource = get(),
            ticketCache = get(),
            tokenStorage = get(),
            userPreferences = get(),
            featureFlags = get(),
            favouritesAppDatabase = get(),
            searchDataSource = get(),
        )
    }
    single<SyncStatus> {
        SharedPrefsProfileIndependentStorage(get())
    }
}
