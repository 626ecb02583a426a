/*
 * Gives a TopBarState kept across recompositions and a composition local for sharing it; reading
 * the local without a provider throws.
 */
package no.calvadex.app.feature.recruitment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember

@Composable
fun rememberTopBarState(): TopBarState = remember {
  TopBarState()
}

val LocalTopBarState = compositionLocalOf<TopBarState> {
  error("No shared app bar configured")
}
