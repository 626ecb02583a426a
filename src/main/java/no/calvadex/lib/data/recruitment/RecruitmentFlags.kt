/*
 * Adds named shortcuts on FeatureFlagRepository, each returning what isEnabled gives for one fixed
 * flag key, so callers never repeat the key strings themselves.
 */
package no.calvadex.lib.data.recruitment

import no.calvadex.lib.data.flags.FeatureFlagRepository

fun FeatureFlagRepository.isNewConceptTicketPurchaseFlowEnabled() =
    isEnabled("new-concept-ticket-purchase-flow-v3")

fun FeatureFlagRepository.hasReis() =
    isEnabled("has-reis-v3")

fun FeatureFlagRepository.isUserAppSurveyEnabled() =
    isEnabled("user-app-survey")

fun FeatureFlagRepository.isNewConceptsUserInterviewEnabled() =
    isEnabled("new-concepts-user-interview")

fun FeatureFlagRepository.isReisInterviewEnabled() =
    isEnabled("reis-interview")
