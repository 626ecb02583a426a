/*
 * Registers a FragmentFactory in Koin as a singleton backed by KoinFragmentFactory, made available
 * by calling the KoinApplication extension. Because it is declared with single, the factory is
 * built on first request and then reused. Any parameters passed in are ignored.
 */
package app.koin2

import androidx.fragment.app.FragmentFactory
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val fragmentModule =
    module {
        defineModule()
    }

/**
 * Loads the Fragment module into this Koin application.
 */
fun KoinApplication.loadFragmentModules() {
    koin.loadModules(
        listOf(fragmentModule)
    )
}

private fun Module.defineModule() {
    single { params ->
        createFragmentHelper(params)
    }
}

private fun Scope.createFragmentHelper(params: ParametersHolder): FragmentFactory {
    return KoinFragmentFactory()
}
