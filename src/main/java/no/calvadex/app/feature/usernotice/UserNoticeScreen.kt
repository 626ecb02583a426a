/*
 * Shows one user notice as a full screen under a top app bar: a scrollable column with the
 * ingress, then the body, footer and link when the notice has them, then a row of buttons.
 * UserNoticeScreen only wraps UserNoticeContent and passes both callbacks through to it. In the
 * content, continue calls onNavigateBack and dismiss reports the notice id through onDismiss. The
 * link opens through the Android context captured during composition. A preview builds a sample
 * notice and shows it under TetTheme with callbacks that do nothing.
 */
package no.calvadex.app.feature.usernotice

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.common.extensions.openUrl
import no.calvadex.lib.data.notice.UserNotice
import no.calvadex.lib.data.notice.UserNoticeContext
import no.calvadex.lib.data.notice.UserNoticeLink
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.cells.Cell
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import preview.PreviewMarker

/**
 * onNavigateBack is used twice: by the app bar's up action here and by the continue button in the
 * content.
 */
@Composable
fun UserNoticeScreen(notice: UserNotice, onNavigateBack: () -> Unit, onDismiss: (String) -> Unit) {
    ColumnWithTopAppBar(
        title = notice.title,
        onNavigateUp = onNavigateBack,
    ) {
        UserNoticeContent(
            notice = notice,
            onDismiss = onDismiss,
            onNavigateBack = onNavigateBack,
        )
    }
}

@Composable
private fun UserNoticeContent(notice: UserNotice, onDismiss: (String) -> Unit, onNavigateBack: () -> Unit) {
    // Read during composition because LocalContext is only reachable from a composable, while the
    // link's click lambda runs later, outside composition.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = dimensionResource(R.dimen.content_spacing)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(dimensionResource(R.dimen.content_spacing)))

        TetText(notice.ingress)

        Spacer(Modifier.height(dimensionResource(R.dimen.content_spacing)))

        notice.bodyText?.let {
            BulletPointText(it, textStyle = TetTheme.typography.body)
        }

        // The spacer sits inside let, so a notice without footer text gets no extra gap.
        notice.footerText?.let {
            Spacer(Modifier.height(dimensionResource(R.dimen.content_spacing)))
            TetText(it)
        }

        Spacer(Modifier.height(dimensionResource(R.dimen.content_spacing)))

        notice.link?.let {
            Cell(
                onClick = { openNoticeLink(context, it) },
                text = it.text,
                icon = R.drawable.ic_link,
                trailing = ItemStyle.Trailing.Link,
            )
        }

        // Keeps at least content_spacing above the buttons; with fill = false the weight lets it
        // take spare height without being forced to fill its share.
        Spacer(
            Modifier
                .height(dimensionResource(R.dimen.content_spacing))
                .weight(1f, fill = false)
        )

        Row {
            // When the notice is not dismissible, the continue button is the only weighted child
            // in the Row, so it gets all the width: a lone weight takes the whole remaining space
            // whatever its value. With both buttons, each gets half of the width left after the
            // spacer.
            if (notice.dismissible) {
                SecondaryButton(
                    text = stringResource(R.string.button_dismiss),
                    onClick = { dismissNotice(onDismiss, notice) },
                    modifier = Modifier.weight(0.5f),
                )

                Spacer(Modifier.width(dimensionResource(R.dimen.content_spacing)))
            }

            // Continue does not dismiss; the notice id is only reported through the dismiss
            // button.
            PrimaryButton(
                text = stringResource(R.string.button_continue),
                onClick = onNavigateBack,
                modifier = Modifier.weight(0.5f),
            )
        }

        Spacer(Modifier.height(dimensionResource(R.dimen.bottom_spacing)))
    }
}

private fun openNoticeLink(context: Context, link: UserNoticeLink) {
    context.openUrl(link.url)
}

/**
 * Only the id is passed on; what dismissal does is up to the caller's onDismiss.
 */
private fun dismissNotice(onDismiss: (String) -> Unit, notice: UserNotice) {
    onDismiss(notice.id)
}

@PreviewMarker
@Composable
private fun UserNoticeScreenPreview() {
    val link = UserNoticeLink("Les hele personvernerklæringen", "url")
    val context = UserNoticeContext.Travel
    // Built with positional arguments, so their order must match the UserNotice constructor.
    val notice = UserNotice(
        "17d8d15a-e3d3-4d41-9c64-06db1f2a7e35",
        true,
        true,
        "Vil du teste en ny pilot?",
        "Prøv her",
        link,
        "Oppdatert personvernerklæring",
        "Vi skal gi deg en enda bedre opplevelse fremover. De viktigste endringene denne gangen er at vi behandler informasjon om:",
        context,
        "• Området du befinner deg i, for å tilby ny funksjonalitet basert på hvor du er • Operativsystem, app-versjon og hvilken type mobil du har, for å gi deg bedre hjelp om du kontakter kundesenteret vårt • Offentlig krypteringsnøkkel og pushvarselnøkkel, for å sikre dine billetter enda bedre, og gi deg nyttig reiseinfo",
        "Vil du lese mer om hva slags data vi behandler og hvorfor?",
    )

    // Wrapped in TetTheme so that TetTheme.typography and the design-system components resolve in
    // the preview.
    TetTheme {
        UserNoticeScreenPreviewContent(notice)
    }
}

@Composable
private fun UserNoticeScreenPreviewContent(notice: UserNotice) {
    // The callbacks do nothing, so pressing the buttons in the preview has no effect.
    UserNoticeScreen(
        notice = notice,
        onNavigateBack = {},
        onDismiss = {},
    )
}
