package no.calvadex.app.feature.purchase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import monitoring.datadog.AppLogger
import no.calvadex.app.common.time.Clock2
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.localcache.SyncStatus
import no.calvadex.lib.data.operationalflags.OperationalFlagDataSource
import no.calvadex.lib.data.order.OrderDataSource
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.user.prefs.UserPrefs

/**
 * The ticket purchase shared by the purchase screens; [purchaseState] is the state of the purchase it runs, idle until
 * one starts.
 */
open class PurchaseUseCase(
    preferredPaymentMethodUseCase: PurchasePaymentMethodUseCase,
    ticketDataSource: TicketRepository2,
    orderDataSource: OrderDataSource,
    userPreferences: UserPrefs,
    userContext: LoginStateProvider,
    profileIndependentStorage: SyncStatus,
    analyticsClient: AnalyticsClient,
    featureFlagClient: FeatureFlagRepository,
    operationalFlagDataSource: OperationalFlagDataSource,
    appLogger: AppLogger,
    clock: Clock2,
) {
    private val mutablePurchaseState = MutableStateFlow<PurchaseState>(PurchaseState.Idle)

    val purchaseState: StateFlow<PurchaseState> = mutablePurchaseState.asStateFlow()
}
