/*
 * Input that pairs a traveller-addition type with a count.
 */
package no.calvadex.lib.api.operations.type

data class TravellerAdditionInput(
    public val travellerAdditionType: String,
    public val count: Int
) {
    /**
     * For example, ("X", 2) prints
     * DemandResponsiveTransport_TravellerAdditionInput(travellerAdditionType=X, count=2).
     */
    public override fun toString(): String =
            "DemandResponsiveTransport_TravellerAdditionInput(travellerAdditionType=" + travellerAdditionType + ", count=" + count + ")"
}
