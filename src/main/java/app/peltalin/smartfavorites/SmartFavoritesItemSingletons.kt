/*
 * Provides composable lambdas for the smart favorites UI. Each lambda is created once, when the
 * object initializes, and every caller reuses it. Two of them render transport badges, one from
 * plain label text and one from ready-made PuckContent. The third renders loading skeleton content
 * inside a card's ColumnScope.
 */
package app.peltalin.smartfavorites

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TransportBadge

internal object SmartFavoritesItemSingletons {
    /**
     * The text is wrapped in a PuckContent.Label that uses the theme's overflow badge background,
     * so every caller gets the same styling.
     */
    val labelLambda: @Composable (String) -> Unit = { label ->
        TransportBadge(
            badge =
                PuckContent.Label(
                    backgroundColor = TetTheme.colors.badge.overflowBackground,
                    text = label,
                ),
        )
    }

    val dataLambda: @Composable (PuckContent) -> Unit = { data ->
        TransportBadge(badge = data)
    }

    // Placeholder card content: two skeleton lines separated by a spacer.
    val cardLambda: @Composable ColumnScope.() -> Unit = {
        Column {
            // The lines fill 0.7 and 1.0 of the available width. In a 400 dp column they are 280
            // dp and 400 dp wide.
            AnimatedSkeleton(modifier = Modifier.fillMaxWidth(0.7f))
            // The gap comes from a dimension resource, so it follows whatever value the resources
            // define for the current configuration.
            Spacer(Modifier.height(dimensionResource(id = R.dimen.skeleton_line_spacing)))
            AnimatedSkeleton(modifier = Modifier.fillMaxWidth(1.0f))
        }
    }
}
