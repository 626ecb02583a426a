/*
 * Registers Koin singletons for accessibility data: a remote data source, a repository and a
 * file-backed preferences store whose preferences start loading in a separate coroutine as soon as
 * it is built.
 */
package no.calvadex.lib.data.accessibility

import app.remote.ApolloRepository
import app.remote.RemoteDataSource
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val accessibilityDataModule = module {

    // Each single is built once, on first request, and that instance is shared by every later
    // injection.
    single<RemoteDataSource> { ApolloRepository(get()) }

    single<AccessibilityRepository> {
        DefaultAccessibilityRepository(get())
    }

    single<AccessibilityStore> {
        FileBackedAccessibilityPreferencesCache(
            context = androidContext(),
            userPreferences = get()
        ).also {
            // Loads the stored preferences in the background once the store is created
            GlobalScope.launch { it.loadPreferences() }
        }
    }
}
