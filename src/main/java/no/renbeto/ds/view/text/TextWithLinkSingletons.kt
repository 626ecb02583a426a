/*
 * Holds one fixed composable that shows TextWithLink on the theme background. The sample is a
 * consent sentence whose terms phrase is linked, with horizontal padding from the
 * horizontal_padding dimension.
 */
package no.renbeto.ds.view.text

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import designsystem.R
import no.renbeto.ds.themes.TetTheme

/**
 * Being internal, this object is visible only within its own module.
 */
internal object TextWithLinkSingletons {

    val content: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(TetTheme.colors.base.background),
            contentAlignment = Alignment.TopStart
        ) {
            // urlText repeats a phrase that appears word for word inside text.
            TextWithLink(
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.horizontal_padding)),
                text = "For å bruke Reis må du samtykke til Eksempelselskapets billettbetingelser og reisevilkår for fremtidige Reis-kjøp i pilotperioden.",
                urlText = "billettbetingelser og reisevilkår",
                url = "https://transit.example/en/getting-help/terms-and-conditions/personal-data-protection/terms-and-conditions-app/",
                textStyle = TetTheme.typography.body
            )
        }
    }

}
