/*
 * Registers Koin singletons that bind the app's Android-side interfaces to implementations built
 * from the application context. The module is not created at start, so each provider runs only the
 * first time its type is requested, and then that instance is reused. getModule hands the module
 * to the Koin setup. Several providers resolve other bindings when they run: the named
 * "APPLICATION_COROUTINE_SCOPE" CoroutineScope, OperationalFlagsPrefs, AppSituationStore,
 * FavouritePlaceRepository, SearchRepository and ResourceProvider. Each of these must be
 * resolvable from the Koin graph by the time its dependent is first requested.
 */
package no.calvadex.app.common.android

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.common.location.AndroidLocationManager
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.component.shortcuts.ShortcutClickListener
import no.calvadex.app.component.shortcuts.ShortcutManager
import no.calvadex.app.feature.situation.appsituation.AppSituationStore
import no.calvadex.lib.api.interceptors.SessionConfigurer
import no.calvadex.lib.api.interceptors.TokenProvider
import no.calvadex.lib.api.interceptors.TokenRefresher
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.search.SearchRepository
import no.calvadex.lib.data.user.prefs.OperationalFlagsPrefs
import no.calvadex.lib.util.deviceinfo.AndroidDeviceInformation
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val androidModule =
    module(createdAtStart = false) {
        // Only calls defineModule on the Module receiver, the same as calling it directly.
        with(receiver = this) {
            defineModule()
        }
    }

private fun Module.defineModule() {
    // The lambda argument `it` is the ParametersHolder given at lookup time, and no provider here
    // reads it.
    single<ResourceProvider> { provideResources(it) }
    single<BffStringResources> { provideDownloadStrings(it) }
    single<DeviceInfo> { provideDeviceInfo(it) }
    single<Clock2> { provideClock(it) }
    single<TokenRefresher> { provideUpgradeHandler(it) }
    single<SessionConfigurer> { provideSituationInterceptor(it) }
    single<TokenProvider> { provideHeaderInterceptor(it) }
    single<Json> { provideJson(it) }
    single<ShortcutClickListener> { provideShortcuts(it) }
    single<BffStringRepository> { provideStringProvider(it) }
    single<AppLocationManager> { provideLocationManager(it) }
}

/**
 * Only the context is passed, so AndroidResources builds its own BffStringResources through its
 * default argument instead of using the singleton registered below.
 */
private fun Scope.provideResources(params: ParametersHolder): ResourceProvider = AndroidResources(androidContext())

private fun Scope.provideDownloadStrings(params: ParametersHolder): BffStringResources =
    BffStringResources(
        bffStringRepositoryLazy = inject(),
        appContext = androidContext(),
    )

private fun Scope.provideStringProvider(params: ParametersHolder): BffStringRepository =
    FileBackedStringsCache(
        context = androidContext(),
        scope = get<CoroutineScope>(named("APPLICATION_COROUTINE_SCOPE")),
    )

private fun Scope.provideLocationManager(params: ParametersHolder): AppLocationManager = AndroidLocationManager(androidContext())

private fun Scope.provideDeviceInfo(params: ParametersHolder): DeviceInfo = AndroidDeviceInformation(androidContext())

private fun Scope.provideClock(params: ParametersHolder): Clock2 = DeviceClock()

private fun Scope.provideUpgradeHandler(params: ParametersHolder): TokenRefresher = AndroidUpgradeHandler(androidContext())

private fun Scope.provideSituationInterceptor(params: ParametersHolder): SessionConfigurer =
    OperationalFlagChangeHandler(
        sessionPreference = get<OperationalFlagsPrefs>(),
        context = androidContext(),
        appStateUseCase = get<AppSituationStore>(),
    )

private fun Scope.provideHeaderInterceptor(params: ParametersHolder): TokenProvider = GlobalSignOutHandler(androidContext())

private fun Scope.provideJson(params: ParametersHolder): Json =
    Json {
        configureJson()
    }

private fun JsonBuilder.configureJson() {
    // JSON objects carrying fields that no target class declares still decode, instead of failing
    // with a SerializationException.
    ignoreUnknownKeys = true
}

private fun Scope.provideShortcuts(params: ParametersHolder): ShortcutClickListener =
    ShortcutManager(
        context = androidContext(),
        favouritesDataSource = get<FavouritePlaceRepository>(),
        resourceProvider = get<ResourceProvider>(),
        searchDataSource = get<SearchRepository>(),
    )

/**
 * Returns the same module instance on every call.
 */
fun getModule(): Module = androidModule
