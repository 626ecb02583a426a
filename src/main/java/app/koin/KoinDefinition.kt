/*
 * Pairs a module with the factory that produces its R instances.
 */
package app.koin

import app.koin.factory.Factory
import app.koin.module.Module
import app.koin.module.ModuleDsl

@ModuleDsl
internal data class KoinDefinition<R>(
    val module: Module,
    val factory: Factory<R>,
)
