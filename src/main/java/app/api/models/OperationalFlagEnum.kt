/*
 * Maps API flag names to enum constants, falling back to Unknown for unmatched or null names.
 */
package app.api.models

enum class OperationalFlagEnum(val apiName: String) {
    TicketPurchase("ticket-purchase"),
    NetsPayment("nets-payment"),
    CyrazoPayment("cyrazo-payment"),
    TravelSearch("travel-search"),
    AeraPayment("aera-payment"),
    ApiIsOperational("api-is-operational"),
    Unknown("Unknown");

    companion object {
        fun fromApiName(name: String?): OperationalFlagEnum {
            // The match is exact and case-sensitive; null never equals a non-null apiName, so it
            // yields Unknown.
            return OperationalFlagEnum.entries.find { it.apiName == name } ?: Unknown
        }
    }
}
