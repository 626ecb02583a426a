package no.renbeto.ds.view.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.CellContent.Leading.LeadingIcon
import no.renbeto.ds.view.cells.CellContent.Leading.LeadingIllustration
import no.renbeto.ds.view.cells.CellContent.Leading.LeadingPuck
import no.renbeto.ds.view.cells.CellContent.Trailing.TrailingCheck
import no.renbeto.ds.view.cells.CellContent.Trailing.TrailingChevron
import no.renbeto.ds.view.cells.CellContent.Trailing.TrailingCustom
import no.renbeto.ds.view.cells.CellContent.Trailing.TrailingDelete
import no.renbeto.ds.view.cells.CellContent.Trailing.TrailingIndicator
import no.renbeto.ds.view.cells.CellContent.Trailing.TrailingLink
import no.renbeto.ds.view.cells.CellContent.Trailing.TrailingLinkExternal
import no.renbeto.ds.view.cells.CellContent.Trailing.TrailingNavButton
import no.renbeto.ds.view.cells.CellContent.Trailing.TrailingStepper
import no.renbeto.ds.view.cells.CellContent.Trailing.TrailingSwitch
import no.renbeto.ds.view.cells.CellContent.Trailing.TrailingText
import no.renbeto.ds.view.cells.CellContent.Trailing.TrailingValue
import no.renbeto.ds.view.cells.PaymentCell.CellAction
import no.renbeto.ds.view.cells.PaymentCell.PaymentMethod
import no.renbeto.ds.view.list.ListItem.MessageItem
import no.renbeto.ds.view.list.ListItem.NormalItem
import no.renbeto.ds.view.list.ListItem.PaymentItem
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TripSize
import resources.R

// Sample list showing the supported item variants.
@Composable
fun ListContent() {
    // Read by two switches. The "Utløp av enkeltbilletter" switch flips it on change, while the
    // "Trikk" switch's onCheckedChange does nothing, so that row only mirrors this value as the
    // first switch changes it.
    var flagOn by remember { mutableStateOf(true) }
    // Shared by both stepper rows, so adding or removing in one moves the number shown in the
    // other as well. It starts at 0, and the callbacks here change it by one with no bounds check
    // of their own.
    var count by remember { mutableIntStateOf(0) }
    // Both passenger rows read this one flag, "Voksen" as adultSelected and "Honnør" as its
    // negation, so exactly one of the two checks is on at any time. Either row's click flips it,
    // so tapping the row that is already checked unchecks it and checks the other.
    var adultSelected by remember { mutableStateOf(false) }
    // Toggled only by tapping the message item. It drives the isLoading of the whole list, which
    // is separate from the per-item isLoading values set on individual rows.
    var listLoading by remember { mutableStateOf(false) }

    // verticalScroll lets the column scroll as a single block once the rows are taller than the
    // screen. It is applied after background and fillMaxWidth.
    Column(
        modifier = Modifier
            .background(TetTheme.colors.palette.background)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
    ) {
        // The items list is built inside the composable, so each recomposition reads the current
        // values of the remembered flags. A list built once outside composition would keep showing
        // the initial states.
        TetList(
            items = listOf(
                NormalItem(
                    text = "Varslinger",
                    leading = LeadingIcon(R.drawable.ic_notifications),
                    trailing = TrailingChevron,
                    onClick = {},
                    onClickLabel = "On click label",
                    onLongClick = {},
                    onLongClickLabel = "On long click label",
                ),
                NormalItem(
                    text = "Utløp av enkeltbilletter",
                    secondaryText = "",
                    trailing = TrailingSwitch(flagOn, { flagOn = !flagOn }),
                    onClick = {},
                ),
                NormalItem(
                    text = "Voksen",
                    trailing = TrailingCheck(adultSelected),
                    onClick = {
                        adultSelected = !adultSelected
                    },
                ),
                NormalItem(
                    text = "Honnør",
                    secondaryText = "Over 67 år eller med gyldig honnørkort",
                    trailing = TrailingCheck(!adultSelected),
                    onClick = {
                        adultSelected = !adultSelected
                    },
                ),
                NormalItem(
                    text = "Kontakt Voi",
                    leading = LeadingIllustration(R.drawable.illustration_contact),
                    trailing = TrailingLink,
                    onClick = {},
                ),
                NormalItem(
                    text = "30-dagersbillett",
                    leading = LeadingIcon(R.drawable.ic_ticket),
                    trailing = TrailingLinkExternal,
                    onClick = {},
                ),
                NormalItem(
                    text = "30-dagersbillett",
                    leading = LeadingIcon(R.drawable.ic_ticket),
                    trailing = TrailingChevron,
                    onClick = {},
                ),
                NormalItem(
                    text = "Trenger du hjelp",
                    leading = LeadingIcon(R.drawable.ic_help),
                    trailing = TrailingChevron,
                    onClick = {},
                ),
                NormalItem(
                    text = "Kjøp billett for ekstra soner",
                    leading = LeadingIcon(R.drawable.ic_sample),
                    trailing = TrailingNavButton,
                    onClick = {},
                    isLoading = false,
                ),
                NormalItem(
                    text = "Kjøp billett for ekstra soner",
                    leading = LeadingIcon(R.drawable.ic_sample),
                    trailing = TrailingNavButton,
                    onClick = {},
                    isLoading = true,
                ),
                NormalItem(
                    text = "Kanseller billetten",
                    leading = LeadingIcon(R.drawable.ic_cancel),
                    onClick = {},
                    isDestructiveAction = true,
                ),
                NormalItem(
                    text = "Voksen",
                    secondaryText = "Over 18 år som noe smart",
                    leading = LeadingIcon(R.drawable.ic_sample),
                    trailing = TrailingStepper(
                        count = count,
                        max = 10,
                        enabled = true,
                        onAdd = {
                            count++
                        },
                        onRemove = {
                            count--
                        },
                    ),
                    onClick = null,
                    isLoading = false,
                ),
                NormalItem(
                    text = "Voksen",
                    secondaryText = "Over 18 år som noe smart",
                    leading = LeadingIcon(R.drawable.ic_sample),
                    trailing = TrailingStepper(
                        count = count,
                        max = 10,
                        enabled = true,
                        onAdd = {
                            count++
                        },
                        onRemove = {
                            count--
                        },
                    ),
                    onClick = null,
                    isLoading = true,
                ),

                NormalItem(
                    text = "Voksen",
                    leading = LeadingIcon(R.drawable.ic_sample),
                    trailing = TrailingChevron,
                    onClick = null,
                    isLoading = true,
                ),
                NormalItem(
                    text = "Tempo",
                    leading = LeadingIcon(R.drawable.ic_speed),
                    trailing = TrailingValue("Middels"),
                    onClick = null,
                ),
                NormalItem(
                    text = "Voksen",
                    leading = LeadingIcon(R.drawable.ic_sample),
                    onClick = null,
                    isLoading = true,
                ),

                NormalItem(
                    text = "Voksen",
                    onClick = null,
                    isLoading = true,
                ),
                PaymentItem(
                    text = "Cyrazo",
                    secondaryText = null,
                    type = PaymentMethod.CYRAZO,
                    action = CellAction.EDIT,
                    showLoadingCellAction = { },
                ),
                PaymentItem(
                    text = "Mastercard",
                    secondaryText = " .... 6789 ",
                    type = PaymentMethod.MASTERCARD,
                    action = CellAction.EDIT,
                    showLoadingCellAction = { },
                ),
                PaymentItem(
                    text = "Mastercard",
                    secondaryText = ".... 6789 ",
                    expiredText = "Expired",
                    type = PaymentMethod.MASTERCARD,
                    action = CellAction.EDIT,
                    showLoadingCellAction = { },
                ),
                NormalItem(
                    text = "Kjøp billett for ekstra soner",
                    leading = LeadingIcon(R.drawable.ic_sample),
                    trailing = TrailingDelete,
                    onClick = {},
                ),
                NormalItem(
                    text = "TextItem",
                    trailing = TrailingText("Text here"),
                    onClick = null,
                ),
                NormalItem(
                    text = "TextLink",
                    trailing = TrailingText("CLICK ME", true),
                    onClick = {},
                ),

                MessageItem(
                    text = "test",
                    onClick = {
                        listLoading = !listLoading
                    },
                ),

                NormalItem(
                    text = "Buss",
                    leading = LeadingPuck(
                        PuckContent.Icon(color = TetTheme.colors.palette.primary, type = R.drawable.ic_bus),
                    ),
                    trailing = TrailingSwitch(true, onCheckedChange = {}),
                    onClick = {},
                ),
                NormalItem(
                    text = "Trikk",
                    leading = LeadingPuck(
                        PuckContent.IconAndLabel(
                            color = TetTheme.colors.palette.secondary,
                            type = R.drawable.ic_tram,
                            label = "32",
                        ),
                    ),
                    trailing = TrailingSwitch(flagOn, onCheckedChange = {}),
                    onClick = {},
                ),
                NormalItem(
                    text = "",
                    leading = LeadingPuck(PuckContent.Label(TetTheme.colors.palette.primary, "Hent")),
                    trailing = TrailingIndicator,
                    onClick = {},
                ),
                NormalItem(
                    text = "Kjelsås",
                    leading = LeadingPuck(
                        PuckContent.IconAndLabel(
                            color = TetTheme.colors.palette.tertiary,
                            type = R.drawable.ic_route,
                            label = "32",
                            size = TripSize.SMALL,
                        ),
                    ),
                    trailing = TrailingIndicator,
                    onClick = {},
                ),
                NormalItem(
                    text = "Kjelsås",
                    leading = LeadingPuck(
                        PuckContent.Icon(
                            color = TetTheme.colors.palette.tertiary,
                            type = R.drawable.ic_route,
                            size = TripSize.SMALL,
                        ),
                    ),
                    trailing = TrailingIndicator,
                    onClick = {},
                    isLoading = true,
                ),
                NormalItem(
                    text = "Custom Trailing",
                    trailing = TrailingCustom {
                        // The trailing slot takes composable content, so any composable can be
                        // placed here in place of a predefined trailing type.
                        TetText(text = "Sample custom component")
                    },
                    onClick = {},
                ),
            ),
            modifier = Modifier.padding(dimensionResource(R.dimen.list_padding)),
            label = "This is a label",
            isLoading = listLoading,
        )
    }
}
