/*
 * Builds the ticket survey section of the navigation graph as a nested graph under
 * TicketRoute.Survey, with four destinations that each show the bottom navigation bar. The entry
 * screen leads either to the QuestBack survey or to interview information, and interview
 * information leads on to the interview screen. Each choice travels between destinations as its
 * enum name string inside a typed route and is parsed back on arrival, so the name written on one
 * side must be one the parser on the other side accepts. Interview-related clicks are logged
 * through an AnalyticsClient from the current Koin scope before navigating.
 */
package feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import androidx.navigation.toRoute
import app.tickettab.feedback.TicketFeedbackEntryScreen
import feedback2.TicketTabQuestBackScreen
import feedback2.parseFeedbackSource
import feedback2.toFeedbackSource
import no.calvadex.app.feature.bottomnavigation.bottomNavComposable
import no.calvadex.app.feature.recruitment.RecruitmentStep
import no.calvadex.app.feature.recruitment.RecruitmentTargetType
import no.calvadex.app.feature.recruitment.trackMsBookingsClicked
import no.calvadex.app.feature.recruitment.trackSurveyClicked
import no.calvadex.core.analytics.AnalyticsClient
import org.koin.compose.currentKoinScope
import ticket.feedback.interview.InterviewType
import ticket.feedback.interview.TicketInterviewInformationScreen
import ticket.feedback.interview.TicketTabInterviewScreen
import ticket.feedback.interview.parseInterviewType
import ticket.feedback.interview.toInterviewTypeOrDefault
import ticket.feedback.interview.toRecruitmentType
import ticket.screen.TicketRoute

/**
 * The navController given here is the one every destination in this graph uses for its navigate
 * calls.
 */
fun NavGraphBuilder.addTicketSurveyGraph(
    navController: NavHostController,
) {
    // Entering TicketRoute.Survey opens FeedbackEntry built with an empty argsSurvey; a route
    // carrying its own argsSurvey has to target FeedbackEntry directly.
    navigation<TicketRoute.Survey>(startDestination = TicketFeedbackRoute.FeedbackEntry("")) {
        surveyDestinations(navController)
    }
}

private fun NavGraphBuilder.surveyDestinations(navController: NavHostController) {
    bottomNavComposable<TicketFeedbackRoute.FeedbackEntry> {
        SurveyStartDestination(navController, it)
    }
    bottomNavComposable<TicketFeedbackRoute.QuestBack> {
        SurveyQuestionDestination(it, navController)
    }
    bottomNavComposable<TicketFeedbackRoute.InterviewInformation> {
        SurveyInterviewDestination(navController,it)
    }
    bottomNavComposable<TicketFeedbackRoute.Interview> {
        SurveyResultDestination(navController,it)
    }
}

@Composable
private fun SurveyStartDestination(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // toRoute rebuilds the typed route from the back stack entry's arguments, so its field names
    // must match the ones used when navigating here.
    val args = backStackEntry.toRoute<TicketFeedbackRoute.FeedbackEntry>()
    val type = parseOrDefault(args.argsSurvey)

    val scope = currentKoinScope()
    // Keying remember on scope means the client is looked up once per scope, not again on every
    // recomposition.
    val analytics = remember(scope) { scope.get<AnalyticsClient>() }

    TicketFeedbackEntryScreen(
        navHostController = navController,
        ticketFeedbackSource = type,
        onQuestBackClick = { navigateToSurveyStep(navController, type) },
        onVideoInterviewClick = { navigateToVideoInterview(type, analytics, navController) },
    )
}

/**
 * The FeedbackType is turned into a feedback source and sent by enum name, which
 * SurveyQuestionDestination reads back with parseFeedbackSource.
 */
private fun navigateToSurveyStep(navController: NavHostController, type: FeedbackType) {
    navController.navigate(TicketFeedbackRoute.QuestBack(argsQuestBack = toFeedbackSource(type).name))
}

private fun navigateToVideoInterview(
    type: FeedbackType,
    analytics: AnalyticsClient,
    navController: NavHostController,
) {
    // The interview type is derived once and reused for both the analytics event and the route
    // argument, so both always describe the same choice.
    val source = toInterviewTypeOrDefault(type)

    analytics.trackSurveyClicked(
        source = toRecruitmentType(source),
        surveyDescription = RecruitmentStep.REIS_VIDEO_INTERVIEW,
    )

    // For example, if source is InterviewType.REIS, the argument is the string "REIS", which
    // SurveyInterviewDestination passes to parseInterviewType.
    navController.navigate(TicketFeedbackRoute.InterviewInformation(interviewInformationSource = source.name))
}

@Composable
private fun SurveyQuestionDestination(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController,
) {
    val args = backStackEntry.toRoute<TicketFeedbackRoute.QuestBack>()
    // This reverses the name encoding done in navigateToSurveyStep.
    val type = parseFeedbackSource(args.argsQuestBack)
    TicketTabQuestBackScreen(ticketTabQuestBack = type, navHostController = navController)
}

@Composable
private fun SurveyInterviewDestination(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    val scope = currentKoinScope()
    // This uses the same per-scope lookup as the entry screen, and the join click handler below
    // captures this client.
    val analytics = remember(scope) { scope.get<AnalyticsClient>() }
    val args = backStackEntry.toRoute<TicketFeedbackRoute.InterviewInformation>()
    val source = parseInterviewType(args.interviewInformationSource)

    TicketInterviewInformationScreen(
        onJoinSurveyClicked = {
            handleSurveyChoice(source, analytics, navController)
        },
        navHostController = navController,
    )
}

private fun handleSurveyChoice(
    source: InterviewType,
    analytics: AnalyticsClient,
    navController: NavHostController,
) {
    // Before leaving the screen, the booking click is logged with the target type that matches the
    // interview type: REIS to REIS and REIS_MOBILITY to REIS_MOBILITY.
    when (source) {
        InterviewType.REIS -> analytics.trackMsBookingsClicked(RecruitmentTargetType.REIS)
        InterviewType.REIS_MOBILITY -> analytics.trackMsBookingsClicked(RecruitmentTargetType.REIS_MOBILITY)
    }

    // The parsed type is sent on by name again, so the interview screen receives the type chosen
    // on the entry screen.
    navController.navigate(TicketFeedbackRoute.Interview(argsInterview = source.name))
}

@Composable
private fun SurveyResultDestination(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    val args = backStackEntry.toRoute<TicketFeedbackRoute.Interview>()
    // This decodes the name written in handleSurveyChoice back into an InterviewType for the
    // interview screen.
    val source = parseInterviewType(args.argsInterview)
    TicketTabInterviewScreen(ticketTabSurvey = source, navHostController = navController)
}
