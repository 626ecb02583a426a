/*
 * Provides one composable lambda, scoped to BoxScope, that lays out a centered description above a
 * bulleted list in a full-width column. Because it is a property of an object, the same lambda
 * instance is reused wherever it is passed.
 */
package no.calvadex.app.feature.tickettab.purchase.information

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

object TicketPurchaseAnonymousWarningSingletons {
    // Card content: the warning text followed by the bulleted list
    val anonymousWarningContent: @Composable BoxScope.() -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier =
                Modifier
                    .fillMaxWidth(),
        ) {
            // The bottom padding of content_spacing sets the gap before the list. Centering
            // applies only inside this text's full-width box, and the text is flagged as a
            // heading.
            TetText(
                text = stringResource(R.string.anonymous_warning_description),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(R.dimen.content_spacing)),
                style = TetTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
                isHeading = true,
            )
            // No arguments are passed here, so what the list shows depends entirely on its own
            // code.
            BulletedList()
        }
    }
}
