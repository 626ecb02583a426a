/*
 * Registers the receipt dependencies with Koin: a ReceiptService singleton implemented by
 * ApolloTravelRepository, and a ReceiptRepository singleton that receives that service. Neither is
 * built at start; each is created when first requested.
 */
package no.calvadex.lib.data.receipt

import app.travel.api.ApolloTravelRepository
import app.travel.api.ReceiptService
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val receiptModule: Module = module(createdAtStart = false) {
    createReceiptModule()
}

private fun Module.createReceiptModule() {
    single<ReceiptService> { ApolloTravelRepository(get()) }
    single { createReceiptRepository(it) }
}

private fun Scope.createReceiptRepository(params: ParametersHolder): ReceiptRepository {
    return ReceiptRepository(
        receiptService = get(),
    )
}
