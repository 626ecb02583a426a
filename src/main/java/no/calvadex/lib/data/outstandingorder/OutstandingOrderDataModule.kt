/*
 * Koin registers one ShopOperations singleton and builds the OutstandingOrderDataSource singleton
 * from that same instance.
 */
package no.calvadex.lib.data.outstandingorder

import orders2.ApolloRentalRepository
import orders2.ShopOperations
import org.koin.dsl.module

val outstandingOrderModule = module {

    single<ShopOperations> { ApolloRentalRepository(get()) }

    single<OutstandingOrderDataSource> {
        OutstandingOrderRepository(get<ShopOperations>())
    }
}
