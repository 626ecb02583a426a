/*
 * Registers with Koin how to build the receipt feature: a download-receipt use case and two view
 * models, one for the receipt list and one for a single ticket's receipt. The ticket view model
 * resolves the download use case from this module, so the two registrations go together.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt

import android.content.Context
import no.calvadex.app.feature.profile.tickethistory.receipt.list.ReceiptListViewModel
import no.calvadex.app.feature.profile.tickethistory.receipt.list.ReceiptPager
import no.calvadex.app.feature.profile.tickethistory.receipt.ticket.TicketReceiptViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import java.lang.ref.WeakReference

val receiptModule = module {
    // A factory, so each resolution, including the one made for the ticket receipt view model,
    // gets a new DownloadReceiptUseCase.
    factory { createReceiptSender(it) }
    viewModel { createReceiptListViewModel(it) }
    viewModel { createSendReceiptViewModel(it) }
}

/**
 * Holds Context only through a WeakReference, so the use case does not keep it from being garbage
 * collected.
 */
private fun Scope.createReceiptSender(params: ParametersHolder) =
    DownloadReceiptUseCase(
        context = get<Context>().let(::WeakReference),
        receiptDataSource = get(),
        resourceProvider = get(),
        analyticsClient = get(),
        appLogger = get(),
    )

/**
 * The pager is built inline and not registered, so each list view model gets its own ReceiptPager.
 */
private fun Scope.createReceiptListViewModel(params: ParametersHolder) =
    ReceiptListViewModel(
        pager = ReceiptPager(
            receiptDataSource = get(),
        ),
    )

/**
 * SendReceiptUseCase is built from this scope through createFromScope rather than resolved with get, so
 * this module does not register it.
 */
private fun Scope.createSendReceiptViewModel(params: ParametersHolder) =
    TicketReceiptViewModel(
        sendReceiptUseCase = SendReceiptUseCase.createFromScope(this),
        receiptDataSource = get(),
        userDataSource = get(),
        downloadReceiptUseCase = get(),
        outstandingOrderDataSource = get(),
        resourceProvider = get(),
        deviceInfoProvider = get(),
        userContext = get(),
    )
