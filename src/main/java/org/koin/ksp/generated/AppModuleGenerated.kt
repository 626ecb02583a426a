package org.koin.ksp.generated

import no.calvadex.app.AppModule
import org.koin.core.module.Module
import org.koin.dsl.module

// What Koin's annotation processor makes of AppModule (no KSP runs in this build): one definition for each
// class in the build that is marked @KoinViewModel, @Single or @Factory. No marked class is in the build yet.
val AppModule.module: Module
    get() = appModuleDefinitions

private val appModuleDefinitions = module {
}
