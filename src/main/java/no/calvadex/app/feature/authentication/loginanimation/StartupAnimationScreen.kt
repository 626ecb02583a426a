/*
 * Chooses by a flag between the login animation and the given content; only one of them is
 * composed at a time.
 */
package no.calvadex.app.feature.authentication.loginanimation

import androidx.compose.runtime.Composable

@Composable
fun StartupAnimationScreen(
    useLoginAnimation: Boolean,
    onAnimationFinished: () -> Unit,
    content: @Composable () -> Unit,
) {
    if (useLoginAnimation) {
        LoginAnimationScreen(onAnimationFinished)
    } else {
        content()
    }
}
