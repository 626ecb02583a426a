/*
 * Builds the Koin module for public events. Loader resolves to one shared OsloPrideEventSource,
 * and a new PublicEventViewModel is created for each request. All dependencies except the event
 * come from the container.
 */
package app.publicevent

import app.fetch.Loader
import app.fetch.PublicEvent
import no.calvadex.app.feature.publicevent.ui.PublicEventViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.publicevent2.OsloPrideEventSource

val publicEventModule = module { declareModule(this) }

private fun declareModule(module: Module) {
    // Because this is a single, the first lookup creates the source and later lookups reuse it.
    module.single<Loader> {
        createPublicEventRepository(this)
    }
    module.viewModel { params ->
        createPublicEventViewModel(this, params)
    }
}

private fun createPublicEventRepository(scope: Scope): Loader {
    return OsloPrideEventSource(
        resourceProvider = scope.get(),
        featureFlagClient = scope.get(),
    )
}

/**
 * The caller must pass the PublicEvent as the first parameter when it asks for this view model.
 */
private fun createPublicEventViewModel(scope: Scope, params: ParametersHolder): PublicEventViewModel {
    return PublicEventViewModel(
        event = params.elementAt(0, PublicEvent::class),
        sheetState = scope.get(),
        mapState = scope.get(),
        deviceInfoProvider = scope.get(),
    )
}
