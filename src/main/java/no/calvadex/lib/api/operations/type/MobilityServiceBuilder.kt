/*
 * Collects MobilityService fields into the inherited __fields map and builds a MobilityService
 * from that map. Plain string and map properties are stored as set. Properties with an adapter go
 * through a BuilderProperty, so their stored value is what the imported adapter produces. The init
 * block fixes __typename before any field is set.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.MobilityServiceIntegrationTypeAdapter
import app.api.adapters.MobilityServiceStatusAdapter
import app.api.adapters.PaymentStatusEnumAdapter
import app.api.adapters.Vendor2Adapter

@com.apollographql.apollo.api.DataBuilderDsl
class MobilityServiceBuilder(
  customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters
) : com.apollographql.apollo.api.ObjectBuilder<MobilityService>(customScalarAdapters) {
  var vendor: Vendor2 by com.apollographql.apollo.api.BuilderProperty(Vendor2Adapter)

  var type: RentalProductType2 by com.apollographql.apollo.api.BuilderProperty(PaymentStatusEnumAdapter)

  var openingHours: MobilityServiceOpeningHoursMap? by __fields

  var status: MobilityServiceStatus by com.apollographql.apollo.api.BuilderProperty(MobilityServiceStatusAdapter)

  var statusMessage: String? by __fields

  var vehicleCodeRegExp: String? by __fields

  var integrationType: MobilityServiceIntegrationType by
      com.apollographql.apollo.api.BuilderProperty(MobilityServiceIntegrationTypeAdapter)

  init {
    __typename = "MobilityService"
  }

  /**
   * Any field that was never set is absent from the map, since only property writes and init put
   * entries into it.
   */
  override fun build(): MobilityService = MobilityService(__fields)
}
