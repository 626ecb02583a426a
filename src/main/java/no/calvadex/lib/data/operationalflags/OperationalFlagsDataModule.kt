/*
 * Registers the operational-flag data source as a Koin singleton and picks its implementation from
 * the environment. In dev, the plain OperationalFlagRepository is wrapped in
 * OperationalFlagDevRepository so that locally stored flags can override fetched ones. In other
 * environments the plain repository is bound directly. Dependencies come from the Koin scope when
 * the singleton is first resolved.
 */
package no.calvadex.lib.data.operationalflags

import no.calvadex.lib.api.EnvironmentConfig
import no.calvadex.lib.api.isDev
import no.calvadex.lib.data.operationalflags.dev.OperationalFlagDevRepository
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

object OperationalFlagsDataModule {

    fun createModule(environmentConfig: EnvironmentConfig): Module {
        return module {
            defineModule(environmentConfig, this)
        }
    }

    private fun defineModule(environmentConfig: EnvironmentConfig, module: Module) {
        module.single<OperationalFlagDataSource> {
            createDataSource(environmentConfig, this, it)
        }
    }

    private fun createDataSource(environmentConfig: EnvironmentConfig, scope: Scope, params: ParametersHolder): OperationalFlagDataSource {
        return if (environmentConfig.environment.isDev()) {
            // Each scope.get() resolves the type its constructor parameter expects, so the
            // wrapper's extra argument is its UserPrefs.
            OperationalFlagDevRepository(
                OperationalFlagRepository(
                    scope.get(),
                    scope.get(),
                ),
                scope.get(),
            )
        } else {
            OperationalFlagRepository(scope.get(), scope.get())
        }
    }
}
