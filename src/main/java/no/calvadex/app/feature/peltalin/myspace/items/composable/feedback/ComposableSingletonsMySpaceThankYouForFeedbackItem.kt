/*
 * Keeps two shared composable lambdas for the thank-you feedback state. One lays out a centred
 * icon, gap and message as card body content. The other renders MySpaceThankYouForFeedbackItem
 * with its default arguments. Colours, typography, strings and sizes are read at composition, so
 * they follow the current theme and locale.
 */
package no.calvadex.app.feature.peltalin.myspace.items.composable.feedback

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

internal object ComposableSingletonsMySpaceThankYouForFeedbackItem {
    // BEGIN: ComposableSingletons$MySpaceThankYouForFeedbackItemKt
    val thankYouCardContentLambda: @Composable ColumnScope.() -> Unit = @Composable {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_feedback_thanks),
                contentDescription = null,
                tint = TetTheme.colors.icon.primary,
            )
            // The gap height comes from a dimension resource, so it is resolved in dp for the
            // current configuration.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.feedback_icon_spacing)))
            TetText(
                text = stringResource(id = R.string.feedback_thank_you),
                style = TetTheme.typography.body,
                textAlign = TextAlign.Center,
            )
        }
    }

    val thankYouItemLambda: @Composable () -> Unit = @Composable {
        MySpaceThankYouForFeedbackItem()
    }
    // END: ComposableSingletons$MySpaceThankYouForFeedbackItemKt
}
