package org.koin.ksp.generated

import app.devsettings.fabtest.TestFeatureViewModel
import app.user.UserSyncHelper
import no.calvadex.app.AppModule
import no.calvadex.app.common.device.DeviceKey
import no.calvadex.app.feature.authentication.enterpassword.EnterPasswordViewModel
import no.calvadex.app.feature.authentication.userregistration.UserRegistrationViewModel
import no.calvadex.app.feature.notification.FirebaseTokenProvider
import no.calvadex.app.feature.notification.NotificationTextProvider
import no.calvadex.app.feature.authentication.verifyotp.VerifyOtpUseCase
import no.calvadex.app.feature.fentetix.pelbetec.ui.support.PelbeTecSupportChatViewModel
import no.calvadex.app.feature.peltalin.sheet2.component.SheetFeatureFlag
import no.calvadex.app.feature.profile.main.refreshtoken.UpdateRefreshTokenUseCase
import no.calvadex.app.feature.profile.pickup.PickupViewModel
import no.calvadex.app.feature.situation.appsituation.AppSituationStore
import no.calvadex.app.feature.situation.appsituation.AppSituationViewModel
import no.calvadex.app.feature.startup.deeplink.StartupViewModel
import org.koin.core.qualifier.named
import no.calvadex.app.feature.ticket.control.TicketControlEvents
import no.calvadex.app.feature.ticket.control.TicketControlFeatureFlags
import no.calvadex.app.feature.usernotice.UserNoticeUseCase
import no.calvadex.app.notifications.UpdateDeviceInfoTask
import no.calvadex.lib.data.payment.CyrazoDataSource
import no.calvadex.lib.data.payment.PaymentPreferenceRepositoryImpl
import no.renbeto.android.crypto.PushDecrypter
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import refreshtoken.DeveloperSettingsRefreshTokenViewModel

// What Koin's annotation processor makes of AppModule (no KSP runs in this build): one definition for each
// class in the build that is marked @KoinViewModel, @Single (or javax @Singleton) or @Factory, and for DeepLinkActivity's
// StartupViewModel and its UserSyncHelper, AppSituationActivity's view model and the AppSituationStore that it and
// OperationalFlagChangeHandler share, which no annotation and no DSL module defines; and for what StartupViewModel
// needs from modules still out: StartupViewModel's DeviceKey, which nothing binds, paymentModule's CyrazoDataSource
// (paymentModule waits for CardsRepository) and notificationModule's UpdateDeviceInfoTask with its token provider
// and decrypter (notificationModule waits for NotificationRepository); these go when those modules load.
val AppModule.module: Module
    get() = appModuleDefinitions

private val appModuleDefinitions = module {
    viewModel { TestFeatureViewModel(get()) }
    viewModel { app.feature.situation.SituationsViewModel(get(), get(), get(), get()) }
    factory { UserSyncHelper(get(), get(), get(), get()) }
    single { DeviceKey(get()) }
    viewModel { EnterPasswordViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { UserRegistrationViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { VerifyOtpUseCase(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { params -> PelbeTecSupportChatViewModel(params.get(), get()) }
    single { SheetFeatureFlag(get()) }
    factory { UpdateRefreshTokenUseCase(get(), get()) }
    viewModel { params -> PickupViewModel(get(), get(), get(), params.getOrNull()) }
    single { AppSituationStore() }
    viewModel { AppSituationViewModel(get(), get()) }
    viewModel { no.calvadex.app.feature.startup.StartupViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(named("APPLICATION_COROUTINE_SCOPE")), get(), get()) }
    viewModel { StartupViewModel(get()) }
    viewModel { DeveloperSettingsRefreshTokenViewModel(get()) }
    single { TicketControlEvents() }
    single { TicketControlFeatureFlags(get()) }
    single { UserNoticeUseCase(get(), get()) }
    single<NotificationTextProvider> { FirebaseTokenProvider() }
    single { PushDecrypter(androidContext()) }
    single { UpdateDeviceInfoTask(get(), get(), get(), get(), get(named("APPLICATION_COROUTINE_SCOPE"))) }
    single<CyrazoDataSource> { PaymentPreferenceRepositoryImpl(get()) }
}
