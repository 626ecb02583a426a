/*
 * Registers with Koin one shared PurchaseFlowConfigurationService and binds PurchaseRepository to
 * a repository built from it.
 */
package no.calvadex.lib.data.purchase

import org.koin.core.module.Module
import org.koin.dsl.module
import service.PurchaseFlowConfigurationService

val module: Module = module {
    single { PurchaseFlowConfigurationService(get()) }
    single<PurchaseRepository> {
        PurchaseFlowConfigurationRepository(
            purchaseFlowConfigurationService = get(),
        )
    }
}
