/*
 * Holds composable lambdas with fixed sample content. Two of them call AppSituationScreen with a
 * hard-coded last-update text and either a Failed or a Changed outcome. The third draws a
 * scrolling, centred column with an illustration, a title and a description. Callers reach the
 * private composables only through these public lambda fields.
 */
package no.calvadex.app.feature.situation.appsituation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.lib.api.interceptors.ChangeOutcome
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

object AppSituationScreenComposables {
    val tetCardLambda: @Composable (ColumnScope.() -> Unit) = { TetCardContent() }
    val dateLambda: @Composable (() -> Unit) = { DateContent() }
    val changedStateLambda: @Composable (() -> Unit) = { StatusContent() }

    @Composable
    private fun DateContent() {
        // Fixed inputs for the failed case: a hard-coded last-update text and
        // ChangeOutcome.Failed.
        AppSituationScreen(
            lastUpdate = "17.05.2022, kl 13.37",
            situationState = ChangeOutcome.Failed,
        )
    }

    @Composable
    private fun StatusContent() {
        // Uses the same text as DateContent; only the outcome differs, here Changed.
        AppSituationScreen(
            lastUpdate = "17.05.2022, kl 13.37",
            situationState = ChangeOutcome.Changed,
        )
    }

    @Composable
    private fun ColumnScope.TetCardContent() {
        // verticalScroll lets the content scroll when it is taller than its space. The gap between
        // children comes from a dimension resource, and the children are centred horizontally.
        Column(
            Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(
                dimensionResource(R.dimen.app_situation_spacing),
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription makes accessibility services skip this image.
            Image(
                painter = painterResource(R.drawable.app_situation_illustration),
                contentDescription = null,
            )
            // The title uses the primary text colour and the description the secondary one, which
            // sets their relative emphasis.
            TetText(text = stringResource(R.string.app_situation_title), color = TetTheme.colors.textPrimary)
            TetText(text = stringResource(R.string.app_situation_description), color = TetTheme.colors.textSecondary)
        }
    }
}
