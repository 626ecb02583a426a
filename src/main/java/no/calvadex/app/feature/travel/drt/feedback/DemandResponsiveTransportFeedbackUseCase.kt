/*
 * Fetches feedback options from the repository and keeps a result in memory, so later calls return
 * it without asking the repository again. A result that is not stored is still returned, and the
 * next call fetches again.
 */
package no.calvadex.app.feature.travel.drt.feedback

import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.drt.DrtRepository
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackOptions

class DemandResponsiveTransportFeedbackUseCase(
    private val drtDataSource: DrtRepository,
) {
    private var cachedOptions: Outcome<DemandResponsiveTransportFeedbackOptions>? = null

    suspend fun getDemandResponsiveFeedbackOptions(): Outcome<DemandResponsiveTransportFeedbackOptions> {
        if (cachedOptions is Outcome.Success<DemandResponsiveTransportFeedbackOptions>) {
            return cachedOptions as Outcome<DemandResponsiveTransportFeedbackOptions>
        } else {
            val serviceOutcome = drtDataSource.getConfig()
            // Only results whose getOrNull is non-null are cached. Any other outcome goes back to
            // the caller uncached.
            if (serviceOutcome.getOrNull() != null) {
                cachedOptions = serviceOutcome
            }
            return serviceOutcome
        }
    }
}
