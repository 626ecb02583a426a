/*
 * Registers Koin singletons for the recruitment repository and cache, both built from the Android
 * context, so androidContext must be set when Koin starts.
 */
package no.calvadex.lib.data.recruitment

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import no.calvadex.lib.data.recruitment.cache.FileBackedEarlyAccessFeatureCache
import no.calvadex.lib.data.recruitment.cache.RecruitmentCache
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

val recruitmentSegmentDataModule =
    module {
        declareModule()
    }

private fun Module.declareModule() {
    single<Recruitment> { createRepository() }
    single<RecruitmentCache> { createCache() }
}

private fun Scope.createRepository(): Recruitment {
    val context = androidContext()
    return RecruitmentSegmentRepository(context)
}

private fun Scope.createCache(): RecruitmentCache {
    val context = androidContext()
    // The cache is returned at once while refresh runs in a coroutine on GlobalScope, so early
    // reads can happen before that refresh finishes.
    return FileBackedEarlyAccessFeatureCache(context).apply {
        GlobalScope.launch {
            refresh()
        }
    }
}
