/*
 * Builds a ProductHistoryTicket_v2Map: each property writes into the inherited __fields map, and
 * build() wraps that map after the caller has set the fields.
 */
package no.calvadex.lib.api.operations.type

import java.time.OffsetDateTime

@com.apollographql.apollo.api.DataBuilderDsl
class ProductHistoryTicketBuilder2(
  customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters
) : com.apollographql.apollo.api.ObjectBuilder<ProductHistoryTicket_v2Map>(customScalarAdapters) {
  var id: String by __fields

  var cursor: String by __fields

  /**
   * The OffsetDateTime adapter is looked up by DateTimeScalar.type in the adapters given to the
   * constructor, so the stored value depends on what they map that scalar to.
   */
  var endDate: OffsetDateTime by
      com.apollographql.apollo.api.BuilderProperty(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type))

  var zoneList: List<Zone3> by __fields

  var isExpired: Boolean by __fields

  var ticketType: String by __fields

  var readableTicketType: ProductTextMap by __fields

  var passengers: List<Passenger?> by __fields

  var validAllZones: Boolean by __fields

  var tags: List<String> by __fields

  init {
    __typename = "ProductHistoryTicket_v2"
  }

  override fun build(): ProductHistoryTicket_v2Map = ProductHistoryTicket_v2Map(__fields)
}
