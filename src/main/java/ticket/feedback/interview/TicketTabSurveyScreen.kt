/*
 * Shows an interview screen with a top app bar and a web view whose url comes from the string
 * resource that matches the interview type.
 */
package ticket.feedback.interview

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.calvadex.app.component.view.RuterWebView
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

@Composable
fun TicketTabInterviewScreen(ticketTabSurvey: InterviewType, navHostController: NavHostController) {
  ColumnWithTopAppBar(
      navController = navHostController,
      title = stringResource(R.string.interviewTitle),
  ) {
    // This when has no else branch, so adding an InterviewType value requires a new branch here.
    val url =
        when (ticketTabSurvey) {
          InterviewType.REIS -> stringResource(R.string.reisInterviewText)
          InterviewType.REIS_MOBILITY -> stringResource(R.string.reisMobilityInterviewText)
        }

    RuterWebView(url = url)
  }
}
