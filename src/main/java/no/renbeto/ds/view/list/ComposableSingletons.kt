/*
 * Builds a Compose demo screen that renders one TetList filled with NormalItem, PaymentItem and
 * MessageItem entries, each set up with a different mix of leading and trailing styles, loading
 * flags and click handlers. Four pieces of state are held with remember inside ListContent, and
 * the item callbacks write to them. Each write triggers recomposition, which rebuilds the whole
 * items list and reads the new values into the affected rows. Some rows share one state value, so
 * changing it through one row also changes the others that read it. The outer Column supplies the
 * themed background, full width and vertical scrolling, and TetList draws the rows inside it.
 */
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
import no.renbeto.ds.view.cells.CellConstants.CellAction
import no.renbeto.ds.view.cells.CellConstants.PaymentMethod
import no.renbeto.ds.view.cells.ItemStyle.Leading.Illustration
import no.renbeto.ds.view.cells.ItemStyle.Leading.LeadingBadge
import no.renbeto.ds.view.cells.ItemStyle.Leading.LeadingIcon
import no.renbeto.ds.view.cells.ItemStyle.Trailing.Check
import no.renbeto.ds.view.cells.ItemStyle.Trailing.Custom
import no.renbeto.ds.view.cells.ItemStyle.Trailing.Delete
import no.renbeto.ds.view.cells.ItemStyle.Trailing.Link
import no.renbeto.ds.view.cells.ItemStyle.Trailing.LinkExternal
import no.renbeto.ds.view.cells.ItemStyle.Trailing.Stepper
import no.renbeto.ds.view.cells.ItemStyle.Trailing.Text
import no.renbeto.ds.view.cells.ItemStyle.Trailing.TrailingNavButton
import no.renbeto.ds.view.cells.ItemStyle.Trailing.TrailingSwitch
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
    // Drives two switches. The "Utløp av enkeltbilletter" row reads it as its checked state and
    // inverts it in its own callback. The "Trikk" row reads the same value, but its
    // onCheckedChange does nothing, so that switch only follows the first one. For example,
    // flipping the first switch from true to false recomposes the screen, and both switches then
    // show off.
    var flagOn by remember { mutableStateOf(true) }
    // Shared by both Stepper rows. Each row reads this same count and writes it through its own
    // lambdas, so the two steppers always show the same number. The lambdas here add or subtract
    // one with no bounds check of their own. Anything done with maxNumber = 10 is left to Stepper.
    var count by remember { mutableIntStateOf(0) }
    // Used to make "Voksen" and "Honnør" act as a pair where exactly one is checked. Voksen shows
    // Check(adultSelected) and Honnør shows Check(!adultSelected). Both rows flip the value when
    // tapped, so tapping either row swaps the check. Starting from false, Honnør is checked; one
    // tap on either row sets true, which checks Voksen and unchecks Honnør.
    var adultSelected by remember { mutableStateOf(false) }
    // Toggled only by tapping the message item. TetList takes no list-wide loading flag, so only
    // the per-item isLoading values set on individual rows show loading.
    var listLoading by remember { mutableStateOf(false) }

    // verticalScroll uses a remembered ScrollState, so the scroll position is kept across the
    // recompositions caused by the state changes above. The background comes from TetTheme, so it
    // follows whichever palette the theme provides.
    Column(
        modifier = Modifier
            .background(TetTheme.colors.palette.background)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
    ) {
        // The items list is created inside the composable, so it is rebuilt on every
        // recomposition, and each row captures the state values current at that moment. Several
        // rows are identical apart from isLoading, for example the two "Kjøp billett for ekstra
        // soner" rows, the two Stepper rows and the two "Kjelsås" badge rows. Placing them side by
        // side shows the normal and loading forms next to each other. Rows with onClick = null
        // differ from the clickable ones only in that argument. The PaymentItem rows cover the
        // case with no secondaryText, with secondaryText, and with expiredText added. The list
        // padding comes from the list_padding dimension resource, and title supplies the label
        // text.
        TetList(
            items = listOf(
                NormalItem(
                    text = "Varslinger",
                    leading = LeadingIcon(R.drawable.ic_notifications),
                    trailing = TrailingNavButton,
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
                    trailing = Check(adultSelected),
                    onClick = {
                        adultSelected = !adultSelected
                    },
                ),
                NormalItem(
                    text = "Honnør",
                    secondaryText = "Over 67 år eller med gyldig honnørkort",
                    trailing = Check(!adultSelected),
                    onClick = {
                        adultSelected = !adultSelected
                    },
                ),
                NormalItem(
                    text = "Kontakt Voi",
                    leading = Illustration(R.drawable.illustration_contact),
                    trailing = Link,
                    onClick = {},
                ),
                NormalItem(
                    text = "30-dagersbillett",
                    leading = LeadingIcon(R.drawable.ic_ticket),
                    trailing = LinkExternal,
                    onClick = {},
                ),
                NormalItem(
                    text = "30-dagersbillett",
                    leading = LeadingIcon(R.drawable.ic_ticket),
                    trailing = TrailingNavButton,
                    onClick = {},
                ),
                NormalItem(
                    text = "Trenger du hjelp",
                    leading = LeadingIcon(R.drawable.ic_help),
                    trailing = TrailingNavButton,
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
                    trailing = Stepper(
                        number = count,
                        maxNumber = 10,
                        isEnabled = true,
                        onIncreasedClicked = {
                            count++
                        },
                        onDecreasedClicked = {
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
                    trailing = Stepper(
                        number = count,
                        maxNumber = 10,
                        isEnabled = true,
                        onIncreasedClicked = {
                            count++
                        },
                        onDecreasedClicked = {
                            count--
                        },
                    ),
                    onClick = null,
                    isLoading = true,
                ),

                NormalItem(
                    text = "Voksen",
                    leading = LeadingIcon(R.drawable.ic_sample),
                    trailing = TrailingNavButton,
                    onClick = null,
                    isLoading = true,
                ),
                NormalItem(
                    text = "Tempo",
                    leading = LeadingIcon(R.drawable.ic_speed),
                    trailing = Text("Middels"),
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
                    onClick = { },
                ),
                PaymentItem(
                    text = "Mastercard",
                    secondaryText = " .... 6789 ",
                    type = PaymentMethod.MASTERCARD,
                    action = CellAction.EDIT,
                    onClick = { },
                ),
                PaymentItem(
                    text = "Mastercard",
                    secondaryText = ".... 6789 ",
                    expiredText = "Expired",
                    type = PaymentMethod.MASTERCARD,
                    action = CellAction.EDIT,
                    onClick = { },
                ),
                NormalItem(
                    text = "Kjøp billett for ekstra soner",
                    leading = LeadingIcon(R.drawable.ic_sample),
                    trailing = Delete,
                    onClick = {},
                ),
                NormalItem(
                    text = "TextItem",
                    trailing = Text("Text here"),
                    onClick = null,
                ),
                NormalItem(
                    text = "TextLink",
                    trailing = Text("CLICK ME", true),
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
                    leading = LeadingBadge(
                        PuckContent.Icon(backgroundColor = TetTheme.colors.palette.primary, iconRes = R.drawable.ic_bus),
                    ),
                    trailing = TrailingSwitch(true, onCheckedChange = {}),
                    onClick = {},
                ),
                NormalItem(
                    text = "Trikk",
                    leading = LeadingBadge(
                        PuckContent.IconAndLabel(
                            backgroundColor = TetTheme.colors.palette.secondary,
                            iconRes = R.drawable.ic_tram,
                            text = "32",
                        ),
                    ),
                    trailing = TrailingSwitch(flagOn, onCheckedChange = {}),
                    onClick = {},
                ),
                NormalItem(
                    text = "",
                    leading = LeadingBadge(PuckContent.Label(TetTheme.colors.palette.primary, "Hent")),
                    onClick = {},
                ),
                NormalItem(
                    text = "Kjelsås",
                    leading = LeadingBadge(
                        PuckContent.IconAndLabel(
                            backgroundColor = TetTheme.colors.palette.tertiary,
                            iconRes = R.drawable.ic_route,
                            text = "32",
                            size = TripSize.SMALL,
                        ),
                    ),
                    onClick = {},
                ),
                NormalItem(
                    text = "Kjelsås",
                    leading = LeadingBadge(
                        PuckContent.Icon(
                            backgroundColor = TetTheme.colors.palette.tertiary,
                            iconRes = R.drawable.ic_route,
                            size = TripSize.SMALL,
                        ),
                    ),
                    onClick = {},
                    isLoading = true,
                ),
                NormalItem(
                    text = "Custom Trailing",
                    trailing = Custom {
                        // Custom takes a composable lambda, so any composable can fill the
                        // trailing slot. Here it renders a plain TetText, while the row's onClick
                        // is still supplied separately by the NormalItem.
                        TetText(text = "Sample custom component")
                    },
                    onClick = {},
                ),
            ),
            modifier = Modifier.padding(dimensionResource(R.dimen.list_padding)),
            title = "This is a label",
        )
    }
}
