/*
 * Supplies sample data for Compose previews of the traveller purchase screen. It builds one holder
 * that pairs a single product group of two stepper rows with a purchase notice. The notice is
 * marked for TRAVELLER_SELECTION and wrapped in PurchaseNoticeState.
 */
package no.calvadex.app.feature.tickettab.purchase.traveller

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import app.purchase.model.PurchaseNotice
import app.purchase.model.PurchaseNoticeScreen
import message.Message
import message.MessageStyle
import no.calvadex.app.feature.tickettab.purchase.ProductList
import no.calvadex.lib.data.common.Text
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem

internal class TicketPurchaseTravellerPreviewProvider : PreviewParameterProvider<TicketPurchaseTravellerScreenPreviewHolder> {
    /**
     * Because this is a getter, every read rebuilds the lists. The sequence holds exactly one
     * holder, so a preview that uses this provider renders a single state.
     */
    override val values: Sequence<TicketPurchaseTravellerScreenPreviewHolder>
        get() {
            // One group with an empty label; each of its rows comes from a text pair below.
            val productList =
                listOf(
                    ProductList(
                        label = "",
                        listItems =
                            listOf(
                                ("Dog" to "Wooof"),
                                ("Cat" to "Mjau"),
                            )
                                .map {
                                    ListItem.NormalItem(
                                        text = it.first,
                                        onClickLabel = it.second,
                                        trailing =
                                            ItemStyle.Trailing.Stepper(
                                                0,
                                                5,
                                                onDecreasedClicked = { },
                                                onIncreasedClicked = { },
                                            ),
                                        onClick = { },
                                    )
                                },
                    ),
                )
            // The notice message uses the FRIENDLY style with sample text, a "Title" and a
            // "Description". Its other arguments are null.
            return sequenceOf(
                TicketPurchaseTravellerScreenPreviewHolder(
                    travellers = productList,
                    noticeState =
                        PurchaseNoticeState(
                            PurchaseNotice(
                                Message(
                                    MessageStyle.FRIENDLY,
                                    Text("", "Very important notice 🐱", null),
                                    null,
                                ),
                                "Title",
                                "Description",
                                null,
                                PurchaseNoticeScreen.TRAVELLER_SELECTION,
                                null,
                            ),
                        ),
                ),
            )
        }
}
