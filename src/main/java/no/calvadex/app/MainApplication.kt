/*
 * Wires the app's dependency graph before anything else runs. onCreate starts Koin with every
 * feature and data module. It then hands the lazily built environment config to the API
 * initializer. Last, it resolves the lifecycle observer and the shortcut listener from the
 * container. Koin has to start first, because both get calls look up the global container it
 * creates. environmentConfig is first read inside the Koin block, by the feature-flag and
 * operational-flags modules, so that is where it is built. The API initializer then reuses that
 * same instance.
 */
package no.calvadex.app

import android.app.Application
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import app.lifecycle.AppLifecycleObserver
import coroutines.actions.getActionsModule
import no.calvadex.app.common.android.getModule as androidModule
import no.calvadex.app.component.map2.mapModule
import no.calvadex.app.common.time.trustedTimeModule
import no.calvadex.app.feature.home.homeModule
import no.calvadex.lib.data.feedback.getDeviationFeedbackModule
import no.calvadex.lib.data.situation.globalSituationModule
import no.calvadex.app.component.shortcuts.ShortcutClickListener
import no.calvadex.app.feature.notification.notificationModule
import no.calvadex.app.feature.search.searchModule
import no.calvadex.app.feature.authentication.authenticationModule
import no.calvadex.app.feature.departures.getDeparturesModule
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.ApiInitializer
import no.calvadex.lib.api.BuildType
import no.calvadex.lib.api.Environment
import no.calvadex.lib.api.EnvironmentConfig
import no.calvadex.lib.api.TransitCompany
import no.calvadex.lib.data.authentication.getAuthenticationModule
import no.calvadex.lib.data.database.favouritesDatabaseModule
import no.calvadex.lib.data.favourites.getFavouritesModule
import no.calvadex.lib.data.database.databaseModule
import no.calvadex.lib.data.device.deviceModule
import no.calvadex.lib.data.flags.featureFlagModule
import no.calvadex.lib.data.localcache.getModule as localCacheModule
import no.calvadex.lib.data.notifications.notificationsModule
import no.calvadex.lib.data.user.userDataModule
import no.calvadex.lib.data.vehicle.vehicleDataModule
import no.calvadex.lib.data.accessibility.accessibilityDataModule
import no.calvadex.lib.data.accessibility.getStopPlaceAccessibilityDataModule
import no.calvadex.lib.data.pelbetec.pelbeTecDataModule
import no.calvadex.lib.data.drt.drtModule
import no.calvadex.lib.data.ageverification.getAgeVerificationModule
import no.calvadex.app.feature.travel.drt.demandResponsiveModule
import no.calvadex.lib.data.place.placeDataModule
import no.calvadex.lib.data.evehicle.eVehicleDataModule
import no.calvadex.app.feature.fentetix.evehicle.getEVehicleModule
import no.calvadex.lib.data.search.getSearchModule
import no.calvadex.lib.data.storetrip.storeTripModule
import no.calvadex.lib.data.order.getOrderDataModule
import no.calvadex.lib.data.payment.paymentModule
import no.calvadex.app.feature.payment.module as paymentMethodManagementModule
import app.profile.profileModule
import no.calvadex.lib.data.newfeature.newFeatureModule
import no.calvadex.lib.data.ticketV2.ticketModule
import no.calvadex.lib.data.travel.getModule as getTravelModule
import no.calvadex.lib.data.stringres.getStringsModule
import no.calvadex.lib.data.zone.zoneModule
import no.calvadex.lib.data.operationalflags.OperationalFlagsDataModule
import no.calvadex.lib.data.outstandingorder.outstandingOrderModule
import no.calvadex.lib.data.purchase.module as purchaseFlowModule
import no.calvadex.lib.data.reis.getReisModule
import no.calvadex.lib.data.notice.userNoticeModule
import no.calvadex.lib.data.recruitment.recruitmentSegmentDataModule
import no.calvadex.lib.data.earlyaccess.getEarlyAccessModule
import no.calvadex.app.feature.recruitment.recruitmentSegmentModule
import no.calvadex.app.feature.ticket.addzones.ticketAddZonesModule
import no.calvadex.app.feature.ticket.ticketModule as ticketViewModelsModule
import ticket.screen.getTicketModule
import no.calvadex.app.widget.widgetModules
import no.calvadex.reise.BuildConfig
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.ksp.generated.module
import workmanager.setupWorkManager
import app.datadog.getModule as datadogModule
import app.fentetix.fenteTixModule
import app.fentetix.module.module as fenteTixViewModelsModule
import no.calvadex.app.feature.fentetix.pelbetec.module as pelbeTecStationModule
import no.calvadex.lib.data.receipt.receiptModule
import app.remote2.productsModule
import app.lifecycle.getModule as appLifecycleModule
import app.modules.module as applicationScopeModule
import app.feature.flows.module as travelModule
import no.calvadex.lib.data.weather.weatherModule
import no.calvadex.lib.data.poi.poiModule
import no.calvadex.app.feature.poi.module as poiViewModelModule
import no.calvadex.app.feature.peltalin.feedback.feedbackModule
import app.publicevent.publicEventModule
import no.calvadex.app.feature.profile.tickethistory.receipt.receiptModule as receiptViewModelModule

/**
 * The current app's Application: starts Koin with the app's modules, then WorkManager on Koin's worker
 * factory, reports the process going to the foreground and background, and sets up the app's shortcuts.
 */
class MainApplication : Application() {
    /** The backend this build talks to; the API client and the data modules are built from it. */
    val environmentConfig by lazy {
        // Lazy, so the resource lookups run on first read, once the Application has its context,
        // and not while it is being constructed. The build type follows BuildConfig.DEBUG: true
        // gives Debug, false gives Release. The SDK level is passed as text, so 34 becomes "34".
        EnvironmentConfig(
            versionCode = BuildConfig.VERSION_CODE,
            versionName = BuildConfig.VERSION_NAME,
            androidVersionSDK = Build.VERSION.SDK_INT.toString(),
            graphQlBaseUrl = getString(R.string.graphql_base_url),
            unleashClientKey = getString(R.string.unleash_client_key),
            environment = Environment.Dev,
            customer = TransitCompany.Ruter,
            applicationId = BuildConfig.APPLICATION_ID,
            buildType = if (BuildConfig.DEBUG) BuildType.Debug else BuildType.Release,
        )
    }

    /**
     * Runs once per process, before any activity, service or receiver of the app is created.
     */
    override fun onCreate() {
        // The superclass call comes before Koin starts, so the platform's own Application setup
        // finishes first.
        super.onCreate()
        // Creates the global Koin container. Every get call below depends on it, and calling one
        // before this point fails because no container exists yet.
        startKoin {
            // Registers this Application as the Android context that module definitions receive
            // when they ask for one.
            androidContext(this@MainApplication)
            // The modules are spread over several modules calls, and each call adds to the modules
            // already loaded. The feature-flag and operational-flags modules take
            // environmentConfig here, and this first read is what builds it.
            modules(applicationScopeModule, appLifecycleModule(), AppModule().module, favouritesDatabaseModule, getFavouritesModule(), getSearchModule(), analyticsModule, ticketModule, authenticationModule, getAuthenticationModule(), userDataModule, databaseModule, featureFlagModule(environmentConfig), localCacheModule(), getOrderDataModule(), androidModule(), pelbeTecDataModule, deviceModule, getActionsModule(), getStringsModule(), datadogModule(), productsModule, drtModule, notificationModule, notificationsModule, searchModule, placeDataModule, zoneModule, newFeatureModule, eVehicleDataModule, storeTripModule, OperationalFlagsDataModule.createModule(environmentConfig), purchaseFlowModule, getReisModule(), paymentModule, fenteTixModule, fenteTixViewModelsModule, ticketViewModelsModule, userNoticeModule, profileModule, paymentMethodManagementModule, mapModule, travelModule, weatherModule, homeModule, trustedTimeModule, getDeviationFeedbackModule(), globalSituationModule, pelbeTecStationModule, receiptModule, outstandingOrderModule, poiModule, poiViewModelModule, demandResponsiveModule, feedbackModule, getAgeVerificationModule())
            modules(widgetModules)
            modules(getTravelModule())
            modules(getTicketModule)
            modules(getDeparturesModule(), vehicleDataModule, accessibilityDataModule, getStopPlaceAccessibilityDataModule())
            modules(ticketAddZonesModule)
            modules(publicEventModule)
            modules(receiptViewModelModule)
            modules(getEVehicleModule())
            modules(recruitmentSegmentDataModule, recruitmentSegmentModule, getEarlyAccessModule())
            // Placed after every modules call inside the start block, so it runs once all the
            // modules above are loaded.
            setupWorkManager()
        }
        // Runs after Koin starts and receives the same config instance the flag modules were built
        // with, because lazy computes it only once.
        ApiInitializer.initialize(environmentConfig)
        // Resolved from the container started above. ProcessLifecycleOwner sends it the lifecycle
        // of the whole app, not of any one activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(get<AppLifecycleObserver>())
        // Also resolved from Koin, so like the observer it needs the container to be started
        // first.
        get<ShortcutClickListener>().setUpShortcuts()
    }
}
