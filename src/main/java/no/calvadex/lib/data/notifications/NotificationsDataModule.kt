/*
 * Registers a lazily created Koin module that binds NotificationsService as a singleton and
 * exposes a single NotificationsRepository, built on that service, as the NotificationsSource.
 */
package no.calvadex.lib.data.notifications

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import notificationsapi.NotificationsService

val notificationsModule = module(createdAtStart = false) {
    createNotificationsModule()
}

private fun Module.createNotificationsModule() {
    single { NotificationsService(get()) }
    single<NotificationsSource> { provideNotificationsRepository() }
}

private fun Scope.provideNotificationsRepository(): NotificationsSource {
    return NotificationsRepository(get())
}
