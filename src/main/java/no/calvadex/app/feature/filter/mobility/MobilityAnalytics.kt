package no.calvadex.app.feature.filter.mobility

import app.analytics.fentetix.addVendorAndType
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent
import no.calvadex.lib.data.evehicle.model.Vendor
import org.json.JSONObject

/** Tracks when the user clicks mobility options. */
fun AnalyticsClient.trackOptionsClicked() {
    // This is logged as a screen view, not an event.
    trackScreen("Fentetix: clicked mobilityOptions")
}

/**
 * Tracks when the user updates mobility (fentetix) options.
 *
 * @param vendor The vendor added to the event.
 */
fun AnalyticsClient.trackVendorUpdated(vendor: Vendor) {
    // The event payload gets the vendor's properties, with the type left out because null is
    // passed as the type.
    logEvent("Fentetix: updated mobilityOptions") { addVendorProperties(vendor, this) }
}

private fun addVendorProperties(
    vendor: Vendor,
    jsonObject: JSONObject
): JSONObject {
    return jsonObject.addVendorAndType(vendor, type = null)
}
