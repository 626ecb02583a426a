package ticket.feedback.interview

import feedback.FeedbackType
import no.calvadex.app.feature.recruitment.RecruitmentCategory

/**
 * This when has no else, so a new InterviewType value will not compile until it is mapped here.
 */
fun toRecruitmentType(value: InterviewType): RecruitmentCategory {
    return when (value) {
        InterviewType.REIS -> RecruitmentCategory.REIS
        InterviewType.REIS_MOBILITY -> RecruitmentCategory.REIS_MOBILITY
    }
}

// Types without a mapping fall back to the default.
fun toInterviewTypeOrDefault(value: FeedbackType, default: InterviewType = InterviewType.REIS): InterviewType {
    return when (value) {
        FeedbackType.REIS -> InterviewType.REIS
        else -> default
    }
}

// Falls back to the default when the value is null or not a known type.
fun parseInterviewType(value: String?, default: InterviewType = InterviewType.REIS): InterviewType {
    if (value != null) {
        val parsed = try {
            // valueOf matches only the exact constant name, so "reis" or " REIS" throws and yields
            // the default.
            InterviewType.valueOf(value)
        } catch (e: IllegalArgumentException) {
            null
        }
        if (parsed != null) {
            return parsed
        }
    }
    return default
}
