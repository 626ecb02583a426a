/*
 * Shows a Compose modal with a title, two external terms links and a confirm button. The fragment
 * supplies the real callbacks: a link tap opens its URL and then dismisses, and the confirm button
 * dismisses allowing state loss. The same content composable is reused with no-op callbacks by the
 * top-level lambda and by the preview, so it never depends on the fragment itself.
 */
package openterms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.composeFragmentView
import no.calvadex.app.common.extensions.openUrl
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.text.TetText
import preview.BottomSheet
import resources.StringResolver
import resources.StringResources
import theme2.ComposeFragment

class OpenTermsFragmentModal : ComposeFragment() {

    companion object Factory {
        fun newInstance() = OpenTermsFragmentModal()
    }

    /**
     * Only list-item taps come here; the confirm button calls dismissAllowingStateLoss instead, so
     * the two exit paths dismiss differently.
     */
    private fun handleUrlClick(url: String) {
        // The link opens before dismiss runs.
        openUrl(url)
        dismiss()
    }

    /**
     * The composed content is wrapped in TetTheme so the TetTheme typography and colors read
     * inside the modal come from the design theme.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeFragmentView {
        TetTheme {
            openTermsModal(
                action = { dismissAllowingStateLoss() },
                openUrl = { url -> handleUrlClick(url) },
            )
        }
    }
}

// Modal content with no-op callbacks
internal val composableLambda: @Composable () -> Unit = {
    openTermsModal(
        action = { },
        openUrl = {}
    )
}

/**
 * Lays out the modal body and keeps no state of its own; action runs on the confirm button and
 * openUrl receives each link's resolved URL.
 */
@Composable
private fun openTermsModal(action: () -> Unit, openUrl: (url: String) -> Unit) {
    // One resolved dimension serves as both the outer padding and the vertical gap between title,
    // list and button.
    val padding = StringResolver.resolveDimension(AppResources.ResourceIdsF.modal_spacing)
    val title = StringResources.resolveString(AppResources.StringIds.open_terms_title)
    val confirmButtonText = StringResources.resolveString(AppResources.StringIds.open_terms_confirm)
    Column(
        modifier = Modifier.padding(padding),
        verticalArrangement = Arrangement.spacedBy(padding),
        horizontalAlignment = Alignment.Start,
    ) {
        TetText(
            text = title,
            style = TetTheme.typography.title,
            color = TetTheme.colors.text.primary,
        )
        // Link taps are forwarded unchanged, so the caller decides what opening a URL does.
        ticketTermsList(openUrl = openUrl)
        PrimaryButton(
            text = confirmButtonText,
            onClick = { action() },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Public so other screens can reuse the two terms links; the modifier applies only to the list.
 * Both URLs are resolved up front and captured by each item's click lambda.
 */
@Composable
fun ticketTermsList(openUrl: (url: String) -> Unit, modifier: Modifier = Modifier) {
    val urlFareTerms = StringResources.resolveString(AppResources.StringIds.fare_terms_url)
    val urlTicketTerms = StringResources.resolveString(AppResources.StringIds.ticket_terms_url)

    val itemFareTerms = ListItem.NormalItem(
        text = StringResources.resolveString(AppResources.StringIds.fare_terms_title),
        trailing = ItemStyle.Trailing.LinkExternal,
        onClick = { openUrl(urlFareTerms) },
    )
    val itemTravelTerms = ListItem.NormalItem(
        text = StringResources.resolveString(AppResources.StringIds.travel_terms_title),
        trailing = ItemStyle.Trailing.LinkExternal,
        onClick = { openUrl(urlTicketTerms) },
    )

    TetList(
        items = listOf(itemFareTerms, itemTravelTerms),
        modifier = modifier,
    )
}

/**
 * Design-time preview of the same content with no-op callbacks, inside the TetTheme the fragment
 * also uses.
 */
@BottomSheet
@Composable
private fun OpenTermsModalPreview() {
    TetTheme {
        openTermsModal(
            action = {},
            openUrl = {},
        )
    }
}
