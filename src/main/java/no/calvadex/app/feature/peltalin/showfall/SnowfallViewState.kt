/*
 * Pairs the shake flag with the current effect state.
 */
package no.calvadex.app.feature.peltalin.showfall

data class SnowfallViewState(
    val isShakeEnabled: Boolean,
    val snowfallState: SnowfallState,
)
