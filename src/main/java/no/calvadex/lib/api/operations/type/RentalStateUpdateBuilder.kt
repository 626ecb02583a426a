/*
 * Builds a RentalStateUpdate from a rental id and a state. The state is stored through
 * VehicleRentalState2Adapter, and init sets __typename before build() wraps the fields.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.VehicleRentalState2Adapter

@com.apollographql.apollo.api.DataBuilderDsl
class RentalStateUpdateBuilder(
  customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters
) : com.apollographql.apollo.api.ObjectBuilder<RentalStateUpdate>(customScalarAdapters) {
  var rentalId: String by __fields

  var state: VehicleRentalState2 by com.apollographql.apollo.api.BuilderProperty(VehicleRentalState2Adapter)

  init {
    __typename = "RentalStateUpdate"
  }

  override fun build(): RentalStateUpdate = RentalStateUpdate(__fields)
}
