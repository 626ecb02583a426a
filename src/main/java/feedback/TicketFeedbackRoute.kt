/*
 * Declares the serializable ticket feedback routes, each carrying one string argument; explicit
 * SerialName values keep each encoded type identifier fixed even if a class or package is renamed.
 */
package feedback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed lets the serializer know every subtype, so any route decodes from its SerialName.
 */
@Serializable
@SerialName("no.calvadex.app.feature.tickettab.feedback.TicketFeedbackRoute")
sealed class TicketFeedbackRoute {
  @Serializable
  @SerialName("no.calvadex.app.feature.tickettab.feedback.TicketFeedbackRoute.Interview")
    data class Interview(val argsInterview: String) : TicketFeedbackRoute()
  @Serializable
  @SerialName("no.calvadex.app.feature.tickettab.feedback.TicketFeedbackRoute.QuestBack")
    data class QuestBack(val argsQuestBack: String) : TicketFeedbackRoute()
  @Serializable
  @SerialName("no.calvadex.app.feature.tickettab.feedback.TicketFeedbackRoute.InterviewInformation")
    data class InterviewInformation(val interviewInformationSource: String) : TicketFeedbackRoute()
  @Serializable
  @SerialName("no.calvadex.app.feature.tickettab.feedback.TicketFeedbackRoute.FeedbackEntry")
    data class FeedbackEntry(val argsSurvey: String) : TicketFeedbackRoute()
}
