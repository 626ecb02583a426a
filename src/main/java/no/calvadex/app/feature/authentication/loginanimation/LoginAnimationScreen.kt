/*
 * Plays the login Lottie animation from a raw resource, either once with its end reported to the
 * caller, or looping forever as content.
 */
package no.calvadex.app.feature.authentication.loginanimation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import no.calvadex.app.R

/** Plays the login animation once, then calls [onAnimationEnd]. */
@Composable
fun LoginAnimationScreen(onAnimationEnd: () -> Unit) {
    // Null until the raw resource has been parsed, and the animation draws nothing until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.login_animation))
    val progress by animateLottieCompositionAsState(composition)
    // The effect relaunches whenever progress changes, so the check runs on each frame. It fires
    // once the composition has loaded and progress has reached 1f, the end of the single default
    // iteration.
    LaunchedEffect(composition, progress) {
        if (composition != null && progress == 1f) onAnimationEnd()
    }
    LottieAnimation(composition, { progress }, Modifier.fillMaxSize())
}

/** The login animation, looping. */
@Composable
fun LoginAnimationContent(modifier: Modifier) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.login_animation))
    LottieAnimation(composition, modifier, iterations = LottieConstants.IterateForever)
}
