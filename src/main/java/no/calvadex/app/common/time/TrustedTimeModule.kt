/*
 * Registers one shared TrustedTimeService as the TimeService, with its dependencies resolved by
 * Koin.
 */
package no.calvadex.app.common.time

import org.koin.dsl.module

val trustedTimeModule = module {
    single<TimeService> {
        TrustedTimeService(
            clock = get(),
            context = get(),
            appLogger = get(),
        )
    }
}
