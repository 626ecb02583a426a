/*
 * Idle draws nothing; Started holds the parties KonfettiView plays.
 */
package no.calvadex.app.feature.peltalin.showfall

import nl.dionsegijn.konfetti.core.Party

sealed class SnowfallState {
    object Idle : SnowfallState()
    data class Started(val party: List<Party>) : SnowfallState()
}
