/*
 * Renders one ticket-control card: a header row with a zone heading, clock text and control code,
 * then the valid destinations and travellers, a divider, and two images loaded asynchronously from
 * caller-supplied ImageRequests. Every text except the travellers label arrives already formatted,
 * so the caller owns the visible strings and also the single spoken description that replaces them
 * for accessibility. The preview builds requests from bundled drawables and installs a preview
 * handler, so AsyncImage has something to paint without a real image load.
 */
package no.calvadex.app.feature.ticket.control.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import coil3.ImageLoader
import coil3.asImage
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePreviewHandler
import coil3.compose.LocalAsyncImagePreviewHandler
import coil3.compose.asPainter
import coil3.request.ImageRequest
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.text.TetText
import preview.PreviewMarker

/**
 * Holds no state and shows each argument as given. contentDescription must summarise the whole
 * ticket, because the semantics on the inner column hide every child's own text and image
 * descriptions from screen readers.
 */
@Composable
fun TicketControlItem(
    modifier: Modifier = Modifier,
    zonesHeader: String,
    textClock: String,
    controlCode: String,
    validDestinations: String,
    travellers: String,
    contentDescription: String,
    qrCodeImage: ImageRequest,
    controlImage: ImageRequest
) {
    TetCard(
        modifier = modifier
    ) {
        // fillMaxSize comes before verticalScroll, so the viewport takes the card's size. Content
        // taller than that viewport then scrolls inside it instead of being clipped.
        Column(
            modifier = Modifier
                // The whole card is read out as one description
                .clearAndSetSemantics { this.contentDescription = contentDescription }
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            Column {
                Row {
                    // weight(1f) measures the heading last and gives it all the width left after
                    // the clock and code. This pushes those two texts to the row's end.
                    TetText(
                        text = zonesHeader,
                        modifier = Modifier.weight(1f).fillMaxWidth(),
                        color = TetTheme.colors.text.secondary,
                        style = TetTheme.typography.label,
                    )
                    TetText(
                        text = textClock,
                        color = TetTheme.colors.text.secondary,
                        style = TetTheme.typography.label,
                    )
                    // Only the clock and code get an item_spacing gap. The heading needs no
                    // spacer, since its weighted width ends where the clock begins.
                    Spacer(Modifier.width(dimensionResource(R.dimen.item_spacing)))
                    TetText(
                        text = controlCode,
                        color = TetTheme.colors.text.secondary,
                        style = TetTheme.typography.label,
                    )
                }
                Spacer(Modifier.height(dimensionResource(R.dimen.label_spacing)))
                TetText(
                    text = validDestinations,
                    modifier = Modifier.fillMaxWidth(),
                    color = TetTheme.colors.text.primary,
                    style = TetTheme.typography.body,
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.item_spacing)))
                // The travellers label is the one fixed text in the card, taken from string
                // resources rather than from the caller.
                TetText(
                    text = stringResource(R.string.ticket_control_travellers_label),
                    modifier = Modifier.fillMaxWidth(),
                    color = TetTheme.colors.text.secondary,
                    style = TetTheme.typography.label,
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.label_spacing)))
                TetText(
                    text = travellers,
                    modifier = Modifier.fillMaxWidth(),
                    color = TetTheme.colors.text.primary,
                    style = TetTheme.typography.body,
                )
            }
            Spacer(Modifier.height(dimensionResource(R.dimen.item_spacing)))
            // HorizontalLineWithOffset receives item_spacing as its offset, the same dimension
            // used for the spacers around it.
            HorizontalLineWithOffset(dimensionResource(R.dimen.item_spacing))
            Spacer(Modifier.height(dimensionResource(R.dimen.image_section_spacing)))
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // One modifier shared by both images keeps them within the same bounds: at least
                // 150 dp and at most 200 dp on each side. For example, a 300×300 dp image is held
                // to 200×200, and a 100×100 one is raised to 150×150.
                val imageModifier = Modifier.sizeIn(
                    minWidth = 150.dp,
                    minHeight = 150.dp,
                    maxWidth = 200.dp,
                    maxHeight = 200.dp
                )
                AsyncImage(
                    model = qrCodeImage,
                    contentDescription = stringResource(R.string.ticket_control_qr_code_description),
                    modifier = imageModifier
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.item_spacing)))
                AsyncImage(
                    model = controlImage,
                    contentDescription = stringResource(R.string.ticket_control_image_description),
                    modifier = imageModifier
                )
            }
            Spacer(Modifier.height(dimensionResource(R.dimen.item_spacing)))
        }
    }
}

@PreviewMarker
@Composable
private fun TicketControlPreview() {
    // A Context is needed both to build the ImageRequests and to resolve the drawable.
    val context = LocalContext.current
    val qrCodeImage = ImageRequest.Builder(context).data(R.drawable.preview_qr_code).build()
    val controlImage = ImageRequest.Builder(context).data(R.drawable.preview_control_image).build()
    val drawable = ContextCompat.getDrawable(context, R.drawable.preview_qr_code)
    // If getDrawable returns null, image is null and the handler's painter is null too. The
    // preview then shows empty image slots rather than failing.
    val image = drawable?.asImage()
    // Shows the bundled drawable in place of every AsyncImage while previewing
    val previewHandler: AsyncImagePreviewHandler = object : AsyncImagePreviewHandler {
        // Runs instead of a real load for each request and returns a Loading state that carries
        // the drawable's painter, converted with the request's own context.
        override suspend fun handle(
            imageLoader: ImageLoader,
            request: ImageRequest
        ): AsyncImagePainter.State = AsyncImagePainter.State.Loading(
            painter = image?.asPainter(request.context)
        )
    }

    // Providing the handler around TetTheme and the item lets every AsyncImage beneath it read it
    // through LocalAsyncImagePreviewHandler.
    CompositionLocalProvider(LocalAsyncImagePreviewHandler provides previewHandler) {
        TetTheme {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(dimensionResource(R.dimen.item_spacing)),
            ) {
                // Sample values fill every text parameter, and contentDescription combines the
                // traveller and zone texts the way a screen reader would announce the whole card.
                TicketControlItem(
                    modifier = Modifier.fillMaxSize(),
                    zonesHeader = "Zones",
                    textClock = "01:00",
                    controlCode = "AB",
                    validDestinations = "1 and 2S",
                    travellers = "1 Adult",
                    contentDescription = "Ticket for 1 Adult in zones 1 and 2S",
                    qrCodeImage = qrCodeImage,
                    controlImage = controlImage
                )
            }
        }
    }
}
