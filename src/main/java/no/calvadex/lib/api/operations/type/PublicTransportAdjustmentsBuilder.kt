/*
 * Assembles a PublicTransportAdjustmentsOutput object. Transfer time and trip count go straight
 * into the inherited __fields map. Transport modes go through a BuilderProperty that holds a
 * nullable list form of TransferModeEnumAdapter. build wraps __fields in an ApolloTypeAlt.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.TransferModeEnumAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable

@DataBuilderDsl
public class PublicTransportAdjustmentsBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<ApolloTypeAlt>(customScalarAdapters) {
  private val transportModesValue: BuilderProperty<List<TransportMode2>?> =
      BuilderProperty((TransferModeEnumAdapter.list()).nullable())


  /**
   * This map and maxNumberOfTripsValues both alias __fields, so both setters write the same map.
   */
  private val transferTimeValues: MutableMap<String, Any?> = __fields


  private val maxNumberOfTripsValues: MutableMap<String, Any?> = __fields

  init {
    __typename = "PublicTransportAdjustmentsOutput"
  }

  override fun build(): ApolloTypeAlt = ApolloTypeAlt(__fields)

  /**
   * Map.getValue throws when the key is absent, so call setMaxNumberOfTrips first, even with null.
   * A stored null comes back as null. getTransferTime works the same way.
   */
  public fun getMaxNumberOfTrips(): Int? = maxNumberOfTripsValues.getValue("maxNumberOfTrips") as Int?

  public fun getTransferTime(): Int? = transferTimeValues.getValue("transferTime") as Int?

  // Read and written through the adapter-backed property
  public var transportModes: List<TransportMode2>?
    get() = transportModesValue.getValue(this, PublicTransportAdjustmentsBuilder::transportModes)
    set(value) {
      transportModesValue.setValue(this, PublicTransportAdjustmentsBuilder::transportModes, value)
    }

  public fun setMaxNumberOfTrips(maxNumberOfTrips: Int?) {
    maxNumberOfTripsValues["maxNumberOfTrips"] = maxNumberOfTrips
  }

  public fun setTransferTime(transferTime: Int?) {
    transferTimeValues["transferTime"] = transferTime
  }
}
