/*
 * Registers the ticket layer with Koin: the repository, a file-backed cache, GraphQL-backed ticket
 * and history services, and the options repository. ticketModule hands its module to
 * defineTicketModule. Every binding there is a single, so Koin builds each instance once, on first
 * request, and resolves its constructor arguments from the same container.
 */
package no.calvadex.lib.data.ticketV2

import no.calvadex.lib.data.ticketV2.cache.FileBackedTicketCache
import no.calvadex.lib.data.ticketV2.cache.TicketCache
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import service.TicketGraphQlService
import service.TicketHistoryGraphQlService
import service.TicketHistoryService
import service.TicketService

val ticketModule = module {
    defineTicketModule(this)
}

private fun defineTicketModule(module: Module) {
    @Suppress("UNUSED_PARAMETER")
    fun createTicketService(scope: Scope, params: ParametersHolder) = TicketRepository(scope.get(), scope.get(), scope.get())

    @Suppress("UNUSED_PARAMETER")
    fun createTicketCache(scope: Scope, params: ParametersHolder) = FileBackedTicketCache(scope.androidContext(), scope.get())

    // Bound under TicketRepository2 but built as TicketRepository. Each of its three constructor
    // arguments is resolved by type through scope.get(), so a matching binding must be loaded.
    module.single<TicketRepository2> { createTicketService(this, it) }
    module.single<TicketCache> { createTicketCache(this, it) }
    module.single<TicketService> { TicketGraphQlService(get()) }
    module.single<TicketHistoryService> { TicketHistoryGraphQlService(get()) }
    module.single<TicketOptionsRepository> { TicketHistoryRepository(get()) }
}
