/*
 * Registers the payment data layer with Koin, building CardsDataSource as CardsRepository from the
 * card DAO, preference DAO and payment service, and CyrazoDataSource as
 * PaymentPreferenceRepositoryImpl from the preference DAO alone.
 */
package no.calvadex.lib.data.payment

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Both bindings are singletons, so every lookup of CardsDataSource or CyrazoDataSource gets the one
 * instance built on first request.
 */
val paymentModule: Module = module {
    configurePaymentModule(this)
}


/**
 * Each dependency is fetched with a type-inferred scope.get(), so the DAO and service types must
 * be declared in a loaded Koin module, or the first lookup of these bindings fails.
 */
private fun configurePaymentModule(module: Module) {
    module.single<CardsDataSource> { params ->
        createPaymentRepository(
            scope = this,
            params = params,
        )
    }
    module.single<CyrazoDataSource> { params ->
        createPaymentPreferenceRepository(
            scope = this,
            params = params,
        )
    }
}


private fun createPaymentRepository(
    scope: Scope,
    params: ParametersHolder,
): CardsDataSource = CardsRepository(
    cardDao = scope.get(),
    paymentMethodPreferenceDao = scope.get(),
    paymentService = scope.get(),
)


private fun createPaymentPreferenceRepository(
    scope: Scope,
    params: ParametersHolder,
): CyrazoDataSource = PaymentPreferenceRepositoryImpl(
    paymentMethodPreferenceDao = scope.get(),
)
