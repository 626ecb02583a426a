package no.calvadex.app.feature.authentication

import com.google.i18n.phonenumbers.g_2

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

private fun provideService(scope: Scope, parameters: ParametersHolder): g_2 {
    return g_2.O()
}
