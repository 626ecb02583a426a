/*
 * Holds four composable lambdas that each draw one full-width TetBanner with the same label,
 * centred in a Box on the theme's surface background colour. They differ only in which icon
 * parameters receive the banner_icon drawable. Being vals of an object, each lambda is built once
 * and the same instance is returned on every access.
 */
package no.renbeto.ds.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import no.renbeto.ds.themes.TetTheme

internal object TetBannerSingletons {
    /**
     * No icon arguments are passed, so TetBanner's own defaults decide the icons.
     */
    val defaultBannerLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(TetTheme.colors.background.surface),
            contentAlignment = Alignment.Center
        ) {
            TetBanner(Modifier.fillMaxWidth(), "Legg til betalingsmåte")
        }
    }

    /**
     * Only secondIconRes is set here; iconRes keeps its default.
     */
    val styledBannerLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(TetTheme.colors.background.surface),
            contentAlignment = Alignment.Center
        ) {
            TetBanner(
                Modifier.fillMaxWidth(),
                "Legg til betalingsmåte",
                secondIconRes = resources.R.drawable.banner_icon
            )
        }
    }

    /**
     * Only iconRes is set, with the same drawable the previous lambda puts in secondIconRes.
     */
    val tintedBannerLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(TetTheme.colors.background.surface),
            contentAlignment = Alignment.Center
        ) {
            TetBanner(
                Modifier.fillMaxWidth(),
                "Legg til betalingsmåte",
                iconRes = resources.R.drawable.banner_icon
            )
        }
    }

    /**
     * Both icon parameters get the same drawable.
     */
    val sizedBannerLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(TetTheme.colors.background.surface),
            contentAlignment = Alignment.Center
        ) {
            TetBanner(
                Modifier.fillMaxWidth(),
                "Legg til betalingsmåte",
                iconRes = resources.R.drawable.banner_icon,
                secondIconRes = resources.R.drawable.banner_icon
            )
        }
    }
}
