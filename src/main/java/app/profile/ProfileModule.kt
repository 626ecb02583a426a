/*
 * Registers a Koin module that builds CardDetailsViewModel from a card id given at creation time
 * plus six dependencies pulled from the container.
 */
package app.profile

import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.notification.NotificationRepository
import no.calvadex.app.feature.profile.carddetails.CardDetailsViewModel
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.payment.CardsDataSource
import no.calvadex.lib.data.ticketV2.TicketRepository2
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val profileModule: Module =
    module {
        // The cardId comes from the parameters the caller supplies when requesting the view model;
        // the rest are resolved by type.
        viewModel { (cardId: String) ->
            // Dependencies are resolved in this order before being passed to the constructor
            val resourceProvider: ResourceProvider = get()
            val cardsDataSource: CardsDataSource = get()
            val notificationRepository: NotificationRepository = get()
            val analyticsClient: AnalyticsClient = get()
            val featureFlagRepository: FeatureFlagRepository = get()
            val ticketRepository: TicketRepository2 = get()
            // The argument order differs from the resolution order: the ticket repository goes
            // before the feature flag repository.
            CardDetailsViewModel(
                cardId,
                resourceProvider,
                cardsDataSource,
                notificationRepository,
                analyticsClient,
                ticketRepository,
                featureFlagRepository,
            )
        }
    }
