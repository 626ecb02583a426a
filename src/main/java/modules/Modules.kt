/*
 * Adds extra modules to the Koin container that is already running.
 */
package modules

import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module

fun loadModules(modules: List<Module>) = loadKoinModules(modules)
