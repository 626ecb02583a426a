/*
 * Holds two composable lambdas as single shared instances. One fills a card's column with a title,
 * a spacing and a bulleted body. The other draws the anonymous-purchase modal with no-op
 * callbacks.
 */
package no.calvadex.app.feature.profile.upsell.anonymouspurchase

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.common.extensions.toBulletedText
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetAnnotatedText
import no.renbeto.ds.view.text.TetText

object PurchaseTicketComposableSingletons {
    val cardContent: @Composable ColumnScope.() -> Unit = {
        Column {
            TetText(
                stringResource(R.string.anonymous_purchase_info_title),
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.anonymous_purchase_info_spacing)))

            // The raw string goes through toBulletedText, which yields the annotated text that
            // TetAnnotatedText renders in body typography.
            TetAnnotatedText(
                text = stringResource(R.string.anonymous_purchase_info_text).toBulletedText(),
                style = TetTheme.typography.body,
            )
        }
    }

    /**
     * Passes empty callbacks, so pressing either button here does nothing.
     */
    val previewContent: @Composable () -> Unit = {
        PurchaseSingleTicketWithoutLoggedInUserModal(
            onDismiss = {},
            onConfirm = {},
        )
    }
}
