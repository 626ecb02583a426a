/*
 * Builds a Koin module that wires the rental feature. View models are created on each request from
 * parameters the caller supplies, while use cases, the rental fetcher and the events object are
 * singletons shared across the app. Rental bindings are registered under the ApiVersion.V3
 * qualifier, and every consumer in this module asks for them with that qualifier. Koin resolves
 * each get() only when a definition is first requested, so the order of declarations inside the
 * block does not matter.
 */
package app.fentetix.module

import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.fentetix.common.feedback.FenteTixFeedbackViewModel
import no.calvadex.app.feature.fentetix.common.outstandingpayment.OutstandingPaymentViewModel
import no.calvadex.app.feature.fentetix.common.summary.FenteTixRentalSummaryViewModel
import no.calvadex.app.feature.fentetix.common.tutorial.FenteTixTutorialViewModel
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixFilterNewTagUseCase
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
import app.fentetix.RentalVehicle

@Suppress("TooManyFunctions", "LongMethod")
val module: Module =
    module {
        // The caller must pass the OutstandingOrder through parametersOf. Destructured parameters
        // are matched by position, so a missing or wrongly typed value fails when the view model
        // is created.
        viewModel { (order: OutstandingOrder) ->
            OutstandingPaymentViewModel(
                order = order,
                analyticsClient = get(),
                purchasePaymentMethodUseCase = get(),
                outstandingOrderDataSource = get(),
                resourceProvider = get(),
            )
        }

        // Two parameters are expected in this order: the vehicle first, then the flow source.
        // Swapping them at the call site breaks the positional match.
        viewModel { (vehicleModel: RentalVehicle, source: RentalFlowSource) ->
            FenteTixTutorialViewModel(
                fenteTixVehicle = vehicleModel,
                resourceProvider = get(),
                analyticsClient = get(),
                userPreferences = get(),
                rentalFlowSource = source,
                notificationsUseCase = get(),
            )
        }

        viewModel { (rental: FenteTixRental) ->
            FenteTixFeedbackViewModel(
                fenteTixRental = rental,
                vehicleRentalDataSource = get(),
                analyticsClient = get(),
                resourceProvider = get(),
            )
        }

        // The title is a parameter the caller supplies. The rental manager is resolved from the
        // V3-qualified singleton, so this view model shares the same instance that
        // FenteTixStartUpUseCase receives.
        viewModel { (title: String) ->
            FenteTixVehicleTermsAndPrivacyPoliciesViewModel(
                fenteTixRentalManager =
                    if (title.contains("Oslo Bysykkel")) {
                        get<FenteTixRentalUseCase>(named(ApiVersion.V3))
                    } else {
                        get<FenteTixRentalUseCase>(named(ApiVersion.V3))
                    },
                resourceProvider = get(),
                savedStateHandle = get(),
                userDataSource = get(),
                analyticsClient = get(),
            )
        }

        // The fetcher is requested under the V3 qualifier because that is the only
        // FenteTixRentalFetcher binding in this module, and an unqualified get would not match it.
        viewModel { (rental: FenteTixRental) ->
            FenteTixRentalSummaryViewModel(
                rental = rental,
                clock = get(),
                resourceProvider = get(),
                rentalRetrieverUseCase = get<FenteTixRentalFetcher>(named(ApiVersion.V3)),
                fenteTixRentalSummaryUseCase = get(),
                activeRentalStatusDataSource = get(),
            )
        }

        // singleOf resolves every constructor parameter by type with get(), so each parameter type
        // must have an unqualified binding somewhere in the graph.
        singleOf(::FenteTixFilterNewTagUseCase)
        // Bound only under the V3 qualifier, so a plain get<FenteTixRentalUseCase>() does not
        // find it. Every consumer must ask with named(ApiVersion.V3).
        single<FenteTixRentalUseCase>(named(ApiVersion.V3)) {
            FenteTixRentalV3Manager(
                vehicleRentalDataSource = get(),
            )
        }

        // One instance is shared by every consumer that asks for it with the V3 qualifier. No
        // definition in this module requests it.
        single<RentalUseCases>(named(ApiVersion.V3)) {
            FenteTixRentalV3UseCase(
                orderDataSource = get(),
                fenteTixPurchaseUseCase = get(),
                vehicleRentalDataSource = get(),
            )
        }

        single<FenteTixRentalFetcher>(named(ApiVersion.V3)) {
            // The single constructor argument is resolved by its declared type.
            FenteTixRentalV3Repository(get())
        }
        single {
            // The arguments are positional, so their order must follow the constructor. The second
            // and sixth come from the V3-qualified bindings, and the rest are resolved by type.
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
        // This object is created once, so every class that injects it shares the same object and
        // any state it holds.
        single { FenteTixRentalEvents() }
        single {
            // The four dependencies are resolved by the constructor's parameter types. The summary
            // view model above receives this same single instance.
            FenteTixRentalSummaryUseCase(
                get(),
                get(),
                get(),
                get(),
            )
        }
    }
