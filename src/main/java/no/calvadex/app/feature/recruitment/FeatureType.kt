/*
 * Fixed feature keys; EarlyAccessFeature names are compared against these name strings.
 */
package no.calvadex.app.feature.recruitment

sealed class FeatureType(val name: String) {
    object IdbPilotFeature : FeatureType("idb_pilot")
    object TicketPurchaseFlowV3Feature : FeatureType("ticket_purchase_flow_v3")
    object ErrorFeature : FeatureType("error")
}
