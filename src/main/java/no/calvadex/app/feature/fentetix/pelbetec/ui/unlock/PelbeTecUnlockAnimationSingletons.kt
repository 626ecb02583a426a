/*
 * Holds a composable that stacks four PelbeTecUnlockAnimation instances in one centered,
 * full-width column, one for each of the Default, Loading, Success and Error states, separated by
 * the spacing dimension resource.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.unlock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R

object PelbeTecUnlockAnimationSingletons {
    @Composable
    fun PelbeTecUnlockContent() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Default is given no duration or text, so it uses the animation's parameter defaults.
            PelbeTecUnlockAnimation(
                state = UnlockUiState.Default,
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.spacing)))

            // Loading, Success and Error each pass durationMillis = 2000.
            PelbeTecUnlockAnimation(
                state = UnlockUiState.Loading,
                durationMillis = 2000,
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.spacing)))

            // Only the Success state gets display text, here the fixed string 15.
            PelbeTecUnlockAnimation(
                state = UnlockUiState.Success,
                displayText = "15",
                durationMillis = 2000,
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.spacing)))

            PelbeTecUnlockAnimation(
                state = UnlockUiState.Error,
                durationMillis = 2000,
            )
        }
    }
}
