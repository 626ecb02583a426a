/*
 * Chooses a particle preset from today's date and publishes it as view state. loadParty moves the
 * state to Started with shaking enabled. reset returns it to Idle and leaves the shake flag as it
 * is.
 */
package no.calvadex.app.feature.peltalin.showfall

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import nl.dionsegijn.konfetti.core.Party
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.toLocalDate
import no.calvadex.app.common.time.Clock2

class SnowfallViewModel(
    private val clock: Clock2,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {
    private val mutableState: MutableStateFlow<SnowfallViewState> =
        MutableStateFlow(SnowfallViewState(isShakeEnabled = false, SnowfallState.Idle))
    val state: StateFlow<SnowfallViewState> = mutableState

    fun reset() {
        mutableState.update {
            it.copy(snowfallState = SnowfallState.Idle)
        }
    }

    fun loadParty() {
        val today = clock.toLocalDate()

        val partyList: List<Party>? =
            if (today.monthValue == 6) {
                // A null drawable also yields null, so the state stays unchanged.
                resourceProvider.getDrawable(AppResources.Dimens.juneParticle)?.let { drawable ->
                    SnowfallPresets.snowfallParty(drawable)
                }
            } else if (today.monthValue == 5 && today.dayOfMonth == 17) {
                resourceProvider.getDrawable(AppResources.Dimens.may17Particle)?.let { drawable ->
                    SnowfallPresets.snowfallBurst(drawable)
                }
            } else if (today.monthValue == 12 || today.monthValue == 1) {
                SnowfallPresets.frostParty()
            } else {
                null
            }

        // On null the state is left alone, so a shake outside these dates shows nothing.
        if (partyList != null) {
            mutableState.update {
                it.copy(isShakeEnabled = true, snowfallState = SnowfallState.Started(partyList))
            }
        }
    }
}
