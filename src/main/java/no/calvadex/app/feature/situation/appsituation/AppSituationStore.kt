/*
 * Holds one mutable ChangeOutcome, starting as Unchanged.
 */
package no.calvadex.app.feature.situation.appsituation

import no.calvadex.lib.api.interceptors.ChangeOutcome

class AppSituationStore {
    var situationState: ChangeOutcome = ChangeOutcome.Unchanged
}
