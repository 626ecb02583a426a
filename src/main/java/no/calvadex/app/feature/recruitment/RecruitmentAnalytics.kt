package no.calvadex.app.feature.recruitment

import no.calvadex.core.analytics.AnalyticsClient
import org.json.JSONObject

/**
 * This is recorded as a screen view, not as an event.
 */
internal fun AnalyticsClient.trackNewConceptsClicked() = trackScreen("Reis: clicked new concepts")

internal fun AnalyticsClient.trackEarlyAccessFeatureClicked(conceptName: String) {
    // Inside the block, this is the event JSONObject, which is why it is passed on to be filled.
    transformEvent("Involvement: clicked early access feature") {
        logEarlyAccessFeature(conceptName, it)
    }
}

/**
 * put overwrites any existing conceptName and returns the same event object.
 */
private fun logEarlyAccessFeature(
    conceptName: String,
    event: JSONObject,
) = event.apply { put("conceptName", conceptName) }

internal fun AnalyticsClient.trackHowDoesItWorkClicked(conceptName: String) {
    transformEvent("Involvement: clicked how does it work") {
        logHowDoesItWork(conceptName, it)
    }
}

private fun logHowDoesItWork(
    conceptName: String,
    event: JSONObject,
) = event.apply { put("conceptName", conceptName) }

internal fun AnalyticsClient.trackMsBookingsClicked(source: RecruitmentTargetType) {
    transformEvent("Involvement: clicked ms-bookings") {
        logMsBookingsSource(source, it)
    }
}

private fun logMsBookingsSource(
    source: RecruitmentTargetType,
    event: JSONObject,
) = event.apply {
    // The when has no else, so a new RecruitmentTargetType value will not compile until it is
    // given a string here.
    put(
        "source",
        when (source) {
            RecruitmentTargetType.REIS -> "reis"
            RecruitmentTargetType.NEW_CONCEPT -> "newConcept"
            RecruitmentTargetType.REIS_MOBILITY -> "reisMobility"
        },
    )
}

fun AnalyticsClient.trackOptInClicked(conceptName: String) {
    transformEvent("Involvement: clicked opt in") {
        logOptIn(conceptName, it)
    }
}

private fun logOptIn(
    conceptName: String,
    event: JSONObject,
) = event.apply { put("conceptName", conceptName) }

fun AnalyticsClient.trackOptOutClicked(conceptName: String) {
    transformEvent("Involvement: clicked opt out") {
        logOptOut(conceptName, it)
    }
}

private fun logOptOut(
    conceptName: String,
    event: JSONObject,
) = event.apply { put("conceptName", conceptName) }

internal fun AnalyticsClient.trackSurveyClicked(
    source: RecruitmentCategory,
    surveyDescription: RecruitmentStep,
) {
    transformEvent("Involvement: clicked survey") {
        logSurvey(source, surveyDescription, it)
    }
}

/**
 * These strings, not the enum names, are what is reported, so renaming a constant leaves the
 * reported values unchanged.
 */
private fun logSurvey(
    source: RecruitmentCategory,
    surveyDescription: RecruitmentStep,
    event: JSONObject,
) = event
    .apply {
        put(
            "description",
            when (surveyDescription) {
                RecruitmentStep.FENTETIX -> "fentetix"
                RecruitmentStep.REIS_INTRODUCTION -> "introductionToReis"
                RecruitmentStep.REIS_VIDEO_INTERVIEW -> "videoInterviewReis"
                RecruitmentStep.ABOUT_APP -> "aboutApp"
            },
        )
        put(
            "source",
            when (source) {
                RecruitmentCategory.NEW_CONCEPT -> "newConcept"
                // REIS is reported here as reisStatisticsPage, but as reis in the ms-bookings
                // source.
                RecruitmentCategory.REIS -> "reisStatisticsPage"
                RecruitmentCategory.REIS_MOBILITY -> "reisMobilityStatisticsPage"
                RecruitmentCategory.MOBILITY_OPTIONS -> "mobilityOptions"
            },
        )
    }
