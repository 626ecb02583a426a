package no.calvadex.app.widget.stopplacedepartures.configuration

import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureWidgetState

/**
 * Actions for the configuration activity; being sealed, a when over them must handle all three
 * variants.
 */
sealed class ConfigurationAction {

    /** Close configuration activity. */
    data object Finish : ConfigurationAction()

    /** Set widget state and close configuration activity. */
    data class SetWidgetStateAndFinish(val stopPlaceDepartureWidgetState: StopPlaceDepartureWidgetState) :
        ConfigurationAction()

    /** Display error and close configuration activity. */
    data class ShowErrorAndFinish(val error: String) : ConfigurationAction()
}
