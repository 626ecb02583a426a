package no.calvadex.app.feature.fentetix.pelbetec

import app.fentetix.module.ApiVersion
import app.renritor.PelbeTecViewModelParameters
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecStationViewModel
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripViewModel
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActiveTripParams
import no.calvadex.app.feature.fentetix.pelbetec.ui.unlock.PelbeTecUnlockViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Fentetix use cases and rental fetchers are fetched with the ApiVersion.V3 qualifier;
 * dropping it makes Koin look for an unqualified definition instead.
 */
public val module: Module =
    module {
        // Parameters are read by position, so callers must pass the PelbeTecViewModelParameters
        // first and the Boolean second; a wrong order or count fails when the view model is
        // created.
        viewModel { params ->
            PelbeTecStationViewModel(
                pelbeTecViewModelParameters = params.component1<PelbeTecViewModelParameters>(),
                stationSelectedFromMap = params.component2<Boolean>(),
                resourceProvider = get(),
                analyticsClient = get(),
                pelbeTecFeatureFlagUseCase = get(),
                purchaseUseCase = get(),
                userRepository = get(),
                locationManager = get(),
                outstandingOrderDataSource = get(),
                fenteTixUseCase = get(named(ApiVersion.V3)),
                fenteTixRentalEvents = get(),
                activeRentalRepository = get(),
                pelbetecDataSource = get(),
                appLogger = get(),
                serviceDiscoveryUseCase = get(),
                bottomSheetState = get(),
                mapState = get(),
                loginStateProvider = get(),
                fenteTixRentalFetcher = get(named(ApiVersion.V3)),
                ageVerificationEventBus = get(),
            )
        }

        // The first parameter's type is inferred from the pelbeTecRental constructor argument, so
        // it must be passed with that type.
        viewModel { params ->
            PelbeTecUnlockViewModel(
                fenteTixVehicle = params.component1(),
                resourceProvider = get(),
                fenteTixRentalManager = get(named(ApiVersion.V3)),
                fenteTixRentalUseCase = get(named(ApiVersion.V3)),
                analyticsClient = get(),
                activeRentalStatusDataSource = get(),
            )
        }

        // Expects exactly one ActiveTripParams as the first parameter.
        viewModel { params ->
            ActivePelbeTecTripViewModel(
                parameters = params.component1<ActiveTripParams>(),
                fenteTixRentalManager = get(named(ApiVersion.V3)),
                sheetState = get(),
                analyticsClient = get(),
                pelbeTecFeatureFlagUseCase = get(),
                resourceProvider = get(),
                pelbeTecDataSource = get(),
                fenteTixRentalEvents = get(),
                appLogger = get(),
                rentalRetrieverUseCase = get(named(ApiVersion.V3)),
                clock = get(),
                mapState = get(),
                pelbeTecUseCase = get(),
                receiptDataSource = get(),
            )
        }
    }
