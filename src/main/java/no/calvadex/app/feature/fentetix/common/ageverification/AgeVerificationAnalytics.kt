/*
 * Extension functions on AnalyticsClient that log age-verification events, each under a fixed
 * event name. Each public logger passes logEvent a block whose receiver is the event's JSONObject,
 * and a private builder fills that object with vendor details, age limit, user age and source as
 * the event needs. The complete, in-progress and start-verification builders put identical fields,
 * so those three events differ only by name.
 */
package no.calvadex.app.feature.fentetix.common.ageverification

import app.analytics.fentetix.addVendorAndType
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent
import no.calvadex.lib.data.evehicle.model.Vendor
import org.json.JSONObject

/**
 * Keys shared by all builders, so every event spells these fields the same way.
 */
private const val SOURCE_KEY = "source"
private const val AGE_LIMIT_KEY = "ageLimit"
private const val USER_AGE_KEY = "userAge"

fun AnalyticsClient.logAgeVerificationComplete(
    vendor: Vendor?,
    ageLimit: Int?,
    ageVerificationCompleteSource: AgeVerificationCompleteSource,
) {
    logEvent("Fentetix: age verification complete") {
        buildCompleteEvent(vendor, ageLimit, ageVerificationCompleteSource, this)
    }
}

private fun buildCompleteEvent(
    vendor: Vendor?,
    ageLimit: Int?,
    source: AgeVerificationCompleteSource,
    logEvent: JSONObject,
): JSONObject {
    // A null vendor skips the vendor fields rather than failing.
    vendor?.let { logEvent.addVendorAndType(it, null) }
    // org.json's put removes the key for a null value, so an unknown age limit is left out instead
    // of being written as null.
    logEvent.put(AGE_LIMIT_KEY, ageLimit)
    // put returns the same JSONObject, so the filled event becomes the builder's result.
    return logEvent.put(SOURCE_KEY, source.source)
}

fun AnalyticsClient.logUnderaged(
    vendor: Vendor,
    ageLimit: Int?,
    userAge: Int?,
    ageVerificationUnderagedSource: AgeVerificationUnderagedSource,
) {
    // Here the vendor is non-null, so this event always carries vendor fields.
    logEvent("Fentetix: underaged") {
        buildUnderagedEvent(vendor, ageLimit, userAge, ageVerificationUnderagedSource, this)
    }
}

private fun buildUnderagedEvent(
    vendor: Vendor,
    ageLimit: Int?,
    userAge: Int?,
    source: AgeVerificationUnderagedSource,
    logEvent: JSONObject,
): JSONObject {
    logEvent.addVendorAndType(vendor, null)
    logEvent.put(AGE_LIMIT_KEY, ageLimit)
    // As with the age limit, a null user age is omitted.
    logEvent.put(USER_AGE_KEY, userAge)
    return logEvent.put(SOURCE_KEY, source.source)
}

fun AnalyticsClient.logAgeVerificationInProgress(
    vendor: Vendor?,
    ageLimit: Int?,
    ageVerificationCompleteSource: AgeVerificationCompleteSource,
) {
    logEvent("Fentetix: age verification in progress") {
        buildInProgressEvent(vendor, ageLimit, ageVerificationCompleteSource, this)
    }
}

private fun buildInProgressEvent(
    vendor: Vendor?,
    ageLimit: Int?,
    source: AgeVerificationCompleteSource,
    logEvent: JSONObject,
): JSONObject {
    vendor?.let { logEvent.addVendorAndType(it, null) }
    logEvent.put(AGE_LIMIT_KEY, ageLimit)
    return logEvent.put(SOURCE_KEY, source.source)
}

fun AnalyticsClient.logClickedRevokedAge(
    userAge: Int?,
) {
    logEvent("Fentetix: clicked revoked age") {
        buildRevokedAgeEvent(userAge, this)
    }
}

/**
 * Records only the user's age, with no vendor, limit or source.
 */
private fun buildRevokedAgeEvent(
    userAge: Int?,
    logEvent: JSONObject,
): JSONObject = logEvent.put(USER_AGE_KEY, userAge)

fun AnalyticsClient.logClickedStartVerification(
    vendor: Vendor?,
    ageLimit: Int?,
    ageVerificationCompleteSource: AgeVerificationCompleteSource,
) {
    logEvent("Fentetix: clicked start verification") {
        buildStartVerificationEvent(vendor, ageLimit, ageVerificationCompleteSource, this)
    }
}

private fun buildStartVerificationEvent(
    vendor: Vendor?,
    ageLimit: Int?,
    source: AgeVerificationCompleteSource,
    logEvent: JSONObject,
): JSONObject {
    vendor?.let { logEvent.addVendorAndType(it, null) }
    logEvent.put(AGE_LIMIT_KEY, ageLimit)
    return logEvent.put(SOURCE_KEY, source.source)
}
