/*
 * Koin module that binds the notification services as singletons, so every injection shares one
 * scheduler, repository, token provider, decrypter and device-info task. Each get() resolves a
 * constructor argument by type from the graph. The device-info task also takes the scope
 * registered under the APPLICATION_COROUTINE_SCOPE name.
 */
package no.calvadex.app.feature.notification

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import no.calvadex.app.notifications.UpdateDeviceInfoTask
import no.renbeto.android.crypto.PushDecrypter

val notificationModule = module {
    single<NotificationCallback> {
        AlarmNotificationScheduler(androidContext())
    }

    single<NotificationRepository> {
        NotificationRepository(
            get(),
            get(),
            get(),
            get(),
            get(),
            androidContext()
        )
    }

    single<NotificationTextProvider> { FirebaseTokenProvider() }

    single<PushDecrypter> {
        PushDecrypter(androidContext())
    }

    single<UpdateDeviceInfoTask> {
        UpdateDeviceInfoTask(get(), get(), get(), get(), get(named("APPLICATION_COROUTINE_SCOPE")))
    }
}
