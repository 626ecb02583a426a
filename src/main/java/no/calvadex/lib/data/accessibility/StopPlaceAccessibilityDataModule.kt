/*
 * Builds the Koin module that holds the accessibility local source singleton, whose data loads on
 * a global coroutine after the instance is created.
 */
package no.calvadex.lib.data.accessibility

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private val stopPlaceAccessibilityDataModule = module {
    single<AccessibilityLocalSource> {
        val localSource = AccessibilityLocalSourceImpl(androidContext())

        // Loading runs in the background so the singleton is returned immediately
        GlobalScope.launch {
            localSource.load()
        }

        // The instance is returned before load() is guaranteed to have finished.
        localSource
    }
}

fun getStopPlaceAccessibilityDataModule() = stopPlaceAccessibilityDataModule

@Suppress("EmptyFunctionBlock")
fun preload() {
}
