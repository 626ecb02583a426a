/*
 * Holds the profile login card's content as composable lambdas: a row with a title and a
 * description beside a trailing cell element, and a button lambda that renders profileLoginCard
 * with a callback that does nothing.
 */
package no.calvadex.app.feature.profile.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.CellContent
import no.renbeto.ds.view.cells.CellTrailingContent
import no.renbeto.ds.view.text.TetText

/**
 * Because these are properties of an object, each lambda is created once, and the same instance is
 * handed out to every caller.
 */
internal object ProfileLoginCardSingletons {
    // Card content: the two login texts in a weighted column, followed by a trailing cell element.
    val tetCardLambda: @Composable ColumnScope.() -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight of 1.0f gives the text column all the width the trailing element leaves,
            // so the trailing element sits at the row's end.
            Column(
                modifier = Modifier.weight(1.0f),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.profile_login_card_spacing)),
            ) {
                // The title uses the primary text colour and the description uses the secondary
                // one, which sets them apart visually.
                TetText(
                    text = stringResource(R.string.profile_login_card_title),
                    color = TetTheme.colors.textPrimary,
                    centerVertically = true,
                )
                TetText(
                    text = stringResource(R.string.profile_login_card_description),
                    color = TetTheme.colors.textSecondary,
                )
            }
            CellTrailingContent(CellContent.TetPalette.Trailing)
        }
    }

    /**
     * The lambda passed to profileLoginCard only calls doNothing, so invoking that callback has no
     * effect.
     */
    val loginButtonLambda: @Composable () -> Unit = {
        profileLoginCard { doNothing() }
    }

    private fun doNothing() {
    }
}
