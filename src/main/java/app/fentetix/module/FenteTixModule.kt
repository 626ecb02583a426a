package app.fentetix.module

import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.fentetix.common.feedback.FenteTixFeedbackViewModel
import no.calvadex.app.feature.fentetix.common.outstandingpayment.OutstandingPaymentViewModel
import no.calvadex.app.feature.fentetix.common.summary.FenteTixRentalSummaryViewModel
import no.calvadex.app.feature.fentetix.common.tutorial.FenteTixTutorialViewModel
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixNewBadgeUseCase
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalEvents
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalFetcher
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalSummaryUseCase
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalUseCase
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixStartUpUseCase
import no.calvadex.app.feature.fentetix.common.usecases.RentalUseCases
import no.calvadex.app.feature.fentetix.common.usecases.v3.FenteTixRentalV3Manager
import no.calvadex.app.feature.fentetix.common.usecases.v3.FenteTixRentalV3Repository
import no.calvadex.app.feature.fentetix.common.usecases.v3.FenteTixRentalV3UseCase
import no.calvadex.app.feature.profile.terms.micromobilityvehicle.FenteTixVehicleTermsAndPrivacyPoliciesViewModel
import no.calvadex.lib.data.fentetix.FenteTixRental
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.order.model.OutstandingOrder
import vehicle.MicroMobilityVehicle

@Suppress("TooManyFunctions", "LongMethod")
val module: Module =
    module {
        // Koin hands parametersOf values to this lambda by position, so callers must pass the
        // outstanding order as the only parameter.
        viewModel { (order: OutstandingOrder) ->
            OutstandingPaymentViewModel(
                outstandingOrder = order,
                analytics = get(),
                purchasePaymentMethodUseCase = get(),
                outstandingOrderDataSource = get(),
                resourceProvider = get(),
            )
        }

        // Parameters are read by position: the vehicle first, then the source. Swapping them at
        // the call site fails the cast when the view model is created.
        viewModel { (vehicleModel: MicroMobilityVehicle, source: RentalFlowSource) ->
            FenteTixTutorialViewModel(
                vehicle = vehicleModel,
                resourceProvider = get(),
                analytics = get(),
                userPrefs = get(),
                source = source,
                notificationRepository = get(),
            )
        }

        viewModel { (rental: FenteTixRental) ->
            FenteTixFeedbackViewModel(
                rental = rental,
                vehicleRentalRepository = get(),
                analytics = get(),
                resourceProvider = get(),
            )
        }

        viewModel { (title: String) ->
            FenteTixVehicleTermsAndPrivacyPoliciesViewModel(
                useCases =
                    if (title.contains("Oslo Bysykkel")) {
                        get<FenteTixRentalUseCase>(named(ApiVersion.V3))
                    } else {
                        get<FenteTixRentalUseCase>(named(ApiVersion.V3))
                    },
                resourceProvider = get(),
                router = get(),
                userRepository = get(),
                analytics = get(),
            )
        }

        viewModel { (rental: FenteTixRental) ->
            FenteTixRentalSummaryViewModel(
                rental = rental,
                clock = get(),
                resourceProvider = get(),
                orderSummary = get<FenteTixRentalFetcher>(named(ApiVersion.V3)),
                fentetixRentalSummaryUseCase = get(),
                activeRentalRepository = get(),
            )
        }

        // singleOf resolves each constructor parameter with an unqualified get() by type.
        singleOf(::FenteTixNewBadgeUseCase)
        // Bound only under the V3 qualifier, so a plain get<FenteTixRentalUseCase>() does not
        // find it. Every consumer must ask with named(ApiVersion.V3).
        single<FenteTixRentalUseCase>(named(ApiVersion.V3)) {
            FenteTixRentalV3Manager(
                vehicleRentalRepository = get(),
            )
        }

        single<RentalUseCases>(named(ApiVersion.V3)) {
            FenteTixRentalV3UseCase(
                orderDataSource = get(),
                purchaseOrderUseCase = get(),
                vehicleRentalRepository = get(),
            )
        }

        // The summary view model and the start-up use case both ask for the fetcher with this same
        // qualifier. Renaming it here breaks both lookups.
        single<FenteTixRentalFetcher>(named(ApiVersion.V3)) {
            FenteTixRentalV3Repository(get())
        }
        single {
            // Arguments are positional and each get() resolves by the parameter's type. The two
            // qualified lookups must stay in the second and sixth slots.
            FenteTixStartUpUseCase(
                get(),
                get<FenteTixRentalFetcher>(named(ApiVersion.V3)),
                get(),
                get(),
                get(),
                get<FenteTixRentalUseCase>(named(ApiVersion.V3)),
                get(),
            )
        }
        // Registered as a single, so every consumer shares one instance of the rental events.
        single { FenteTixRentalEvents() }
        single {
            FenteTixRentalSummaryUseCase(
                get(),
                get(),
                get(),
                get(),
            )
        }
    }
