/*
 * Registers a Koin singleton FeatureFlagRepository backed by the Unleash client. Its inputs come
 * from the environment config, the token store and the named application coroutine scope. Koin
 * creates the singleton on its first request, so the Android context and those other definitions
 * must be registered by then.
 */
package no.calvadex.lib.data.flags

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import no.calvadex.lib.api.EnvironmentConfig
import no.calvadex.lib.api.TransitCompany
import no.calvadex.lib.api.token.TokenStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

fun featureFlagModule(environmentConfig: EnvironmentConfig) = module { registerModule(environmentConfig, this) }

private fun registerModule(
    environmentConfig: EnvironmentConfig,
    module: Module,
) {
    module.single<FeatureFlagRepository> { createFeatureFlagClient(environmentConfig, this, it) }
}

private fun createFeatureFlagClient(environmentConfig: EnvironmentConfig, scope: Scope, params: ParametersHolder): FeatureFlagRepository {
    val context: Context = scope.androidContext()

    val clientKey: String = environmentConfig.unleashClientKey
    val clientVersion: String = environmentConfig.versionName
    val androidVersionSdk: String = environmentConfig.androidVersionSDK
    val tokenStorage  = scope.get<TokenStore>()
    val ownerId: TransitCompany = environmentConfig.customer
    // The qualifier must match the one under which the application scope is declared, or
    // resolution fails when the repository is first requested.
    val applicationScope : CoroutineScope  = scope.get(named("APPLICATION_COROUTINE_SCOPE"))

    return UnleashFeatureFlagClient(
        context,
        clientKey,
        tokenStorage  ,
        ownerId,
        clientVersion,
        androidVersionSdk,
        applicationScope
    )
}
