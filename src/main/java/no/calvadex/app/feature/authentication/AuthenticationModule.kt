package no.calvadex.app.feature.authentication

import com.google.i18n.phonenumbers.PhoneNumberUtil

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val authenticationModule = module {
    with(this) { configureModule() }
}

private fun Module.configureModule() {
    // A single instance is created and reused, and lookup parameters are ignored.
    single { provideService(this, it) }
}

private fun provideService(scope: Scope, parameters: ParametersHolder): PhoneNumberUtil {
    return PhoneNumberUtil.getInstance()
}
