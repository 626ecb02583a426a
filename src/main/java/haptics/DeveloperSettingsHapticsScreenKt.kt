/*
 * Builds a developer screen of buttons that each fire one kind of haptic feedback or vibration so
 * it can be felt on the current device. The composable first fills an ordered label-to-constant
 * map, adding extra entries on newer API levels, then lays out a scrolling column under a top app
 * bar. Haptic buttons go through the current View, while vibration buttons call small private
 * helpers that pass a VibrationEffect to the system Vibrator. Which buttons appear depends on the
 * running API level, checked on each composition.
 */
package haptics

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.navigation.NavHostController
import no.calvadex.app.AppResources
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import androidx.compose.ui.res.dimensionResource

@Composable
fun DeveloperSettingsHapticsScreen(navHostController: NavHostController) {
    // With !!, a null service lookup throws during composition, so every click lambda below gets a
    // non-null Vibrator.
    val vibrator = LocalContext.current.getSystemService(Vibrator::class.java)!!
    val view: View = LocalView.current
    // mutableMapOf keeps insertion order, so buttons appear in this order with any API 30 entries
    // last; the map is rebuilt on every recomposition because it is not remembered.
    val hapticsToAttributes = mutableMapOf(
        "Clock Tick" to HapticFeedbackConstants.CLOCK_TICK,
        "Context Click" to HapticFeedbackConstants.CONTEXT_CLICK,
        "Long Press" to HapticFeedbackConstants.LONG_PRESS,
        "Virtual Key" to HapticFeedbackConstants.VIRTUAL_KEY,
    )
    // CONFIRM and REJECT exist only from API 30, so older devices show four haptic buttons and API
    // 30+ shows six.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        hapticsToAttributes["Confirm (Android 11)"] = HapticFeedbackConstants.CONFIRM
        hapticsToAttributes["Reject (Android 11)"] = HapticFeedbackConstants.REJECT
    }
    ColumnWithTopAppBar(
        navController = navHostController,
        title = "Haptics",
    ) {
        // The same dimension drives both side padding and the gap between children; verticalScroll
        // lets the list scroll when the buttons exceed the screen height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(AppResources.ResourceIdsF.contentSpacing))
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(AppResources.ResourceIdsF.contentSpacing)),
        ) {
            TetText(text = "Haptics")
            // Each button's lambda captures its own map entry, so a click sends that entry's
            // constant to the captured View.
            hapticsToAttributes.forEach { hapticType ->
                SecondaryButton(
                    text = hapticType.key,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { performHapticFeedback(view, hapticType) },
                )
            }

            // Everything under this heading uses the Vibrator rather than the View, so it does not
            // depend on the view's haptic feedback setting.
            TetText(text = "Vibrations")
            // Effects are only supported on Android10 and up
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SecondaryButton(
                    text = "Vibration Effect - Click (Android 10)",
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { clickEffect(vibrator) },
                )
                SecondaryButton(
                    text = "Vibration Effect - Double Click (Android 10)",
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { doubleClickEffect(vibrator) },
                )
                SecondaryButton(
                    text = "Vibration Effect - Heavy Click (Android 10)",
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { heavyClickEffect(vibrator) },
                )
                SecondaryButton(
                    text = "Vibration Effect - Tick",
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { tickEffect(vibrator) },
                )
            }
            // VibrationEffect.createOneShot is only supported on Android 8.0+.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                SecondaryButton(
                    text = "Vibration Effect - Buzz 500ms - Default Amplitude",
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { buzzDefaultAmplitude(vibrator) },
                )
                SecondaryButton(
                    text = "Vibration Effect - Buzz 500ms - Low Amplitude",
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { buzzLowAmplitude(vibrator) },
                )
                SecondaryButton(
                    text = "Vibration Effect - Buzz 500ms - Medium Amplitude",
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { buzzMediumAmplitude(vibrator) },
                )
                SecondaryButton(
                    text = "Vibration Effect - Buzz 500ms - High Amplitude",
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { buzzHighAmplitude(vibrator) },
                )
                // Adds one extra contentSpacing gap at the bottom, on top of the spacedBy gap, but
                // only when the buzz buttons are shown.
                Spacer(Modifier.height(dimensionResource(AppResources.ResourceIdsF.contentSpacing)))
            }
        }
    }
}

/**
 * View.performHapticFeedback returns whether feedback was performed; the click handler discards
 * that Boolean.
 */
private fun performHapticFeedback(view: View, hapticType: Map.Entry<String, Int>) = view.performHapticFeedback(hapticType.value)

// Buzz for 500ms at the given amplitude
private fun buzzDefaultAmplitude(vibrator: Vibrator) = vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
/**
 * Amplitude must be 1 to 255 or DEFAULT_AMPLITUDE; 32 is about one eighth of full strength, 128
 * about half, and 255 full. All four buzzes last 500 ms, so only strength differs between them.
 */
private fun buzzLowAmplitude(vibrator: Vibrator) = vibrator.vibrate(VibrationEffect.createOneShot(500, 32))
private fun buzzMediumAmplitude(vibrator: Vibrator) = vibrator.vibrate(VibrationEffect.createOneShot(500, 128))
private fun buzzHighAmplitude(vibrator: Vibrator) = vibrator.vibrate(VibrationEffect.createOneShot(500, 255))

// Android 10+ only
private fun clickEffect(vibrator: Vibrator) = vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
/**
 * Predefined effects use waveforms tuned by the device, so strength and feel differ between phones
 * for the same constant.
 */
private fun doubleClickEffect(vibrator: Vibrator) = vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_DOUBLE_CLICK))
private fun heavyClickEffect(vibrator: Vibrator) = vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK))
/**
 * All four predefined-effect helpers are reached only from the API 29 block in the screen, which
 * matches the minimum level of createPredefined.
 */
private fun tickEffect(vibrator: Vibrator) = vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
