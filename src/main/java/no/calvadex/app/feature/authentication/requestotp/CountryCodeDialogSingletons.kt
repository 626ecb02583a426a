/*
 * Holds two composable lambdas for the country code dialog: a button label and a bold title, each
 * colored with the theme's body-medium text color.
 */
package no.calvadex.app.feature.authentication.requestotp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme

internal object CountryCodeDialogSingletons {
    /**
     * The RowScope receiver lets this lambda be passed as a button's row content slot.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.country_code_dialog_button_text),
            color = TetTheme.typography.bodyMedium.color,
        )
    }

    /**
     * As vals on an object, each lambda is built once and reused on every call.
     */
    val columnContentLambda: @Composable () -> Unit = {
        Column {
            Text(
                text = stringResource(R.string.country_code_dialog_title),
                color = TetTheme.typography.bodyMedium.color,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
