/*
 * Binds AgeVerificationService to AgeVerificationRepository as a Koin singleton, resolving its
 * PurchaseRepository argument from the container.
 */
package no.calvadex.lib.data.ageverification

import org.koin.dsl.module

private val ageVerificationModule = module {
    single<AgeVerificationService> { AgeVerificationRepository(ageVerificationService = get()) }
}

fun getAgeVerificationModule() = ageVerificationModule
