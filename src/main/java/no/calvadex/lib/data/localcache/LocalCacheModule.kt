package no.calvadex.lib.data.localcache

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Singletons here are built on first request, not when Koin starts.
 */
private val localCacheModule = module(createdAtStart = false) {
    defineModule()
}

fun getModule(): Module = localCacheModule
private fun Module.defineModule() {
    // Each get() must resolve from another loaded module, or creation fails at first use.
    single<LocalCacheStore> {
        LocalCacheRepository(
            appDatabase = get(),
            favouritePlaceV2Dao = get(),
            favouritePlaceRepository = get(),
            ticketCache = get(),
            tokenStore = get(),
            userPrefs = get(),
            featureFlagRepository = get(),
            favouritesAppDatabase = get(),
            searchRepository = get(),
        )
    }
    single<SyncStatus> {
        SharedPrefsProfileIndependentStorage(get())
    }
}
