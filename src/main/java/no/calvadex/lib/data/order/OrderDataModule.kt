/*
 * Binds the order singletons in Koin: a GraphQL-backed RemoteOperations and an OrderRepository
 * that receives it.
 */
package no.calvadex.lib.data.order

import orders.OrderGraphQlService
import orders.RemoteOperations
import org.koin.dsl.module

private val orderDataModule = module {
    single<RemoteOperations> { OrderGraphQlService(get()) }
    single<OrderDataSource> {
        OrderRepository(
            orderService = get(),
        )
    }
}

fun getOrderDataModule() = orderDataModule
