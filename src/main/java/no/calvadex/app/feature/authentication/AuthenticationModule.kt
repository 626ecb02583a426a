/*
 * Registers the authentication feature's dependencies with Koin: one shared PhoneNumberUtil, a
 * RequestOtpUseCase factory and the feature's view models. Each get() resolves a constructor
 * argument by type when the object is created. Every parameter type must therefore be registered
 * in this or another loaded module, or creation fails at runtime.
 */
package no.calvadex.app.feature.authentication

import com.google.i18n.phonenumbers.PhoneNumberUtil
import no.calvadex.app.feature.authentication.agreements.AcceptAgreementViewModel
import no.calvadex.app.feature.authentication.confirmemail.ConfirmEmailViewModel
import no.calvadex.app.feature.authentication.createpassword.CreatePasswordViewModel
import no.calvadex.app.feature.authentication.merging.MergingViewModel
import no.calvadex.app.feature.authentication.requestotp.RequestOtpUseCase
import no.calvadex.app.feature.authentication.requestotp.RequestOtpViewModel
import no.calvadex.app.feature.authentication.ticketstransfer.TransferTicketsViewModel
import no.calvadex.app.feature.authentication.verifyotp.VerifyOtpViewModel

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val authenticationModule = module {
    // Registrations live in configureModule so the module's definitions stay in one private
    // extension on the Koin Module.
    with(this) { configureModule() }
}

private fun Module.configureModule() {
    // single keeps one PhoneNumberUtil for the Koin container's lifetime. provideService ignores
    // the scope and parameters it is handed.
    single { provideService(this, it) }
    // factory builds a new RequestOtpUseCase on every injection rather than sharing one.
    factory { RequestOtpUseCase(get(), get()) }
    // viewModel definitions keep each instance in the requesting ViewModelStoreOwner, so it
    // survives configuration changes of that owner.
    viewModel { RequestOtpViewModel(get(), get(), get(), get(), get()) }
    viewModel { MergingViewModel(get(), get(), get()) }
    viewModel { AcceptAgreementViewModel(get(), get(), get(), get(), get()) }
    viewModel { VerifyOtpViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { ConfirmEmailViewModel(get(), get(), get(), get()) }
    viewModel { CreatePasswordViewModel(get(), get(), get(), get(), get()) }
    viewModel { TransferTicketsViewModel(get(), get(), get(), get()) }
}

private fun provideService(scope: Scope, parameters: ParametersHolder): PhoneNumberUtil {
    return PhoneNumberUtil.getInstance()
}
