/*
 * Shows a questback web page under a top app bar that receives the given navigation controller.
 * The feedback source chooses which string resource is passed to RuterWebView as its first
 * argument.
 */
package feedback2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.calvadex.app.component.view.RuterWebView
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

@Composable
fun TicketTabQuestBackScreen(
    ticketTabQuestBack: FeedbackSource,
    navHostController: NavHostController,
) {
    ColumnWithTopAppBar(
        navController = navHostController,
        title = stringResource(R.string.ticket_tab_questback_title),
    ) {
        // With no else branch, a new FeedbackSource constant stops compilation here until it is
        // given a resource.
        val title = when (ticketTabQuestBack) {
            FeedbackSource.RECURRING_SALE -> stringResource(R.string.questback_recurring_sale)
            FeedbackSource.REIS -> stringResource(R.string.questback_reis)
            FeedbackSource.PURCHASE_FLOW_V3 -> stringResource(R.string.questback_purchase_flow_v3)
        }

        RuterWebView(title)
    }
}
