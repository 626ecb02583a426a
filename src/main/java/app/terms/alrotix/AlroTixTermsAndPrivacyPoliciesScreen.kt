/*
 * Shows a scrollable screen under a top app bar with two link rows, one for the recurring sale
 * terms and one for the privacy policy. Clicking a row hands a URL read from string resources to
 * the platform URI handler, which opens it. The navigation controller is only passed to the top
 * app bar. The list items are rebuilt on each recomposition and rendered through TetList.
 */
package app.terms.alrotix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

@Composable
fun AlroTixTermsAndPrivacyPoliciesScreen(navHostController: NavHostController) {
    // Read during composition, because CompositionLocals cannot be accessed inside the click
    // lambdas, which run outside composition.
    val uriHandler = LocalUriHandler.current
    ColumnWithTopAppBar(
        navController = navHostController,
        title = stringResource(R.string.recurring_sale_terms_title),
    ) {
        // verticalScroll is applied before padding, so the padding scrolls with the content rather
        // than staying fixed at the edges.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        horizontal = dimensionResource(R.dimen.screen_horizontal_padding),
                        vertical = dimensionResource(R.dimen.screen_vertical_padding),
                    ),
        ) {
            // Both resources hold the addresses opened when an item is clicked
            val termsAndConditionsText = stringResource(R.string.recurring_sale_terms_url)
            val privacyPolicyText = stringResource(R.string.recurring_sale_privacy_policy_url)

            // stringResource is a composable call, so labels and URLs are resolved here, not
            // inside onClick, and the lambdas capture the already-resolved strings.
            val listItems =
                buildList {
                    add(
                        ListItem.NormalItem(
                            text = stringResource(R.string.recurring_sale_terms_label),
                            leading = ItemStyle.Leading.LeadingIcon(icon = R.drawable.ic_terms_item_leading),
                            trailing = ItemStyle.Trailing.Link,
                            onClick = {
                                uriHandler.openUri(termsAndConditionsText)
                            },
                        ),
                    )

                    add(
                        ListItem.NormalItem(
                            text = stringResource(R.string.recurring_sale_privacy_policy_label),
                            leading = ItemStyle.Leading.LeadingIcon(icon = R.drawable.ic_terms_item_leading),
                            trailing = ItemStyle.Trailing.Link,
                            onClick = {
                                uriHandler.openUri(privacyPolicyText)
                            },
                        ),
                    )
                }

            // Rows appear in insertion order: terms first, then the privacy policy.
            TetList(items = listItems)
        }
    }
}
