/*
 * Collects the app's dependency-injection modules, from the shared data library and the app's own
 * packages, into one list and loads them into the running Koin context in a single call. Only the
 * feature flag and operational flag modules take the EnvironmentConfig passed to registerModules.
 * The bare `module` entry is the application coroutine scope module declared in this package in
 * GlobalScopeModule.kt.
 */
package app.modules

import app.remote2.productsModule
import coroutines.actions.getActionsModule
import app.fentetix.fenteTixModule
import no.calvadex.lib.api.EnvironmentConfig
import no.calvadex.lib.data.accessibility.accessibilityDataModule
import no.calvadex.lib.data.accessibility.getStopPlaceAccessibilityDataModule
import no.calvadex.lib.data.ageverification.getAgeVerificationModule
import no.calvadex.lib.data.authentication.getAuthenticationModule
import no.calvadex.lib.data.pelbetec.pelbeTecDataModule
import no.calvadex.lib.data.database.databaseModule
import no.calvadex.lib.data.database.favouritesDatabaseModule
import no.calvadex.lib.data.device.deviceModule
import no.calvadex.lib.data.drt.drtModule
import no.calvadex.lib.data.earlyaccess.getEarlyAccessModule
import no.calvadex.lib.data.evehicle.eVehicleDataModule
import no.calvadex.lib.data.favourites.getFavouritesModule
import no.calvadex.lib.data.feedback.getDeviationFeedbackModule
import no.calvadex.lib.data.flags.featureFlagModule
import no.calvadex.lib.data.localcache.getModule as getLocalCacheModule
import no.calvadex.lib.data.newfeature.newFeatureModule
import no.calvadex.lib.data.notice.userNoticeModule
import no.calvadex.lib.data.notifications.notificationsModule
import no.calvadex.lib.data.order.getOrderDataModule
import no.calvadex.lib.data.outstandingorder.outstandingOrderModule
import no.calvadex.lib.data.payment.paymentModule
import no.calvadex.lib.data.place.placeDataModule
import no.calvadex.lib.data.poi.poiModule
import no.calvadex.lib.data.purchase.module as purchaseModule
import no.calvadex.lib.data.receipt.receiptModule
import no.calvadex.lib.data.recruitment.recruitmentSegmentDataModule
import no.calvadex.lib.data.reis.getReisModule
import no.calvadex.lib.data.search.getSearchModule
import no.calvadex.lib.data.situation.globalSituationModule
import no.calvadex.lib.data.storetrip.storeTripModule
import no.calvadex.lib.data.stringres.getStringsModule
import no.calvadex.lib.data.ticketV2.ticketModule
import no.calvadex.lib.data.transportmodedetails.module as transportModeDetailsModule
import no.calvadex.lib.data.travel.getModule as getTravelModule
import no.calvadex.lib.data.user.userDataModule
import no.calvadex.lib.data.vehicle.vehicleDataModule
import no.calvadex.lib.data.weather.weatherModule
import no.calvadex.lib.data.zone.zoneModule
import no.calvadex.lib.data.operationalflags.OperationalFlagsDataModule
import org.koin.core.context.loadKoinModules

/**
 * Keeps no state of its own, so each call to registerModules builds the list again and loads it
 * again.
 */
object AppModules {
    fun registerModules(environmentConfig: EnvironmentConfig) {
        // Entries written as calls, such as getSearchModule(), are evaluated here on every call to
        // registerModules. Entries written as plain names are values that already exist, and they
        // are passed in as they are.
        val modules = listOf(
            getAuthenticationModule(),
            databaseModule,
            getFavouritesModule(),
            featureFlagModule(environmentConfig),
            getLocalCacheModule(),
            paymentModule,
            placeDataModule,
            transportModeDetailsModule,
            eVehicleDataModule,
            getSearchModule(),
            ticketModule,
            getReisModule(),
            getTravelModule(),
            userDataModule,
            weatherModule,
            globalSituationModule,
            vehicleDataModule,
            pelbeTecDataModule,
            getActionsModule(),
            receiptModule,
            OperationalFlagsDataModule.createModule(environmentConfig),
            favouritesDatabaseModule,
            userNoticeModule,
            recruitmentSegmentDataModule,
            getEarlyAccessModule(),
            module,
            poiModule,
            recruitmentSegmentDataModule,
            newFeatureModule,
            deviceModule,
            storeTripModule,
            outstandingOrderModule,
            zoneModule,
            notificationsModule,
            fenteTixModule,
            drtModule,
            accessibilityDataModule,
            getStopPlaceAccessibilityDataModule(),
            getDeviationFeedbackModule(),
            productsModule,
            getAgeVerificationModule(),
            getOrderDataModule(),
            purchaseModule,
            getStringsModule(),
        )

        // loadKoinModules adds these definitions to the global Koin context. That context must
        // already have been started with startKoin, or Koin throws an IllegalStateException
        // instead of registering anything.
        loadKoinModules(modules)
    }
}
