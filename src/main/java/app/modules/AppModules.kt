package app.modules

import app.remote2.getProductsModule
import app.shared.getSharedModule
import coroutines.actions.getActionsModule
import app.fentetix.getFenteTixModule
import no.calvadex.lib.api.EnvironmentConfig
import no.calvadex.lib.data.accessibility.getAccessibilityModule
import no.calvadex.lib.data.accessibility.getStopPlaceAccessibilityDataModule
import no.calvadex.lib.data.ageverification.getAgeVerificationModule
import no.calvadex.lib.data.authentication.getAuthenticationModule
import no.calvadex.lib.data.pelbetec.getPelbeTecModule
import no.calvadex.lib.data.database.getDatabaseModule
import no.calvadex.lib.data.database.getFavouritesDatabaseModule
import no.calvadex.lib.data.device.getDeviceModule
import no.calvadex.lib.data.drt.getDrtModule
import no.calvadex.lib.data.earlyaccess.getEarlyAccessModule
import no.calvadex.lib.data.evehicle.getEVehicleModule
import no.calvadex.lib.data.favourites.getFavouritesModule
import no.calvadex.lib.data.feedback.getDeviationFeedbackModule
import no.calvadex.lib.data.flags.featureFlagModule
import no.calvadex.lib.data.localcache.getLocalCacheModule
import no.calvadex.lib.data.newfeature.getNewFeatureModule
import no.calvadex.lib.data.notice.getUserNoticeModule
import no.calvadex.lib.data.notifications.getNotificationsModule
import no.calvadex.lib.data.order.getOrderDataModule
import no.calvadex.lib.data.outstandingorder.getOutstandingOrderModule
import no.calvadex.lib.data.payment.getPaymentModule
import no.calvadex.lib.data.place.getPlaceModule
import no.calvadex.lib.data.poi.getPoiModule
import no.calvadex.lib.data.purchase.getPurchaseModule
import no.calvadex.lib.data.receipt.getReceiptModule
import no.calvadex.lib.data.recruitment.getRecruitmentModule
import no.calvadex.lib.data.reis.getReisModule
import no.calvadex.lib.data.search.getSearchModule
import no.calvadex.lib.data.situation.getSituationModule
import no.calvadex.lib.data.storetrip.getStoreTripModule
import no.calvadex.lib.data.stringres.getStringResModule
import no.calvadex.lib.data.ticketV2.getTicketModule
import no.calvadex.lib.data.transportmodedetails.getTransportModeDetailsModule
import no.calvadex.lib.data.travel.getTravelModule
import no.calvadex.lib.data.user.getUserDataModule
import no.calvadex.lib.data.vehicle.getVehicleModule
import no.calvadex.lib.data.weather.getWeatherModule
import no.calvadex.lib.data.zone.getZoneModule
import no.calvadex.lib.data.operationalflags.OperationalFlagsDataModule as OperationalFlags
import org.koin.core.context.loadKoinModules

/**
 * Single place that gathers every Koin module the app needs and adds them to the running Koin
 * context in one call.
 */
object AppModules {
    /**
     * environmentConfig is only passed to the feature flag and operational flag modules; every
     * other module is built without it.
     */
    fun registerModules(environmentConfig: EnvironmentConfig) {
        // Koin resolves definitions when they are first requested, so list position does not need
        // to follow dependency order between modules.
        val modules = listOf(
            getAuthenticationModule(),
            getDatabaseModule(),
            getFavouritesModule(),
            featureFlagModule(environmentConfig),
            getLocalCacheModule(),
            getPaymentModule(),
            getPlaceModule(),
            getTransportModeDetailsModule(),
            getEVehicleModule(),
            getSearchModule(),
            getTicketModule(),
            getReisModule(),
            getTravelModule(),
            getUserDataModule(),
            getWeatherModule(),
            getSituationModule(),
            getVehicleModule(),
            getPelbeTecModule(),
            getActionsModule(),
            getReceiptModule(),
            OperationalFlags.createModule(environmentConfig),
            getFavouritesDatabaseModule(),
            getUserNoticeModule(),
            getRecruitmentModule(),
            getEarlyAccessModule(),
            getSharedModule(),
            getPoiModule(),
            getRecruitmentModule(),
            getNewFeatureModule(),
            getDeviceModule(),
            getStoreTripModule(),
            getOutstandingOrderModule(),
            getZoneModule(),
            getNotificationsModule(),
            getFenteTixModule(),
            getDrtModule(),
            getAccessibilityModule(),
            getStopPlaceAccessibilityDataModule(),
            getDeviationFeedbackModule(),
            getProductsModule(),
            getAgeVerificationModule(),
            getOrderDataModule(),
            getPurchaseModule(),
            getStringResModule(),
        )

        // loadKoinModules adds to a Koin context that is already running, so this must be called
        // after Koin has been started, or it throws instead of registering anything.
        loadKoinModules(modules)
    }
}
