/*
 * Shows the mobile pay access disclaimer followed by the "read more" text, and hands onClick to
 * TextWithActionLink.
 */
package no.calvadex.app.feature.authentication.requestotp

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TextWithActionLink

@Composable
fun RequestOtpPrivacyNotice(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The full text is the disclaimer, then a space, then the link string. The same link string is
    // passed as underlinedText, so it matches the end of the text.
    TextWithActionLink(
        text = "${stringResource(R.string.disclaimer_access_to_mobile_pay)} ${
            stringResource(
                R.string.link_read_more,
            )
        }",
        underlinedText = stringResource(R.string.link_read_more),
        modifier = modifier,
        onClick = onClick,
        textStyle = TetTheme.typography.bodyMedium,
        textAlign = TextAlign.Start,
    )
}
