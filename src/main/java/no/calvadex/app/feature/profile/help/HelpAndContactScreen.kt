/*
 * Renders the help and contact page: a customer service card with call and copy-link buttons, the
 * opening hours as a bulleted list, and an optional list of mobility operator contacts.
 * HelpAndContactScreen collects the view model's state and builds every click handler from the
 * Android context, then passes them into the stateless HelpAndContactContent, which uses the
 * state's flags to decide which operator rows to show. Calling support goes through dial, while
 * the support link and each operator contact are copied to the clipboard with copyToClipboard.
 * Each text is read from string resources at the moment of the tap. The system back press and the
 * top bar's up action both call the same onNavigateBack callback.
 */
package no.calvadex.app.feature.profile.help

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.calvadex.app.common.extensions.copyToClipboard
import no.calvadex.app.common.extensions.dial
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

/**
 * The view model is taken from Koin unless a caller passes one. onNavigateBack defaults to
 * navigateUp on the given controller, so a caller can swap the back behaviour for both back paths
 * at once.
 */
@Composable
fun HelpAndContactScreen(
    navHostController: NavHostController,
    viewModel: HelpAndContactViewModel = koinViewModel(),
    onNavigateBack: () -> Unit = { navHostController.navigateUp() },
) {
    // Routes the system back press through the same callback as the top bar, so an overridden
    // onNavigateBack is honoured for both.
    BackHandler { onNavigateBack() }
    // collectAsState recomposes the screen on each new state, so operator rows appear or disappear
    // as the flags change.
    val state by viewModel.uiState.collectAsState()
    // The context is captured here for the handlers below. They run getString at tap time, not
    // during composition.
    val context = LocalContext.current

    ColumnWithTopAppBar(
        navController = navHostController,
        title = stringResource(R.string.help_and_contact_title),
        onNavigateUp = onNavigateBack,
        content = {
            HelpAndContactContent(
                onCallSupport = { context.dial(context.getString(R.string.customer_service_phone_number)) },
                onContactPelbeTec = { context.copyToClipboard(context.getString(R.string.city_bike_contact)) },
                onContactVoi = { context.copyToClipboard(context.getString(R.string.voi_contact)) },
                onContactRyde = { context.copyToClipboard(context.getString(R.string.ryde_contact)) },
                onContactBolt = { context.copyToClipboard(context.getString(R.string.bolt_contact)) },
                state = state,
            )
        },
    )
}

/**
 * Takes every action as a lambda and reads only the flags from state, so it can be rendered
 * without a view model or a context, as the preview does.
 */
@Composable
private fun HelpAndContactContent(
    onCallSupport: () -> Unit,
    onContactPelbeTec: () -> Unit,
    onContactVoi: () -> Unit,
    onContactRyde: () -> Unit,
    onContactBolt: () -> Unit,
    state: HelpAndContactViewState,
) =
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(dimensionResource(R.dimen.section_padding)),
    ) {
        ContactCustomerServiceCard(onCallSupport)
        // Vertical gaps between sections come from the shared spacing dimension, so they change
        // together when that resource changes.
        Spacer(Modifier.height(dimensionResource(R.dimen.spacing)))

        CustomerServiceOpeningHoursText()
        Spacer(Modifier.height(dimensionResource(R.dimen.spacing)))

        // The list is only shown when at least one operator contact is available
        if (state.showContactVoiButton || state.showContactPelbeTecButton ||
            state.showContactBoltButton || state.showContactRydeButton
        ) {
            val title = stringResource(R.string.mobility_operators_title)
            // The order of the if-blocks fixes the display order, whatever the state. For example,
            // with only the second and fourth flags set, the list holds exactly those two rows in
            // that order.
            val items =
                buildList {
                    // Each row is added only when its flag is true. Its onClick is the matching
                    // copy-to-clipboard handler built in HelpAndContactScreen.
                    if (state.showContactPelbeTecButton) {
                        add(
                            ListItem.NormalItem(
                                text = stringResource(R.string.city_bike),
                                leading = ItemStyle.Leading.LeadingIcon(R.drawable.ic_city_bike),
                                onClick = onContactPelbeTec,
                            ),
                        )
                    }

                    if (state.showContactBoltButton) {
                        add(
                            ListItem.NormalItem(
                                text = stringResource(R.string.bolt),
                                leading = ItemStyle.Leading.LeadingIcon(R.drawable.ic_bolt),
                                onClick = onContactBolt,
                            ),
                        )
                    }

                    if (state.showContactRydeButton) {
                        add(
                            ListItem.NormalItem(
                                text = stringResource(R.string.ryde),
                                leading = ItemStyle.Leading.LeadingIcon(R.drawable.ic_ryde),
                                onClick = onContactRyde,
                            ),
                        )
                    }

                    if (state.showContactVoiButton) {
                        add(
                            ListItem.NormalItem(
                                text = stringResource(R.string.voi),
                                leading = ItemStyle.Leading.LeadingIcon(R.drawable.ic_voi),
                                onClick = onContactVoi,
                            ),
                        )
                    }
                }

            // Only reached with a non-empty items list, because the enclosing condition requires
            // at least one flag to be true.
            TetList(
                items = items,
                title = title,
            )
        }
    }

/**
 * Uses no-op handlers and a default-constructed state, so which operator rows the preview shows
 * depends on that state's default flag values.
 */
@Composable
@Preview
private fun HelpAndContactPreview() =
    TetTheme {
        HelpAndContactContent(
            onCallSupport = {},
            onContactPelbeTec = {},
            onContactVoi = {},
            onContactRyde = {},
            onContactBolt = {},
            state = HelpAndContactViewState(),
        )
    }

/**
 * Only the call action is hoisted to the caller. The link button copies its text itself, using the
 * context it reads here.
 */
@Composable
private fun ContactCustomerServiceCard(onClick: () -> Unit) {
    val context = LocalContext.current

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(dimensionResource(R.dimen.spacing)))
        // Decorative image: a null contentDescription keeps it out of accessibility announcements.
        // It has a fixed 138dp size rather than a dimension resource.
        Image(
            painter = painterResource(R.drawable.illustration_customer_service),
            contentDescription = null,
            modifier = Modifier.size(138.dp),
        )
        PrimaryButton(
            text = stringResource(R.string.call_customer_service),
            onClick = onClick,
            modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.spacing)),
            startIconRes = R.drawable.ic_call,
        )
        // Copies the customer_service_link string to the clipboard on tap. It has a larger top gap
        // than the call button because it uses section_padding instead of spacing.
        SecondaryButton(
            text = stringResource(R.string.customer_service_link_button),
            onClick = { context.copyToClipboard(context.getString(R.string.customer_service_link)) },
            modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.section_padding)),
            iconRes = R.drawable.ic_mail,
        )
    }
}

@Composable
private fun CustomerServiceOpeningHoursText(modifier: Modifier = Modifier) {
    // The three resource ids are rendered as bullets in this exact order.
    val bullets =
        listOf(
            R.string.opening_hours_first,
            R.string.opening_hours_second,
            R.string.opening_hours_third,
        )

    Column(
        modifier = modifier,
    ) {
        TetText(
            text = stringResource(R.string.opening_hours_title),
            style = TetTheme.typography.body,
            color = TetTheme.colors.text.secondary,
        )
        BulletList(bullets)
    }
}

/**
 * A clickable card showing an icon and a bold label taken from the resource ids. The onClick is
 * passed to TetCard and the card fills the width.
 */
@Composable
private fun ContactMobilityCard(
    iconRes: Int,
    textRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TetCard(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
    ) {
        // The SpaceBetween row holds a single child, so the icon and label sit at the start edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Keeps a 12dp gap between icon and label and centres them vertically, so labels of
            // different heights stay level with the icon.
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(R.dimen.mobility_card_icon_size)),
                )
                TetText(
                    text = stringResource(textRes),
                    style = TetTheme.typography.tidUi16Bold,
                    color = TetTheme.colors.text.primary,
                )
            }
        }
    }
}

/**
 * Takes string resource ids, not text, and resolves each one while composing its row.
 */
@Composable
private fun BulletList(items: List<Int>) {
    // The colour is read once and shared by each dot and its text, so bullets always match the
    // text colour.
    val color = TetTheme.colors.text.primary
    Column {
        items.forEach { item ->
            Row {
                // Bullet size and offset follow the font scale so the dot lines up with the text
                val fontScale = LocalDensity.current.fontScale
                // Worked example: at font scale 1.0 the dot is 5dp with 8dp top padding. At 1.5 it
                // grows to 7.5dp with 12dp top padding, tracking the larger first line.
                Canvas(
                    modifier =
                        Modifier
                            .padding(top = (8 * fontScale).dp, end = dimensionResource(R.dimen.bullet_spacing))
                            .size((5 * fontScale).dp)
                            .align(Alignment.Top),
                ) {
                    // drawCircle without a radius or centre fills the canvas: the radius is half
                    // the smaller side, centred. The dot's size therefore comes entirely from the
                    // size modifier above.
                    drawCircle(color = color)
                }
                TetText(
                    text = stringResource(item),
                    style = TetTheme.typography.body,
                    color = color,
                )
            }
        }
    }
}
