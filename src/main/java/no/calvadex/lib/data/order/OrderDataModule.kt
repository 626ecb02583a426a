package no.calvadex.lib.data.order

import org.koin.dsl.module

/**
 * Created once, so getOrderDataModule always returns this same module.
 */
private val orderDataModule = module {
    single<OrderDataSource> {
        OrderRepository(
            orderService = get(),
        )
    }
}

fun getOrderDataModule() = orderDataModule
