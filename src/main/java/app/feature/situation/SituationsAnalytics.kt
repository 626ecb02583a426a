/*
 * Logs one "Situation: viewed" event that carries the source's event name and the situation's id
 * as parameters.
 */
package app.feature.situation

import no.calvadex.app.feature.situation.SituationAnalyticsSource
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent
import no.calvadex.lib.data.situation.Situation

internal fun trackClick(analyticsClient: AnalyticsClient, source: SituationAnalyticsSource, situation: Situation) =
    analyticsClient.logEvent("Situation: viewed") {
        put("source", source.eventName)
        put("situationId", situation.id)
    }
