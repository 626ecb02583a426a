/*
 * Renders a scrollable screen of link lists whose sections are shown or hidden by flags in the
 * view model's state. The first list is always shown and has three entries, each opening a URL
 * read from string resources. The second list appears only when showProfilePrivacyButton is true.
 * The third appears when filteredAgreements is non-empty or showAlroTixAgreement is true, and puts
 * an optional fixed entry before one entry per agreement. Every click goes through the private
 * helpers below, which either open a URL through openUrl or navigate the NavHostController to a
 * TermsRoute or to an agreement's own route.
 */
package no.calvadex.app.feature.profile.help

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.calvadex.app.common.extensions.openUrl
import no.calvadex.app.feature.profile.terms.TermsRoute
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

/**
 * viewModel defaults to the Koin-resolved instance and comes before the required
 * navHostController, so callers that rely on the default must pass navHostController by name.
 */
@Composable
fun TermsAndPrivacyScreen(
    viewModel: TermsAndPrivacyViewModel = koinViewModel(),
    navHostController: NavHostController,
) {
    // collectAsState subscribes to the state flow, so each new state recomposes the screen and
    // re-evaluates which sections are shown.
    val state by viewModel.state.collectAsState()
    // The onClick lambdas capture this context and read their URL strings only when tapped, not
    // during composition.
    val context = LocalContext.current

    ColumnWithTopAppBar(
        navController = navHostController,
        title = stringResource(R.string.uq),
    ) {
        // Padding comes after verticalScroll in the chain, so it sits inside the scrolled content
        // and scrolls with it rather than staying fixed around the viewport.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(dimensionResource(id = R.dimen.U2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This section has no condition and always has exactly three items, all with
            // link-style trailing icons.
            TetList(
                title = stringResource(R.string.sp),
                items =
                    listOf(
                        ListItem.NormalItem(
                            text = stringResource(R.string.pp),
                            trailing = ItemStyle.Trailing.Link,
                            onClick = {
                                copyAppVersion(context)
                            },
                        ),
                        ListItem.NormalItem(
                            text = stringResource(R.string.op),
                            trailing = ItemStyle.Trailing.Link,
                            onClick = {
                                copyContactInfo(context)
                            },
                        ),
                        ListItem.NormalItem(
                            text = stringResource(R.string.qp),
                            trailing = ItemStyle.Trailing.Link,
                            onClick = {
                                copyLicenseInfo(context)
                            },
                        ),
                    ),
            )

            // showAgeVerificationButton matters only here; with showProfilePrivacyButton false, the whole section
            // and its spacer are left out.
            if (state.showProfilePrivacyButton) {
                val title = stringResource(R.string.up)
                // listOfNotNull drops the age-storage entry when showAgeVerificationButton is false, so this
                // list has one or two items.
                val items =
                    listOfNotNull(
                        ListItem.NormalItem(
                            text = stringResource(R.string.rp),
                            trailing = ItemStyle.Trailing.Link,
                            onClick = {
                                shareAppLink(context)
                            },
                        ),
                        if (state.showAgeVerificationButton) {
                            ListItem.NormalItem(
                                text = stringResource(R.string.Yq),
                                trailing = ItemStyle.Trailing.TrailingNavButton,
                                onClick = {
                                    navigateToTerms(navHostController)
                                },
                            )
                        } else {
                            null
                        },
                    )

                // The spacer is emitted inside the same branch as the list, so no extra gap
                // remains when the section is hidden.
                Spacer(
                    modifier = Modifier.height(height = dimensionResource(id = R.dimen.S2)),
                )

                TetList(
                    title = title,
                    items = items,
                )
            }

            // This condition matches what the list below can contain: when both are false the list
            // would be empty, so it and its spacer are skipped. For example, with no agreements
            // but showAlroTixAgreement true, the section shows a single item.
            if (state.filteredAgreements.isNotEmpty() || state.showAlroTixAgreement) {
                Spacer(
                    modifier = Modifier.height(height = dimensionResource(id = R.dimen.S2)),
                )
                TetList(
                    title = stringResource(R.string.tp),
                    items =
                        listOfNotNull(
                            state.takeIf { it.showAlroTixAgreement }?.let {
                                ListItem.NormalItem(
                                    text = stringResource(R.string.vp),
                                    trailing = ItemStyle.Trailing.TrailingNavButton,
                                    onClick = {
                                        navigateToPrivacy(navHostController)
                                    },
                                )
                            },
                        ) +
                        state.filteredAgreements.map {
                            // Agreements appear in the order of filteredAgreements, each labelled
                            // with its own title and opening its own route.
                            ListItem.NormalItem(
                                text = it.title,
                                trailing = ItemStyle.Trailing.TrailingNavButton,
                                onClick = {
                                    navigateToSection(navHostController, it)
                                },
                            )
                        },
                )
            }
        }
    }
}

/**
 * Reached only from the age-storage entry, which exists only when showAgeVerificationButton is
 * true.
 */
private fun navigateToTerms(navHostController: NavHostController) {
    navHostController.navigate(route = TermsRoute.AgeStorage)
}

/**
 * The URL is read from resources at click time, so it follows the current locale's resource
 * values.
 */
private fun shareAppLink(context: Context) {
    context.openUrl(context.getString(R.string.Br))
}

private fun navigateToPrivacy(navHostController: NavHostController) {
    navHostController.navigate(route = TermsRoute.AlroTixTerms)
}

/**
 * The destination comes from the agreement's route field, so which screen opens is decided by the
 * agreement data rather than by this screen.
 */
private fun navigateToSection(
    navHostController: NavHostController,
    it: FilteredTermsAndPrivacyAgreement,
) {
    navHostController.navigate(route = it.route)
}

/**
 * This helper and the two after it share one pattern: each reads a string resource and passes it
 * to openUrl; none of them writes to the clipboard.
 */
private fun copyAppVersion(context: Context) {
    context.openUrl(context.getString(R.string.vr))
}

private fun copyContactInfo(context: Context) {
    context.openUrl(context.getString(R.string.zr))
}

private fun copyLicenseInfo(context: Context) {
    context.openUrl(context.getString(R.string.Cr))
}
