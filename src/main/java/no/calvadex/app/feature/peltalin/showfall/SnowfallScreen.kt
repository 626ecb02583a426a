/*
 * Hosts the shake-triggered particle effect. Each device shake asks the view model for a seasonal
 * preset. While the state is Started with shaking enabled, a full-screen KonfettiView plays its
 * parties. When the last party system finishes, the view model is reset to Idle, which removes the
 * view until the next shake.
 */
package no.calvadex.app.feature.peltalin.showfall

import android.content.Context
import android.hardware.SensorManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.squareup.seismic.ShakeDetector
import nl.dionsegijn.konfetti.compose.OnParticleSystemUpdateListener
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.PartySystem
import no.renbeto.ds.themes.TetTheme
import org.koin.androidx.compose.koinViewModel

@Composable
fun SnowfallScreen() {
    val viewModel: SnowfallViewModel = koinViewModel()
    val currentState = viewModel.state.collectAsState()
    val currentSensorManager = LocalContext.current.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    // Keyed on Unit, the detector starts once when the screen enters composition and stops on
    // dispose, so the sensor listener does not outlive the screen.
    DisposableEffect(Unit) {
        val shakeDetector = ShakeDetector { onShake(viewModel) }
        shakeDetector.start(currentSensorManager, SensorManager.SENSOR_DELAY_NORMAL)
        onDispose { shakeDetector.stop() }
    }
    val currentSnowfall = currentState.value.snowfallState
    if (currentSnowfall is SnowfallState.Started && currentState.value.isShakeEnabled) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = TetTheme.colors.surface.base),
            contentAlignment = Alignment.Center,
        ) {
            KonfettiView(
                modifier = Modifier.fillMaxSize(),
                parties = currentSnowfall.party,
                updateListener = object : OnParticleSystemUpdateListener {
                    override fun onParticleSystemEnded(
                        system: PartySystem,
                        activeSystems: Int,
                    ) {
                        // activeSystems counts the systems still running. With the four-party
                        // burst, the reset happens only when the fourth one ends.
                        if (activeSystems == 0) viewModel.reset()
                    }
                },
            )
        }
    }
}

private fun onShake(viewModel: SnowfallViewModel) {
    viewModel.loadParty()
}
