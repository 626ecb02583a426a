/*
 * Registers a Koin view-model factory that builds DeviationFeedbackViewModel from two values
 * passed at injection time and two dependencies resolved from the container.
 */
package no.calvadex.app.feature.peltalin.feedback

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val feedbackModule =
    module {
        defineFeedbackModule(this)
    }

private fun defineFeedbackModule(module: Module) = module.viewModel { params -> createFeedbackViewModel(this, params) }

/**
 * Parameters are read by position, so callers must pass the options first and the selected
 * feedback second.
 */
private fun createFeedbackViewModel(scope: Scope, params: ParametersHolder) =
    DeviationFeedbackViewModel(
        options = params.component1(),
        selectedFeedback = params.component2(),
        analyticsClient = scope.get(),
        resourceProvider = scope.get(),
    )
