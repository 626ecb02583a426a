/*
 * Koin module that provides one OrderGraphQlService as the OrderApi, which the single
 * ZoneRepositoryImpl receives through get().
 */
package no.calvadex.lib.data.zone

import order.api.OrderApi
import order.api.OrderGraphQlService
import org.koin.dsl.module

val zoneModule = module {
    single<OrderApi> { OrderGraphQlService(get()) }
    single<ZoneRepository> {
        ZoneRepositoryImpl(zoneService = get())
    }
}
