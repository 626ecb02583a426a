/*
 * Registers a Koin module that supplies two view models, each built from arguments passed at
 * injection time plus dependencies resolved from the container. The module is held in one private
 * value and exposed through a getter, so callers load that same instance. Both view models draw on
 * the V3-qualified rental use cases, the active rental repository and the user preferences, so
 * those bindings must exist in the loaded container.
 */
package no.calvadex.app.feature.fentetix.evehicle

import app.fentetix.module.ApiVersion
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.map.usecase.EVehicleZoneUseCase
import no.calvadex.app.feature.map.usecase.MapModeUseCase
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.fentetix.common.ageverification.AgeVerificationEventBus
import no.calvadex.app.feature.fentetix.common.servicediscovery.ServiceDiscoveryUseCase
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixPurchaseUseCase
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalFetcher
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalSummaryUseCase
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalUseCase
import no.calvadex.app.feature.fentetix.common.usecases.RentalUseCases
import no.calvadex.app.feature.fentetix.evehicle.main.EVehicleViewModel
import no.calvadex.app.feature.fentetix.evehicle.tips.EVehicleDrivingTipViewModel
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.evehicle.EVehicleRepository
import no.calvadex.lib.data.evehicle.model.EVehicleLite
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.calvadex.lib.data.outstandingorder.OutstandingOrderDataSource
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import monitoring.datadog.AppLogger
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.core.module.dsl.viewModel

/**
 * With createdAtStart set to false, Koin does not create this module's definitions eagerly when
 * the container starts.
 */
private val eVehicleModule =
    module(createdAtStart = false) {
        declareModule()
    }

fun getEVehicleModule(): Module = eVehicleModule

private fun Module.declareModule() {
    // Koin destructures the injection parameters by position, so callers must pass the vehicle,
    // the source and two Booleans in exactly this order; a missing or mistyped argument fails when
    // the view model is resolved. The V3-qualified lookups match only bindings registered under
    // that same qualifier.
    viewModel { (eVehicle: EVehicleLite, source: RentalFlowSource, firstFlag: Boolean, secondFlag: Boolean) ->
        EVehicleViewModel(
            eVehicle,
            source,
            firstFlag,
            secondFlag,
            get<ResourceProvider>(),
            get<EVehicleRepository>(),
            get<AppLocationManager>(),
            get<UserRepository>(),
            get<FenteTixPurchaseUseCase>(),
            get<AnalyticsClient>(),
            get<EVehicleFeatureFlagUseCase>(),
            get<OutstandingOrderDataSource>(),
            get<ActiveRentalRepository>(),
            get<BottomSheetState>(),
            get<MapModeUseCase>(),
            get<FenteTixRentalUseCase>(named(ApiVersion.V3)),
            get<RentalUseCases>(named(ApiVersion.V3)),
            get<AppLogger>(),
            get<FenteTixRentalSummaryUseCase>(),
            get<ServiceDiscoveryUseCase>(),
            get<UserPrefs>(),
            get<LoginStateProvider>(),
            get<MapState>(),
            get<FenteTixRentalFetcher>(named(ApiVersion.V3)),
            get<AgeVerificationEventBus>(),
            get<EVehicleZoneUseCase>(),
        )
    }

    // Callers must pass the vehicle id before the vendor; inside, the resolved dependencies go in
    // by position and the two injected values by name.
    viewModel { (vehicleId: String, vendor: Vendor) ->
        EVehicleDrivingTipViewModel(
            get<UserPrefs>(),
            get<RentalUseCases>(named(ApiVersion.V3)),
            get<FenteTixRentalUseCase>(named(ApiVersion.V3)),
            get<ActiveRentalRepository>(),
            vehicleId = vehicleId,
            vendor = vendor,
        )
    }
}
