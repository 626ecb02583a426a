/*
 * Turns an early-access feature into display text and a status by matching its name string against
 * the FeatureType names. Only idb_pilot and ticket_purchase_flow_v3 get a title or subtitle; any
 * other name gives null.
 */
package no.calvadex.app.feature.recruitment

import earlyaccess.model.EarlyAccessFeature
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider

fun EarlyAccessFeature.featureTitle(resourceProvider: ResourceProvider): String? {
    val titleResId =
        when {
            isIdbPilot() -> AppResources.StringIds.stringId2131821075
            isTicketPurchaseFlow() -> AppResources.StringIds.ticketPurchaseFlowTitle
            else -> null
        }
    // getString runs only when a branch matched, so an unknown feature never reaches the resource
    // lookup.
    return titleResId?.let { resourceProvider.getString(it) }
}

fun EarlyAccessFeature.featureSubtitle(resourceProvider: ResourceProvider): String? {
    val subtitleResId =
        when {
            isIdbPilot() -> AppResources.StringIds.stringId2131821077
            isTicketPurchaseFlow() -> AppResources.StringIds.ticketPurchaseFlowSubtitle
            else -> null
        }
    return subtitleResId?.let { resourceProvider.getString(it) }
}

fun FeatureType.getPlaceHolderText(): String? = null

/**
 * Returns the availability of the first feature whose name equals featureType.name. It returns
 * null for an empty list or when nothing matches, and ignores any later feature with the same
 * name.
 */
fun List<EarlyAccessFeature>.findStatusForFeature(featureType: FeatureType) = firstOrNull { it.name == featureType.name }?.availability

fun EarlyAccessFeature.isIdbPilot(): Boolean = this.name == FeatureType.IdbPilotFeature.name

fun EarlyAccessFeature.isTicketPurchaseFlow(): Boolean = this.name == FeatureType.TicketPurchaseFlowV3Feature.name
